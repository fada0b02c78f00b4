/*
 * Adapts the AMap SDK's map fragment to the ChoosePage contract so a LocationActivity can pick a
 * place on an AMap map. The activity calls the overridden methods to move the camera, place
 * markers and register callbacks, and private listener classes turn AMap events into plain
 * latitude and longitude callbacks. Selection state is kept in selectedMarker plus markerList:
 * when the selection moves, the old selected marker becomes a history marker. The map type follows
 * the system night mode, both at activity creation and on configuration change. Instances come
 * from create, which applies privacy flags before the fragment is built.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.baidu

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapOptions
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.SupportMapFragment
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.help.Inputtips
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.common.util.DensityUtils
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage.MapCallback
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.util.CoordTypeUtils
import java.util.LinkedList

class LocationAMapFragment : SupportMapFragment(), ChoosePage<Marker> {

    override fun getLocationActivity(): LocationActivity {
        // The host activity must be a LocationActivity, or this cast throws ClassCastException.
        return activity as LocationActivity
    }

    override fun setupMyLocationStyle() {
        val aMap = map
        val myLocationStyle = MyLocationStyle()
        // Location updates for the blue-dot layer are requested every 2000 ms.
        myLocationStyle.interval(2000)
        // The icon depends on the activity's own isNightMode flag, not on the system uiMode used
        // by setMapType.
        val drawable = if (getLocationActivity().isNightMode) {
            R.drawable.fin_mop_plugins_map_base
        } else {
            R.drawable.fin_mop_plugins_map_location_marker
        }
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, drawable)))
        myLocationStyle.myLocationType(5)
        //设置精度圈样式
        myLocationStyle.strokeWidth(0.0f)
        // A zero-width transparent stroke leaves only the radius fill visible around the location.
        myLocationStyle.strokeColor(Color.TRANSPARENT)
        // The non-null assertion throws if the fragment is no longer attached to a context.
        myLocationStyle.radiusFillColor(ContextCompat.getColor(context!!, R.color.fin_mop_plugins_color_location_radius_fill))
        aMap.myLocationStyle = myLocationStyle
    }

    /**
     * The one marker for the current selection, or null when nothing is selected or after
     * clearMarkers.
     */
    private var selectedMarker: Marker? = null
    private var inputTips: Inputtips? = null
    /**
     * History markers for earlier selections; they are matched to positions by exact double
     * equality.
     */
    private val markerList = LinkedList<Marker>()
    /**
     * This list holds pins added through addMarker, kept apart from the history and selection
     * markers.
     */
    override val markers: MutableList<Marker> by lazy { mutableListOf<Marker>() }

    companion object {
        fun create(context: Context): LocationAMapFragment {
            // The three flags are destructured in order as contains, show and agree, and passed to
            // the two privacy calls below.
            val privacyFlags = CoordTypeUtils.privacyFlags(context)
            val (isContains, isShow, isAgree) = privacyFlags
            // Each privacy call is wrapped separately, so a throw from one does not skip the other
            // or stop the fragment from being created.
            try {
                MapsInitializer.updatePrivacyShow(context, isContains, isShow)
            } catch (t: Throwable) {
            }
            try {
                MapsInitializer.updatePrivacyAgree(context, isAgree)
            } catch (t: Throwable) {
            }
            return LocationAMapFragment().apply {
                val mapOption = AMapOptions().apply {
                    zoomControlsEnabled(false)
                    rotateGesturesEnabled(false)
                }
                // The arguments built by SupportMapFragment.newInstance carry the map options into
                // this subclass, with zoom controls and rotate gestures turned off.
                arguments = SupportMapFragment.newInstance(mapOption).arguments
            }
        }
    }

    override fun getInputTips(): Inputtips? {
        return inputTips
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // For example, a uiMode whose night bits equal UI_MODE_NIGHT_YES gives MAP_TYPE_NIGHT, and
        // any other value gives MAP_TYPE_NORMAL.
        setMapType(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setMapType(newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns the location layer off and detaches the tips listener when the view is torn down.
        setLocationEnabled(false)
        getInputTips()?.setInputtipsListener(null)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize is called only after super.onViewCreated, so the map view exists when it
        // runs.
        initialize()
    }

    override fun setLogoMargin(margin: Int) {
        // The bottom margin of the logo is the given margin plus dp2px(activity, 3).
        map.uiSettings.setLogoBottomMargin(margin + DensityUtils.dp2px(activity, 3))
    }

    override fun setLocationEnabled(enabled: Boolean) {
        map.isMyLocationEnabled = enabled
    }

    override fun setOnLocationChangeListener(callback: (Double, Double) -> Unit) {
        map.setOnMyLocationChangeListener(MyLocationChangeListener(callback))
    }

    override fun setMapType(isNightMode: Boolean) {
        if (isNightMode) {
            map.mapType = AMap.MAP_TYPE_NIGHT
        } else {
            map.mapType = AMap.MAP_TYPE_NORMAL
        }
    }

    /**
     * Each null argument keeps the current camera value, and tilt and bearing are always kept. For
     * example, moveCamera(null, null, 16f) animates a zoom to 16 around the current center.
     */
    override fun moveCamera(lat: Double?, lng: Double?, zoom: Float?) {
        map.run {
            val cameraPosition = cameraPosition
            animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(
                    com.amap.api.maps.model.LatLng(lat ?: cameraPosition.target.latitude,
                            lng ?: cameraPosition.target.longitude),
                    zoom ?: cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing
            )))
        }
    }

    override fun getMyLocation(): LatLng? {
        val myLocation = map.myLocation
        // A latitude or longitude of exactly 0.0 counts as no fix, so the method logs the value
        // and returns null.
        return if (myLocation == null || myLocation.latitude == 0.0 || myLocation.longitude == 0.0) {
            FLog.e("LocationAMapFragment", "getMyLocation:$myLocation")
            null
        } else {
            LatLng(myLocation.latitude, myLocation.longitude)
        }
    }

    override fun addMarker(lat: Double, lng: Double) {
        // Pins use the default anchor and go into markers, not markerList, so clearMarkers and the
        // history lookup both ignore them.
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.fin_mop_plugins_map_marker)
        val options = MarkerOptions()
                .position(com.amap.api.maps.model.LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        map.addMarker(options).run {
            markers.add(this)
        }
    }

    /**
     * If the same position is selected again, only the selected icon is redrawn. If a new position
     * is selected, the old selected marker is turned into a history marker, any history marker
     * already at the new position is removed, and a new selected marker is added.
     */
    override fun setSelectedMarker(lat: Double, lng: Double, iconId: Int) {
        fun historyOptions(lng: com.amap.api.maps.model.LatLng): MarkerOptions {
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.fin_mop_plugins_map_poi_history_item)
            return MarkerOptions()
                    .position(lng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .anchor(0.5f, 0.5f)
        }

        fun selectedOptions(lng: com.amap.api.maps.model.LatLng, resId: Int): MarkerOptions {
            val bitmap = BitmapFactory.decodeResource(resources, resId)
            // An anchor y of 1 puts the icon's bottom edge on the coordinate, while the history
            // icon is centered with 0.5.
            val offsetY = if (resId == R.drawable.fin_mop_plugins_map_poi_history_item) 0.5f else 1f
            return MarkerOptions()
                    .position(lng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .anchor(0.5f, offsetY)
        }

        fun removeMarker(lat: Double, lng: Double) {
            if (markerList.isEmpty()) return
            // Only the first history marker with exactly equal coordinates is removed from the map
            // and from the list.
            markerList.find { it.position.latitude == lat && it.position.longitude == lng }?.run {
                remove()
                markerList.remove(this)
            }
        }

        if (selectedMarker != null) {
            selectedMarker?.run {
                if (position.latitude == lat && position.longitude == lng) {
                    // 再次设置同一位置的中心标记时，刷新中心标记图标
                    remove()
                    selectedOptions(com.amap.api.maps.model.LatLng(lat, lng), iconId).run {
                        selectedMarker = map.addMarker(this)
                    }
                    return
                }

                // The old selected marker is replaced by a centered history icon at its own
                // position, which is added to markerList.
                remove()
                historyOptions(position).run {
                    map.addMarker(this).run {
                        markerList.add(this)
                    }
                }
            }
        }

        // Drops any history marker at the new position, so the new selected marker does not sit on
        // top of it.
        removeMarker(lat, lng)
        selectedOptions(com.amap.api.maps.model.LatLng(lat, lng), iconId).run {
            selectedMarker = map.addMarker(this)
        }
    }

    /**
     * Removes history and selected markers only. Pins stored in markers stay on the map.
     */
    override fun clearMarkers() {
        markerList.forEach { it.remove() }
        markerList.clear()
        selectedMarker?.remove()
        selectedMarker = null
    }

    override fun setOnMapClickCallback(callback: (Double, Double) -> Unit) {
        map.setOnMapClickListener(MapClickListener(callback))
    }

    override fun setOnMarkerClickCallback(callback: (LatLng, Boolean) -> Unit) {
        map.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val position = marker.position
                var checkChainPoint: Boolean
                val selectPos = selectedMarker
                // The result is true when the tapped marker is the selected one or a history
                // marker. Pins from addMarker live in markers, not markerList, so they report
                // false.
                checkChainPoint = if (selectPos != null && selectPos.position.latitude == position.latitude && selectPos.position.longitude == position.longitude) {
                    true
                } else {
                    markerList.any { it.position.latitude == position.latitude && it.position.longitude == position.longitude }
                }
                callback.invoke(com.syvonix.mop.plugins.maps.map.model.LatLng(position.latitude, position.longitude), checkChainPoint)
                // Returning true marks the click as handled by this listener.
                return true
            }
        })
    }

    override fun setOnCameraChangeCallback(callback: MapCallback) {
        map.setOnCameraChangeListener(CameraChangeListener(callback))
    }

    override fun setOnMapTouchCallback(callback: () -> Unit) {
        map.setOnMapTouchListener(MapTouchListener(callback))
    }

    /**
     * Turns AMap's change and finish events into a start, moving and finish sequence for
     * MapCallback.
     */
    private class CameraChangeListener(private val callback: MapCallback) : AMap.OnCameraChangeListener {
        // Whether a camera move is in progress
        private var moving = false

        override fun onCameraChange(position: CameraPosition?) {
            position ?: return
            // The first change after a finish sends onCameraMoveStart once, and every change, that
            // first one included, also sends onCameraMoving.
            if (!moving) {
                callback.onCameraMoveStart()
                moving = true
            }

            val target = position.target
            val lng = com.syvonix.mop.plugins.maps.map.model.LatLng(target.latitude, target.longitude)
            callback.onCameraMoving(lng)
        }

        override fun onCameraChangeFinish(position: CameraPosition?) {
            position ?: return
            // Clearing the flag here lets the next camera change report a new start.
            moving = false

            val target = position.target
            val lng = com.syvonix.mop.plugins.maps.map.model.LatLng(target.latitude, target.longitude)
            callback.onCameraChangeFinish(lng)
        }
    }

    private class MyLocationChangeListener(private val callback: (Double, Double) -> Unit) : AMap.OnMyLocationChangeListener {
        override fun onMyLocationChange(location: Location?) {
            // Null locations are dropped without calling the callback.
            location ?: return
            callback(location.latitude, location.longitude)
        }
    }

    private class MapClickListener(private val callback: (Double, Double) -> Unit) : AMap.OnMapClickListener {
        override fun onMapClick(latLng: com.amap.api.maps.model.LatLng?) {
            // Null click positions are ignored.
            latLng ?: return
            callback(latLng.latitude, latLng.longitude)
        }
    }

    private class MapTouchListener(private val callback: () -> Unit) : AMap.OnMapTouchListener {
        /**
         * The callback runs for every touch event, whatever its action, and gets no event data.
         */
        override fun onTouch(event: MotionEvent?) {
            callback()
        }
    }
}
