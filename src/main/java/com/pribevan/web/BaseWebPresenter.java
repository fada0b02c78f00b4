package com.pribevan.web;

import com.pribevan.xsb_news.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.utils.NetUtils;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.web.weblistener.NewsOnWebOperationListener;
import com.pribevan.web.weblistener.NewsWebLoadListener;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;

import java.util.ArrayList;

/**
 * Sets up a web screen: the web view's load and link listeners, the page's JavaScript objects,
 * the title bar's share button, the network watch and the answers to subscribed page events.
 */
public class BaseWebPresenter<V extends IBaseView> extends NewsDetailPresenter {

    public BaseWebPresenter() {
    }

    public BaseWebPresenter(V v) {
        super(v);
    }

    /**
     * Joins the web view to its screen (its JavaScript objects, kept as the view's tags, and the
     * screen's list of web views) and loads url. forceOpen opens every followed link as a new screen.
     */
    @SuppressLint("JavascriptInterface")
    public <T extends IBaseView> NewsJavaScriptObjectInterface initUrlWebView(T view, String url, BaseWebView webView, boolean forceOpen, JsProxy<IBaseView> jsProxy) {
        if (webView == null) return null;
        NewsJavaScriptObjectInterface<T> face = new NewsJavaScriptObjectInterface<>(view, webView);
        webView.setOnWebViewLoadListener(new NewsWebLoadListener<>(view));
        webView.setOnWebOperationListener(NewsOnWebOperationListener.create(view, forceOpen));
        webView.addJavascriptInterface(face, NewsJavaScriptObjectInterface.NAME);
        webView.setTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface, face);
        if (jsProxy != null) {
            jsProxy.setWebView(webView);
            webView.addJavascriptInterface(jsProxy, JsProxy.NAME);
            webView.setTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy, jsProxy);
        }
        if (view instanceof com.pribevan.mvp.BaseActivity) {
            com.pribevan.mvp.BaseActivity<?> activity = (com.pribevan.mvp.BaseActivity<?>) view;
            if (activity.currentWebViews == null) activity.currentWebViews = new ArrayList<>();
            if (!activity.currentWebViews.contains(webView)) activity.currentWebViews.add(webView);
        }
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
        return face;
    }

    /**
     * As initUrlWebView; with needAccount the page gets the reader's session and account
     * (query session_id and account_id) when logged in.
     */
    public <T extends IBaseView> NewsJavaScriptObjectInterface initUrlWebView(T view, String url, BaseWebView webView, boolean forceOpen, boolean needAccount, JsProxy<IBaseView> jsProxy) {
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        if (needAccount && !TextUtils.isEmpty(url) && app.isLogin() && app.getSessionId() != null && app.getAccount() != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("session_id", app.getSessionId().id)
                    .appendQueryParameter("account_id", app.getAccount().id).build().toString();
        }
        return initUrlWebView(view, url, webView, forceOpen, jsProxy);
    }

    /**
     * As initUrlWebView for this presenter's view, showing html (wrapped with its script and style
     * urls, when given) instead of loading a url; links open as new screens.
     */
    public NewsJavaScriptObjectInterface initHtmlWebView(BaseWebView webView, String html, String jsUrl, String cssUrl, String baseUrl, JsProxy<IBaseView> jsProxy) {
        if (webView == null) return null;
        NewsJavaScriptObjectInterface face = initUrlWebView(v, null, webView, true, jsProxy);
        ArrayList<String> jsUrls = new ArrayList<>(), cssUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(jsUrl)) jsUrls.add(jsUrl);
        if (!TextUtils.isEmpty(cssUrl)) cssUrls.add(cssUrl);
        webView.loadDataWithBaseURL(baseUrl == null ? "" : baseUrl, webView.getHtmlDataNew(html, jsUrls, cssUrls), "text/html", "UTF-8", null);
        return face;
    }

    /** The title bar of a web screen: back, and share (right button, index 4 of onRightClick). */
    public void initTitleView(TitleView titleView, Activity activity) {
        if (titleView == null) return;
        titleView.setLeftOneImge(R.mipmap.app_navigation_icon_back_dark);
        titleView.setRightOneImge(R.mipmap.app_navigation_icon_share_dark);
        if (activity instanceof com.pribevan.mvp.BaseActivity) {
            titleView.getImb_right_one().setOnClickListener(v1 -> ((com.pribevan.mvp.BaseActivity<?>) activity).onRightClick(v1, 4));
        }
    }

    /** Tells the page of the view when the network comes or goes (network_change {available}). */
    public BroadcastReceiver getNetChangeReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!(v instanceof IWebView)) return;
                NewsJavaScriptObjectInterface face = ((IWebView) v).getJavaScriptObjectInterface();
                if (face != null) {
                    face.loadJS("network_change", MapHelper.create().put("available", NetUtils.isNetworkAvailable(context) ? "1" : "0").build());
                }
            }
        };
    }

    /** Answers a subscribed event: calls the page's function event with {key, data: {name: value}}. */
    public void subscribe_event(IBaseWebView webView, String key, String name, String value, String event) {
        if (webView == null || TextUtils.isEmpty(event)) return;
        Object face = webView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface);
        if (face instanceof NewsJavaScriptObjectInterface) {
            ((NewsJavaScriptObjectInterface<?>) face).loadJS(event, MapHelper.create().put("key", key)
                    .put("data", MapHelper.create().put(name, value).build()).build());
        }
    }

    /** Whether the home config allows copying article text (news_config.allow_copy 1). */
    public static boolean canCopy(Context context) {
        return Integer.valueOf(1).equals(XSBCoreApplication.getInstance().getTag(R.id.news_allow_copy, false));
    }

    /** Whether url is a web address (http or https with a host). */
    public static boolean verifyUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
    }
}
