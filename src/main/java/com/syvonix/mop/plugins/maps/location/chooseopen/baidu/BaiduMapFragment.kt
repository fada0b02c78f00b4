/*
 * Wraps a Baidu map fragment as a ChoosePage so the user can pick a location. The factory applies
 * privacy consent and the coordinate type around SDK initialization, and onCreateView builds a
 * TextureMapView that it injects into the base class. setLocationEnabled(true) starts a
 * LocationClient; its listener pushes each fix into the map's location layer and into the
 * registered location callback. updateMarker keeps one current marker and turns the previous one
 * into a history dot, and marker taps report whether the tapped point is one of those. Map click,
 * touch and status events are forwarded through the small listener classes.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.baidu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.model.LatLng as BaiduLatLng
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.chooseopen.LocationActivity
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.util.InitializerUtils
import java.util.LinkedList
import java.util.Locale

/**
 * baiduMap地图渲染封装
 * 入参使用统一的LatLng封装对象
 */
class BaiduMapFragment : SupportMapFragment(), ChoosePage<Marker> {

    companion object Factory {
        /**
         * Each consent setter has its own try block, so a failure in one does not skip the others,
         * and those errors are silently ignored. Consent is applied before initialize runs. If
         * initialization fails, the error is logged and a fragment is still returned.
         */
        fun createFragment(context: Context): BaiduMapFragment {
            val isAgreePrivacy = InitializerUtils.isAgreePrivacy(context)
            val isLocationAgreePrivacy = InitializerUtils.isLocationAgreePrivacy(context)

            try {
                SDKInitializer.setAgreePrivacy(context, isAgreePrivacy);
            } catch (e: Throwable) {

            }
            try {
                LocationClient.setAgreePrivacy(isLocationAgreePrivacy);
            } catch (e: Throwable) {

            }
            try {
                SDKInitializer.initialize(context.applicationContext)
                val coordConfig = InitializerUtils.getCoordType(context)
                // CoordType.valueOf throws when the configured string is not an enum constant
                // name; the Throwable catch below logs that and the SDK keeps its own coordinate
                // type.
                SDKInitializer.setCoordType(CoordType.valueOf(coordConfig))
            } catch (e: Throwable) {
                Log.e("BaiduMapFragment", "SDK initialize failed", e)
            }
            return BaiduMapFragment()
        }
    }

    /**
     * marker的lazy集合
     */
    override val markers: MutableList<Marker> by lazy { mutableListOf<Marker>() }

    /**
     * Receives latitude then longitude for every successful fix; set through setLocationCallback.
     */
    private var locationCallback: ((Double, Double) -> Unit)? = null
    /**
     * Holds a value from startLocation until setLocationEnabled(false) stops it and clears it.
     */
    private var locationClient: LocationClient? = null

