// Stand-in for the mini-program SDK's shared helpers: one Gson, the broadcast permission, the network state.
package com.syvonix.lib.applet.modules.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONObject

@get:JvmName("gSonLazy")
val gSon: Gson by lazy { GsonBuilder().disableHtmlEscaping().create() }

fun getGSon(): Gson = gSon

/** Broadcasts between the applet and host sides are limited to holders of this app's own permission. */
fun Context.broadcastPermission(): String = "$packageName.permission.APPLET_BROADCAST"

/** "wifi", "cellular" and so on for the active network, or "none". */
fun getCurrentNetworkStatus(context: Context): String = NetworkUtil.getNetworkType(context) ?: "none"

/** The status the JS layer reads in onNetworkWeakChange. */
fun getWeakNetworkInfo(networkType: String): JSONObject =
    JSONObject().put("weakNet", false).put("networkType", networkType)

object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo?.isConnected == true
    }
}

object NetworkUtil {
    @JvmStatic
    fun getNetworkType(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return if (NetworkUtils.isNetworkAvailable(context)) "unknown" else "none"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> "unknown"
        }
    }
}
