package com.pribevan.view.webview;

import com.tencent.smtt.sdk.WebView;

/**
 * May replace the url of a resource a page loads; returns the url to load.
 */
public interface ShouldInterceptRequestListener {
    String shouldInterceptRequest(WebView view, String url);
}
