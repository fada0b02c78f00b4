/*
 * Reports LOOPS times the real item count and maps each position back with modulo, so a pager can
 * keep turning in either direction.
 */
package com.calnovex.cms.widget.RollViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that goes round: page positions run on past the real count and wrap.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;
    protected final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /**
     * Starts in the middle of the range so there is room to go backwards. With 5 real items the
     * count is 5000 and the start is 2500. A later position such as 2503 shows item 3.
     */
    int getStartPosition() {
        return getRealCount() <= 1 ? 0 : getRealCount() * (LOOPS / 2);
    }

    @Override
    public int getCount() {
        // With zero or one item the real count is used unchanged, so a single page does not loop.
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * LOOPS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page.
        return POSITION_NONE;
    }
}
