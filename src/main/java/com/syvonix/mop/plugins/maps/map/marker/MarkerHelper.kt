package com.syvonix.mop.plugins.maps.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.webkit.URLUtil
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.tencent.TencentMapFragment
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.model.TencentLatLng
import com.syvonix.mop.plugins.maps.map.util.MapUtils
import com.syvonix.mop.plugins.maps.util.BitmapUtils
import com.syvonix.mop.plugins.maps.util.display.DensityUtils
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Marker as TencentMarker
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Marker helper class
 * Handles icon processing, scaling, and marker creation
 */
internal object MarkerHelper {

    /**
     * Prepare and process marker icon bitmap
     *
     * @param context Context for resources
     * @param markerOptions Options to set icon on
     * @param icon Loaded bitmap
     * @param marker Marker configuration
     * @param tencentMarker Updated marker instance (null for initial creation)
     * @return Icon bitmap
     */
    fun prepareIcon(
        context: Context,
        markerOptions: MarkerOptions,
        icon: Bitmap,
        marker: Marker,
        tencentMarker: TencentMarker?
    ): Bitmap {
        return scaleAndSetIcon(context, markerOptions, icon, marker, tencentMarker)
    }

    /**
     * Scale icon and set it to marker options
     *
     * @param context Context for resources
     * @param markerOptions Options to set icon on
     * @param icon Loaded bitmap
     * @param marker Marker configuration
     * @param tencentMarker Updated marker instance (null for initial creation)
     * @return Scaled bitmap, or the given one if no scaling was needed
     */
    private fun scaleAndSetIcon(
        context: Context,
        markerOptions: MarkerOptions,
        icon: Bitmap,
        marker: Marker,
        tencentMarker: TencentMarker?
    ): Bitmap {
        var scaledIcon = icon
        var iconBitmap = BitmapDescriptorFactory.fromBitmap(scaledIcon)
        // Scale bitmap if width and height are specified
        if ((marker.width ?: 0f) > 0f && (marker.height ?: 0f) > 0f) {
            val targetWidth = DensityUtils.dpToPx(context, marker.width!!)
            val targetHeight = DensityUtils.dpToPx(context, marker.height!!)

            // Skips creating a new bitmap when the icon already has the target pixel size.
            if (targetWidth != scaledIcon.width || targetHeight != scaledIcon.height) {
                scaledIcon = Bitmap.createScaledBitmap(scaledIcon, targetWidth, targetHeight, true)
                iconBitmap = BitmapDescriptorFactory.fromBitmap(scaledIcon)
            }
        }

        markerOptions.icon(iconBitmap)
        // If tencentMarker is provided (update scenario), apply icon immediately
        tencentMarker?.setIcon(markerOptions.icon)
        return scaledIcon
    }

    /**
     * Apply info window offset to MarkerOptions
     *
     * @param context Context for resources
     * @param markerOptions Options to apply offset to
     * @param marker Marker configuration
     */
    fun applyInfoWindowOffset(
        context: Context,
        markerOptions: MarkerOptions,
        marker: Marker
    ) {
        setInfoWindowOffset(context, markerOptions, marker)
    }

