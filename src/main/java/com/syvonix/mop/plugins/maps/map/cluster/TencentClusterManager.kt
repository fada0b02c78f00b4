/*
 * Connects the generic cluster manager to a Tencent map fragment. Markers go through a
 * TencentMarkerManager, a TencentClusterRenderer is created and initialized once, and zoom is read
 * from the map's CameraPosition.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import com.syvonix.mop.plugins.maps.map.cluster2.TencentClusterRenderer
import com.syvonix.mop.plugins.maps.map.cluster.collection.TencentMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class TencentClusterManager(private val fragment: TencentMapFragment) :
    ClusterManager<MyClusterItem, Marker, MarkerOptions>(TencentMarkerManager(fragment)) {

    init {
        renderer = TencentClusterRenderer(fragment.context.applicationContext, fragment.map, this)
        renderer.initialize()
    }

    /**
     * The argument must be the kind of object getCameraPosition returns, a Tencent CameraPosition;
     * any other type fails the cast with a ClassCastException.
     */
    override fun getZoom(cameraPosition: Any): Float {
        return (cameraPosition as CameraPosition).zoom
    }

    override fun getCameraPosition(): Any = fragment.map.cameraPosition
}
