package com.calnovex.cms.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnovex.cms.digital.epaper.ui.view.MapAreaView;

/**
 * A pager that pages up and down (the paper's pages); a sideways swipe is reported to the
 * listener as a horizontal distance instead.
 */
public class VerticalViewPager extends ViewPager {
    private TouchCallBackListener touchCallBackListener;
    private float downX, downY;
    private MapAreaView imageView;
    private Fragment curFragment;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** The page shown now: a tap (a touch that did not move) goes to its hot areas. */
    public void setImageView(MapAreaView imageView) {
        this.imageView = imageView;
    }

    /** The paper page fragment this pager shows. */
    public void setCurFragment(Fragment curFragment) {
        this.curFragment = curFragment;
    }

    public void setTouchCallBackListener(TouchCallBackListener touchCallBackListener) {
        this.touchCallBackListener = touchCallBackListener;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    private void track(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && touchCallBackListener != null) {
            float dx = downX - ev.getX();
            if (Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                touchCallBackListener.moveX(dx);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && imageView != null) {
            int slop = android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(downX - ev.getX()) < slop && Math.abs(downY - ev.getY()) < slop) {
                imageView.onTouchEvent(ev);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return super.onTouchEvent(swapXY(ev));
    }

    /** The screen around the pager: switches between the page and the list view. */
    public interface TouchCallBackListener {
        void swichView(boolean flag);

        int moveX(float x);
    }
}
