/*
 * Static lookups of app and device facts used for the request headers, read from the package
 * manager, Build and a private preferences file.
 */
package com.pribevan.xsb_core_net.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.util.UUID;

/**
 * The app version and the device facts sent with requests.
 */
public final class MyDeviceInfo {
    private static String deviceId;

    private MyDeviceInfo() {
    }

    public static String getAppVersion() {
        try {
            Context context = XSBCoreApplication.getInstance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // Any failure to read the package info yields an empty version rather than an
            // exception.
            return "";
        }
    }

    /** An id made once per install and kept in the app's preferences. */
    public static synchronized String getDeviceId() {
        // Cached in a static after the first call. The method is synchronized so that concurrent
        // first calls cannot each create and store a different UUID.
        if (deviceId == null) {
            SharedPreferences sp = XSBCoreApplication.getInstance().getSharedPreferences("xsb_device", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                // apply writes in the background; meanwhile the static copy keeps the id stable
                // for this process.
                sp.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
