package com.syvonix.mop.plugins.maps.map.util

import android.content.pm.PackageManager
import com.syvonix.mop.plugins.maps.util.PackageChecker

/**
 * The map helpers under the name their callers use (MapUtils.x); the navigation chooser asks which
 * map apps are installed.
 */
object MapUtils {
    @JvmStatic
    fun isAmapInstalled(pm: PackageManager): Boolean = PackageChecker.isAppInstalled("com.autonavi.minimap", pm)

    @JvmStatic
    fun isBaiduMapInstalled(pm: PackageManager): Boolean = PackageChecker.isAppInstalled("com.baidu.BaiduMap", pm)

    @JvmStatic
    fun isGoogleMapInstalled(pm: PackageManager): Boolean = PackageChecker.isAppInstalled("com.google.android.apps.maps", pm)

    @JvmStatic
    fun isTencentMapInstalled(pm: PackageManager): Boolean = PackageChecker.isAppInstalled("com.tencent.map", pm)
}
