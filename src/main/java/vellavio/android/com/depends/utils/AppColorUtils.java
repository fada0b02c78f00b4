/*
 * Reads the theme, title bar and title text colours from resources through the application
 * instance. It also decides whether the title bar colour is light.
 */
package vellavio.android.com.depends.utils;

import android.graphics.Color;

import vellavio.android.com.depends.DependsApplication;
import vellavio.android.com.depends.R;

/**
 * 应用的主题色、标题栏背景色和标题文字色（取自颜色资源）。
 */
public class AppColorUtils {

    public static int getThemeColor() {
        // Needs DependsApplication.getInstance to be set, i.e. its onCreate has run.
        return DependsApplication.getInstance().getResources().getColor(R.color.theme_color);
    }

    public static int getTitleBarBgColor() {
        return DependsApplication.getInstance().getResources().getColor(R.color.title_bar_bg_color);
    }

    public static int getTitleTextColor() {
        return DependsApplication.getInstance().getResources().getColor(R.color.title_text_color);
    }

    /**
     * 标题栏背景是否为浅色（浅色时状态栏图标用深色）
     */
    public static boolean colorIsLight() {
        int color = getTitleBarBgColor();
        // Weighted brightness: white gives 255 and counts as light, while pure red gives about 76
        // and counts as dark.
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance > 160;
    }
}
