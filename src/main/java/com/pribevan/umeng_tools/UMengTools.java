package com.pribevan.umeng_tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.umeng.socialize.UMShareAPI;

/**
 * Entry points of the Umeng share tools: whether a platform can take a share, the share SDK's
 * activity results.
 */
public class UMengTools {

    /**
     * A platform takes a share when its app is installed; otherwise the listener, if any, is told.
     */
    public static boolean isSupported(Context context, PlatformType platformType, UMengShareSimpleListener listener) {
        if (context == null || platformType == null) return false;
        try {
            context.getPackageManager().getPackageInfo(platformType.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onNotSupported(platformType, platformType.getName() + "未安装");
            return false;
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity != null) UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void release(Context context) {
        if (context != null) UMShareAPI.get(context).release();
    }
}
