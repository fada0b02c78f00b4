/*
 * Implements shared map operations over an IMapFragment: small JSON result builders, marker
 * lookup, path and point-to-point marker animations, location-marker icon loading, and marker
 * removal. Subclasses supply apiName, mapFragment and activity, and most overrides report through
 * the ICallback they receive. Running marker animations are kept in two companion-level maps keyed
 * by marker id, so starting a new animation on a marker first stops the one already running for
 * it. Each map is dropped back to null once its last entry is removed. Marker lookups search the
 * fragment's plain markers first and then the cluster manager's marker collection.
 */
package com.syvonix.mop.plugins.maps.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.view.animation.LinearInterpolator
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.map.model.LatLng
import com.syvonix.mop.plugins.maps.map.model.Marker
import com.syvonix.mop.plugins.maps.map.model.MyClusterItem
import com.syvonix.mop.plugins.maps.map.util.CoordTypeUtils
import com.syvonix.mop.plugins.maps.map.util.DistanceUtils
import com.syvonix.mop.plugins.maps.map.util.LatLngEvaluator
import com.syvonix.mop.plugins.maps.map.util.MapUtils
import com.syvonix.mop.plugins.maps.map.util.NavigationHelper
import org.json.JSONObject
import java.io.File
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong

/**
 * The animation maps live in the companion object, so they are shared by every instance of every
 * subclass, not held per map.
 */
abstract class AbstractMapApi : MapOperations {

    /**
     * Failure messages force-unwrap this with !!, so a null value throws there instead of
     * reporting a failure.
     */
    protected abstract val apiName: String?

    protected abstract val mapFragment: IMapFragment

    protected abstract val activity: FragmentActivity

    protected fun buildSkewJson(skew: Float): JSONObject = JSONObject().put("skew", skew)

    protected fun buildScaleJson(scale: Float): JSONObject = JSONObject().put("scale", scale)

    protected fun buildLatLngJson(longitude: Double, latitude: Double): JSONObject = JSONObject()
        .put("longitude", longitude)
        .put("latitude", latitude)

    /**
     * Produces a nested object, for example
     * {"southwest":{"longitude":1.0,"latitude":2.0},"northeast":{"longitude":3.0,"latitude":4.0}}.
     */
    protected fun buildBoundsJson(
        southWestLng: Double,
        southWestLat: Double,
        northEastLng: Double,
        northEastLat: Double
    ): JSONObject = JSONObject().apply {
        put("southwest", JSONObject().put("longitude", southWestLng).put("latitude", southWestLat))
        put("northeast", JSONObject().put("longitude", northEastLng).put("latitude", northEastLat))
    }

    protected fun buildRotateJson(rotate: Float): JSONObject = JSONObject().put("rotate", rotate)

    protected fun buildPointJson(point: Point): JSONObject = JSONObject()
        .put("x", point.x)
        .put("y", point.y)

    /**
     * Reads the fragment's current rotation and reports it as {"rotate": value}.
     */
    override fun getRotate(callback: ICallback) {
        callback.onSuccess(buildRotateJson(mapFragment.rotate))
    }

    override fun setMarkersVisible(markers: List<Marker>, visible: Boolean, callback: ICallback) {
        mapFragment.setMarkersVisible(markers, visible)
        callback.onSuccess(null)
    }

    /**
     * The max-zoom flag is applied before the min-zoom flag, and only the min-zoom setter receives
     * mapId.
     */
    override fun updateMapLayers(minZoom: Boolean, maxZoom: Boolean, mapId: Int, callback: ICallback) {
        mapFragment.setMaxZoomEnabled(maxZoom)
        mapFragment.setMinZoomEnabled(minZoom, mapId)
        callback.onSuccess(null)
    }

