// Stand-in for the X5 (Tencent TBS) SDK: hands on to the platform WebViewDatabase.
package com.tencent.smtt.sdk;

import android.content.Context;

public class WebViewDatabase {
    private final android.webkit.WebViewDatabase db;

    private WebViewDatabase(Context context) {
        db = android.webkit.WebViewDatabase.getInstance(context);
    }

    /**
     * Each call builds a new wrapper around the shared platform database.
     */
    public static WebViewDatabase getInstance(Context context) {
        return new WebViewDatabase(context);
    }

    public void clearUsernamePassword() {
        db.clearUsernamePassword();
    }

    public void clearHttpAuthUsernamePassword() {
        db.clearHttpAuthUsernamePassword();
    }

    public void clearFormData() {
        db.clearFormData();
    }
}
