/*
 * Connects an AMap map to the shared MarkerManager base. It forwards the map's marker clicks and
 * info-window clicks to the base handlers and builds info-window views with MarkerViewFactory. It
 * also creates markers through AMapMarkerAdder and removes them. setupMapListeners reads
 * mapFragment.map, so the fragment's map must exist before it is called.
 */
package com.syvonix.mop.plugins.maps.map.cluster.collection

import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.mop.plugins.maps.map.host.AMapFragment
import com.syvonix.mop.plugins.maps.map.marker.MarkerViewFactory
import com.syvonix.mop.plugins.maps.map.marker.addMarker
import com.syvonix.mop.plugins.maps.map.util.getMarkerByMapMarker

class AMapMarkerManager(private val mapFragment: AMapFragment) :
        MarkerManager<Marker, MarkerOptions>() {


    override fun setupMapListeners() {
        val map = mapFragment.map
        map.setOnInfoWindowClickListener(object : AMap.OnInfoWindowClickListener {
            override fun onInfoWindowClick(marker: Marker) {
                handleInfoWindowClick(marker)
            }
        })
        map.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                return handleMarkerClick(marker)
            }
        })
        map.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                return null
            }

            // Info windows are built whole here; getInfoContents above always returns null.
            override fun getInfoWindow(marker: Marker): View {
                // Markers without attached data get an empty info window
                if (marker.`object` == null) {
                    return View(mapFragment.context)
                }
                // A marker whose object is set but that getMarkerByMapMarker cannot resolve, or
                // for which bindInfoWindow returns null, throws NullPointerException at the
                // non-null assertions.
                return MarkerViewFactory.bindInfoWindow(
                        mapFragment.context, mapFragment,
                        marker.getMarkerByMapMarker()!!
                )!!
            }
        })
    }

    override fun createMarkerAdder(): MarkerAdder = AMapMarkerAdder()

    override fun removeMarker(marker: Marker) {
        marker.remove()
    }

    private inner class AMapMarkerAdder : MarkerAdder() {
        override fun addOrUpdateMarker(options: MarkerOptions, marker: com.syvonix.mop.plugins.maps.map.model.Marker?): Marker {
            val mapMarker: Marker
            // Without a model marker the options go straight to the map; otherwise the fragment's
            // addMarker extension builds the map marker from the model marker and the options.
            if (marker == null) {
                mapMarker = mapFragment.map.addMarker(options)
            } else {
                mapMarker = mapFragment.addMarker(marker, options)
            }

            // Each marker is registered with the base class before it is returned, whichever
            // branch created it.
            super.registerMarker(mapMarker)
            return mapMarker
        }
    }
}
