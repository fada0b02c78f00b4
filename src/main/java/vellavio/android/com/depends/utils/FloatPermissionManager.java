/*
 * Checks whether the app may draw overlay windows and, when it may not, opens the system screen
 * where the user can grant that permission.
 */
package vellavio.android.com.depends.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：已有权限返回 true；没有时打开系统的授权页并返回 false
 */
public class FloatPermissionManager {
    private static final FloatPermissionManager instance = new FloatPermissionManager();

    public static FloatPermissionManager getInstance() {
        return instance;
    }

    public boolean applyFloatWindow(Context context) {
        // Before Android 6.0 overlays need no runtime grant, so the check ends before
        // canDrawOverlays, which only exists from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // false means the grant is still pending, so the caller has to check again after the user
        // comes back.
        return false;
    }
}
