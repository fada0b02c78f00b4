package com.calnovex.cms.util;

import android.content.Context;
import android.os.Build;

/**
 * Checks before playing a live stream.
 */
public class LiveVideoUtils {

    /** Streaming needs Android 4.0 or newer. */
    public static boolean isLiveStreamingAvailable() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
