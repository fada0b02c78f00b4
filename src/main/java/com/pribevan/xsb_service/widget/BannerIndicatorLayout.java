package com.pribevan.xsb_service.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The dots under a looping banner: one view per real page (from the adapter), told how the pager
 * scrolls so the adapter can animate them.
 */
public class BannerIndicatorLayout extends LinearLayout {
    /** Makes the dot views and animates them while the pager scrolls. */
    public interface IndicatorAdapter {
        View getView(int position, View oldView, ViewGroup parent);

        void onPagerScrolled(int selectedPosition, View selectedView, float selectionOffset, int nextSelectedPosition, View nextSelectedView, float selectionOffsetPixels);
    }

    private IndicatorAdapter adapter;
    private ViewPager pager;
    private final ViewPager.OnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int count = getChildCount();
            if (adapter == null || count == 0) return;
            int selected = position % count, next = (position + 1) % count;
            adapter.onPagerScrolled(selected, getChildAt(selected), positionOffset, next, getChildAt(next), positionOffsetPixels);
        }
    };

    public BannerIndicatorLayout(Context context) {
        this(context, null);
    }

    public BannerIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows a dot per real page of the pager's adapter (its getCount divided by its loop factor, see realCount). */
    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(listener);
        pager = viewPager;
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        int count = pagerAdapter instanceof RealCount ? ((RealCount) pagerAdapter).getRealCount() : pagerAdapter == null ? 0 : pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View dot = adapter == null ? new View(getContext()) : adapter.getView(i, old, this);
            if (old == null) addView(dot);
        }
        while (getChildCount() > count) removeViewAt(getChildCount() - 1);
        viewPager.addOnPageChangeListener(listener);
    }

    /** Forgets the dots of the banner shown before. */
    public void resetBannerView() {
        removeAllViews();
    }

    /** A looping pager adapter's number of real pages. */
    public interface RealCount {
        int getRealCount();
    }
}
