/*
 * Each query goes through activeInfo, which asks the ConnectivityManager for the current active
 * network. It yields null for a null context or a missing service, so each public method then
 * answers false or 0 instead of throwing. getNetType sorts a connected network by its type and,
 * for mobile data, by its subtype. The other public methods only forward to these.
 */
package com.pribevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network state: the type is 0 without a network, 1 on wi-fi, 2 on fast mobile data (4G or
 * newer) and 3 on slower mobile data.
 */
public final class NetUtils {
    private NetUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isAvailable();
    }

    public static boolean checkNetwork(Context context) {
        return isNetworkConnected(context);
    }

    public static int getNetType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) return 0;
        // Ethernet counts the same as wi-fi and reports 1.
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) return 1;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            int sub = info.getSubtype();
            // Only LTE and NR count as fast, so a mobile network with subtype HSPA, for example,
            // gives 3.
            return sub == TelephonyManager.NETWORK_TYPE_LTE || sub == TelephonyManager.NETWORK_TYPE_NR ? 2 : 3;
        }
        // Any other connected type, such as Bluetooth or a VPN, also reports 1.
        return 1;
    }

    public static int getNetworkType(Context context) {
        return getNetType(context);
    }
}
