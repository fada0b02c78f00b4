package com.syvonix.mop.plugins.maps.map.util

import android.content.Context
import com.syvonix.mop.plugins.maps.map.MapSDKInitializer

/**
 * The map plugin's settings given by MapSDKInitializer, kept in the app's preferences.
 */
object MapSettings {
    const val KEY_MAP = "map"
    const val KEY_LOCATION = "location"
    private const val PREFS = "fin_mop_plugins_maps"

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun setPrivacy(context: Context, key: String, isContains: Boolean, isShow: Boolean, isAgree: Boolean) {
        prefs(context).edit()
            .putBoolean("${key}_contains", isContains)
            .putBoolean("${key}_show", isShow)
            .putBoolean("${key}_agree", isAgree)
            .apply()
    }

    /** (contains, shown, agreed) for "map" or "location"; all false until the host tells. */
    fun getPrivacy(context: Context, key: String): Triple<Boolean, Boolean, Boolean> {
        val p = prefs(context)
        return Triple(p.getBoolean("${key}_contains", false), p.getBoolean("${key}_show", false), p.getBoolean("${key}_agree", false))
    }

    fun setUsingMap(context: Context, usingMap: MapSDKInitializer.UsingMap) {
        prefs(context).edit().putString("using_map", usingMap.name).apply()
    }

    fun getUsingMap(context: Context): MapSDKInitializer.UsingMap =
        runCatching { MapSDKInitializer.UsingMap.valueOf(prefs(context).getString("using_map", null)!!) }
            .getOrDefault(MapSDKInitializer.UsingMap.AUTO)

    fun setCoordType(context: Context, coordType: String) {
        prefs(context).edit().putString("coord_type", coordType).apply()
    }

    fun getCoordType(context: Context): String = prefs(context).getString("coord_type", null) ?: "GCJ02"
}

/** The map SDKs' consent and coordinate settings as the Baidu map reads them. */
object InitializerUtils {
    @JvmStatic
    fun isAgreePrivacy(context: Context): Boolean = MapSettings.getPrivacy(context, MapSettings.KEY_MAP).third

    @JvmStatic
    fun isLocationAgreePrivacy(context: Context): Boolean = MapSettings.getPrivacy(context, MapSettings.KEY_LOCATION).third

    /** "GCJ02" or "BD09LL". */
    @JvmStatic
    fun getCoordType(context: Context): String = MapSettings.getCoordType(context)
}

/** The same settings as the AMap map and the navigation chooser read them. */
object CoordTypeUtils {
    @JvmStatic
    fun privacyFlags(context: Context): Triple<Boolean, Boolean, Boolean> = MapSettings.getPrivacy(context, MapSettings.KEY_MAP)

    /** "gcj02" or "bd09ll", as map apps' URIs name them. */
    @JvmStatic
    fun getCoordType(context: Context): String = MapSettings.getCoordType(context).lowercase()
}
