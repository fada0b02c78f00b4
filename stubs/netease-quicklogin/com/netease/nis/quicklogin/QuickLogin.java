// Stand-in for the NetEase one-tap login SDK: there is no carrier service here, so every token request fails.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    public static QuickLogin getInstance() { return INSTANCE; }

    public static QuickLogin getInstance(Context context, String businessId) { return INSTANCE; }

    public void getToken(String phoneNumber, QuickLoginTokenListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onGetTokenError("one-tap login is not available", "-1"));
    }
}
