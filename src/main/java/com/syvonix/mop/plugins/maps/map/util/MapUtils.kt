/*
 * Lets plugin code work with markers from the AMap, Google, Baidu and Tencent map SDKs through one
 * set of helpers, and picks which of those SDKs to use. Presence checks either probe a class name
 * with Class.forName or run an `is` test that catches NoClassDefFoundError, so an SDK left out of
 * the build reads as absent instead of crashing. Marker helpers run these checks in a fixed order
 * (AMap, Google, Baidu) and treat anything else as a Tencent marker. resolveMapSdk and
 * resolveMapSdkByType return a pair of (map type, error message), where exactly one side is
 * non-null.
 */
package com.syvonix.mop.plugins.maps.map.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcelable
import com.amap.api.maps.model.Marker
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.map.model.CustomCalloutCoverParams
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.util.PackageChecker
import com.syvonix.mop.plugins.maps.map.IMapFragment
import com.syvonix.mop.plugins.maps.map.MapSDKInitializer
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.api.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import java.util.Locale

/**
 * Each check asks PackageChecker whether the named map app's package is installed, using this
 * PackageManager.
 */
val PackageManager.isAmapInstalled get() = PackageChecker.isAppInstalled("com.autonavi.minimap", this)
val PackageManager.isBaiduMapInstalled get() = PackageChecker.isAppInstalled("com.baidu.BaiduMap", this)
val PackageManager.isGoogleMapInstalled get() = PackageChecker.isAppInstalled("com.google.android.apps.maps", this)
val PackageManager.isTencentMapInstalled get() = PackageChecker.isAppInstalled("com.tencent.map", this)

/**
 * The `is` test loads the fragment class, and that class refers to its SDK; when the SDK is
 * missing, the resulting NoClassDefFoundError becomes false.
 */
val IMapFragment.isBaiduMap get() = try { this is BaiduMapFragment } catch (t: NoClassDefFoundError) { false }
val IMapFragment.isGoogleMap get() = try { this is GoogleMapFragment } catch (t: NoClassDefFoundError) { false }
val IMapFragment.isTencentMap get() = try { this is TencentMapFragment } catch (t: NoClassDefFoundError) { false }

/**
 * Any receiver allows these checks on the untyped marker objects that map callbacks hand back.
 */
val Any.isAmapMarker get() = try { this is Marker } catch (t: NoClassDefFoundError) { false }
val Any.isGoogleMarker get() = try { this is com.google.android.gms.maps.model.Marker } catch (t: NoClassDefFoundError) { false }
val Any.isBaiduMarker get() = try { this is com.baidu.mapapi.map.Marker } catch (t: NoClassDefFoundError) { false }

/**
 * These checks load the class by its name only, so they never link against the SDK; run { true }
 * turns a successful load into true.
 */
val isGoogleSdkAvailable get() = try { Class.forName("com.google.android.gms.maps.GoogleMap").run { true } } catch (t: ClassNotFoundException) { false }
val isTencentSdkAvailable get() = try { Class.forName("com.tencent.tencentmap.mapsdk.maps.TencentMap").run { true } } catch (t: ClassNotFoundException) { false }
val isBaiduPoiSearchAvailable get() = try { Class.forName("com.baidu.mapapi.search.poi.PoiSearch").run { true } } catch (t: ClassNotFoundException) { false }
val isBaiduSdkAvailable get() = try { Class.forName("com.baidu.mapapi.map.BaiduMap").run { true } } catch (t: ClassNotFoundException) { false }
val isAmapPoiSearchAvailable get() = try { Class.forName("com.amap.api.services.poisearch.PoiSearch").run { true } } catch (t: ClassNotFoundException) { false }
val isAmapSdkAvailable get() = try { Class.forName("com.amap.api.maps.AMap").run { true } } catch (t: ClassNotFoundException) { false }

val Any?.markerId: Long?
    get() {
        // A null receiver returns null at once; otherwise the result is null when no plugin marker
        // is attached to the map marker.
        return (this ?: return null).getMarkerByMapMarker()?.id
    }

val Any.latLng: LatLng
    get() {
        // Any object that none of the first three checks match is cast to a Tencent marker, so
        // other types throw ClassCastException.
        return if (this.isAmapMarker) {
            (this as Marker).position.run { LatLng(latitude, longitude) }
        } else if (this.isGoogleMarker) {
            (this as com.google.android.gms.maps.model.Marker).position.run { LatLng(latitude, longitude) }
        } else if (this.isBaiduMarker) {
            (this as com.baidu.mapapi.map.Marker).position.run { LatLng(latitude, longitude) }
        } else {
            (this as com.tencent.tencentmap.mapsdk.maps.model.Marker).position.run { LatLng(latitude, longitude) }
        }
    }

fun Any.setPosition(v: LatLng) {
    if (this.isAmapMarker) {
        (this as Marker).position = com.amap.api.maps.model.LatLng(v.latitude, v.longitude)
    } else if (this.isGoogleMarker) {
        (this as com.google.android.gms.maps.model.Marker).position = com.google.android.gms.maps.model.LatLng(v.latitude, v.longitude)
    } else if (this.isBaiduMarker) {
        (this as com.baidu.mapapi.map.Marker).position = com.baidu.mapapi.model.LatLng(v.latitude, v.longitude)
    } else {
        (this as com.tencent.tencentmap.mapsdk.maps.model.Marker).position = TencentLatLng(v.latitude, v.longitude)
    }
}

