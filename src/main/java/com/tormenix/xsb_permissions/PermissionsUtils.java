package com.tormenix.xsb_permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, and requests from an activity or a fragment that explain why
 * first. checkPermissions returns true when everything is already granted (else it asks and returns false);
 * checkPermission and checkSelfPermission give the grant state of one permission;
 * requestPermissionsByActivity and requestPermissionsByFragment ask from an activity or a
 * fragment; onRequestPermissionsResult tells the user when a permission was refused.
 */
public final class PermissionsUtils {
    private PermissionsUtils() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context == null ? PackageManager.PERMISSION_DENIED : ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    private static String[] missing(Context context, String... permissions) {
        List<String> out = new ArrayList<>();
        for (String p : permissions) {
            if (checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) out.add(p);
        }
        return out.toArray(new String[0]);
    }

    private static void explain(Context context, String explain) {
        if (context != null && !TextUtils.isEmpty(explain)) Toast.makeText(context, explain, Toast.LENGTH_SHORT).show();
    }

    /** True when all are granted; otherwise explains, asks (fragment first) and returns false. */
    public static boolean checkPermissions(Activity activity, Fragment fragment, String explain, int requestCode, String... permissions) {
        Context context = fragment != null ? fragment.getContext() : activity;
        String[] ask = missing(context, permissions);
        if (ask.length == 0) return true;
        explain(context, explain);
        if (fragment != null) fragment.requestPermissions(ask, requestCode);
        else if (activity != null) ActivityCompat.requestPermissions(activity, ask, requestCode);
        return false;
    }

    public static boolean requestPermissions(Activity activity, String explain, int requestCode, String... permissions) {
        return requestPermissionsByActivity(activity, explain, requestCode, permissions);
    }

    public static boolean requestPermissionsByActivity(Activity activity, String explain, int requestCode, String... permissions) {
        return checkPermissions(activity, null, explain, requestCode, permissions);
    }

    public static boolean requestPermissionsByFragment(Fragment fragment, String explain, int requestCode, String... permissions) {
        return checkPermissions(null, fragment, explain, requestCode, permissions);
    }

    /** Tells the user that a permission was refused and where to allow it. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (activity == null || grantResults == null) return;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "权限被拒绝，可在系统设置中开启", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
