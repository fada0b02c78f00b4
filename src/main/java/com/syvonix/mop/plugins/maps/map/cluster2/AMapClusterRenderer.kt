/*
 * Adapts the generic cluster renderer to the AMap SDK. The base class works with untyped
 * projections and bounds and with its own LatLng model, and each override converts those to and
 * from AMap types. getProjection feeds getVisibleBounds, whose result is later passed to
 * containsPosition. Icons are turned from Bitmap into BitmapDescriptor before they are set on
 * marker options or on live markers.
 */
package com.syvonix.mop.plugins.maps.map.cluster2

import android.content.Context
import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.Projection
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.syvonix.mop.plugins.maps.map.cluster.Cluster
import com.syvonix.mop.plugins.maps.map.cluster.ClusterManager
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem

class AMapClusterRenderer(
    context: Context,
    private val map: AMap,
    clusterManager: ClusterManager<MyClusterItem, Marker, MarkerOptions>
) :
    ClusterRenderer<MyClusterItem, Marker, MarkerOptions, BitmapDescriptor>(context, clusterManager) {

    override fun getProjection(): Any = map.projection

    override fun getZoom(): Float = map.cameraPosition.zoom

    /**
     * If reading the visible region throws, the error is printed and a bounds built from the
     * single point (0, 0) is returned. containsPosition then matches only that exact point, so
     * almost no marker counts as visible.
     */
    override fun getVisibleBounds(projection: Any): Any {
        projection as Projection
        return try {
            projection.visibleRegion.latLngBounds
        } catch (e: Exception) {
            e.printStackTrace()
            // Fall back to bounds around (0, 0) when the visible region is unavailable
            LatLngBounds.Builder().include(LatLng(0.0, 0.0)).build()
        }
    }

    /**
     * The base setting is applied first, then the z-index is overwritten with Float.MAX_VALUE.
     * This marker therefore draws above every marker that has a finite z-index.
     */
    override fun setTopZIndex(
        cluster: Cluster<MyClusterItem>,
        markerOptions: MarkerOptions
    ) {
        super.setTopZIndex(cluster, markerOptions)
        markerOptions.zIndex(Float.MAX_VALUE)
    }

    override fun containsPosition(
        bounds: Any,
        location: com.syvonix.mop.plugins.maps.map.model.LatLng
    ): Boolean {
        return (bounds as LatLngBounds).contains(
            LatLng(
                location.latitude,
                location.longitude
            )
        )
    }

    override fun toBitmapDescriptor(
        bitmap: Bitmap
    ): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

    override fun setOptionsIcon(
        markerOptions: MarkerOptions,
        descriptor: BitmapDescriptor
    ) {
        markerOptions.icon(descriptor)
    }

    override fun setMarkerIcon(
        marker: Marker,
        descriptor: BitmapDescriptor
    ) {
        marker.setIcon(descriptor)
    }

    /**
     * The return inside run exits getMarkerPosition directly. Only latitude and longitude are
     * copied into the model LatLng.
     */
    override fun getMarkerPosition(marker: Marker): com.syvonix.mop.plugins.maps.map.model.LatLng {
        marker.position.run {
            return com.syvonix.mop.plugins.maps.map.model.LatLng(latitude, longitude)
        }
    }

    override fun setMarkerPosition(marker: Marker, location: com.syvonix.mop.plugins.maps.map.model.LatLng) {
        marker.position = LatLng(location.latitude, location.longitude)
    }

    override fun createMarkerOptions(location: com.syvonix.mop.plugins.maps.map.model.LatLng): MarkerOptions {
        return MarkerOptions().position(
            LatLng(
                location.latitude,
                location.longitude
            )
        )
    }
}
