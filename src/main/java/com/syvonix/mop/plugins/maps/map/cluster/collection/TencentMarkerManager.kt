/*
 * Adapts a Tencent map to the shared MarkerManager base. It forwards marker clicks and info-window
 * clicks to the base handlers and builds info windows from each marker's model marker through
 * MarkerViewFactory. TencentMarkerAdder creates markers, either directly from options or through
 * MarkerHelper when a model marker is given, and registers each one with the base.
 * setupMapListeners reads mapFragment.map, which must be available by then.
 */
package com.syvonix.mop.plugins.maps.map.cluster.collection

import android.view.View
import com.syvonix.mop.plugins.maps.map.marker.MarkerHelper
import com.syvonix.mop.plugins.maps.map.marker.MarkerViewFactory
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.syvonix.mop.plugins.maps.map.util.getMarkerByMapMarker
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class TencentMarkerManager(private val mapFragment: TencentMapFragment) :
        MarkerManager<Marker, MarkerOptions>() {
    override fun setupMapListeners() {
        val map = mapFragment.map
        map.setOnInfoWindowClickListener(object : TencentMap.OnInfoWindowClickListener {
            // Tencent's listener interface also reports the click location inside the window; it
            // is ignored here and only the marker callback is used.
            override fun onInfoWindowClickLocation(width: Int, height: Int, x: Int, y: Int) {
            }

            override fun onInfoWindowClick(marker: Marker) {
                handleInfoWindowClick(marker)
            }

        })
        map.setOnMarkerClickListener(object : TencentMap.OnMarkerClickListener {


            override fun onMarkerClick(marker: Marker): Boolean {
                return handleMarkerClick(marker)
            }

        })
        map.setInfoWindowAdapter(object : TencentMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                // Both non-null assertions throw if the clicked marker has no resolvable model
                // marker or if bindInfoWindow returns null.
                return MarkerViewFactory.bindInfoWindow(mapFragment.context, mapFragment, marker.getMarkerByMapMarker()!!)!!
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        })
    }


    override fun removeMarker(marker: Marker) {
        marker.remove()
    }


    override fun createMarkerAdder(): MarkerAdder = TencentMarkerAdder()

    private inner class TencentMarkerAdder : MarkerAdder() {


        override fun addOrUpdateMarker(options: MarkerOptions, marker: com.syvonix.mop.plugins.maps.map.model.Marker?): Marker {
            val mapMarker: Marker
            if (marker == null) {
                mapMarker = mapFragment.map.addMarker(options)
            } else {
                // MarkerHelper.addMarkerToMap builds the Tencent marker from the model marker
                // together with the options.
                mapMarker = MarkerHelper.addMarkerToMap(mapFragment, marker, options)
            }

            super.registerMarker(mapMarker)
            return mapMarker
        }

    }
}
