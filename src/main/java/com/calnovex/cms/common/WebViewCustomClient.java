package com.calnovex.cms.common;

import android.content.Context;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's WebViewClient for its H5 pages; screens extend it with their own URL handling.
 */
public class WebViewCustomClient extends WebViewClient {
    private Context mContext;

    public WebViewCustomClient(Context context) {
        this.mContext = context;
    }
}
