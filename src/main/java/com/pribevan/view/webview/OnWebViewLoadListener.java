package com.pribevan.view.webview;

import java.io.InputStream;

/**
 * The loading of a page in a web view: start, progress, title, finish and errors; a resource may
 * be answered from a stream.
 */
public abstract class OnWebViewLoadListener {
    public void onLoadUrlStart(IBaseWebView webView, String url) {
    }

    public void onLoadUrlProgress(IBaseWebView webView, int newProgress) {
    }

    public void onLoadUrlTitle(IBaseWebView webView, String title) {
    }

    public void onLoadUrlFinish(IBaseWebView webView, String url) {
    }

    public void onLoadUrlErrorCode(IBaseWebView webView, int errorCode) {
    }

    /** The content of a requested url when the app has it, else null (loaded from the network). */
    public InputStream onInterceptRequest(IBaseWebView webView, String url) {
        return null;
    }
}
