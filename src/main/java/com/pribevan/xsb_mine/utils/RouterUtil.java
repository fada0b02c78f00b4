package com.pribevan.xsb_mine.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * Opens screens by route.
 */
public class RouterUtil {
    public static void startActivity(Context context, String route) {
        JumpUtils.activityJump(context, route);
    }

    public static void startActivityForResult(Activity activity, String route, int requestCode) {
        JumpUtils.activityJump(activity, route, requestCode);
    }

    public static void startActivityForResult(Activity activity, String route, Bundle bundle, int requestCode) {
        JumpUtils.activityJump(activity, route, bundle, requestCode);
    }
}
