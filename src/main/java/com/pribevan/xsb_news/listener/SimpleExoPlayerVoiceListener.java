package com.pribevan.xsb_news.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * The three events a voice player's view cares about, from one listener added to the player
 * both as its Player.Listener and as its AnalyticsListener: a playback error (with its message),
 * play or pause, and the end of the piece.
 */
public abstract class SimpleExoPlayerVoiceListener implements Player.Listener, AnalyticsListener {

    public abstract void error(AnalyticsListener.EventTime eventTime, String error);

    public abstract void playOrPause(boolean playWhenReady);

    public abstract void playEnd();

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
        error(eventTime, error == null ? null : error.getMessage());
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        playOrPause(playWhenReady);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED) playEnd();
    }
}
