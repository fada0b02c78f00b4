package com.syvonix.mop.plugins.maps.util

import android.content.pm.PackageManager

/**
 * Whether an app (such as a map app to navigate with) is installed.
 */
object PackageChecker {
    @JvmStatic
    fun isAppInstalled(packageName: String, packageManager: PackageManager): Boolean = try {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
