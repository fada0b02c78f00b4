// Stand-in for the X5 (Tencent TBS) SDK: the X5 core is never loaded here, so only the system WebView's cache is cleared.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public static void clearAllWebViewCache(Context context, boolean isClearCookie) {
        android.webkit.WebView web = new android.webkit.WebView(context);
        web.clearCache(true);
        web.destroy();
        if (isClearCookie) android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }
}
