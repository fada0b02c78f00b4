/*
 * Builds AMap markers from the plugin's Marker model and keeps their icons current. addMarker
 * fills MarkerOptions with position, alpha, inverted rotation, z-index, anchor and a 1x1
 * placeholder icon. It then picks one of three icon sources: a network image loaded
 * asynchronously, a local file or bundled drawable decoded as if drawn for 480 dpi, or, when
 * shouldDisplayCallout is true, a MarkerViewFactory view rendered to a bitmap. applyScaledIcon
 * must run before computeInfoWindowOffset, because the offset reads the icon just set. Late
 * callbacks share markerOptions and existMarker, which is assigned only after map.addMarker, and
 * push their icon to the live marker with setIcon.
 */
package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.webkit.URLUtil
import com.amap.api.maps.TextureSupportMapFragment
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Marker as AMapMarker
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.util.BitmapUtils
import com.syvonix.mop.plugins.maps.util.density.dpToPx
import com.syvonix.mop.plugins.maps.map.host.AMapFragment
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.util.invertAngle
import com.syvonix.mop.plugins.maps.map.util.shouldDisplayCallout
import java.io.File

/**
 * Sets the icon on markerOptions, resized to the marker's width and height only when both are
 * positive. Otherwise the bitmap is used at its own pixel size.
 */
private fun applyScaledIcon(context: Context, markerOptions: MarkerOptions, bitmap: Bitmap, marker: Marker) {
    var scaledBitmap: Bitmap? = null
    val markerWidth: Float = marker.width ?: 0f
    val markerHeight: Float = marker.height ?: 0f
    val iconDesc = BitmapDescriptorFactory.fromBitmap(bitmap)
    // Resize the bitmap to the marker's size in dp when one is given
    if (markerWidth > 0 && markerHeight > 0) {
        val width = context.dpToPx(marker.width!!)
        val height = context.dpToPx(marker.height!!)
        // Skips scaling when dpToPx already yields the bitmap's size, so no extra bitmap is made.
        if (width != bitmap.width || height != bitmap.height) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }
    val descriptor: BitmapDescriptor = if (scaledBitmap != null) {
        BitmapDescriptorFactory.fromBitmap(scaledBitmap)
    } else {
        iconDesc
    }
    markerOptions.icon(descriptor)
}

/**
 * When both callout and customCallout are set, the customCallout anchor wins because it is applied
 * second.
 */
private fun computeInfoWindowOffset(context: Context, markerOptions: MarkerOptions, marker: Marker) {
    var infoOffsetX = 0
    var infoOffsetY = 0
    marker.callout?.let {
        infoOffsetX = context.dpToPx(it.anchorX)
        infoOffsetY = context.dpToPx(it.anchorY)
    }
    marker.customCallout?.let {
        infoOffsetX = context.dpToPx(it.anchorX)
        infoOffsetY = context.dpToPx(it.anchorY)
    }
    // Shift the info window so that it is placed relative to the icon's top center
    val icon = markerOptions.icon
    // For example, a 40x60 px icon with anchor (0.5, 1), bottom center, adds 0 and 0. With anchor
    // (0, 0) it adds 20 and 60.
    val offsetX = infoOffsetX + ((0.5f - markerOptions.anchorU) * icon.width).toInt()
    val offsetY = infoOffsetY + ((1f - markerOptions.anchorV) * icon.height).toInt()
    markerOptions.setInfoWindowOffset(offsetX, offsetY)
}

/**
 * Replaces the icon of an existing AMap marker with a rendered MarkerViewFactory view. If
 * createView returns null, the marker keeps its current icon.
 */
fun updateMarkerIcon(host: AMapFragment, marker: Marker, aMapMarker: AMapMarker) {
    val context = (host as TextureSupportMapFragment).context
    var iconDescriptor: BitmapDescriptor? = null
    val iconView =
        MarkerViewFactory.createView(context, host, marker, false) {
            // Redraw only while the marker still shows the icon created here
            if (aMapMarker.icons.contains(iconDescriptor)) {
                val iView = MarkerViewFactory.createView(context, host, marker)!!
                aMapMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.fromView(iView)))
            }
        }
    if (iconView != null) {
        iconDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.fromView(iconView))
        aMapMarker.setIcon(iconDescriptor)
    }
}

/**
 * Creates the AMap marker and returns it with its object set to the model marker. Network icons
 * may arrive after this returns.
 */
