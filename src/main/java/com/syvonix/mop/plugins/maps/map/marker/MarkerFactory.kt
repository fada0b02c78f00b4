/*
 * Builds Baidu map markers from the plugin's Marker model and shows their callouts as info
 * windows. addMarker fills MarkerOptions with position, alpha, rotation, z-index and anchor, then
 * picks an icon. The icon can be a network image loaded asynchronously, a local file decoded for
 * the screen density, the bundled marker drawable, or a view rendered to a bitmap when the marker
 * needs a custom layout. Asynchronous paths change the icon of the marker already on the map
 * through a captured variable that is set only after addOverlay returns. Views come from
 * MarkerViewFactory, and their reload listeners swap the bitmap only while the marker or info
 * window still holds the one created in that call.
 */
package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.SupportMapFragment
import com.baidu.mapapi.model.LatLng
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.util.BitmapUtils
import com.syvonix.mop.plugins.maps.util.display.px
import com.syvonix.mop.plugins.maps.map.baidu.BaiduMapFragment
import com.syvonix.mop.plugins.maps.map.event.MapEventNotifier
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.util.MapUtils
import java.io.File

/**
 * Delegates to applyScaledIcon and is used by the network-load callbacks, where the Baidu marker
 * may already be on the map.
 */
fun applyIcon(context: Context,
              options: MarkerOptions,
              bitmap: Bitmap,
              marker: Marker,
              baiduMarker: com.baidu.mapapi.map.Marker?) {
    applyScaledIcon(context, options, bitmap, marker, baiduMarker)
}

private fun applyScaledIcon(context: Context,
                            options: MarkerOptions,
                            bitmap: Bitmap,
                            marker: Marker,
                            baiduMarker: com.baidu.mapapi.map.Marker?) {
    var descriptor: BitmapDescriptor
    descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
    // Rescaling happens only when both width and height are positive; a null or non-positive side
    // keeps the bitmap's own size, and the !! below rely on this check.
    if ((marker.width ?: 0f) > 0 && (marker.height ?: 0f) > 0) {
        val width = context.px(marker.width!!)
        val height = context.px(marker.height!!)

        // If px gives exactly the bitmap's size, the unscaled descriptor is kept.
        if (width != bitmap.width || height != bitmap.height) {
            descriptor = BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true))
        }
    }
    // Options always get the icon; the Baidu marker is updated only when one is passed, that is,
    // once it has been added.
    options.icon(descriptor)
    baiduMarker?.icon = options.icon
}

fun addMarker(mapFragment: BaiduMapFragment, marker: Marker, existingMarkerOptions: MarkerOptions? = null): com.baidu.mapapi.map.Marker {
    val context = (mapFragment as SupportMapFragment).context
    // Stays null until addOverlay returns; a callback that runs before then only updates
    // markerOption.
    var addedMarker: com.baidu.mapapi.map.Marker? = null
    // Reused options keep a position already set on them; otherwise the marker's latitude and
    // longitude are used.
    val markerOption = existingMarkerOptions ?: MarkerOptions()

    if (markerOption.position == null) {
        markerOption.position(LatLng(marker.latitude, marker.longitude))
    }
    // A 1x1 placeholder icon ensures the options carry an icon while a download is pending or if
    // no custom view is built.
    markerOption.alpha(marker.alpha ?: 1.0f)
        .rotate(MapUtils.invertAngle(marker.rotate))
        .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        .zIndex(marker.zIndex?.toInt() ?: 0)
    marker.anchor?.let { markerOption.anchor(it.x, it.y) }

    val useCustomLayout = MapUtils.shouldDisplayCallout(marker)

    if (!useCustomLayout) {
        val dm = context.resources.displayMetrics
        val density = dm.densityDpi
        val path = marker.iconPath
        if (URLUtil.isNetworkUrl(path)) {
            // The result is applied on the UI thread, and nothing is applied if the fragment has
            // no activity by then.
            ImageLoader.get(context).load(path, object : BitmapCallback {

                override fun onLoadSuccess(bitmap: Bitmap) {
                    val activity = mapFragment.activity
                    if (activity != null) {
                        activity.runOnUiThread {
                            // Scale the same way as local icons, which are decoded at 480 dpi
                            val width = maxOf(1, bitmap.width * density / 480)
                            val height = maxOf(1, bitmap.height * density / 480)
                            // For example, at densityDpi 320 a 96x96 download becomes 64x64; maxOf
                            // keeps each side at least 1 px, and applyIcon may rescale again to
                            // the marker's width and height.
                            applyIcon(activity, markerOption, Bitmap.createScaledBitmap(bitmap, width, height, true),
                                marker, addedMarker)
                        }
                    }
                }

                override fun onLoadFailure() {
                    val activity = mapFragment.activity
                    if (activity != null) {
                        activity.runOnUiThread {
                            val fallback = BitmapFactory.decodeResource(activity.resources, R.drawable.fin_mop_plugins_map_marker)
                            applyIcon(activity, markerOption, fallback, marker, addedMarker)
                        }
                    }
                }
            })
        } else {
            // The path is resolved to a local file only when it is non-empty and the hosting
            // activity is FinAppHomeActivity.
            var localPath: String? = null
            if (path != null && path.isNotEmpty()) {
                val activity = mapFragment.activity
                if (activity is FinAppHomeActivity) {
                    localPath = activity.mAppConfig?.getLocalFileAbsolutePath(context, path)
                }
            }
            var bitmap: Bitmap? = null
            if (localPath != null && localPath.isNotEmpty() && File(localPath).exists()) {
                val ops = BitmapFactory.Options()
                // Decoding with inDensity 480 and inTargetDensity set to the device density scales
                // the file the same way as downloaded icons.
                ops.inDensity = 480
                ops.inTargetDensity = density
                bitmap = BitmapFactory.decodeFile(localPath, ops)
            }
            // An unresolved path, a missing file or a failed decode all fall back to the bundled
            // drawable.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.fin_mop_plugins_map_marker)
            }
            // No Baidu marker exists yet, so the icon only goes into the options.
            applyScaledIcon(context, markerOption, bitmap, marker, null)
        }
    } else {
        // Captured by the reload listener so it can tell whether the marker still shows this
        // descriptor.
        var markerIcon: BitmapDescriptor? = null
        val aContent = MarkerViewFactory.createView(context, mapFragment, marker, false, onReloadListener = {
            val reloadedMarker = addedMarker
            // Only replace the icon if it is still the one created here
            if (reloadedMarker != null && reloadedMarker.icon == markerIcon) {
                // A fresh view is built for the reload, and !! expects createView to return one at
                // that point.
                reloadedMarker.icon = BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(
                    MarkerViewFactory.createView(context, mapFragment, marker)!!))
            }
        })
        // If no view is built, the 1x1 placeholder icon stays.
        if (aContent != null) {
            markerIcon = BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(aContent))
            markerOption.icon(markerIcon)
        }

    }

    val aMarker = mapFragment.baiduMap.addOverlay(markerOption) as com.baidu.mapapi.map.Marker
    addedMarker = aMarker

    // Stores the model under "marker" so it can be read back from the Baidu marker.
    aMarker.extraInfo = Bundle().apply {
        putParcelable("marker", marker)
    }

    // Callouts open at once only for markers without a custom layout whose display is "ALWAYS";
    // customCallout is checked last, so its setting wins over callout.
    if (! useCustomLayout) {
        var displayAll = false
        marker.callout?.display?.let { displayAll = it == "ALWAYS" }
        marker.customCallout?.display?.let { displayAll = it == "ALWAYS" }
        if (displayAll) {
            showCallout(mapFragment, mapFragment.getMapParams().mapId, marker, aMarker)
        }
    }
    return aMarker
}

