/*
 * Connects the generic cluster manager to an AMap fragment. Markers go through an
 * AMapMarkerManager, an AMapClusterRenderer is built and initialized once at construction, and
 * zoom comes from the map's CameraPosition.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.mop.plugins.maps.map.cluster2.AMapClusterRenderer
import com.syvonix.mop.plugins.maps.map.cluster.collection.AMapMarkerManager
import com.syvonix.mop.plugins.maps.map.host.AMapFragment
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class AMapClusterManager(private val fragment: AMapFragment) :
    ClusterManager<MyClusterItem, Marker, MarkerOptions>(AMapMarkerManager(fragment)) {

    /**
     * The fragment's map must already exist here because the renderer keeps it, and initialize()
     * runs only after the renderer field is set.
     */
    init {
        renderer = AMapClusterRenderer(fragment.context.applicationContext, fragment.map, this)
        renderer.initialize()
    }

    override fun getZoom(cameraPosition: Any): Float {
        return (cameraPosition as CameraPosition).zoom
    }

    override fun getCameraPosition(): Any = fragment.map.cameraPosition
}
