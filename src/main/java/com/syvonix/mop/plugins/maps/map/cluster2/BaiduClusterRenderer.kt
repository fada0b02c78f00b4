/*
 * Adapts the generic cluster renderer to the Baidu SDK. In place of a projection it gives the base
 * class the current MapStatus, and that object's bound field serves as the visible bounds that
 * containsPosition checks. Positions, icons and marker options are converted between the model
 * LatLng and Baidu types.
 */
package com.syvonix.mop.plugins.maps.map.cluster2

import android.content.Context
import android.graphics.Bitmap
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLngBounds
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class BaiduClusterRenderer(
    context: Context,
    private val map: BaiduMap,
    clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>
) :
    ClusterRenderer<MyClusterItem, Marker, MarkerOptions, BitmapDescriptor>(context, clusterManager) {

    /**
     * Returns a MapStatus rather than a projection, and getVisibleBounds casts the value back to
     * MapStatus.
     */
    override fun getProjection(): Any? = map.mapStatus

    /**
     * One level below the map's own reading, as in BaiduClusterManager.getZoom, so 12 gives 11.
     */
    override fun getZoom(): Float = map.mapStatus.zoom - 1

    override fun getVisibleBounds(mapStatus: Any): Any = (mapStatus as MapStatus).bound

    override fun containsPosition(bound: Any, location: LatLng): Boolean {
        return (bound as LatLngBounds).contains(com.baidu.mapapi.model.LatLng(location.latitude, location.longitude))
    }

    /**
     * Baidu's zIndex takes an Int, so Int.MAX_VALUE replaces whatever the base call set and puts
     * this marker above the others.
     */
    override fun setTopZIndex(cluster: Cluster<MyClusterItem>, markerOptions: MarkerOptions) {
        super.setTopZIndex(cluster, markerOptions)
        markerOptions.zIndex(Int.MAX_VALUE)
    }

    override fun toBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    override fun setOptionsIcon(markerOptions: MarkerOptions, descriptor: BitmapDescriptor) {
        markerOptions.icon(descriptor)
    }

    override fun setMarkerIcon(marker: Marker, descriptor: BitmapDescriptor) {
        marker.setIcon(descriptor)
    }

    /**
     * Copies only latitude and longitude, and the return inside run exits the method.
     */
    override fun getMarkerPosition(marker: Marker): LatLng {
        marker.position.run {
            return LatLng(latitude, longitude)
        }
    }

    override fun setMarkerPosition(marker: Marker, location: LatLng) {
        marker.position = com.baidu.mapapi.model.LatLng(location.latitude, location.longitude)
    }

    override fun createMarkerOptions(location: LatLng): MarkerOptions {
        return MarkerOptions().position(com.baidu.mapapi.model.LatLng(location.latitude, location.longitude))
    }
}
