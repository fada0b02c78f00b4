package com.pribevan.widget;

import android.content.Context;

/**
 * Scrolls a list smoothly back to its first item (the video card at the top of an article) and
 * then runs the given action.
 */
public class LinearSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    private final Runnable onStop;

    public LinearSmoothScroller(Context context, Runnable onStop) {
        super(context);
        this.onStop = onStop;
    }

    /** A scroller to the list's first item that runs onStop once it gets there. */
    public static LinearSmoothScroller getScroller(Context context, Runnable onStop) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context, onStop);
        scroller.setTargetPosition(0);
        return scroller;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onStop != null) onStop.run();
    }
}
