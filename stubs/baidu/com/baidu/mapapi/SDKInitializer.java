// Stand-in for the Baidu map SDK start-up: the settings are kept, nothing else to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {}

    public static void initialize(Context context) {}

    public static void setCoordType(CoordType type) { coordType = type; }
}
