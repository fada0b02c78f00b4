/*
 * Scrolls a horizontal list by itself. A runnable scrolls STEP pixels and posts itself again every
 * 16 ms, as long as canLoop is set, no touch is in progress and the view is attached. setCanLoop
 * is what restarts the chain: it removes any pending post first, so only one chain runs. Releasing
 * a touch and reattaching both call setCanLoop with the current flag, and detaching removes the
 * pending post.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that keeps scrolling by itself, a few pixels a frame, while canLoop is set and
 * it is on screen; a touch stops it until it is let go.
 */
public class MarqueeRecyclerView extends NestedRecyclerView {
    private static final int STEP = 2;
    private boolean canLoop;
    private boolean touching;
    /**
     * When any of the three checks fails, the runnable does not post itself again, so the chain
     * stops until setCanLoop starts it. Two pixels every 16 ms is about 125 pixels a second.
     */
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            if (canLoop && !touching && isAttachedToWindow()) {
                scrollBy(STEP, 0);
                postDelayed(this, 16);
            }
        }
    };

    public MarqueeRecyclerView(Context context) {
        super(context);
    }

    public MarqueeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Removing the pending post first stops repeated calls from starting parallel chains whose
        // steps would add up and speed the scroll.
        removeCallbacks(scroller);
        if (canLoop) post(scroller);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent e) {
        // Any event other than up or cancel counts as a touch, so the running chain stops at its
        // next run.
        touching = e.getAction() != android.view.MotionEvent.ACTION_UP && e.getAction() != android.view.MotionEvent.ACTION_CANCEL;
        if (!touching) setCanLoop(canLoop);
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent e) {
        // touching is also cleared here because, once the list takes over the gesture, later
        // events go to onTouchEvent and no longer pass through onInterceptTouchEvent.
        if (e.getActionMasked() == android.view.MotionEvent.ACTION_UP || e.getActionMasked() == android.view.MotionEvent.ACTION_CANCEL) {
            touching = false;
            setCanLoop(canLoop);
        }
        return super.onTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setCanLoop(canLoop);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroller);
        super.onDetachedFromWindow();
    }
}
