package com.pribevan.dialog;

import android.webkit.JavascriptInterface;

import com.pribevan.view.webview.BaseWebView;
import com.pribevan.xsb_news.bean.NewsDetailBean;

/**
 * The share card page's JavaScript object ("shareCard"): the page says when it has drawn the
 * card (loadFinish), and the share dialog then takes its snapshot.
 */
public class CardWebLinkJavaScript {
    private NewsDetailBean newsDetailBean;
    private BaseWebView webView;
    private Runnable onLoadFinish;

    public CardWebLinkJavaScript setNewsBeanAndWebView(NewsDetailBean newsDetailBean, BaseWebView webView, Runnable onLoadFinish) {
        this.newsDetailBean = newsDetailBean;
        this.webView = webView;
        this.onLoadFinish = onLoadFinish;
        return this;
    }

    /** The card's article as JSON, for the page to draw. */
    @JavascriptInterface
    public String getNewsBean() {
        return newsDetailBean == null ? "{}" : com.alibaba.fastjson.JSON.toJSONString(newsDetailBean);
    }

    /** The page has drawn the card. */
    @JavascriptInterface
    public void loadFinish() {
        if (webView != null && onLoadFinish != null) webView.post(onLoadFinish);
    }
}
