package com.calnovex.cms.live.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks for the reporter's live push.
 */
public class PermissionUtils {

    /** True when every permission of the group is granted. */
    public static boolean checkPermissionsGroup(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
