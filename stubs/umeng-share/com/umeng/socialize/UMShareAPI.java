// Stand-in for the Umeng share API: third-party sign-in is not available here and reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) { return INSTANCE; }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) return;
        // The Umeng SDK returns user data through onComplete; this stub always posts onError
        // instead.
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, 2,
                new UnsupportedOperationException("third-party sign-in is not available")));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void release() {}
}
