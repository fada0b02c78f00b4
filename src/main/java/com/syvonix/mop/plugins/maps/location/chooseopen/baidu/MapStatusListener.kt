/*
 * Adapts Baidu map status changes to a ChoosePage.MapCallback. Both start overloads trigger
 * onCameraChangeStart without passing the status. Change and finish events pass the camera centre
 * as the plugin's LatLng, and a null status is dropped without any callback.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.baidu

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.map.model.LatLng

class MapStatusListener(private val listener: ChoosePage.MapCallback) :
    BaiduMap.OnMapStatusChangeListener {

    override fun onMapStatusChangeStart(status: MapStatus?) = listener.onCameraChangeStart()

    /**
     * The reason code for the change is received here but not passed on to the callback.
     */
    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
        listener.onCameraChangeStart()
    }

    override fun onMapStatusChange(status: MapStatus?) {
        status?.let {
            val target = it.target
            listener.onCameraChange(
                LatLng(
                    target.latitude,
                    target.longitude
                )
            )
        }
    }

    override fun onMapStatusChangeFinish(status: MapStatus?) {
        status?.let {
            val target = it.target
            listener.onCameraChangeFinish(
                LatLng(
                    target.latitude,
                    target.longitude
                )
            )
        }
    }

}
