/*
 * Measures the screen for sizing list images. The plain getters read the app's display metrics,
 * while the Real variants ask the default display directly. getImageViewWidth gives the width of
 * one tile, and getImageViewHeight turns that width into a height from a ratio.
 */
package com.android.grrb.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import vellavio.android.com.depends.utils.DisplayUtil;

/**
 * 屏幕尺寸和列表图片尺寸
 */
public class MultipleImageItemUtils {

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 含导航栏等系统区域的实际屏幕宽度
     */
    public static int getRealWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    public static int getRealHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 一行 count 张图时每张的宽度：屏幕宽度减去 marginDp 后均分
     */
    public static int getImageViewWidth(Activity activity, int count, int marginDp) {
        // Integer division drops any remainder, and a count of 0 throws ArithmeticException.
        // Example: a 1080 px screen where dip2px gives 90 px and a count of 3 gives (1080 - 90) /
        // 3 = 330 px.
        return (getScreenWidth(activity) - DisplayUtil.dip2px(activity, marginDp)) / count;
    }

    /**
     * 按高宽比 ratio（高/宽）求高度
     */
    public static int getImageViewHeight(int width, float ratio) {
        // Truncates toward zero: a width of 330 with ratio 0.75 gives 247.
        return (int) (width * ratio);
    }
}
