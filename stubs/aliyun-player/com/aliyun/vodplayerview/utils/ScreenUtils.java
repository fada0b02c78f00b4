// Stand-in for the Aliyun player demo's screen helper: the display width in pixels.
package com.aliyun.vodplayerview.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getWidth(Context context) { return context.getResources().getDisplayMetrics().widthPixels; }
}
