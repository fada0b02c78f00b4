package com.calnovex.cms.digital.epaper.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The paper's page pager: pages sideways, and hands a tap (a touch that did not move) to the
 * current page's MapAreaView so that its hot areas open their articles.
 */
public class NewsViewPager extends ViewPager {
    private MapAreaView imageView;
    private float downX, downY;

    public NewsViewPager(Context context) {
        super(context);
    }

    public NewsViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageView(MapAreaView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        tap(ev);
        return super.onTouchEvent(ev);
    }

    private void tap(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && imageView != null) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
                imageView.onTouchEvent(ev);
            }
        }
    }
}
