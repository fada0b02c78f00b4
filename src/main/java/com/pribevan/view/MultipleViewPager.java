/*
 * Makes a `ViewPager` page vertically. A page transformer cancels the horizontal slide and
 * replaces it with a vertical offset. Touch events are handed to the pager with x and y swapped,
 * so its horizontal drag logic reads vertical motion. An upward swipe on the last page calls
 * `onLoadMore` once, and the `loading` flag blocks repeats until `onLoadComplete`.
 */
package com.pribevan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose pages turn vertically (one video a page); a swipe up on the last page asks its
 * listener for more until onLoadComplete.
 */
public class MultipleViewPager extends ViewPager {
    public interface OnViewPagerFlashListener {
        void onLoadMore();
    }

    private OnViewPagerFlashListener listener;
    private boolean loading;
    private float downY;

    public MultipleViewPager(Context context) {
        this(context, null);
    }

    public MultipleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // For a page at position 1 (next page): x moves back by one width to 0 and y moves
                // down by one height, so it sits below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
    }

    public void setOnViewPagerFlashListener(OnViewPagerFlashListener listener) {
        this.listener = listener;
    }

    public void onLoadComplete() {
        loading = false;
    }

    /** The vertical move as the horizontal one the pager knows. */
    private MotionEvent swap(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Scales each axis into the other's range, e.g. width 1080 and height 1920 with y = 960
        // gives x = 960 / 1920 * 1080 = 540; swapping twice restores the event.
        ev.setLocation(h == 0 ? 0 : ev.getY() / h * w, w == 0 ? 0 : ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        boolean intercepted = super.onInterceptTouchEvent(swap(ev));
        // The same event object goes on to the children, so the second swap puts its real
        // coordinates back.
        swap(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        // `downY` is taken before swapping; a positive difference means the finger moved up, and
        // more than an eighth of the height is needed, e.g. 240 px on a 1920 px view.
        if (ev.getAction() == MotionEvent.ACTION_UP && downY - ev.getY() > getHeight() / 8f
                && getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1
                && listener != null && !loading) {
            loading = true;
            listener.onLoadMore();
        }
        return super.onTouchEvent(swap(ev));
    }
}
