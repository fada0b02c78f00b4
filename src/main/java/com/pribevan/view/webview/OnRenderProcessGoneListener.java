package com.pribevan.view.webview;

/**
 * Told when a web view's render process has died, so its host can rebuild it.
 */
public interface OnRenderProcessGoneListener<T> {
    void onRenderProcessGone(T webView);
}
