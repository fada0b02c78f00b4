/*
 * Forwards every tap on the Baidu map to a callback as latitude then longitude; taps on points of
 * interest are ignored.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.baidu

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.model.LatLng

class MapClickListener(private val callback: (Double, Double) -> Unit) : BaiduMap.OnMapClickListener {

    override fun onMapClick(latLng: LatLng) {
        callback(latLng.latitude, latLng.longitude)
    }

    override fun onMapPoiClick(poi: MapPoi) {

    }

}
