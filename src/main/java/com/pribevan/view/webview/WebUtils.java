package com.pribevan.view.webview;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tormenix.xsb_permissions.PermissionsUtils;

/**
 * Permission checks for what a page asks for (camera, microphone, location).
 */
public final class WebUtils {
    private WebUtils() {
    }

    /** True when all are granted; otherwise asks (through the fragment when there is one). */
    public static boolean checkPermissions(Activity activity, String message, int requestCode, Fragment fragment, String... permissions) {
        return PermissionsUtils.checkPermissions(fragment == null ? activity : null, fragment, message, requestCode, permissions);
    }
}