fun addMarker(host: AMapFragment, marker: Marker, initialOptions: MarkerOptions? = null): AMapMarker {
    val context = (host as TextureSupportMapFragment).context
    var existMarker: AMapMarker? = null
    var markerOptions = initialOptions ?: MarkerOptions()
    // A position already present in initialOptions is kept.
    if (markerOptions.position == null) {
        markerOptions.position(LatLng(marker.latitude, marker.longitude))
    }
    // A 1x1 placeholder icon is set until the real icon is applied
    markerOptions
        .alpha(marker.alpha ?: 1f)
        .rotateAngle(invertAngle(marker.rotate))
        .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        .zIndex(marker.zIndex ?: 0f)
    marker.anchor?.let {
        val anchorX = it.x
        val anchorY = it.y
        markerOptions.anchor(anchorX, anchorY)
    }

    val displayCallout = shouldDisplayCallout(marker)
    if (!displayCallout) {
        val dm = context.resources.displayMetrics
        val densityDpi = dm.densityDpi

        val iconPath = marker.iconPath
        // Network icons are fetched asynchronously, so addMarker goes on with the placeholder icon
        // set above.
        if (URLUtil.isNetworkUrl(iconPath)) {
            ImageLoader.get(context)
                .load(iconPath, object : BitmapCallback {
                    override fun onLoadSuccess(bitmap: Bitmap) {
                        val activity = (host as TextureSupportMapFragment).activity
                        if (activity != null) {
                            // If the fragment is detached and activity is null, the loaded image
                            // is dropped and the placeholder stays.
                            activity.runOnUiThread {
                                // Treat the downloaded image like a local icon drawn for 480 dpi
                                val scaledBitmap = Bitmap.createScaledBitmap(
                                    bitmap,
                                    (bitmap.width * densityDpi / 480).coerceAtLeast(1),
                                    (bitmap.height * densityDpi / 480).coerceAtLeast(1),
                                    true
                                )
                                applyScaledIcon(activity, markerOptions, scaledBitmap, marker)
                                computeInfoWindowOffset(activity, markerOptions, marker)
                                existMarker?.setIcon(markerOptions.icon)
                            }
                        }
                    }

                    // On failure the bundled default drawable is used, without the 480 dpi
                    // rescaling.
                    override fun onLoadFailure() {
                        val activity = (host as TextureSupportMapFragment).activity
                        if (activity != null) {
                            activity.runOnUiThread {
                                val bitmap = BitmapFactory.decodeResource(
                                    activity.resources,
                                    R.drawable.fin_mop_plugins_map_marker
                                )
                                applyScaledIcon(activity, markerOptions, bitmap, marker)
                                computeInfoWindowOffset(activity, markerOptions, marker)
                                existMarker?.setIcon(markerOptions.icon)
                            }
                        }
                    }
                })
        } else {
            var path: String? = null
            if (iconPath != null && iconPath.isNotEmpty()) {
                // A local icon path is resolved only when the host activity is a
                // FinAppHomeActivity with an app config. Otherwise the default drawable is used.
                val act = (host as TextureSupportMapFragment).activity as? FinAppHomeActivity
                if (act != null) {
                    path =
                        act.mAppConfig?.getLocalFileAbsolutePath(context, iconPath)
                }
            }
            var bitmap = if (!path.isNullOrEmpty() && File(path!!).exists()) {
                val options = BitmapFactory.Options()
                // These densities make BitmapFactory scale the image. A 144 px file on a 320 dpi
                // screen decodes to 96 px.
                options.inDensity = 480
                options.inTargetDensity = densityDpi
                BitmapFactory.decodeFile(path, options)
            } else {
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.fin_mop_plugins_map_marker
                )
            }
            // decodeFile returns null for a file it cannot decode, so the default drawable is used
            // then too.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.fin_mop_plugins_map_marker
                )
            }
            applyScaledIcon(context, markerOptions, bitmap, marker)
            computeInfoWindowOffset(context, markerOptions, marker)
        }
    } else {
        var iconDescriptor: BitmapDescriptor? = null
        val iconView =
            MarkerViewFactory.createView(context, host, marker, false) {
                // Redraw requests made before addMarker assigns existMarker are ignored, since
                // existMarker is still null then.
                existMarker?.let {
                    // Redraw only while the marker still shows the icon created here
                    if (it.icons.contains(iconDescriptor)) {
                        val iView = MarkerViewFactory.createView(context, host, marker)!!
                        it.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                BitmapUtils.fromView(
                                    iView
                                )
                            )
                        )
                    }
                }
            }

        if (iconView != null) {
            iconDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapUtils.fromView(iconView))
            markerOptions.icon(iconDescriptor)
        }
    }
    existMarker = (host as TextureSupportMapFragment).map.addMarker(markerOptions)
    // Links the AMap marker back to the model so it can be found from map events.
    existMarker!!.`object` = marker
    if (!displayCallout) {
        // The custom callout's display setting wins over the callout's
        var displayAlways = false
        // Only the exact string "ALWAYS" turns this on. A customCallout display value overrides
        // the callout's.
        marker.callout?.display?.let { displayAlways = it == "ALWAYS" }
        marker.customCallout?.display?.let { displayAlways = it == "ALWAYS" }
        // showInfoWindow is posted to the map view, so it runs after the current work on the UI
        // thread.
        if (displayAlways) {
            (host as TextureSupportMapFragment).view?.post { existMarker!!.showInfoWindow() }
        }
    }
    return existMarker!!
}
