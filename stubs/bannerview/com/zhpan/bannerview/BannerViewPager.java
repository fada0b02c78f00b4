// Stand-in for the zhpan BannerViewPager library: a ViewPager2 banner over the given adapter, with auto-play and an indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.provider.ViewStyleSetter;
import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final BaseIndicatorView defaultIndicator;
    private BaseIndicatorView indicator;
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener clickListener;
    private int interval = 3000, scrollDuration, pageStyle, pageMargin, revealWidth;
    private boolean autoPlay, canLoop = true, playing;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            if (playing) postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(-1, -1));
        indicator = defaultIndicator = new BaseIndicatorView(context);
        LayoutParams lp = new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(defaultIndicator, lp);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.data;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        // The flag is stored but nothing reads it: auto-play always wraps from the last page to
        // page 0 with a smooth scroll back across the pages between, while the library uses it to
        // turn endless paging on or off.
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        // Stored only; page changes keep ViewPager2's own scroll speed, unlike the library, which
        // applies this duration to its page scrolls.
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(BaseIndicatorView indicatorView) {
        defaultIndicator.setVisibility(GONE);
        indicator = indicatorView;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        // Only the built-in indicator takes these colours, never one passed to setIndicatorView,
        // whereas the library applies its slider colours to a custom indicator as well.
        defaultIndicator.setSliderColor(normalColor, checkedColor);
        return this;
    }

    /** 0 centre, 2 start, 4 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        int h = gravity == 2 ? Gravity.START : gravity == 4 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) defaultIndicator.getLayoutParams()).gravity = Gravity.BOTTOM | h;
        defaultIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        defaultIndicator.setVisibility(visibility);
        return this;
    }

    /** 0 one page at a time; any other style shows the neighbouring pages at the sides. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        ViewStyleSetter.applyRoundCorner(this, radius);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void create() {
        create(getData());
    }

    public void create(List<T> list) {
        if (adapter == null) throw new NullPointerException("adapter must not be null");
        List<T> copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        adapter.data.clear();
        adapter.data.addAll(copy);
        adapter.clickListener = clickListener;
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        int side = pageStyle == 0 ? 0 : revealWidth + pageMargin;
        rv.setPadding(side, 0, side, 0);
        rv.setClipToPadding(side == 0);
        pager.setOffscreenPageLimit(pageStyle == 0 ? ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT : 1);
        pager.setPageTransformer(new MarginPageTransformer(pageMargin));
        pager.setAdapter(adapter);
        indicator.setPageSize(copy.size());
        indicator.onPageSelected(0);
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            playing = true;
            postDelayed(next, interval);
        }
    }

    public void stopLoop() {
        playing = false;
        removeCallbacks(next);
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
