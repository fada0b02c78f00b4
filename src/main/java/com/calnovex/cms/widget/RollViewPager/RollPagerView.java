/*
 * Holds a ViewPager inside a FrameLayout. A main-thread Handler runs a self-reposting Runnable
 * that advances one page per delay. onMeasure can fix the height from the width and a ratio.
 * setPlayDelay cancels any pending turn before posting a new one, so only one chain runs. The
 * chain also starts and stops with window attach and detach.
 */
package com.calnovex.cms.widget.RollViewPager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The headline carousel: a pager of the given width-to-height ratio that turns to the next page
 * every few seconds (a delay of 0 stops it).
 */
public class RollPagerView extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playDelay = 4000;
    private double ratio;
    /**
     * Moves one page forward with animation, then reposts itself. The chain stops if the delay is
     * 0, there is no adapter, or there are fewer than two pages.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (playDelay > 0 && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, playDelay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Width divided by height. */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setPlayDelay(int delay) {
        playDelay = delay;
        // Removing first keeps repeated calls from starting parallel chains. A delay of zero or
        // less just stops the chain.
        handler.removeCallbacks(next);
        if (delay > 0) {
            handler.postDelayed(next, delay);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            // A LoopPagerAdapter starts at its middle position without animation, so it can be
            // swiped backwards at once.
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        setPlayDelay(playDelay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // Example: width 1080 and ratio 2.0 give an exact height of 540. A ratio of 0 or less
            // keeps the given height spec.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the auto-turn when the view comes back onto a window.
        setPlayDelay(playDelay);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops pending turns while detached.
        handler.removeCallbacks(next);
    }
}
