/*
 * Sets the alpha of an activity's whole window, from 0 for fully transparent to 1 for opaque.
 * Changing the params object takes effect only once it is written back with setAttributes.
 */
package vellavio.android.com.depends.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 夜间模式：调整窗口透明度
 */
public class BrightnessUtils {

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
