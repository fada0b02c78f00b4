/*
 * Serves map queries and camera moves for a Baidu SupportMapFragment. Each getter reads the map's
 * current status or projection at the moment it is called and passes a JSON built by the inherited
 * build helpers to the callback. fitBounds and the user-location moves are handed to
 * runOnMapLoaded, so they run only once the map has loaded. Every method that fails reports
 * through apiFail with getApiName()!!, which throws if apiName is null.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.SupportMapFragment
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.util.display.DensityUtils
import com.syvonix.mop.plugins.maps.map.AbstractMapApi
import com.syvonix.mop.plugins.maps.map.model.LatLng

internal class BaiduMapController(
    private val activity: FragmentActivity,
    baiduMapKey: String,
    private val mapView: BaiduMapFragment,
    private val apiName: String?,
    callback: ICallback?
) : AbstractMapApi() {

    override fun getActivity(): FragmentActivity = activity

    override fun getApiName(): String? = apiName

    override fun getMapFragment(): BaiduMapFragment {
        return mapView
    }

    /**
     * Reports the right and bottom edges of the map's window rectangle as the view size, so it
     * equals the width and height only when that rectangle starts at the origin.
     */
    override fun getViewSize(callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        val status = map.mapStatus
        val winRound = status.winRound
        callback.onSuccess(buildPointJson(Point(winRound.right, winRound.bottom)))
    }

    override fun getMapBounds(callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        val status = map.mapStatus
        val bound = status.bound
        val swLng = bound.southwest.longitude
        val swLat = bound.southwest.latitude
        val neLng = bound.northeast.longitude
        val neLat = bound.northeast.latitude
        callback.onSuccess(buildBoundsJson(swLng, swLat, neLng, neLat))
    }

    override fun getZoom(callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        val status = map.mapStatus
        // Baidu's zoom is shifted down by one before reporting, so a map at level 15 reports 14.
        val zoom = status.zoom - 1
        callback.onSuccess(buildScaleJson(zoom))
    }

    override fun getTopLeftCoordinate(callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        val proj = map.projection
        // Converts the top-left screen pixel to a geographic coordinate using the current camera.
        val point = proj.fromScreenLocation(Point(0, 0))
        callback.onSuccess(buildLatLngJson(point.longitude, point.latitude))
    }

    override fun getOverlook(callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        val status = map.mapStatus
        // The sign of Baidu's overlook is flipped, so an overlook of -30 is reported as a skew of
        // 30.
        val overlook = -status.overlook
        callback.onSuccess(buildSkewJson(overlook))
    }

    /**
     * coordType is not used, and the target is returned in the map's own coordinates.
     */
    override fun getCenter(coordType: String?, callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        val status = map.mapStatus
        val target = status.target
        callback.onSuccess(buildLatLngJson(target.longitude, target.latitude))
    }

    override fun fitBounds(points: List<LatLng>, padding: Array<Int>?, callback: ICallback?) {
        // An empty list succeeds at once and leaves the camera where it is.
        if (points.isEmpty()) {
            callback?.onSuccess(null)
            return
        }

        getMapFragment().runOnMapLoaded {
            val builder = com.baidu.mapapi.model.LatLngBounds.Builder()
            points.forEach {
                // Null entries are skipped, and each point is converted to Baidu's LatLng, which
                // takes latitude first.
                it?.run {
                    builder.include(com.baidu.mapapi.model.LatLng(latitude, longitude))
                }
            }

            val bounds = builder.build()
            // Without caller padding, 20 dp is used on every side.
            val rightPadding = padding ?: run {
                val padValue = DensityUtils.dp2px(getActivity(), 20)
                arrayOf(padValue, padValue, padValue, padValue)
            }

            (getMapFragment() as SupportMapFragment).baiduMap
                .animateMapStatus(
                    MapStatusUpdateFactory.newLatLngBounds(
                        bounds,
                        rightPadding[3],
                        rightPadding[0],
                        rightPadding[1],
                        rightPadding[2]
                    ), 400
                )
            // Success is reported as soon as the animation starts, not when it finishes.
            callback?.onSuccess(null)
        }
    }

    override fun getUserLocation(lat: Double?, lng: Double?, callback: ICallback) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        // Only when both lat and lng are null does the map use its own location fix. If only one
        // of them is null, the call still goes to CoordinateMove with that null.
        if (lat == null && lng == null) {
            val location = getMapFragment().getMyLocation()
            if (location == null) {
                // The message shows whether the location layer is turned off or is on but has no
                // fix yet.
                val error = if (map.isMyLocationEnabled) {
                    "failed to get user location"
                } else {
                    "not show user location"
                }
                callback.onFail(apiFail(getApiName()!!, error))
            } else {
                getMapFragment().runOnMapLoaded(
                    block = UserLocationMove(
                        map,
                        location,
                        callback
                    )
                )
            }
        } else {
            getMapFragment().runOnMapLoaded(
                block = CoordinateMove(
                    map,
                    lng,
                    lat,
                    callback
                )
            )
        }
    }

    override fun clampAnchor(ds: Array<Double>, callback: ICallback) {
        // Anchor clamping is not supported on this map and always fails.
        callback.onFail(apiFail(getApiName()!!, "unsupported"))
    }

    override fun updateUserLocationIcon(bitmap: Bitmap) {
        val map = (getMapFragment() as SupportMapFragment).baiduMap
        // 先传null清除，再设置新图标
        val enable = map.isMyLocationEnabled
        if (!enable) {
            map.isMyLocationEnabled = true
        }
        getMapFragment().setMyLocationIcon(null as Bitmap?)
        getMapFragment().setMyLocationIcon(bitmap)
        if (!enable) {
            map.isMyLocationEnabled = false
        }
    }
}
