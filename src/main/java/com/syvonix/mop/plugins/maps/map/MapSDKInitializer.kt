package com.syvonix.mop.plugins.maps.map

import android.content.Context
import com.amap.api.location.AMapLocationClient
import com.amap.api.maps.MapsInitializer
import com.syvonix.mop.plugins.maps.map.util.MapSettings

/**
 * What the host tells the map plugin before applets use maps: the user's privacy consent for the map
 * and location SDKs, and which map to use when an applet does not say.
 */
object MapSDKInitializer {

    enum class UsingMap { AUTO, AMAP, BAIDU, TENCENT, GOOGLE }

    /** Consent for the map SDK: the privacy text contains it, was shown, was agreed to. */
    @JvmStatic
    fun setAMapPrivacy(context: Context, isContains: Boolean, isShow: Boolean, isAgree: Boolean) {
        MapSettings.setPrivacy(context, MapSettings.KEY_MAP, isContains, isShow, isAgree)
        runCatching {
            MapsInitializer.updatePrivacyShow(context, isContains, isShow)
            MapsInitializer.updatePrivacyAgree(context, isAgree)
        }
    }

    /** Consent for the location SDK, as for setAMapPrivacy. */
    @JvmStatic
    fun setAMapLocationPrivacy(context: Context, isContains: Boolean, isShow: Boolean, isAgree: Boolean) {
        MapSettings.setPrivacy(context, MapSettings.KEY_LOCATION, isContains, isShow, isAgree)
        runCatching {
            AMapLocationClient.updatePrivacyShow(context, isContains, isShow)
            AMapLocationClient.updatePrivacyAgree(context, isAgree)
        }
    }

    @JvmStatic
    fun setUsingMap(context: Context, usingMap: UsingMap) = MapSettings.setUsingMap(context, usingMap)

    /** "GCJ02" or "BD09LL": the coordinates the Baidu map and its locations use. */
    @JvmStatic
    fun setCoordType(context: Context, coordType: String) = MapSettings.setCoordType(context, coordType)
}