// AMap and Baidu rotate in the opposite direction, so their angles are inverted
var Any.rotation: Float
    get() = when {
        // Inverting on both read and write lets values round-trip: setting 90 stores 270 on an
        // AMap marker, and reading that 270 gives back 90.
        isAmapMarker -> (this as Marker).rotateAngle.invertAngle
        isGoogleMarker -> (this as com.google.android.gms.maps.model.Marker).rotation
        isBaiduMarker -> (this as com.baidu.mapapi.map.Marker).rotate.invertAngle
        else -> (this as com.tencent.tencentmap.mapsdk.maps.model.Marker).rotation
    }
    set(v) {
        if (this.isAmapMarker) {
            (this as Marker).rotateAngle = v.invertAngle
        } else if (this.isGoogleMarker) {
            (this as com.google.android.gms.maps.model.Marker).rotation = v
        } else if (this.isBaiduMarker) {
            (this as com.baidu.mapapi.map.Marker).rotate = v.invertAngle
        } else {
            (this as com.tencent.tencentmap.mapsdk.maps.model.Marker).rotation = v
        }
    }

val com.syvonix.mop.plugins.maps.map.model.Marker.shouldShowCallout: Boolean
    get() {
        // A callout is shown only when displayWithCallout is set and at least one of
        // customCallout, callout or title is present.
        return this.displayWithCallout && (this.customCallout != null || this.callout != null || this.title != null)
    }

/**
 * Zero is kept as is, and other values map to 360 minus the value: 90 becomes 270 and 360 becomes
 * 0.
 */
val Float.invertAngle get() = if (this == 0f) this else 360 - this

// 2个点之间的角度, 以顺时针为正方向
fun LatLng.bearingBetween(other: LatLng): Double {
    val thisLat = this.latitude
    val thisLng = this.longitude

    val otherLat = other.latitude
    val otherLng = other.longitude
    // The raw degree differences are treated as flat x/y values, with longitude as x, and the
    // result lies between -180 and 180: from (0,0) to (1,0) gives 0 (north), and to (0,1) gives 90
    // (east).
    return Math.atan2(otherLng - thisLng, otherLat - thisLat) / Math.PI * 180
}

fun Any.getMarkerByMapMarker(): com.syvonix.mop.plugins.maps.map.model.Marker? {
    var marker: com.syvonix.mop.plugins.maps.map.model.Marker?
    if (this.isAmapMarker) {
        // Each SDK keeps the plugin marker in a different slot: the AMap `object`, the Google and
        // Tencent `tag`, and for Baidu the Parcelable stored in extraInfo under the key "marker".
        marker = (this as Marker).`object` as? com.syvonix.mop.plugins.maps.map.model.Marker
    } else if (this.isGoogleMarker) {
        marker = (this as com.google.android.gms.maps.model.Marker).tag as? com.syvonix.mop.plugins.maps.map.model.Marker
    } else if (this.isBaiduMarker) {
        marker = (this as com.baidu.mapapi.map.Marker).extraInfo.getParcelable<Parcelable>("marker") as com.syvonix.mop.plugins.maps.map.model.Marker?
    } else {
        marker = (this as com.tencent.tencentmap.mapsdk.maps.model.Marker).tag as? com.syvonix.mop.plugins.maps.map.model.Marker
    }
    if (marker == null) {
        // A missing plugin marker is only logged, and the caller still receives null.
        FLog.w("MapUtils", "getMarkerByMapMarker, maps internal marker:$this")
    }
    return marker
}

fun findCalloutCoverParams(markerId: Long?, mapFragment: IMapFragment): CustomCalloutCoverParams? {
    // Returns null when the fragment has no callout cover items or none matches; if several items
    // share an id, only the first is returned.
    return mapFragment.calloutCoverItems?.firstOrNull { it.markerId == markerId }
}

/**
 * Returns the requested map type if its SDK is integrated; otherwise, with no known type,
 * the first integrated SDK. When none fits, the first value is null and the second an error message.
 */
private fun resolveMapSdkByType(mapType: String?, context: Context): Pair<String?, String?> {
    // A known type never falls back to another SDK: "google" without the Google SDK gives (null,
    // Google message). An unrecognised string such as "xyz", like null, skips this block.
    when (mapType) {
        "baidu" -> return if (isBaiduSdkAvailable) mapType to null
        else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_baidu_map_sdk)
        "amap" -> return if (isAmapSdkAvailable) mapType to null
        else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_amap_map_sdk)
        "google" -> return if (isGoogleSdkAvailable) mapType to null
        else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_google_map_sdk)
        "tencent" -> return if (isTencentSdkAvailable) mapType to null
        else null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_tencent_map_sdk)
    }
    // With no usable type, the first available SDK wins, in the order AMap, Baidu, Tencent,
    // Google.
    return when {
        isAmapSdkAvailable -> "amap" to null
        isBaiduSdkAvailable -> "baidu" to null
        isTencentSdkAvailable -> "tencent" to null
        isGoogleSdkAvailable -> "google" to null
        else -> null to context.getString(R.string.fin_mop_plugins_msg_need_integrate_multiple_map_sdk)
    }
}

// With no type or "auto", the map configured at SDK initialization decides
fun resolveMapSdk(context: Context, mapType: String?): Pair<String?, String?> {
    // An explicit type other than "auto" bypasses the stored settings completely.
    if (mapType != null && mapType != "auto") {
        return resolveMapSdkByType(mapType, context)
    }
    val usingMap = MapSettings.getUsingMap(context)
    return if (usingMap != MapSDKInitializer.UsingMap.AUTO) {
        // The enum name is lowercased with Locale.ROOT so that casing does not depend on the
        // device locale; a constant named BAIDU becomes "baidu".
        resolveMapSdkByType(usingMap.name.toLowerCase(Locale.ROOT), context)
    } else {
        resolveMapSdkByType(null, context)
    }
}
