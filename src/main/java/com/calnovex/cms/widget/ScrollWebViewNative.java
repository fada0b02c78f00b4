/*
 * Extends the platform android.webkit.WebView so that each scroll change is passed to an optional
 * listener. CustomYouzanBrowser reuses its listener type.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The platform WebView that reports its scroll position.
 */
public class ScrollWebViewNative extends WebView {
    private ScrollViewListener scrollViewListener;

    public ScrollWebViewNative(Context context) {
        super(context);
    }

    public ScrollWebViewNative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * Runs the base behaviour first, then reports the change. Nothing is reported until a listener
     * is set.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * Receives the WebView with its new and old x/y scroll offsets.
     */
    public interface ScrollViewListener {
        void onScrollChanged(WebView scrollWebViewNative, int x, int y, int oldx, int oldy);
    }
}
