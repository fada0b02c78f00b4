/*
 * Serves map queries and camera commands for an AMap-backed map fragment. Each query casts the
 * fragment to TextureSupportMapFragment to reach the AMap map, reads its projection or camera
 * position, and passes the result to the ICallback through the build*Json helpers from
 * AbstractMapApi. fitBounds and locate wait for runOnMapReady before animating the camera, while
 * the queries read the map at once. clampAnchor moves the screen point the camera centres on and
 * re-applies the camera after a one-second delay.
 */
package com.syvonix.mop.plugins.maps.map.host

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureSupportMapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLngBounds
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.mop.plugins.maps.util.display.DensityUtils
import com.syvonix.mop.plugins.maps.map.AbstractMapApi
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.Style

class AmapApi(
    _activity: FragmentActivity,
    mapId: String,
    _mapFragment: AMapFragment,
    private val _apiName: String?,
    callback: ICallback?
) : AbstractMapApi() {
    private val activity = _activity
    private val mapFragment = _mapFragment

    override fun getApiName(): String? {
        return _apiName
    }

    override fun getMapFragment(): AMapFragment {
        return mapFragment
    }

    override fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * nearRight is the bottom-right corner of the visible region; it is converted to screen pixel
     * coordinates.
     */
    override fun getNearRightPoint(callback: ICallback) {
        val mapFragment = getMapFragment()
        val map = (mapFragment as TextureSupportMapFragment).map

        val point =
            map.projection.toScreenLocation(
                map.projection.visibleRegion.nearRight
            )
        callback.onSuccess(buildPointJson(point))
    }

    /**
     * The corners go to buildBoundsJson longitude first: southwest, then northeast.
     */
    override fun getBounds(callback: ICallback) {
        val mapFragment = getMapFragment()
        val map = (mapFragment as TextureSupportMapFragment).map

        val latLngBounds = map
            .projection
            .visibleRegion
            .latLngBounds
        val southwest = latLngBounds.southwest
        val northeast = latLngBounds.northeast
        callback.onSuccess(
            buildBoundsJson(
                southwest.longitude, southwest.latitude,
                northeast.longitude, northeast.latitude
            )
        )
    }

    override fun getZoom(callback: ICallback) {
        val mapFragment = getMapFragment()
        val map = (mapFragment as TextureSupportMapFragment).map

        // The camera zoom level is what gets reported as the scale.
        val scale = map.cameraPosition.zoom
        callback.onSuccess(buildScaleJson(scale))
    }

    override fun getTopLeftLocation(callback: ICallback) {
        val mapFragment = getMapFragment()
        val map = (mapFragment as TextureSupportMapFragment).map

        // Pixel (0, 0) is the top-left of the map view, turned into geographic coordinates.
        val latLng =
            map.projection.fromScreenLocation(Point(0, 0))
        callback.onSuccess(
            buildLatLngJson(latLng.longitude, latLng.latitude)
        )
    }

    override fun getTilt(callback: ICallback) {
        val mapFragment = getMapFragment()
        val map = (mapFragment as TextureSupportMapFragment).map

        // The camera tilt is reported as the skew.
        val tilt = map.cameraPosition.tilt
        callback.onSuccess(buildSkewJson(tilt))
    }

    /**
     * Reports the current camera target, longitude first.
     */
    override fun getCenter(mapId: String?, callback: ICallback) {
        val cameraPosition = (getMapFragment() as TextureSupportMapFragment).map.cameraPosition
        callback.onSuccess(
            buildLatLngJson(
                cameraPosition.target.longitude,
                cameraPosition.target.latitude
            )
        )
    }

    override fun fitBounds(
        points: List<LatLng>,
        paddings: Array<Int>?,
        callback: ICallback?
    ) {
        // An empty point list skips the camera move but still reports success.
        if (points.isNotEmpty()) {
            getMapFragment().runOnMapReady {
                val builder = LatLngBounds.Builder()
                points.forEach {
                    if (it == null) {
                        return@forEach
                    }
                    builder.include(
                        com.amap.api.maps.model.LatLng(
                            it.latitude, it.longitude
                        )
                    )
                }
                // newLatLngBoundsRect takes left, right, top, bottom, hence indices 3, 1, 0, 2:
                // paddings [10, 20, 30, 40] give left 40, right 20, top 10, bottom 30. Without
                // paddings every side gets 20 dp.
                val latLngBounds = builder.build()
                // Paddings are ordered top, right, bottom, left.
                val sureNetPaddings = paddings ?: DensityUtils.dpToPx(getActivity(), 20)
                    .let { arrayOf(it, it, it, it) }
                (getMapFragment() as TextureSupportMapFragment).map
                    .animateCamera(
                        CameraUpdateFactory.newLatLngBoundsRect(
                            latLngBounds,
                            sureNetPaddings[3],
                            sureNetPaddings[1],
                            sureNetPaddings[0],
                            sureNetPaddings[2]
                        ), 400, null
                    )
                // Success is reported as soon as the 400 ms animation starts, not when it ends.
                callback?.onSuccess(null)
            }

        } else {
            callback?.onSuccess(null)
        }
    }

    override fun locate(latitude: Double?, longitude: Double?, callback: ICallback) {
        // The map is fetched before readiness is checked; only the camera moves wait for
        // runOnMapReady.
        val map = (getMapFragment() as TextureSupportMapFragment).map
        // Without coordinates the map moves to the user's own location.
        if (latitude == null && longitude == null) {
            val location = getMapFragment().getUserLocation()
            if (location == null) {
                // The message tells apart a missing fix while the my-location layer is on from the
                // layer being off.
                val errMsg =
                    if (map.isMyLocationEnabled) "failed to get user location" else "not show user location"
                // The non-null assertion throws if this instance was built without an api name.
                callback.onFail(apiFail(getApiName()!!, errMsg))
                return
            }
            getMapFragment().runOnMapReady {
                map.animateCamera(
                    CameraUpdateFactory.changeLatLng(
                        com.amap.api.maps.model.LatLng(location.latitude, location.longitude)
                    )
                )
                callback.onSuccess(null)
            }
        } else {
            // A missing coordinate keeps the current target's value: latitude 31.2 with null
            // longitude moves only north or south.
            getMapFragment().runOnMapReady {
                val target = map.cameraPosition.target
                map.animateCamera(
                    CameraUpdateFactory.changeLatLng(
                        com.amap.api.maps.model.LatLng(
                            latitude ?: target.latitude,
                            longitude ?: target.longitude
                        )
                    )
                )
                callback.onSuccess(null)
            }
        }

    }

    /**
     * floats[0] and floats[1] are horizontal and vertical fractions of the map's size, clamped to
     * 0.25..0.75. For a 400 by 200 px map, [0.9, 0.1] becomes 0.75 and 0.25, giving the point
     * (300, 50).
     */
    override fun clampAnchor(floats: Array<Double>, callback: ICallback) {
        val activity = getActivity()
        val style: Style? = getMapFragment().mapParams.style
        // Without a style the width and height are 0, so the point becomes (0, 0).
        val width = DensityUtils.dpToPx(activity, (style?.width ?: 0.0f))
        val height =
            DensityUtils.dpToPx(activity, (style?.height ?: 0.0f))

        val dxClamp = minOf(0.75, maxOf(0.25, floats[0]))
        val dyClamp = minOf(0.75, maxOf(0.25, floats[1]))
        val map = (getMapFragment() as TextureSupportMapFragment).map

        // setPointToCenter sets the screen point where the camera target is drawn.
        map.setPointToCenter((width * dxClamp).toInt(), (height * dyClamp).toInt())
        // Success is reported at once, before this delayed step, and the step is skipped if the
        // fragment has no view. After one second it re-applies the current target around the new
        // point and stores that position in the fragment.
        getMapFragment().view?.postDelayed({
            val cameraPosition = map.cameraPosition
            map.moveCamera(
                CameraUpdateFactory.changeLatLng(cameraPosition.target)
            )
            getMapFragment().updateCameraPosition(cameraPosition)
        }, 1000L)
        callback.onSuccess(null)
    }

    override fun setMyLocationIcon(bitmap: Bitmap) {
        val mapFragment = getMapFragment()
        val map = (mapFragment as TextureSupportMapFragment).map

        // The fragment's own style object gets the new icon and is then set on the map again.
        val myLocationStyle = mapFragment.myLocationStyle
        myLocationStyle.myLocationIcon(
            BitmapDescriptorFactory.fromBitmap(
                bitmap
            )
        )
        map.setMyLocationStyle(myLocationStyle)
    }
}