/**
 * Repeats addMarker's custom-layout rendering for a marker already on the map.
 */
fun refreshMarkerView(mapFragment: BaiduMapFragment, marker: Marker, baiduMarker: com.baidu.mapapi.map.Marker) {
    val context = (mapFragment as SupportMapFragment).context
    var markerIcon: BitmapDescriptor? = null
    val aContent = MarkerViewFactory.createView(context, mapFragment, marker, false, onReloadListener = {
        // Only replace the icon if it is still the one created here
        if (baiduMarker.icon == markerIcon) {
            baiduMarker.icon = BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(
                MarkerViewFactory.createView(context, mapFragment, marker)!!))
        }
    })
    if (aContent != null) {
        markerIcon = BitmapDescriptorFactory.fromBitmap(BitmapUtils.viewToBitmap(aContent))
        baiduMarker.icon = markerIcon
    }
}

fun showCallout(mapFragment: BaiduMapFragment,
                mapId: String,
                marker: Marker,
                baiduMarker: com.baidu.mapapi.map.Marker) {
    // Without a title, callout or customCallout there is nothing to show.
    if (marker.title == null && marker.customCallout == null && marker.callout == null) {
        return
    }

    val context = (mapFragment as SupportMapFragment).context

    // When both are set, customCallout's anchorY overrides callout's.
    var anchorY = 0
    marker.callout?.let { anchorY = context.px(it.anchorY) }
    marker.customCallout?.let { anchorY = context.px(it.anchorY) }

    val markerViewHeight = baiduMarker.icon.bitmap.height
    // For an icon 100 px high with anchorY 0.5, the offset is 50, so the window's y offset is -100
    // + anchorY + 50; with anchorY 1.0 the offset is 0.
    val markerViewOffset = (markerViewHeight * (1f - baiduMarker.anchorY)).toInt()

    // Set once the window is shown, so a reload updates it only if the marker still shows this
    // same window.
    var infoWindowRef: InfoWindow? = null

    var bd = BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(context, mapFragment, marker, onReloadListener = {
        val aIw = baiduMarker.infoWindow
        // Only refresh the info window if it is still the one shown here
        if (aIw != null && aIw == infoWindowRef) {
            BitmapDescriptorFactory.fromView(MarkerViewFactory.createView(context, mapFragment, marker))?.let {
                aIw.setBitmapDescriptor(it)
            }
        }
    }))
    // A customCallout whose view could not be built still gets an empty FrameLayout of at least
    // 1x1, so a window is shown.
    if (marker.customCallout != null && bd == null) {
        val content = FrameLayout(context)
        content.minimumWidth = 1
        content.minimumHeight = 1
        bd = BitmapDescriptorFactory.fromView(content)
    }
    if (bd != null) {
        InfoWindow(bd, LatLng(marker.latitude, marker.longitude), -markerViewHeight + anchorY + markerViewOffset, object: InfoWindow.OnInfoWindowClickListener {
            override fun onInfoWindowClick() {
                // Taps report the callout with the map id and the marker's id.
                MapEventNotifier.notifyCalloutTap(mapId, MapUtils.getMarkerId(baiduMarker))
            }
        }).let {
            infoWindowRef = it
            baiduMarker.showInfoWindow(it)
        }
    }
}
