/*
 * Adapts a Google map to the shared MarkerManager base. It sends marker clicks and info-window
 * clicks to the base handlers, and builds each info window from the model marker behind the
 * clicked map marker. Markers are created by GoogleMarkerAdder and then registered with the base.
 * setupMapListeners fetches the map through getGoogleMap, so the map must be ready before it is
 * called.
 */
package com.syvonix.mop.plugins.maps.map.cluster.collection

import android.view.View
import com.syvonix.mop.plugins.maps.map.api.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.marker.GoogleMarkerUpdater
import com.syvonix.mop.plugins.maps.map.marker.MarkerViewFactory
import com.syvonix.mop.plugins.maps.map.util.getMarkerByMapMarker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMarkerManager(private val mapFragment: GoogleMapFragment) : MarkerManager<Marker, MarkerOptions>() {
    override fun setupMapListeners() {
        val map = mapFragment.getGoogleMap()
        map.setOnInfoWindowClickListener(object : GoogleMap.OnInfoWindowClickListener {

            override fun onInfoWindowClick(marker: Marker) {
                handleInfoWindowClick(marker)
            }
        })
        map.setOnMarkerClickListener(
                object : GoogleMap.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker): Boolean {
                        // The Boolean from the base handler goes back to the map SDK as whether
                        // this listener consumed the click.
                        return handleMarkerClick(marker)
                    }
                }
        )
        map.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                // No empty-view fallback exists here, so a marker with no resolvable model marker,
                // or a null view from bindInfoWindow, throws NullPointerException.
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


    override fun createMarkerAdder(): MarkerAdder = GoogleMarkerAdder()


    private inner class GoogleMarkerAdder : MarkerAdder() {
        override fun addOrUpdateMarker(options: MarkerOptions, marker: com.syvonix.mop.plugins.maps.map.model.Marker?): Marker {
            val mapMarker: Marker
            if (marker == null) {
                // A null model marker means a plain add from the options; otherwise
                // GoogleMarkerUpdater builds the map marker from the model marker and the options.
                mapMarker = mapFragment.getGoogleMap().addMarker(options)
            } else {
                mapMarker = GoogleMarkerUpdater.addMarker(mapFragment, marker, options)
            }
            super.registerMarker(mapMarker)
            return mapMarker
        }

    }
}
