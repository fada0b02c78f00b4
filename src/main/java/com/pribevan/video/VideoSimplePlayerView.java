package com.pribevan.video;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * The video surface of a VideoPlayerView: ExoPlayer's player view without its own controls (the
 * VideoPlayerView draws them).
 */
public class VideoSimplePlayerView extends PlayerView {
    public VideoSimplePlayerView(Context context) {
        this(context, null);
    }

    public VideoSimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseController(false);
    }

    /**
     * The resize mode as AspectRatioFrameLayout numbers it (0 fit, 1 fixed width, 2 fixed height,
     * 3 fill, 4 zoom).
     */
    public void setResizeModeRaw(int resizeMode) {
        setResizeMode(resizeMode);
    }

    public AspectRatioFrameLayout getContentFrame() {
        return findViewById(com.google.android.exoplayer2.ui.R.id.exo_content_frame);
    }
}
