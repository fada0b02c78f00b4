/*
 * Wraps the YouzanBrowser so scroll position changes reach an optional listener. It reuses
 * ScrollWebViewNative's listener type, so the browser itself is passed on as that listener's
 * WebView argument.
 */
package com.calnovex.cms.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youzan.sdk.web.plugin.YouzanBrowser;

/**
 * The YouZan shop browser that reports its scroll position (for pull-to-refresh at the top).
 */
public class CustomYouzanBrowser extends YouzanBrowser {
    private ScrollWebViewNative.ScrollViewListener scrollViewListener;

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    public CustomYouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollWebViewNative.ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class scrolls first; the listener then gets the new and old offsets. With no
        // listener set, nothing is reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
