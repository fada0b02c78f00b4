/*
 * Lets hosts drive the app's web view without depending on its class. It exposes the View methods
 * they need (context, tags, parent, layout params), navigation, and loading by url or by HTML with
 * script and stylesheet urls. It also has listener setters returning IBaseWebView, plus switches
 * for text size, touch interception and url override handling. Hit testing uses the
 * com.tencent.smtt.sdk WebView.HitTestResult type, so callers depend on that SDK.
 */
package com.pribevan.view.webview;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.smtt.sdk.WebView;

import java.util.List;

/**
 * The app's web view as its hosts use it.
 */
public interface IBaseWebView {
    Context getContext();

    Object getTag(int key);

    void setTag(int key, Object tag);

    ViewParent getParent();

    ViewGroup.LayoutParams getLayoutParams();

    void setLayoutParams(ViewGroup.LayoutParams params);

    String getUrl();

    boolean canGoBack();

    void goBack();

    String getTitle();

    String getFirstUrl();

    void loadUrl(String url);

    boolean isShouldOverrideUrlLoading();

    void setShouldOverrideUrlLoading(boolean shouldOverrideUrlLoading);

    int getContentHeight();

    void setNestedScrollingEnabled(boolean enabled);

    void destroy();

    IBaseWebView setOnWebViewLoadListener(OnWebViewLoadListener listener);

    IBaseWebView setOnWebOperationListener(OnWebOperationListener listener);

    void setIsRequestDisallowInterceptTouchEvent(boolean requestDisallowInterceptTouchEvent);

    void addTouchJavascriptInterface(String name);

    boolean isDestroy();

    void loadData(String data, String mimeType, String encoding, List<String> jsUrls, List<String> cssUrls);

    void loadDataWithBaseURL(String data, List<String> jsUrls, List<String> cssUrls);

    String getHtmlData(String html, List<String> jsUrls, List<String> cssUrls);

    void setTextSize(int textSize);

    void setTextZoom(int zoom);

    void setUrlJsAndCss(String urlJs, String urlCss);

    void setIntercept(boolean intercept);

    WebView.HitTestResult getHitTestResult_();

    void setImageUri(Uri imageUri);

    Uri getImageUri();
}
