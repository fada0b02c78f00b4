package com.pribevan.xsb_news_common.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.pribevan.video.VideoInfoListener;
import com.pribevan.video.VideoPlayerView;

/**
 * A video listener that does nothing, for callers that want only some of the events.
 */
public class SimpleVideoInfoListener implements VideoInfoListener {
    @Override
    public void onPlayStateChange(int state, VideoPlayerView videoPlayerView) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error, VideoPlayerView videoPlayerView) {
    }

    @Override
    public void onRenderedFirstFrame(VideoPlayerView videoPlayerView) {
    }
}
