package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page by itself every few seconds while looping is on; a
 * touch pauses the turning until the finger lifts.
 */
public class MyViewPager extends ViewPager {
    private static final long INTERVAL = 4000;
    private boolean canLoop = true;
    private boolean looping;
    private int currentPos;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!looping || getAdapter() == null || getAdapter().getCount() < 2) return;
            int item = getCurrentItem() + 1;
            setCurrentItem(item >= getAdapter().getCount() ? currentPos : item, true);
            postDelayed(this, INTERVAL);
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) stopLoop();
    }

    /** The item a loop goes back to when it passes the last page. */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void startLoop() {
        startLoopNow(INTERVAL);
    }

    /** Starts turning pages, the first turn after delay ms. */
    public void startLoopNow(long delay) {
        removeCallbacks(next);
        if (!canLoop) return;
        looping = true;
        postDelayed(next, delay);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (looping) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(next);
                postDelayed(next, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
