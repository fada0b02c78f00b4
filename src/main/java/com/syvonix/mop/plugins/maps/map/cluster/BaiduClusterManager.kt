/*
 * Connects the generic cluster manager to a Baidu map fragment. Its renderer is created and
 * initialized once at construction, and zoom is read from the map's MapStatus.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.cluster2.BaiduClusterRenderer
import com.syvonix.mop.plugins.maps.map.cluster.collection.BaiduMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class BaiduClusterManager(private val fragment: BaiduMapFragment) :
    ClusterManager<MyClusterItem, Marker, MarkerOptions>(BaiduMarkerManager(fragment)) {

    init {
        renderer = BaiduClusterRenderer(fragment.context.applicationContext, fragment.baiduMap, this)
        renderer.initialize()
    }

    /**
     * Reports one level below Baidu's own zoom, so 15 becomes 14. This matches
     * BaiduClusterRenderer.getZoom, so manager and renderer compare the same scale.
     */
    override fun getZoom(cameraPosition: Any): Float {
        return (cameraPosition as MapStatus).zoom - 1
    }

    override fun getCameraPosition(): Any = fragment.baiduMap.mapStatus
}
