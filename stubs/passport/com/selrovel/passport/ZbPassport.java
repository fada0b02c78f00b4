// Stand-in for the unified sign-in SDK (passport): keeps its configuration; no passport service here, so account lookups fail.
package com.selrovel.passport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selrovel.passport.listener.ZbGetAccountInfoListener;

public class ZbPassport {
    private static ZbConfig config;

    public static void init(Context context, ZbConfig.Builder builder) {
        config = builder.build();
    }

    public static boolean isInit() {
        return config != null;
    }

    public static void getAccountInfo(ZbGetAccountInfoListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(-1, "passport service not available"));
    }
}
