/*
 * onKeyDown fetches the subclass's AgentWeb afresh on each key press and intercepts only the back
 * key, and only while that WebView has history. getLinkNewsUrl is static and needs no instance.
 */
package com.android.grrb.base;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;

/**
 * 网页页面的基类：返回键先在网页内后退；子类给出其 AgentWeb
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    public abstract AgentWeb getWebView();

    /**
     * 外链稿件的地址，带上用户号。例如 https://a.example/x.html 和 uid 5 得到 https://a.example/x.html?uid=5
     */
    public static String getLinkNewsUrl(String link, int uid) {
        // A link that already has a query, such as x.html?a=1, gets &uid=5 appended instead.
        return link + (link.contains("?") ? "&" : "?") + "uid=" + uid;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getWebView() != null) {
            WebView webView = getWebView().getWebCreator().getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
