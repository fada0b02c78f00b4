/*
 * Supplies the Tencent-specific pieces of the generic ClusterRenderer: projection and zoom,
 * visible bounds and containment tests, icon conversion, and marker positions. It converts between
 * the shared LatLng model and Tencent's TencentLatLng in both directions. Projection and bounds
 * travel through the base class as Any and are cast back to Tencent types here, so the renderer
 * only works with values it produced itself.
 */
package com.syvonix.mop.plugins.maps.map.cluster2

import android.content.Context
import android.graphics.Bitmap
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.tencent.tencentmap.mapsdk.maps.Projection
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions

class TencentClusterRenderer(
        context: Context,
        private val map: TencentMap,
        clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>
) : ClusterRenderer<MyClusterItem, Marker, MarkerOptions, BitmapDescriptor>(context, clusterManager) {
    /**
     * Returned as Any so the base stays SDK-neutral; getVisibleBounds casts it back to Projection.
     */
    override fun getProjection(): Any = map.projection

    /**
     * Falls back to zoom 0 when the map has no camera position yet.
     */
    override fun getZoom(): Float = map.cameraPosition?.zoom ?: 0f

    /**
     * Any exception, including a failed cast or a missing visible region, yields the fallback
     * bounds below.
     */
    override fun getVisibleBounds(projection: Any): Any = try {
        (projection as Projection).visibleRegion.latLngBounds
    } catch (e: Exception) {
        e.printStackTrace()
        // Fall back to degenerate bounds around the origin when the visible region is unavailable
        LatLngBounds.Builder().include(TencentLatLng(0.0, 0.0)).build()
    }

    override fun setTopZIndex(cluster: Cluster<MyClusterItem>, options: MarkerOptions) {
        super.setTopZIndex(cluster, options)
        // Set after the super call so the maximum float z-index replaces whatever the base applied
        // and keeps this cluster's marker on top.
        options.zIndex(Float.MAX_VALUE)
    }

    override fun containsPosition(bounds: Any, latLng: LatLng): Boolean {
        // Expects bounds from getVisibleBounds; other types fail the cast.
        return (bounds as LatLngBounds).contains(TencentLatLng(latLng.latitude, latLng.longitude))
    }

    override fun toBitmapDescriptor(bitmap: Bitmap): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    override fun setOptionsIcon(options: MarkerOptions, descriptor: BitmapDescriptor) {
        options.icon(descriptor)
    }

    override fun setMarkerIcon(marker: Marker, descriptor: BitmapDescriptor) {
        marker.setIcon(descriptor)
    }

    override fun getMarkerPosition(marker: Marker): LatLng {
        val latLng = marker.position
        return LatLng(latLng.latitude, latLng.longitude)
    }

    override fun setMarkerPosition(marker: Marker, latLng: LatLng) {
        marker.position = TencentLatLng(latLng.latitude, latLng.longitude)
    }

    override fun createMarkerOptions(latLng: LatLng): MarkerOptions {
        return MarkerOptions(TencentLatLng(latLng.latitude, latLng.longitude))
    }
}
