package com.calnovex.cms.base;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * A screen that shows an H5 page: initView() makes its WebView (JavaScript, DOM storage, cache
 * as isOpenCache() says); the screen adds it to its layout and loads the page.
 */
public abstract class WebViewBaseActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void initView() {
        webView = new WebView(this);
        setWebSettings(webView, isOpenCache());
    }

    /** Whether pages may come from the WebView's cache. */
    public boolean isOpenCache() {
        return true;
    }

    static void setWebSettings(WebView webView, boolean cache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }
}
