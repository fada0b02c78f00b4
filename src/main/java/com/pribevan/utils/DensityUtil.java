/*
 * Every value comes from the context's display metrics, so results follow that context's density
 * and screen size.
 */
package com.pribevan.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to px and the screen size.
 */
public final class DensityUtil {
    private DensityUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. At density 2.75, 3 dp gives 8.25 +
     * 0.5, which is 8 px. 5 dp gives 13.75 + 0.5, which is 14 px.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