    @SuppressLint("LongLogTag")
    private fun startLocation() {
        try {
            locationClient = LocationClient(context)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("LocationBaiduMapFragment", "$e")
        }

        locationClient?.let { locationClient ->
            locationClient.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    val locationType = location?.locType
                    // Only GPS, network and offline fixes count as success. A null location gives
                    // a null locType and falls to the logging branch, as does any other code.
                    when (locationType) {
                        BDLocation.TypeGpsLocation,
                        BDLocation.TypeNetWorkLocation,
                        BDLocation.TypeOffLineLocation -> {
                            val myLocationData = MyLocationData.Builder()
                                .accuracy(location!!.radius)
                                .direction(location.direction)
                                .latitude(location.latitude)
                                .longitude(location.longitude)
                                .build()
                            // getMyLocation later reads this data back through
                            // baiduMap.locationData.
                            baiduMap.setMyLocationData(myLocationData)
                            locationCallback?.invoke(location.latitude, location.longitude)
                        }
                        else -> {
                            FLog.d("LocationBaiduMapFragment", "located failure! baidu locType:$locationType")
                        }
                    }
                }

                override fun onLocDiagnosticMessage(
                    locType: Int,
                    diagnosticType: Int,
                    diagnosticMessage: String?
                ) {
                    // Diagnostics for network fixes are not logged; all other location types are.
                    if (locType != BDLocation.TypeNetWorkLocation) {
                        FLog.d(
                            "LocationBaiduMapFragment",
                            "located, baidu locType:$locType diagnosticType:$diagnosticType diagnosticMessage:$diagnosticMessage"
                        )
                    }
                }
            })
        }
        locationClient?.let { locationClient ->
            val option = LocationClientOption()
            option.isOpenGps = true // 打开gps
            val coordConfig = InitializerUtils.getCoordType(context)
            // The stored coordinate name is lowercased before use, so "BD09LL" becomes "bd09ll".
            option.setCoorType(coordConfig.lowercase(Locale.getDefault())) // 设置坐标类型
            // With a 2000 ms span, the client keeps requesting fixes every two seconds until
            // stop() is called.
            option.setScanSpan(2000) //可选，设置发起定位请求的间隔，int类型，单位ms
            option.locationMode =
                LocationClientOption.LocationMode.Hight_Accuracy //设置定位模式
            option.isNeedDeviceDirect = true //设置返回结果包含设备方向

            // The options are assigned before start(), so the first request already uses them.
            locationClient.locOption = option
            locationClient.start()
        }
    }

    override fun updateLocationStyle() {
        baiduMap.let {
            // 临时开启定位图层以设置其样式
            val myLocationEnabled = it.isMyLocationEnabled
            // The layer's previous enabled state is remembered here and restored at the end of the
            // block, so styling does not change visibility.
            if (!myLocationEnabled) {
                it.isMyLocationEnabled = true
            }

            // The activity decides which drawable is used: the base marker or the normal location
            // marker.
            val markerResId =
                if (getLocationActivity().isBaseMarkerEnabled()) R.drawable.fin_mop_plugins_map_base else R.drawable.fin_mop_plugins_map_location_marker
            val source = BitmapFactory.decodeResource(resources, markerResId)
            // 缩小到原先的0.85
            val target = Bitmap.createScaledBitmap(
                source,
                (source.width * 0.85f).toInt(),
                (source.height * 0.85f).toInt(),
                true
            )
            // Only the scaled copy is handed to the map, so the decoded source is recycled.
            source.recycle()

            // Arguments are mode (null), direction enabled, the custom marker, the accuracy circle
            // fill colour, and stroke colour 0, which draws no outline.
            it.setMyLocationConfiguration(
                MyLocationConfiguration(
                    null,
                    true,
                    BitmapDescriptorFactory.fromBitmap(target),
                    ContextCompat.getColor(
                        context,
                        R.color.fin_mop_plugins_color_location_radius_fill
                    ),
                    0,
                )
            )
            if (!myLocationEnabled) {
                it.isMyLocationEnabled = false
            }
        }
    }

    private var suggestionSearch: SuggestionSearch? = null

    override fun getSuggestionSearch(): SuggestionSearch? {
        return suggestionSearch
    }

    override fun initPresenter() {
        super.initPresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Zoom controls and rotate gestures are switched off for every map this fragment creates.
        val options =
            BaiduMapOptions().zoomControlsEnabled(false)
                .rotateGesturesEnabled(false)
        val mapView = TextureMapView(context, options)
        // 反射赋值
        val baseClass = javaClass.superclass!!
        // Scans the fields declared directly on the superclass and stores the new view in the
        // first field typed TextureMapView, so the base class works with this view; the loop stops
        // after that match.
        for (field in baseClass.declaredFields) {
            if (field.type == TextureMapView::class.java) {
                field.isAccessible = true
                field.set(this, mapView)
                field.isAccessible = false
                break
            }
        }
        return mapView
    }

    /**
     * Stopping location here ends the periodic requests once the view is gone, and any suggestion
     * search is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setLocationEnabled(false)
        suggestionSearch?.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initPresenter()
        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom)
    }

    /**
     * 地图底部内边距，单位为像素
     */
    override fun setBottomPadding(top: Int) {
        // The argument named top is applied only as the bottom padding; left, top and right are
        // set to 0.
        baiduMap.setViewPadding(0, 0, 0, top)
    }

    override fun setTrackingMode(enable: Boolean) {
        super.setTrackingMode(enable)
    }

    /**
     * 获得LocationActivity入口
     */
    override fun getLocationActivity(): LocationActivity {
        // Throws if the fragment is detached or its host is not a LocationActivity.
        return activity as LocationActivity
    }

    /**
     * Enabling stops any running client before startLocation creates a new one, so only one client
     * sends fixes. Disabling stops the client, drops it and hides the location layer.
     */
    override fun setLocationEnabled(enabled: Boolean) {
        if (enabled) {
            baiduMap.isMyLocationEnabled = true
            locationClient?.stop()
            startLocation()
        } else {
            locationClient?.stop()
            locationClient = null
            baiduMap.isMyLocationEnabled = enabled
        }
    }

    /**
     * 定位回调
     */
    override fun setLocationCallback(callback: (Double, Double) -> Unit) {
        locationCallback = callback
    }

    override fun setOnMarkerClickCallback(callback: (LatLng, Boolean) -> Unit) {
        // Registering a new listener replaces the previous one, and returning true consumes the
        // tap.
        baiduMap.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val markerLatLng = marker.getPosition()
                // Positions are compared by exact double equality, so a tapped marker counts only
                // if its coordinates match the current marker or a history marker exactly. Markers
                // added through addMarker therefore report false unless they share those
                // coordinates.
                val isCurrentMarker = with(currentMarker) {
                    this != null &&
                            position.latitude == markerLatLng.latitude &&
                            position.longitude == markerLatLng.longitude
                }
                val isHistoryMarker = historyMarkers.find {
                    it.position.latitude == markerLatLng.latitude &&
                            it.position.longitude == markerLatLng.longitude
                } != null
                callback(
                    LatLng(markerLatLng.latitude, markerLatLng.longitude),
                    isCurrentMarker || isHistoryMarker
                )
                return true
            }
        })
    }

    /**
     * 当前位置
     */
    override fun getMyLocation(): LatLng? {
        val location = baiduMap.locationData
        location?.let {
            // A latitude or longitude of exactly 0 is treated as no fix: latitude 0.0 with
            // longitude 31.2 returns null, as does missing location data.
            if (it.latitude != 0.toDouble() && it.longitude != 0.toDouble()) {
                return LatLng(it.latitude, it.longitude)
            }
        }
        FLog.e("LocationBaiduMapFragment", "getMyLocation:$location")
        return null
    }

    /**
     * 移动地图
     */
    override fun moveCamera(lat: Double?, lng: Double?, zoom: Float?) {
        baiduMap.apply {
            val mapStatus = getMapStatus()
            val center = mapStatus.target
            // The requested zoom is raised by one, so 15f becomes 16f. Null arguments keep the
            // current centre or zoom, so moveCamera(null, null, 14f) animates to zoom 15 around
            // the current centre.
            val mapZoom = zoom?.plus(1)
            val update = MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder()
                    .target(
                        BaiduLatLng(
                            lat ?: center.latitude,
                            lng ?: center.longitude
                        )
                    )
                    .zoom(mapZoom ?: mapStatus.zoom)
                    .build()
            )
            animateMapStatus(update)
        }
    }

    /**
     * 地图标记
     */
    override fun addMarker(lat: Double, lng: Double) {
        val source = BitmapFactory.decodeResource(
            resources,
            R.drawable.fin_mop_plugins_map_marker
        )
        val option: MarkerOptions = MarkerOptions()
            .position(BaiduLatLng(lat, lng))
            .icon(BitmapDescriptorFactory.fromBitmap(source))
        // These markers go only into the markers list, not into the current or history markers, so
        // clearMarkers leaves them on the map.
        val marker = baiduMap.addOverlay(option) as Marker
        markers.add(marker)
    }

    /**
     * 历史标记集合
     */
    private val historyMarkers = LinkedList<Marker>()

    /**
     * 当前marker
     */
    private var currentMarker: Marker? = null

    /**
     * Example: with the current marker at A, calling this for B removes A's marker, adds a history
     * dot at A, removes any history dot already at B, and places the current marker at B. Calling
     * it again for B only swaps B's icon and leaves the history unchanged.
     */
    override fun updateMarker(lat: Double, lng: Double, resId: Int) {
        // 最新需要展示一个白点
        fun historyMarkerOptions(latLng: BaiduLatLng): MarkerOptions {
            val source = BitmapFactory.decodeResource(
                resources,
                R.drawable.fin_mop_plugins_map_poi_history_item
            )
            return MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(source))
                .anchor(0.5f, 0.5f)
        }

        fun currentMarkerOptions(
            latLng: BaiduLatLng,
            defaultResId: Int
        ): MarkerOptions {
            val source = BitmapFactory.decodeResource(resources, defaultResId)
            // The history icon is centred on the point; any other icon is anchored at its bottom
            // centre, so its tip sits on the coordinate.
            val anchorY =
                if (defaultResId == R.drawable.fin_mop_plugins_map_poi_history_item) 0.5f else 1f
            return MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(source))
                .anchor(0.5f, anchorY)
        }

        // Removes only the first history marker at exactly these coordinates, both from the map
        // and from the list.
        fun removeHisotryMarker(latitude: Double, longitude: Double) {
            historyMarkers.find {
                it.position.latitude == latitude &&
                        it.position.longitude == longitude
            }?.let {
                it.remove()
                historyMarkers.remove(it)
            }
        }
        if (currentMarker != null) {
            val lastMarkerLatLng = currentMarker!!.position
            // 与当前位置相同时只替换图标
            if (lastMarkerLatLng.latitude == lat &&
                lastMarkerLatLng.longitude == lng
            ) {
                currentMarker!!.remove()
                val option = currentMarkerOptions(BaiduLatLng(lat, lng), resId)
                currentMarker = baiduMap.addOverlay(option) as Marker
                return
            }

            // The old current marker is replaced here by a history dot at its position.
            currentMarker!!.remove()
            // 添加报存currentMarker
            val historyOption = historyMarkerOptions(lastMarkerLatLng)
            historyMarkers.add(baiduMap.addOverlay(historyOption) as Marker)
        }
        // 如果第一点击的坐标如果已经是存在history集合了，那么删除默认的白点
        removeHisotryMarker(lat, lng)
        val currentOption = currentMarkerOptions(BaiduLatLng(lat, lng), resId)
        currentMarker = baiduMap.addOverlay(currentOption) as Marker
    }

    /**
     * Removes the current marker and all history markers from the map and resets that state.
     * Markers in the markers list are not touched.
     */
    override fun clearMarkers() {
        historyMarkers.forEach {
            it.remove()
        }
        historyMarkers.clear()
        currentMarker?.remove()
        currentMarker = null
    }

    override fun setOnMapClickCallback(callback: (Double, Double) -> Unit) {
        // Each of these setters replaces the listener registered before it for the same event
        // type.
        baiduMap.setOnMapClickListener(MapClickListener(callback))
    }

    override fun setOnMapTouchCallback(callback: () -> Unit) {
        baiduMap.setOnMapTouchListener(MapTouchListener(callback))
    }

    override fun setMapStatusListener(callback: ChoosePage.MapCallback) {
        baiduMap.setOnMapStatusChangeListener(MapStatusListener(callback))
    }

    /**
     * Rotate gestures are already turned off when the view is built, and this method changes
     * nothing.
     */
    override fun setRotateEnabled(enabled: Boolean) {
    }

}
