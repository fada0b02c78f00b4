/*
 * Tab strip bound to a ViewPager. setViewPager builds one clickable child per page in a horizontal
 * LinearLayout, showing either a Glide-loaded icon or the page title, and registers the strip as
 * the pager's page listener. When a page is selected, by a tab click or a swipe, onPageSelected
 * records it, scrolls its tab to the centre and recolours the titles. onDraw then paints a 2 dp
 * underline under the current tab in the selected colour. Tab clicks also report to an optional
 * OnTabSelectListener, which tells a new selection apart from a reselection.
 */
package com.calnovex.cms.widget.tabSlideLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A horizontally scrolling tab strip for a ViewPager: one tab a page (its title, or in icon mode
 * its icon when it has one), an underline under the current tab.
 */
public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The only child of the scroll view. Its children are the tabs, one per page in page order, so
     * a page index is also a child index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Index of the tab drawn as selected, kept in step with the pager by setViewPager and
     * onPageSelected.
     */
    private int currentTab;
    private int textSelectColor = Color.parseColor("#e60012");
    private int textUnselectColor = Color.parseColor("#333333");
    private OnTabSelectListener listener;

    public TabSlideLayout(Context context) {
        this(context, null);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the width of the strip when the tabs are narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Ensures onDraw runs, since the underline is painted there and not by any child.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(textSelectColor);
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        // The underline shares the selected text colour.
        indicatorPaint.setColor(color);
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * @param iconMode 1: a page whose entry in icons is a URL shows that icon instead of its title
     */
    public void setViewPager(ViewPager vp, int iconMode, List<String> icons) {
        this.viewPager = vp;
        // Removing first keeps repeated calls from registering the strip twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        // Without an adapter no tabs are made, so the adapter is non-null inside the loop.
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab;
            String icon = icons != null && i < icons.size() ? icons.get(i) : null;
            // An icon is used only in mode 1, and only when the list has a non-empty entry for
            // this page. Any other page falls back to its title.
            if (iconMode == 1 && !TextUtils.isEmpty(icon)) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                Glide.with(getContext()).load(icon).into(image);
                tab = image;
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tab = text;
            }
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the current tab only reports a reselection. For another tab,
                    // setCurrentItem triggers onPageSelected here, which updates the styles,
                    // before onTabSelect is called.
                    if (viewPager.getCurrentItem() == position) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentTab = vp.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Image tabs keep their look; only title tabs are recoloured.
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index outside the tabs, for example when there are no
        // pages, and then nothing is drawn.
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            float h = 2 * getResources().getDisplayMetrics().density;
            // The underline spans the tab's content, between its paddings, along the bottom edge
            // of the strip.
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - h,
                    tab.getRight() - tab.getPaddingRight(), getHeight(), indicatorPaint);
        }
    }

    /**
     * Left empty, so the underline jumps to the new tab on selection instead of following the
     * swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab sits centred. Example: tab left 500, tab width 100 and strip
            // width 400 give 500 - 150 = 350. The scroll view keeps the target within its range
            // for tabs near either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
