package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that turns to the next page on its own every few seconds while it loops; a touch pauses it.
 */
public class MyViewPager extends ViewPager {
    private static final long LOOP_TIME = 4000;
    private boolean canLoop = true;
    private boolean looping;
    private int currentPos;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, LOOP_TIME);
        }
    };

    public MyViewPager(Context context) {
        this(context, null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPos = position;
            }
        });
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) stopLoop();
    }

    /** The page the loop counts on from. */
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void startLoop() {
        startLoopNow(LOOP_TIME);
    }

    /** Turns to the next page after delay ms, then every few seconds. */
    public void startLoopNow(long delay) {
        removeCallbacks(next);
        looping = canLoop;
        if (looping) postDelayed(next, delay);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && looping) {
            removeCallbacks(next);
            postDelayed(next, LOOP_TIME);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
