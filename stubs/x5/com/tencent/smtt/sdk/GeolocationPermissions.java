// Stand-in for the X5 (Tencent TBS) SDK: hands on to the platform GeolocationPermissions.
package com.tencent.smtt.sdk;

public class GeolocationPermissions {
    private static final GeolocationPermissions INSTANCE = new GeolocationPermissions();

    public static GeolocationPermissions getInstance() {
        return INSTANCE;
    }

    public void clearAll() {
        android.webkit.GeolocationPermissions.getInstance().clearAll();
    }
}