    /**
     * The coordinate type is "gcj02" unless the fragment is the Amap wrapper, in which case
     * CoordTypeUtils supplies it. The callback goes to NavigationHelper and is never called here.
     */
    override fun convertCoord(latitude: Double, longitude: Double, fromCoord: String, callback: ICallback) {
        val coordType: String = if (MapUtils.isAmapWrapper(mapFragment)) {
            CoordTypeUtils.getCoordType(activity)
        } else {
            "gcj02"
        }
        NavigationHelper.showMapChooser(activity, coordType, latitude, longitude, fromCoord, callback)
    }

    /**
     * The cast to LatLng holds only for animators built with LatLngEvaluator over LatLng values,
     * as in animateMarkerAlongPath.
     */
    private class MarkerPositionListener(
        private val marker: Any?
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val latLng = animation.animatedValue as LatLng
            MapUtils.setMarkerPosition(marker, latLng)
        }
    }

    /**
     * The bearing is normalized into [0, 360) before callers add the map rotation.
     */
    private fun getBearing(begin: LatLng, end: LatLng): Float {
        val bearing = MapUtils.bearingBetween(begin, end)
        return normalize(bearing.toFloat())
    }

    /**
     * One ValueAnimator is reused for every segment. Each time it ends, the listener points it at
     * the next pair of points and restarts it. For a path A,B,C it plays A→B, then B→C, and on the
     * next end it removes its map entry.
     */
    override fun animateMarkerAlongPath(
        markerId: Long?,
        path: List<LatLng>,
        rotate: Boolean,
        duration: Int,
        callback: ICallback
    ) {
        var marker: Any? = mapFragment.markers.find { marker ->
            markerId == MapUtils.getMarkerId2(marker)
        }
        if (marker == null) {
            marker = mapFragment.clusterManager.markerCollection.markers
                .find { marker ->
                    markerId == MapUtils.getMarkerId2(marker)
                }
        }
        if (marker == null) {
            callback.onFail(apiFail(apiName!!, "marker with markerId($markerId) dose not exist"))
            return
        }
        // At least two points are needed, because the first segment reads path[0] and path[1].
        if (path.size <  2) {
            callback.onFail(apiFail(apiName!!, "invalid path"))
            return
        }
        // Listeners are removed before cancel, because cancel fires onAnimationEnd. Otherwise the
        // old listener would start its next segment or remove the entry that is about to be
        // replaced.
        animators?.get(markerId)?.let { anim ->
            anim.removeAllListeners()
            anim.cancel()
        }
        // Sums the distances between consecutive points; segments of 100 and 300 give 400.
        val totalDistance = path.zipWithNext().sumOf {
            DistanceUtils.distanceBetween(it.first, it.second)
        }
        val durationCalculator = DurationCalculator(totalDistance, duration)

        var startLatLng = path.first()
        var endLatLng = path[1]

        // The rotation is the segment bearing plus the map's rotation, and this sum is not
        // normalized again.
        if (rotate) {
            MapUtils.setMarkerRotation(marker, getBearing(startLatLng, endLatLng) + mapFragment.rotate)
        }
        MapUtils.setMarkerPosition(marker, startLatLng)

        val animator = ValueAnimator.ofObject(LatLngEvaluator(), startLatLng, endLatLng)
        animator.interpolator = LinearInterpolator()
        // The map is created lazily because the end listener sets it back to null when it empties.
        if (animators == null) {
            animators = mutableMapOf()
        }
        animators!!.put(markerId, animator)
        // The first segment has no lag to absorb, so its offset is 0.
        durationCalculator.configureAnimator(animator, startLatLng, endLatLng, 0)

        animator.addListener(object : AnimatorListenerAdapter() {
            // index is the start point of the next segment to play, and it ends at path.size - 1.
            private var index = 1
            // Captured when the listener is created, just before the first start, so it marks the
            // start of the whole path.
            private var startTime = System.currentTimeMillis()
            override fun onAnimationEnd(animation: Animator) {
                val now = System.currentTimeMillis()
                // Another segment remains while index is at most size - 2; for three points only
                // index 1 qualifies.
                if (index <= path.size - 2) {
                    startLatLng = path[index]
                    endLatLng = path[index + 1]
                    ++index

                    if (rotate) {
                        MapUtils.setMarkerRotation(marker, getBearing(startLatLng, endLatLng) + mapFragment.rotate)
                    }

                    // Shorten the next segment by how far the animation has fallen behind schedule
                    val extra = now - startTime - durationCalculator.accumulated
                    // Example: duration 4000 over segments of 100 and 300. The first is planned at
                    // 1000 ms; if it ends 1030 ms after startTime, extra is 30 and the second
                    // segment runs 3000 - 30 = 2970 ms.
                    durationCalculator.configureAnimator(animator, startLatLng, endLatLng, extra)
                    animator.start()

                } else {
                    // After the last segment ends, the marker's entry is removed, and the map is
                    // nulled if nothing else is animating.
                    animators?.remove(markerId)
                    animators?.also {
                        if (it.isEmpty()) {
                            animators = null
                        }
                    }
                }
            }
        })
        animator.addUpdateListener(MarkerPositionListener(marker))
        animator.start()
        // Success is reported as soon as the first segment starts, not when the path finishes.
        callback.onSuccess(null)
    }

    private class DurationCalculator(
        private val totalLength: Double,
        private val duration: Int,
    ) {
        /**
         * Sums the planned shares of all segments configured so far, before any offset is
         * subtracted, so it tracks when each segment should end on schedule.
         */
        var accumulated: Long = 0
            private set

        // Gives each segment a share of the total duration proportional to its length
        fun configureAnimator(animator: ValueAnimator, startLatLng: LatLng, endLatLng: LatLng, offset: Long): ValueAnimator {
            val length = DistanceUtils.distanceBetween(startLatLng, endLatLng)
            // The share is duration × length / totalLength; 4000 × 100 / 400 gives 1000 ms. A zero
            // total length gives every segment 0 ms.
            val curDuration = if (totalLength > 0) (duration * (length / totalLength)).roundToLong() else 0L
            accumulated += curDuration

            val extraTime = curDuration - offset
            // When the lag exceeds the segment's share, for example 1000 - 1200 = -200, the
            // duration is clamped to 0 so the segment finishes at once.
            val actualDuration = if (extraTime < 0) 0L else extraTime

            // Replaces the reused animator's endpoints so the next start runs from the new
            // segment's start point.
            animator.setObjectValues(startLatLng, endLatLng)
            animator.duration = actualDuration
            return animator
        }
    }

    /**
     * Clamps the first two entries into [0.25, 0.75] in place; 0.9 becomes 0.75 and 0.1 becomes
     * 0.25. The array must hold at least two values, and the callback is never called.
     */
    override fun clampAnchor(anchor: Array<Double>, callback: ICallback) {
        val anchorx = anchor[0]
        val anchory = anchor[1]

        val fixedAnchorx = min(0.75, max(0.25, anchorx))
        val fixedAnchory = min(0.75, max(0.25, anchory))

        anchor[0] = fixedAnchorx
        anchor[1] = fixedAnchory
    }

    /**
     * The icon comes from a network URL, a local app file, or the bundled drawable when the path
     * is empty or the download fails. For a network URL, success is reported before the download
     * completes.
     */
    override fun setMarkerIcon(activity: FinAppHomeActivity, path: String, callback: ICallback) {
        val metrics = activity.resources.displayMetrics
        val density = metrics.densityDpi
        if (URLUtil.isNetworkUrl(path)) {
            ImageLoader.get(activity)
                .load(path, object : BitmapCallback {
                    override fun onLoadSuccess(bitmap: Bitmap) {
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                val base = 480
                                // Scales by densityDpi / 480, matching the local-file branch; on a
                                // 320 dpi screen a 96 px image becomes 64 px.
                                val scale = density / base.toFloat()
                                val width = (bitmap.width * scale).toInt()
                                val height = (bitmap.height * scale).toInt()
                                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                                setLocationMarkerBitmap(scaledBitmap)
                            }
                        })
                    }

                    override fun onLoadFailure() {
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.fin_mop_plugins_map_location_marker)
                                setLocationMarkerBitmap(bitmap)
                            }
                        })
                    }
                })
        } else {
            // An empty path skips path resolution, and the empty result selects the bundled
            // drawable below.
            val filePath: String = if (path.length > 0) {
                activity.mAppConfig.getLocalFileAbsolutePath(activity, path)
            } else {
                ""
            }

            if (filePath.isEmpty()) {
                val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.fin_mop_plugins_map_location_marker)
                setLocationMarkerBitmap(bitmap)
            } else {
                val file = File(filePath)
                if (!file.exists()) {
                    // A missing file reports failure with an errMsg and leaves the current icon
                    // unchanged.
                    callback.onFail(JSONObject().put("errMsg", "setLocMarkerIcon: fail file not found"))
                    return
                } else {
                    val options = BitmapFactory.Options()
                    // Declaring the source as 480 dpi makes the decoder scale to the device
                    // density, the same ratio the network branch applies by hand.
                    options.inDensity = 480
                    options.inTargetDensity = density
                    val bitmap = BitmapFactory.decodeFile(filePath, options)
                    if (bitmap == null) {
                        // A file that exists but cannot be decoded fails with no payload.
                        callback.onFail()
                        return
                    } else {
                        setLocationMarkerBitmap(bitmap)
                    }
                }
            }
        }
        callback.onSuccess(null)
    }

    private class MoveUpdateListener(
        private val marker: Any?
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val latLng = animation.animatedValue as LatLng
            MapUtils.setMarkerPosition(marker, latLng)
        }
    }

    private class RotateUpdateListener(
        private val marker: Any?
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val rotate = animation.animatedValue as Float
            MapUtils.setMarkerRotation(marker, rotate)
        }
    }

    /**
     * Reports the move's success when its set ends and drops that set's map entry, nulling the map
     * when it empties.
     */
    private class MoveListener(
        private val callback: ICallback,
        private val markerId: Long?,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            callback.onSuccess(null)
            animatorSets?.also {
                it.remove(markerId)
                if (it.isEmpty()) {
                    animatorSets = null
                }
            }
        }
    }

    /**
     * Kotlin's % keeps the sign of the dividend, so negatives are shifted up: -30 becomes 330 and
     * 370 becomes 10.
     */
    private fun normalize(rotate: Float): Float {
        var value = rotate % 360
        if (value < 0) {
            value += 360
        }
        return value
    }

    /**
     * Plays a move animation and an optional rotation in one AnimatorSet. The callback is answered
     * only when the set ends, through MoveListener.
     */
    override fun moveMarker(
        markerId: Long?,
        destination: LatLng,
        autoRotate: Boolean,
        rotate: Double,
        rotateWithMove: Boolean,
        duration: Int,
        callback: ICallback
    ) {
        var marker: Any? = mapFragment.markers.find { marker ->
            markerId == MapUtils.getMarkerId2(marker)
        }
        if (marker == null) {
            marker = mapFragment.clusterManager.markerCollection.markers
                .find { marker ->
                    markerId == MapUtils.getMarkerId2(marker)
                }
        }
        if (marker == null) {
            callback.onFail(apiFail(apiName!!, "marker with markerId($markerId) dose not exist"))
            return
        }
        // The old set's listeners are copied, detached, and then called by hand after cancel. The
        // previous caller still gets its success, and its removal of this id runs before the new
        // set is put below.
        animatorSets?.get(markerId)?.also { set ->
            val oldListeners = set.listeners?.toList()
            set.removeAllListeners()
            set.cancel()
            oldListeners?.forEach { it.onAnimationEnd(set) }
        }
        val set = AnimatorSet().apply {
            addListener(MoveListener(callback, markerId))
        }
        if (animatorSets == null) {
            animatorSets = mutableMapOf()
        }
        animatorSets!!.put(markerId, set)
        // The move starts from wherever the marker is now, which may be mid-way through a
        // cancelled move.
        val from = MapUtils.getMarkerLatLng(marker)
        val move = ValueAnimator.ofObject(LatLngEvaluator(), from, destination)
        move.interpolator = LinearInterpolator()
        move.duration = duration.toLong()
        move.addUpdateListener(MoveUpdateListener(marker))

        // With autoRotate, the target is the travel bearing plus the map rotation, normalized.
        // Otherwise the given rotate value is used as is, without normalizing.
        val sourceRotate: Float = normalize(MapUtils.getMarkerRotation(marker))
        var fromRotate = sourceRotate
        var toRotate: Float = if (autoRotate) {
            normalize(getBearing(from, destination) + mapFragment.rotate)
        } else {
            rotate.toFloat()
        }
        // Turn the shorter way around
        if (abs(toRotate - fromRotate) > 180) {
            // Example: from 350 to 10 differs by 340, so to becomes 370 and the marker turns 20
            // degrees. From 10 to 350, from becomes 370 and it turns back to 350.
            if (toRotate > fromRotate)  {
                fromRotate += 360f
            } else {
                toRotate += 360f
            }
        }
        var rotateAnimator: ValueAnimator? = null
        var rotateDuration: Long = 500
        // No rotation animator is built when both angles match modulo 360.
        if (fromRotate % 360 == toRotate % 360) {
            rotateDuration = 0
        }
        if (rotateDuration != 0L) {
            rotateAnimator = ValueAnimator.ofObject(FloatEvaluator(), fromRotate, toRotate)
            rotateAnimator.interpolator = LinearInterpolator()
            // A rotation with the move lasts as long as the move; otherwise it lasts 500 ms.
            if (rotateWithMove) {
                rotateAnimator.duration = move.duration
            } else {
                rotateAnimator.duration = rotateDuration
            }
            rotateAnimator.addUpdateListener(RotateUpdateListener(marker))
        }
        // with runs rotation and move together; after(rotateAnimator) starts the move only once
        // the rotation ends.
        val builder = set.play(move)
        if (rotateAnimator != null) {
            if (rotateWithMove) {
                builder.with(rotateAnimator)
            } else {
                builder.after(rotateAnimator)
            }
        }
        set.start()
    }

    /**
     * Ids found among plain markers are removed from the map and from the fragment's list. Other
     * ids are looked up among the cluster algorithm's items. Refresh and re-cluster each run at
     * most once, after all ids are processed.
     */
    override fun removeMarkers(markerIds: Array<Long>, callback: ICallback?) {
        var needRemoveMarker = false
        var needRemoveClusterItem = false
        markerIds.forEach { markerId ->
            var marker: Any? = mapFragment.markers.find { marker ->
                markerId == MapUtils.getMarkerId2(marker)
            }
            if (marker != null) {
                needRemoveMarker = true
                mapFragment.removeMarker(marker)
                mapFragment.markers.remove(marker)
            }
            if (marker == null) {
                val item = mapFragment.clusterManager.algorithm.items.find {
                    // The cast assumes every item in the cluster algorithm is a MyClusterItem.
                    val markerModel = (it as MyClusterItem).model
                    markerId == markerModel.id
                } as MyClusterItem?
                if (item != null) {
                    needRemoveClusterItem = true
                    mapFragment.clusterManager.algorithm.removeItem(item)
                }
            }
        }
        if (needRemoveMarker) {
            mapFragment.refreshMarkers()
        }
        if (needRemoveClusterItem) {
            mapFragment.clusterManager.cluster()
        }
        // The callback is optional and gets success even when no id matched.
        callback?.onSuccess(null)
    }

    companion object {
        /**
         * Both maps are keyed by marker id, and a null id is a valid key.
         */
        private var animators: MutableMap<Long?, ValueAnimator>? = null
        private var animatorSets: MutableMap<Long?, AnimatorSet>? = null
    }
}
