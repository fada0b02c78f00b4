/*
 * Turns on system-bar background drawing and turns off translucency, so the window's own status
 * bar colour shows, darkened by calculateStatusColor. The drawer variant also paints the same
 * colour into the DrawerLayout's status bar area.
 */
package com.calnovex.cms.util;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.WindowManager;

/**
 * Colours the status bar; alpha 0..255 darkens the colour (255 = black, 0 = the colour itself).
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int statusBarAlpha) {
        setColor(activity, color, statusBarAlpha);
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(calculateStatusColor(color, statusBarAlpha));
        }
    }

    /**
     * Scales each channel by 1 - alpha/255 and rounds. For example, red 200 with alpha 112 gives
     * 200 * 0.5608 + 0.5 = 112.66, so 112. Color.rgb drops the colour's own alpha.
     */
    private static int calculateStatusColor(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
