/*
 * A RelativeLayout that creates a ViewPager filling its whole area; callers set adapters and pages
 * through getViewPager.
 */
package com.android.grrb.widget.RollViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播图容器：内含一个 ViewPager
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager mViewPager;

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // Added in the constructor, so the pager exists before any children from XML and is drawn
        // beneath them.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }
}
