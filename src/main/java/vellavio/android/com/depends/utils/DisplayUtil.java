/*
 * Converts a dp value to whole pixels using the context's display density.
 */
package vellavio.android.com.depends.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
