/*
 * Extends the com.tencent.smtt.sdk WebView so that each scroll change is passed to an optional
 * listener. The listener gets the view and its new and old offsets.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * A WebView that reports its scroll position (pages use y == 0 to allow pull-to-refresh).
 */
public class ScrollWebView extends WebView {
    private ScrollViewListener scrollViewListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Runs the base behaviour first, then reports the change. Nothing is reported until
     * setScrollViewListener is called.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Receives this view with new and old x/y scroll offsets in pixels.
     */
    public interface ScrollViewListener {
        void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy);
    }
}
