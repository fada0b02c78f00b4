/*
 * Builds a banner from a ViewPager2 that fills the frame and a row of dot views along the bottom,
 * both added in the constructor. setAdapter gives the adapter to the pager, rebuilds one dot per
 * page and starts the timer. A page-change callback marks the dot at the selected position. The
 * turn runnable moves one page every INTERVAL, wrapping from last to first. It posts itself again
 * only while there are two or more pages and the view is attached. Attaching and detaching start
 * and stop it.
 */
package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A banner: pages in a ViewPager2 that turn by themselves every few seconds while there are two
 * or more, with a row of points marking the page shown.
 */
public class MyLoopBanner extends FrameLayout {
    /**
     * Milliseconds between turns, which is also the first wait after startLoop.
     */
    private static final long INTERVAL = 4000;
    private final ViewPager2 viewPager2;
    private final LinearLayout points;
    private boolean showPointIndex = true;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
            // The page count is checked on every run, so if the adapter drops to one page, or the
            // view is detached, the chain ends.
            if (adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
                // For example, with 3 pages on page 2, (2 + 1) % 3 = 0, so the pager scrolls
                // smoothly back to the first page.
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % adapter.getItemCount(), true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public MyLoopBanner(Context context) {
        this(context, null);
    }

    public MyLoopBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(6);
        addView(points, lp);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // If there are fewer dots than pages, for example because they were built with
                // showPointIndex off, positions past the last dot select no dot.
                for (int i = 0; i < points.getChildCount(); i++) points.getChildAt(i).setSelected(i == position);
            }
        });
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 6 dp at density 3 is 6 × 3 + 0.5 = 18.5, which becomes 18.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    /**
     * Shows the pages of an adapter from the first and starts turning them.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        viewPager2.setAdapter(adapter);
        // A null adapter gives a count of 0, so no dots are built. The loop still posts, but its
        // first run finds no adapter and stops.
        int count = adapter == null ? 0 : adapter.getItemCount();
        points.removeAllViews();
        // A single page gets no dots, which matches the turn runnable never moving it.
        if (showPointIndex && count > 1) {
            for (int i = 0; i < count; i++) {
                View point = new View(getContext());
                GradientDrawable on = new GradientDrawable();
                on.setShape(GradientDrawable.OVAL);
                on.setColor(Color.WHITE);
                GradientDrawable off = new GradientDrawable();
                off.setShape(GradientDrawable.OVAL);
                off.setColor(0x80FFFFFF);
                android.graphics.drawable.StateListDrawable bg = new android.graphics.drawable.StateListDrawable();
                // The selected state is added first because StateListDrawable uses the first state
                // set that matches. The empty set matches every state, so it has to come last.
                bg.addState(new int[]{android.R.attr.state_selected}, on);
                bg.addState(new int[]{}, off);
                point.setBackground(bg);
                point.setSelected(i == 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                points.addView(point, lp);
            }
        }
        startLoop();
    }

    public void setShowPointIndex(boolean showPointIndex) {
        // Only the flag and the visibility change here. Dots are built only in setAdapter, so
        // turning this on after an adapter was set with it off leaves the row empty until the next
        // setAdapter.
        this.showPointIndex = showPointIndex;
        points.setVisibility(showPointIndex ? VISIBLE : GONE);
    }

    /**
     * Shows the pages alone, without the points, or with them again; an outside indicator, when
     * given, shows while the points do not.
     */
    public void showOnlyViewPager(boolean only, @Nullable View otherIndicator) {
        // With showPointIndex false, the dots stay hidden whatever only is.
        points.setVisibility(only || !showPointIndex ? GONE : VISIBLE);
        if (otherIndicator != null) otherIndicator.setVisibility(only ? VISIBLE : GONE);
    }

    public void startLoop() {
        // Removing first keeps a single pending turn when calls repeat, as when setAdapter is
        // followed by attach, and restarts the full wait.
        removeCallbacks(turn);
        postDelayed(turn, INTERVAL);
    }

    public void stopLoop() {
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
