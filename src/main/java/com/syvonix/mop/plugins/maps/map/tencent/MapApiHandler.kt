/*
 * Answers map queries and camera commands for the Tencent map by reading the projection and camera
 * position of mapFragment.map, then returns each result to the caller through ICallback using the
 * JSON builder helpers. Read-only queries act on the current map at once. fitBounds and
 * getLocation hand their work to MapFragmentHelper.runWithMap instead.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.map.AbstractMapApi
import com.syvonix.mop.plugins.maps.map.helper.MapFragmentHelper
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.utils.density.DensityUtils
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds

class MapApiHandler(
    private val activity: FragmentActivity,
    appId: String,
    private val mapFragment: TencentMapFragment,
    private val apiName: String?,
    iCallback: ICallback?
) : AbstractMapApi() {

    override fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * nearRight is the bottom-right corner of the visible region, converted here to screen pixel
     * coordinates.
     */
    override fun getNearRightPoint(callback: ICallback) {
        val map = mapFragment.map
        val point =
            map.projection.toScreenLocation(map.projection.visibleRegion.nearRight)
        callback.onSuccess(buildPointJson(point))
    }

    /**
     * Reports the visible area by its southwest and northeast corners, giving longitude before
     * latitude for each corner.
     */
    override fun getBounds(callback: ICallback) {
        val map = mapFragment.map
        val latLngBounds =
            map.projection.visibleRegion.latLngBounds
        val southwest = latLngBounds.southwest
        val northeast = latLngBounds.northeast
        callback.onSuccess(
            buildBoundsJson(
                southwest.longitude,
                southwest.latitude,
                northeast.longitude,
                northeast.latitude
            )
        )
    }

    override fun getZoom(callback: ICallback) {
        val map = mapFragment.map
        callback.onSuccess(
            buildScaleJson(
                map.cameraPosition.zoom
            )
        )
    }

    /**
     * Pixel (0, 0) is the top-left of the map view, and it is projected back to a geographic
     * position.
     */
    override fun getTopLeftLocation(callback: ICallback) {
        val map = mapFragment.map
        val lng =
            map.projection.fromScreenLocation(Point(0, 0))
        callback.onSuccess(
            buildLatLngJson(
                lng.longitude,
                lng.latitude
            )
        )
    }

    override fun getTilt(callback: ICallback) {
        val map = mapFragment.map
        callback.onSuccess(
            buildSkewJson(
                map.cameraPosition.tilt
            )
        )
    }

    override fun getApiName(): String? {
        return apiName
    }

    override fun getMapFragment(): TencentMapFragment {
        return mapFragment
    }

    /**
     * type is not used, and the camera target is always reported.
     */
    override fun getCenter(type: String?, callback: ICallback) {
        val map = mapFragment.map
        val target = map.cameraPosition.target
        callback.onSuccess(
            buildLatLngJson(
                target.longitude,
                target.latitude
            )
        )
    }

    override fun fitBounds(
        latLngList: List<LatLng>,
        padding: Array<Int>?,
        success: ICallback?
    ) {
        // With an empty list the camera does not move and success is reported at once. Otherwise
        // the camera animates over 400 ms to fit every non-null point.
        if (latLngList.isNotEmpty()) {
            // Caller padding is ordered top, right, bottom, left and must have four entries. For
            // example, [10, 20, 30, 40] becomes left 40, right 20, top 10, bottom 30 in
            // newLatLngBoundsRect.
            MapFragmentHelper.runWithMap(mapFragment, block = {
                val boundsBuilder =
                    LatLngBounds.Builder()
                for (latLng in latLngList) {
                    // Null entries are skipped instead of being passed to the bounds builder.
                    if (latLng == null) continue
                    boundsBuilder.include(TencentLatLng(latLng.latitude, latLng.longitude))
                }
                val bounds = boundsBuilder.build()
                // Without explicit padding, 20dp is used on every side
                val innerPadding = padding ?: DensityUtils.dp2px(activity, 20).let { defaultPadding ->
                    arrayOf(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
                }
                // padding is given as top, right, bottom, left
                val update = CameraUpdateFactory.newLatLngBoundsRect(
                    bounds,
                    innerPadding[3],
                    innerPadding[1],
                    innerPadding[0],
                    innerPadding[2]
                )
                mapFragment.map.animateCamera(update, 400, null)
                success?.onSuccess(null)
            })
        } else {
            success?.onSuccess(null)
        }
    }

    /**
     * With neither coordinate given, the last known location is used. With either coordinate
     * given, both go to CenterLocationAction, and one of them may be null.
     */
    override fun getLocation(lat: Double?, lng: Double?, callback: ICallback) {
        val map = mapFragment.map
        if (lat == null && lng == null) {
            val location = mapFragment.getLastLocation()
            if (location == null) {
                // The failure text tells apart a location layer that is switched off from one that
                // is on but has no fix yet.
                val reason = if (map.isMyLocationEnabled) "failed to get user location" else "not show user location"
                // apiName must be non-null here, or the !! throws.
                callback.onFail(apiFail(apiName!!, reason))
            } else {
                MapFragmentHelper.runWithMap(mapFragment, block = LastLocationAction(map, location, callback))
            }
        } else {
            MapFragmentHelper.runWithMap(mapFragment, block = CenterLocationAction(map, lng, lat, callback))
        }
    }

    /**
     * After the base handling, the camera center is placed at proportion doubles[0] across and
     * doubles[1] down the view, so doubles needs at least two entries.
     */
    override fun clampAnchor(doubles: Array<Double>, callback: ICallback) {
        super.clampAnchor(doubles, callback)
        val map = mapFragment.map
        map.setCameraCenterProportion(doubles[0].toFloat(), doubles[1].toFloat());
        callback.onSuccess(null)
    }

    override fun setLocationIcon(bitmap: Bitmap) {
        // The fragment's location style is changed and then set on the map again, so the new icon
        // is shown.
        val myLocationStyle = mapFragment.getMyLocationStyle()
        myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        mapFragment.map.setMyLocationStyle(myLocationStyle)
    }
}
