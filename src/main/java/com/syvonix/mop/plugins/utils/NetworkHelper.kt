package com.syvonix.mop.plugins.utils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connectivity check the plugins make before work that needs the network.
 */
object NetworkHelper {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }
}
