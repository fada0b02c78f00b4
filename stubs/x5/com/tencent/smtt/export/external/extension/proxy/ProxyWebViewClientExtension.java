// Stand-in for the X5 (Tencent TBS) SDK: a client extension that changes nothing unless overridden.
package com.tencent.smtt.export.external.extension.proxy;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class ProxyWebViewClientExtension implements IX5WebViewClientExtension {
    public boolean onTouchEvent(MotionEvent event, View view) { return false; }
    public boolean onInterceptTouchEvent(MotionEvent event, View view) { return false; }
    public boolean dispatchTouchEvent(MotionEvent event, View view) { return false; }
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) { return false; }
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) { }
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) { }
    public void computeScroll(View view) { }
    public void invalidate() { }
    public void onReceivedViewSource(String viewSource) { }
    public void onResponseReceived(WebResourceRequest request, WebResourceResponse response, int status) { }
}
