package com.syvonix.mop.plugins.maps.location.chooseopen

import com.amap.api.services.help.Inputtips
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.model.LatLng

/**
 * The map page of LocationActivity, one implementation a map vendor (LocationAMapFragment,
 * BaiduMapFragment). The controllers talk to the page through the calls in the second half, which hand
 * on to the vendor hooks in the first half; each vendor page implements the hooks its map has.
 */
interface ChoosePage<T> {

    /** Camera moves of the map, as the chooser hears them. */
    interface MapCallback {
        fun onCameraChangeStart()
        fun onCameraChange(latLng: LatLng)
        fun onCameraChangeFinish(latLng: LatLng)
        fun onCameraMoveStart() = onCameraChangeStart()
        fun onCameraMoving(latLng: LatLng) = onCameraChange(latLng)
    }

    // Vendor hooks.

    val markers: MutableList<T>

    fun getLocationActivity(): LocationActivity

    fun setLocationEnabled(enabled: Boolean)

    fun getMyLocation(): LatLng?

    fun moveCamera(lat: Double?, lng: Double?, zoom: Float?)

    fun clearMarkers()

    fun setOnMapClickCallback(callback: (Double, Double) -> Unit)

    fun setOnMapTouchCallback(callback: () -> Unit)

    fun setOnMarkerClickCallback(callback: (LatLng, Boolean) -> Unit)

    fun setupMyLocationStyle() {}

    fun updateLocationStyle() {}

    fun getInputTips(): Inputtips? = null

    fun getSuggestionSearch(): SuggestionSearch? = null

    /** Tells the activity the page's map is ready. */
    fun initPresenter() = getLocationActivity().onPageReady(this)

    fun initialize() = initPresenter()

    fun setBottomPadding(top: Int) {}

    fun setLogoMargin(margin: Int) {}

    fun setTrackingMode(enable: Boolean) {}

    fun setRotateEnabled(enabled: Boolean) {}

    fun setMapType(isNightMode: Boolean) {}

    fun setLocationCallback(callback: (Double, Double) -> Unit) {}

    fun setOnLocationChangeListener(callback: (Double, Double) -> Unit) {}

    fun setMapStatusListener(callback: MapCallback) = setOnCameraChangeCallback(callback)

    fun setOnCameraChangeCallback(callback: MapCallback) {}

    fun addMarker(lat: Double, lng: Double) {}

    fun updateMarker(lat: Double, lng: Double, resId: Int) = setSelectedMarker(lat, lng, resId)

    fun setSelectedMarker(lat: Double, lng: Double, iconId: Int) {}

    // What the controllers call.

    /** Sets up the my-location style before the page is used. */
    fun prepare() {
        setupMyLocationStyle()
        updateLocationStyle()
    }

    fun getCurrentLocation(): LatLng? = getMyLocation()

    fun currentLatLng(): LatLng? = getMyLocation()

    fun moveTo(lat: Double, lng: Double, zoom: Float?) = moveCamera(lat, lng, zoom)

    fun setNightMode(isNightMode: Boolean) = setMapType(isNightMode)

    fun addItem(lat: Double, lng: Double, resId: Int = R.drawable.fin_mop_plugins_map_marker) = updateMarker(lat, lng, resId)

    fun reset() = clearMarkers()

    /** A tap on the map picks the tapped point. */
    fun setOnLocateClickListener(callback: (Double, Double) -> Unit) = setOnMapClickCallback(callback)

    /** Any touch on the map. */
    fun setOnMapClickListener(callback: () -> Unit) = setOnMapTouchCallback(callback)

    /** Fixes of the user's own location. */
    fun setOnLocationChangedListener(callback: (Double, Double) -> Unit) {
        setLocationCallback(callback)
        setOnLocationChangeListener(callback)
    }

    fun setMapCallback(callback: MapCallback) = setMapStatusListener(callback)

    fun setOnMarkerSelectedListener(callback: (LatLng, Boolean) -> Unit) = setOnMarkerClickCallback(callback)

    /** Keeps the map's centre this many pixels above the view's centre (a sheet covers the bottom). */
    fun setCenterOffset(offset: Int) {
        setBottomPadding(offset * 2)
        setLogoMargin(offset)
    }

    fun markCenterOffset(offset: Int) = setCenterOffset(offset)

    /** Marks a place on the map. */
    fun markView(lat: Double, lng: Double) = updateMarker(lat, lng, R.drawable.fin_mop_plugins_map_marker)

    fun markViewCenter(lat: Double, lng: Double, zoom: Float?) = moveCamera(lat, lng, zoom)
}
