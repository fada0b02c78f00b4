/*
 * Passes VideoPlayerView control clicks on to VideoPlayerViewManager. It captures three views plus
 * the item's position, offset and count when it is built. On each click it hands these, together
 * with the clicked ImageView and control id, to onControlClick and returns that call's boolean.
 */
package com.pribevan.xsb_news_common;

import android.view.View;
import android.widget.ImageView;

import com.pribevan.video.VideoPlayerView;

/**
 * 把播放控件的点击转交给 VideoPlayerViewManager 处理
 */
public final class PlayerControlClickListener implements VideoPlayerView.OnControlClickListener{

    /**
     * All fields are final and fixed at construction, so an item rebound with a new position or
     * views needs a new listener.
     */
    public final VideoPlayerViewManager playerManager;
    public final View firstView;
    public final View secondView;
    public final View thirdView;
    public final int position;
    public final int offset;
    public final int count;

    public PlayerControlClickListener(VideoPlayerViewManager playerManager, View firstView, View secondView, View thirdView, int position, int offset, int count) {
        this.playerManager = playerManager;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.position = position;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public final boolean onClick(ImageView ivPlay,int id) {
        return playerManager.onControlClick(firstView, secondView, thirdView, position, offset, count,ivPlay,id);
    }
}