    /**
     * Add a marker to the map
     *
     * This is the main entry point for creating markers.
     * It handles icon loading, view creation, and marker creation.
     *
     * @param mapFragment Map fragment
     * @param marker Marker configuration
     * @param markerOptions Optional marker options to use (if null, creates new one)
     * @return Created TencentMarker instance
     */
    fun addMarkerToMap(
        mapFragment: TencentMapFragment,
        marker: Marker,
        markerOptions: MarkerOptions? = null
    ): TencentMarker {
        val context = mapFragment.context!!
        val tencentMarkerRef = Ref.ObjectRef<TencentMarker?>()

        // Create marker options
        var finalMarkerOptions = markerOptions ?: MarkerOptions(TencentLatLng(marker.latitude, marker.longitude))
        if (finalMarkerOptions.position == null) {
            finalMarkerOptions.position(TencentLatLng(marker.latitude, marker.longitude))
        }

        // Set alpha (handles null values) and rotation
        val alphaValue = (marker.alpha ?: 1.0f).coerceAtLeast(0.0f).coerceAtMost(1.0f)
        // Starts the marker with a 1x1 transparent icon so it can be added before a network icon
        // arrives; the load callbacks replace it later through tencentMarkerRef.
        finalMarkerOptions.alpha(alphaValue)
            .rotation(marker.rotate)
            .icon(BitmapDescriptorFactory.fromBitmap(
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            ))
        finalMarkerOptions.zIndex(marker.zIndex ?: 0f)

        // Set anchor (pegging point)
        marker.anchor?.let {
            if (finalMarkerOptions.anchor(it.x, it.y) == null) {
                // If anchor failed, use default
                finalMarkerOptions.anchor(0.5f, 1.0f)
            }
        } ?: finalMarkerOptions.anchor(0.5f, 1.0f)

        val shouldDisplayCallout = MapUtils.shouldDisplayCallout(marker)

        // Handle icon loading (only if not using callout)
        if (!shouldDisplayCallout) {
            val densityDpi = context.resources.displayMetrics.densityDpi
            val iconPath = marker.iconPath

            if (URLUtil.isNetworkUrl(iconPath)) {
                // Network icon - load asynchronously
                val markerOptionsRef = Ref.ObjectRef<MarkerOptions?>()
                markerOptionsRef.element = finalMarkerOptions
                val callback = IconLoadCallback(
                    mapFragment, densityDpi, markerOptionsRef, marker, tencentMarkerRef
                )
                ImageLoader.get(context).load(iconPath, callback)
            } else {
                // Load icon synchronously
                var iconAbsolutePath: String? = null

                // Relative paths are resolved only inside a FinAppHomeActivity; otherwise the path
                // stays null and the default icon is used.
                if (iconPath != null && iconPath.isNotEmpty()) {
                    iconAbsolutePath = (mapFragment.activity as? FinAppHomeActivity)
                        ?.mAppConfig
                        ?.getLocalFileAbsolutePath(context, iconPath)
                }

                var bitmap = if (!iconAbsolutePath.isNullOrEmpty() && File(iconAbsolutePath).exists()) {
                    val options = BitmapFactory.Options().apply {
                        // Local icon files are treated as 480 dpi assets and scaled to the screen
                        // density; on a 320 dpi screen a 96px-wide file decodes 64px wide.
                        inDensity = DisplayMetrics.DENSITY_XXHIGH
                        inTargetDensity = densityDpi
                    }
                    BitmapFactory.decodeFile(iconAbsolutePath, options)
                } else {
                    // Use default marker icon from resources
                    BitmapFactory.decodeResource(
                        context.resources, R.drawable.fin_mop_plugins_map_marker
                    )
                }

                // decodeFile returns null for a file it cannot decode; the default icon keeps the
                // marker visible.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(
                        context.resources, R.drawable.fin_mop_plugins_map_marker
                    )
                }

                scaleAndSetIcon(
                    context, finalMarkerOptions, bitmap, marker, null
                )
                setInfoWindowOffset(context, finalMarkerOptions, marker)
            }
        } else {
            // Render the marker icon from a view
            var markerIcon: BitmapDescriptor? = null
            val view = MarkerViewFactory.createMarkerView(context, mapFragment, marker, false) {
                // Redraw the icon when the view changes, unless the icon was replaced meanwhile
                tencentMarkerRef.element?.let {
                    // markerIcon is assigned only after createMarkerView returns, so a change
                    // fired before that finds it null and skips the redraw. Once the marker's icon
                    // has been replaced by something else, view changes no longer overwrite it.
                    if (it.options.icon == markerIcon) {
                        val newView = MarkerViewFactory.createMarkerView(context, mapFragment, marker)
                        val newIcon = BitmapDescriptorFactory.fromBitmap(
                            BitmapUtils.viewToBitmap(newView!!)
                        )
                        markerIcon = newIcon
                        it.setIcon(newIcon)
                    }
                }
            }
            view?.let {
                // Convert view directly to bitmap
                val bitmap = BitmapUtils.viewToBitmap(it)
                markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
                finalMarkerOptions.icon(markerIcon)
            }
        }

        // Add marker to map
        val tencentMarker: TencentMarker = mapFragment.map.addMarker(finalMarkerOptions)
        // The async icon tasks read this ref on the UI thread. If they run before it is set they
        // see null and change only the options, which addMarker then uses; after it is set they
        // also apply the icon to the live marker.
        tencentMarkerRef.element = tencentMarker
        tencentMarker.tag = marker

        // Handle info window display
        var tempDisplay = false
        // The info window is used only when the callout is not already drawn into the icon view.
        if (!shouldDisplayCallout) {
            marker.callout?.display?.let {
                tempDisplay = it == "ALWAYS"
            }
            marker.customCallout?.display?.let {
                // customCallout is checked last, so its display value wins: a customCallout with
                // any value other than "ALWAYS" hides the info window even when callout says
                // "ALWAYS".
                tempDisplay = it == "ALWAYS"
            }
            if (tempDisplay) {
                tencentMarker.showInfoWindow()
            }
        }

        return tencentMarker
    }

    /**
     * Set info window offset on MarkerOptions
     *
     * @param context Context for DP conversion
     * @param markerOptions Options to apply offset to
     * @param marker Marker configuration containing callout settings
     */
    private fun setInfoWindowOffset(
        context: Context,
        markerOptions: MarkerOptions,
        marker: Marker
    ) {
        // With neither callout set, the offset stays (0, 0).
        var anchorX = 0
        var anchorY = 0

        // Check regular callout
        marker.callout?.let { callout ->
            anchorX = DensityUtils.dpToPx(context, callout.anchorX)
            anchorY = DensityUtils.dpToPx(context, callout.anchorY)
        }

        // Check custom callout (takes priority)
        marker.customCallout?.let { customCallout ->
            anchorX = DensityUtils.dpToPx(context, customCallout.anchorX)
            anchorY = DensityUtils.dpToPx(context, customCallout.anchorY)
        }

        // Offsets are in pixels: an anchorX of 10dp becomes 30px at density 3.
        markerOptions.infoWindowOffset(anchorX, anchorY)
    }

    /**
     * Icon load callback for async image loading
     *
     * @property mapFragment Map fragment
     * @property densityDpi Device density DPI
     * @property markerOptionsRef Marker options reference
     * @property marker Marker configuration
     * @property tencentMarkerRef Reference to the marker once it is added to the map
     */
    class IconLoadCallback(
        private val mapFragment: TencentMapFragment,
        private val densityDpi: Int,
        val markerOptionsRef: Ref.ObjectRef<MarkerOptions?>,
        val marker: Marker,
        val tencentMarkerRef: Ref.ObjectRef<TencentMarker?>
    ) : BitmapCallback {

        override fun onLoadSuccess(bitmap: Bitmap) {
            // A null activity drops the result, so the marker keeps its placeholder icon. The UI
            // work is posted to the activity's UI thread because the loader may call back on
            // another thread.
            mapFragment.activity?.let { activity ->
                activity.runOnUiThread(LoadSuccessTask(this, bitmap, activity))
            }
        }

        override fun onLoadFailure() {
            mapFragment.activity?.let { activity ->
                activity.runOnUiThread(LoadFailureTask(this, activity))
            }
        }
    }

    /**
     * Runnable for handling successful icon load
     */
    private class LoadSuccessTask(
        private val callback: IconLoadCallback,
        private val bitmap: Bitmap, private val context: Context
    ) : Runnable {

        override fun run() {
            prepareIcon(
                context,
                callback.markerOptionsRef.element!!,
                bitmap,
                callback.marker,
                callback.tencentMarkerRef.element
            )
            // The offset is applied after the icon, in the same order as the synchronous path.
            setInfoWindowOffset(
                context,
                callback.markerOptionsRef.element!!,
                callback.marker
            )
        }
    }

    /**
     * Runnable for handling failed icon load
     */
    private class LoadFailureTask(
        private val callback: IconLoadCallback, private val context: Context
    ) : Runnable {

        override fun run() {
            // Use default marker icon from resources
            val bitmap = BitmapFactory.decodeResource(
                context.resources, R.drawable.fin_mop_plugins_map_marker
            )
            if (bitmap != null) {
                prepareIcon(
                    context,
                    callback.markerOptionsRef.element!!,
                    bitmap,
                    callback.marker,
                    callback.tencentMarkerRef.element
                )
            }
            // Update callout offset if needed
            if (callback.markerOptionsRef.element!!.icon != null) {
                setInfoWindowOffset(
                    context,
                    callback.markerOptionsRef.element!!,
                    callback.marker
                )
            }
        }
    }

    /**
     * Update existing marker icon (for view updates)
     *
     * @param mapFragment Map fragment
     * @param marker Marker configuration
     * @param tencentMarker Tencent marker instance
     */
    fun updateMarkerIcon(
        mapFragment: TencentMapFragment,
        marker: Marker,
        tencentMarker: TencentMarker
    ) {
        val context = mapFragment.context!!
        var markerIcon: BitmapDescriptor? = null
        // Uses the same redraw rule as addMarkerToMap: a view change redraws the icon only while
        // the marker still shows the icon built here.
        val view = MarkerViewFactory.createMarkerView(context, mapFragment, marker, false) {
            // Redraw the icon when the view changes, unless the icon was replaced meanwhile
            if (tencentMarker.options.icon == markerIcon) {
                val newView = MarkerViewFactory.createMarkerView(context, mapFragment, marker)
                val newIcon = BitmapDescriptorFactory.fromBitmap(
                    BitmapUtils.viewToBitmap(newView!!)
                )
                markerIcon = newIcon
                tencentMarker.setIcon(newIcon)
            }
        }
        view?.let {
            // Convert view directly to bitmap
            val bitmap = BitmapUtils.viewToBitmap(it)
            markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
            tencentMarker.setIcon(markerIcon)
        }
    }
}
