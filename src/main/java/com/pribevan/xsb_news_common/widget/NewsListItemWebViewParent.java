package com.pribevan.xsb_news_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the web page of a list row; while set, it keeps touches from the page so the list scrolls.
 */
public class NewsListItemWebViewParent extends FrameLayout {
    private boolean interceptTouchEvent;

    public NewsListItemWebViewParent(Context context) {
        super(context);
    }

    public NewsListItemWebViewParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouchEvent || super.onInterceptTouchEvent(ev);
    }
}
