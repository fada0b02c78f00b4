/*
 * Answers map queries and camera commands for a Google Maps fragment by reading the fragment's map
 * and reporting through ICallback. Read methods take the camera position or projection at once and
 * pass the numbers to the inherited build*Json helpers. fitBounds and moveToLocation defer camera
 * moves through runOnMapReady. Marker icons and anchor clamping always fail with "unsupported".
 * Failures are built with apiFail under apiName, so those paths expect a non-null apiName.
 */
package com.syvonix.mop.plugins.maps.map.api

import android.graphics.Bitmap
import android.graphics.Point
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.mop.plugins.maps.map.AbstractMapApi
import com.syvonix.mop.plugins.maps.util.display.DensityUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class GoogleMapHandler(
    private val activity: FragmentActivity,
    mapId: String,
    private val mapFragment: GoogleMapFragment,
    private val apiName: String?,
    callback: ICallback?
) : AbstractMapApi() {

    override fun getActivity() = activity

    override fun getApiName() = apiName

    /**
     * 获取当前的可视区域的东北角经纬度与西南角经纬度
     */
    override fun getBounds(callback: ICallback) {
        // visibleRegion.latLngBounds is the smallest box that holds the visible area, so with a
        // tilted camera it can cover more than the screen shows. Corners are passed longitude
        // first.
        mapFragment.map.let {
            val projection = it.projection
            val latLngBounds = projection.visibleRegion.latLngBounds
            val southwest = latLngBounds.southwest
            val northeast = latLngBounds.northeast
            callback.onSuccess(buildBoundsJson(southwest.longitude, southwest.latitude, northeast.longitude, northeast.latitude))
        }
    }

    override fun getZoom(callback: ICallback) {
        mapFragment.map.let {
            // The camera zoom is a float zoom level and goes unchanged into buildScaleJson.
            callback.onSuccess(buildScaleJson(it.cameraPosition.zoom))
        }
    }

    /**
     * 获取当前地图中心的经纬度。
     */
    override fun getCenterLocation(name: String?, callback: ICallback) {
        mapFragment.map.let {
            val cameraPosition = it.cameraPosition
            val target = cameraPosition.target
            callback.onSuccess(buildLatLngJson(target.longitude, target.latitude))
        }
    }

    /**
     * 获取当前地图的倾斜角，单位：度
     */
    override fun getTilt(callback: ICallback) {
        mapFragment.map.let {
            val tilt = it.cameraPosition.tilt
            callback.onSuccess(buildSkewJson(tilt))
        }
    }

    /**
     * 获取地图可视区域的左上角经纬度
     */
    override fun getTopLeftLocation(callback: ICallback) {
        mapFragment.map.let {
            val projection = it.projection
            // Pixel (0,0) is the top-left corner of the map view, so fromScreenLocation turns it
            // into that corner's coordinate.
            val point = Point(0, 0)
            val latlng = projection.fromScreenLocation(point)
            val longitude = latlng.longitude
            val latitude = latlng.latitude
            callback.onSuccess(buildLatLngJson(longitude, latitude))
        }
    }

    override fun getMapFragment() = mapFragment

    override fun onSnapshot(bitmap: Bitmap) {
    }

    override fun setMarkerIcon(
        activity: FinAppHomeActivity,
        iconPath: String,
        callback: ICallback
    ) {
        callback.onFail(apiFail(apiName!!, "unsupported"))
    }

    override fun clampAnchor(ds: Array<Double>, callback: ICallback) {
        callback.onFail(apiFail(apiName!!, "unsupported"))
    }

    /**
     * 获取可视区域右下角的屏幕坐标
     */
    override fun getNearRightPoint(callback: ICallback) {
        mapFragment.map.let {
            val projection = it.projection
            // nearRight is the bottom-right corner of the visible region, and toScreenLocation
            // turns it back into pixel coordinates within the map view.
            val point =
                projection.toScreenLocation(it.projection.visibleRegion.nearRight)
            callback.onSuccess(buildPointJson(point))
        }
    }

    /**
     * 调整视野以包含所有给定的坐标点
     * @param points
     * @param callback
     */
    override fun fitBounds(
        points: List<com.syvonix.mop.plugins.maps.map.model.LatLng?>,
        paddings: Array<Int?>?,
        callback: ICallback?
    ) {
        // With no points the camera does not move, but success is still reported.
        if (points.isNotEmpty()) {
            mapFragment.runOnMapReady {
                // 未传 padding 时四周默认留白 20dp
                val padding = DensityUtils.dp2px(activity, 20)
                val builder = LatLngBounds.builder()
                // Only the first entry of the array is read, and it is used as the same padding on
                // every side. For example, the 20dp default on a 3x density screen is 60px.
                val p = paddings ?: arrayOf(padding, padding, padding, padding)
                // Null entries are skipped, and each model LatLng is copied into the Google Maps
                // type.
                points.forEach {
                    it?.let { latLng ->
                        builder.include(LatLng(latLng.latitude, latLng.longitude))
                    }
                }
                // The camera animates over 400 ms with no completion listener, so the success
                // below fires as soon as the animation starts, not when it ends.
                mapFragment.map.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        p[0]!!
                    ),
                    400,
                    null
                )
                callback?.onSuccess(null)
            }
        } else {
            callback?.onSuccess(null)
        }
    }

    /**
     * 移动位置，未传坐标时移动到用户当前位置
     */
    override fun moveToLocation(
        latitude: Double?,
        longitude: Double?,
        callback: ICallback
    ) {
        val map = mapFragment.map
        // The user location is used only when both coordinates are null. If just one is null, the
        // call still goes to LocationTask with that null.
        if (latitude == null && longitude == null) {
            val latLng = mapFragment.userLocation
            if (latLng == null) {
                // The message separates a missing location fix while the my-location layer is on
                // from the case where the layer is off.
                val message = if (map.isMyLocationEnabled) {
                    "failed to get user location"
                } else {
                    "not show user location"
                }
                callback.onFail(apiFail(apiName!!, message))
                return
            }
            mapFragment.runOnMapReady(task = UserLocationTask(map, latLng, callback))
        } else {
            // LocationTask takes longitude before latitude, the reverse of this method's parameter
            // order.
            mapFragment.runOnMapReady(task = LocationTask(map, longitude, latitude, callback))
        }
    }
}
