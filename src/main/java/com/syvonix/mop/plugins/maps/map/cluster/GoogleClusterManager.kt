/*
 * Connects the generic cluster manager to a Google map fragment. Markers go through a
 * GoogleMarkerManager, a GoogleClusterRenderer is built and initialized at construction, and zoom
 * is read from the map's CameraPosition.
 */
package com.syvonix.mop.plugins.maps.map.cluster

import com.syvonix.mop.plugins.maps.map.api.GoogleMapFragment
import com.syvonix.mop.plugins.maps.map.cluster2.GoogleClusterRenderer
import com.syvonix.mop.plugins.maps.map.cluster.collection.GoogleMarkerManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleClusterManager(private val fragment: GoogleMapFragment) :
    ClusterManager<MyClusterItem, Marker, MarkerOptions>(GoogleMarkerManager(fragment)) {

    /**
     * getGoogleMap() must already return the map here, because the renderer holds it for its whole
     * life; initialize() follows the assignment.
     */
    init {
        renderer = GoogleClusterRenderer(fragment.context.applicationContext, fragment.getGoogleMap(), this)
        renderer.initialize()
    }

    override fun getZoom(cameraPosition: Any): Float {
        return (cameraPosition as CameraPosition).zoom
    }

    override fun getCameraPosition(): Any = fragment.getGoogleMap().cameraPosition
}
