/*
 * Holds a content height captured when it is built. When run, it passes that height to the
 * callback, and it does nothing if the callback is null.
 */
package com.pribevan.view.webview;

class ContentHeightRunnable implements Runnable {
    final BaseWebView webView;

    final  OnContentHeightCallback callback;

    final  int contentHeight;

    ContentHeightRunnable(BaseWebView webView, OnContentHeightCallback callback, int contentHeight) {
        this.webView = webView;
        this.callback = callback;
        this.contentHeight = contentHeight;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onContentHeight(contentHeight);
        }
    }

}
