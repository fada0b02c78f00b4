/*
 * Adapts a Baidu map to the shared MarkerManager base. Only marker clicks are forwarded to the
 * base handler, and no info-window listener or adapter is installed. Markers are created through
 * BaiduMarkerAdder, and removeMarker closes a marker's info window before removing it.
 */
package com.syvonix.mop.plugins.maps.map.cluster.collection

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.marker.addMarker

class BaiduMarkerManager(private val mapFragment: BaiduMapFragment) : MarkerManager<Marker, MarkerOptions>() {
    override fun setupMapListeners() {
        mapFragment.baiduMap.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {

            override fun onMarkerClick(marker: Marker): Boolean {
                return handleMarkerClick(marker)
            }
        })
    }


    override fun createMarkerAdder(): MarkerAdder = BaiduMarkerAdder()

    override fun removeMarker(marker: Marker) {
        marker.hideInfoWindow()
        marker.remove()
    }

    inner class BaiduMarkerAdder : MarkerAdder() {
        override fun addOrUpdateMarker(options: MarkerOptions, marker: com.syvonix.mop.plugins.maps.map.model.Marker?): Marker {
            // Baidu's addOverlay returns its general Overlay type, so the result is cast to Marker
            // on return.
            val m = if (marker == null) {
                mapFragment.baiduMap.addOverlay(options)
            } else {
                mapFragment.addMarker(marker, options)
            }

            super.registerMarker(m)
            return m as Marker
        }
    }

}
