/*
 * Holds one URL together with the player and media source prepared for it, so startPlayVideo and
 * setPlayVideo can hand all three to a VideoPlayerView.
 */
package com.pribevan.video;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * 视频地址、播放器与媒体源的组合
 */
public class VideoPair {
    public final String first;
    public final SimpleExoPlayer second;
    public final MediaSource third;

    public VideoPair(String first, SimpleExoPlayer second, MediaSource third){
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static VideoPair create(String url, SimpleExoPlayer player, MediaSource mediaSource) {
        return new VideoPair(url, player, mediaSource);
    }
}
