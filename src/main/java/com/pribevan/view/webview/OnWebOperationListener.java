package com.pribevan.view.webview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * What a web view's host does with the page: open links itself, rewrite a link, show or hide the
 * views around a full-screen video, and give it a title bar.
 */
public abstract class OnWebOperationListener {
    /** A url to load instead of the clicked one, or null to keep it. */
    public String interceptShouldOverrideUrlLoading(IBaseWebView webView, WebResourceRequest request, String url) {
        return null;
    }

    /** True when the host opened the link itself. */
    public boolean shouldOverrideUrlLoading(IBaseWebView webView, WebResourceRequest request, String url) {
        return false;
    }

    /** Shows or hides the host's views (around full-screen video); returns the host activity. */
    public Activity setParentVisibility(IBaseWebView webView, int visibility) {
        return null;
    }

    /** The title bar over a full-screen video, or null. */
    public View getTitleView(IBaseWebView webView, ViewGroup container) {
        return null;
    }
}
