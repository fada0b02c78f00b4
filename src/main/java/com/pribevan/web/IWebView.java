package com.pribevan.web;

import android.view.View;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;

/**
 * A screen that shows a web page: its web view and the view around it, the page title, the page's
 * event subscriptions and its JavaScript bridge.
 */
public interface IWebView extends IBaseView {
    IBaseWebView getWebView();

    View getWebViewParentView();

    void onLoadUrlTitle(IBaseWebView webView, String title);

    void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event event);

    Zjrb_Save_cp_subscribe_event getSubscribeEvent();

    /** Answers a subscribed page event: the page's callback key, the value's name, the value, and the event. */
    void subscribe_event(String key, String name, String value, String event);

    NewsJavaScriptObjectInterface getJavaScriptObjectInterface();

    default boolean hasJsProxy() {
        return false;
    }
}
