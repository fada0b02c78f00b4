package com.pribevan.view.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article body's web view (the platform's WebView rather than the X5 one; here both are the
 * platform's): a BaseWebView with its listeners, JavaScript objects and results.
 */
public class BaseNativeWebView extends BaseWebView {
    public BaseNativeWebView(Context context) {
        super(context);
    }

    public BaseNativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
