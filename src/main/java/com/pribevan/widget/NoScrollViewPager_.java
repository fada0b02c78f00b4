/*
 * Provides a ViewPager whose horizontal scrollability can be reported as off, and whose
 * single-argument setCurrentItem jumps to the page without a smooth-scroll animation.
 */
package com.pribevan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager_ extends ViewPager {

    private boolean canScroll = true;

    public NoScrollViewPager_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager_(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // While canScroll is false, false is returned for both directions; otherwise ViewPager's
        // own answer is used.
        return canScroll ? super.canScrollHorizontally(direction) : canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Every page change made through this overload jumps straight to the target, because
        // smoothScroll is passed as false.
        super.setCurrentItem(item, false);
    }
}
