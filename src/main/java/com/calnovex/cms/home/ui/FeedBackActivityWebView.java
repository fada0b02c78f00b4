/*
 * Shows the feedback web page in a WebView from the com.tencent.smtt.sdk library, built in code
 * rather than taken from the layout. initView finds the container and the progress indicator,
 * builds and configures the WebView, and adds it to the container. initData then shows the
 * indicator and loads the page with the current time in milliseconds as its t parameter. A chrome
 * client keeps the indicator in step with load progress, and onDestroy detaches and destroys the
 * WebView.
 */
package com.calnovex.cms.home.ui;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.grrb.news.R;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.util.Loger;

/**
 * @描述 意见反馈页面
 */

public class FeedBackActivityWebView extends BaseActivity {
    private AVLoadingIndicatorView nfProgressBar;
    private WebView mWebView;
    private FrameLayout mFramelayout;
    /**
     * Read when the activity object is constructed, so ReaderApplication's webUrl must already be
     * set at that point.
     */
    String Url = ReaderApplication.getInstace().webUrl +"/clue/clue-index.html?t=";


    @Override
    protected void initView() {
        mFramelayout = findViewById(R.id.fl_web_view);
        nfProgressBar = findViewById(R.id.avloadingprogressbar);

        initWebView();
        mFramelayout.addView(mWebView);

    }

    private void initWebView() {
        mWebView = new WebView(this);
        // The extension object is absent when the library's own engine is not in use, so its
        // scrollbar setting is applied only when present; the plain call below covers both cases.
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        mWebView.setScrollbarFadingEnabled(false);

        DisplayMetrics metrics = getResources()
                .getDisplayMetrics();
        int mDensity = metrics.densityDpi;

        // MEDIUM is kept for every density not matched below. For example, a 320 dpi screen stays
        // MEDIUM, 120 (DENSITY_LOW) gives CLOSE and DENSITY_HIGH gives FAR.
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (mDensity) {
            case 120:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);//与js交互

        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setDomStorageEnabled(true);
        // Set again further down to ON; the later call is the one in effect.
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setGeolocationEnabled(true);

        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCacheMaxSize(Long.MAX_VALUE);

        // createInstance has to run before getInstance, which depends on it having been called.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();

        mWebSettings.setDefaultZoom(zoomDensity);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        // Database and app cache files share this folder under the app's private files directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        Log.i("cachePath", cacheDirPath);
        mWebSettings.setDatabasePath(cacheDirPath);
        mWebSettings.setAppCachePath(cacheDirPath);

        mWebSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setScrollbarFadingEnabled(false);

        mWebSettings.setSaveFormData(true);
        // Repeats the LOAD_NO_CACHE set above. Together with the timestamp in the address, each
        // open loads the page from the network.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        //隐藏原生的缩放控件
        mWebSettings.setDisplayZoomControls(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebSettings.setBuiltInZoomControls(true);
        //缩放至屏幕的大小
        mWebSettings.setLoadWithOverviewMode(true);
        //自适应屏幕
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setUseWideViewPort(true);

        // Read before the change, so the suffix is added to the engine's default string. Since
        // initWebView always builds a new WebView, the suffix is not added twice.
        final String userAgent = mWebView.getSettings().getUserAgentString();

        mWebSettings.setUserAgentString(userAgent + " xkyApp");
        Loger.i(TAG_LOG, TAG_LOG + "-userAgent-" + userAgent + " xkyApp");

        mWebView.setWebChromeClient(new WebViewCustomChromeClient(FeedBackActivityWebView.this) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                /*设置加载进度，网页加载结束，取消加载动画*/
                if (progress == 100) {
                    setLoading(false);
                } else {
                    setLoading(true);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {


        });
    }

    @Override
    protected void initData() {
        setLoading(true);
        // The millisecond timestamp makes every load a distinct address.
        mWebView.loadUrl(Url + System.currentTimeMillis());

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback_webview;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "意见反馈";
    }

    /**
     * Relies on initView having found nfProgressBar; a call made before that would hit a null
     * field.
     */
    public void setLoading(boolean loading) {
        nfProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, and the field is cleared so later
        // code sees null.
        if (mWebView != null) {
            if (mFramelayout != null) {
                mFramelayout.removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
