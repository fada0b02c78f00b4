package com.pribevan.video;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Told what a VideoPlayerView's playback does: a state change (VideoPlayerView.STATE_*), an
 * error, the first frame drawn.
 */
public interface VideoInfoListener {
    void onPlayStateChange(int state, VideoPlayerView videoPlayerView);

    void onPlayerError(ExoPlaybackException error, VideoPlayerView videoPlayerView);

    void onRenderedFirstFrame(VideoPlayerView videoPlayerView);
}
