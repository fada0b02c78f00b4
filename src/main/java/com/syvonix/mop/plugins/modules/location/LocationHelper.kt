/*
 * Answers one location request from the Android LocationManager. locate checks for the service and
 * for enabled providers, then returns the best last-known fix if it is under a minute old.
 * Otherwise it listens for a new fix and starts a timeout, and whichever comes first ends the
 * request through stop. The listener and timeout are the helper's shared state. Results are
 * converted to GCJ-02 when that type is asked for.
 */
package com.syvonix.mop.plugins.modules.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.sdk.location.CoordType
import com.syvonix.lib.applet.sdk.location.LocationCallback
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import com.syvonix.lib.applet.sdk.location.model.Location as FinLocation

/**
 * Gets one location fix for the getLocation API from the platform location providers: the best of the
 * last known fixes when it is recent, else the first new fix, within a time limit.
 */
class LocationHelper(private val activity: FinAppHomeActivity) {

    /**
     * Null when the service is missing; in that case every locate fails at once.
     */
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    private val handler = Handler(Looper.getMainLooper())
    private var listener: LocationListener? = null
    private var timeout: Runnable? = null

    @SuppressLint("MissingPermission")
    fun locate(isHighAccuracy: Boolean, type: CoordType, callback: LocationCallback) {
        val manager = locationManager
        if (manager == null) {
            callback.onFailure("location service unavailable")
            return
        }
        val providers = try {
            // Only enabled providers are used. The passive provider is left out, since it only
            // reports fixes that others asked for.
            manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
        } catch (e: SecurityException) {
            callback.onFailure("permission denied")
            return
        }
        if (providers.isEmpty()) {
            callback.onFailure("location service disabled")
            return
        }
        callback.onStartLocation()
        var best: Location? = null
        for (provider in providers) {
            // A provider with no fix, or without permission, is skipped.
            val last = try { manager.getLastKnownLocation(provider) } catch (e: SecurityException) { null } ?: continue
            if (LocationUtils2.isBetterLocation(last, best)) best = last
        }
        val fresh = best
        // Age is measured against the wall clock. A fix 45 s old is answered at once; one 90 s old
        // leads to a new request but is kept for the timeout.
        if (fresh != null && System.currentTimeMillis() - fresh.time < MAX_AGE_MS) {
            callback.onLocationResult(toResult(fresh, type))
            return
        }
        // Drops any listener and timeout a previous request left, so they cannot answer or fire
        // later.
        stop()
        // High accuracy listens to GPS alone when it is enabled. Otherwise every usable provider
        // listens, and the first fix from any of them wins.
        val wanted = if (isHighAccuracy && LocationManager.GPS_PROVIDER in providers) listOf(LocationManager.GPS_PROVIDER) else providers
        val l = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Stopping first ends all updates and the timeout, so the callback hears one
                // result.
                stop()
                callback.onLocationResult(toResult(location, type))
            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            }

            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }
        listener = l
        try {
            // Zero interval and zero distance ask for fixes as soon as possible. Fixes arrive on
            // the main looper, the same thread as the timeout, so the two cannot interleave.
            wanted.forEach { manager.requestLocationUpdates(it, 0L, 0f, l, Looper.getMainLooper()) }
        } catch (e: SecurityException) {
            // Removes updates already registered for earlier providers before reporting the
            // failure.
            stop()
            callback.onFailure("permission denied")
            return
        }
        val t = Runnable {
            stop()
            // On timeout, an older last-known fix is still returned. Only when there is no fix at
            // all does the request fail.
            if (fresh != null) callback.onLocationResult(toResult(fresh, type)) else callback.onFailure("location timeout")
        }
        timeout = t
        // 20 s with high accuracy, otherwise 10 s.
        handler.postDelayed(t, if (isHighAccuracy) HIGH_ACCURACY_TIMEOUT_MS else TIMEOUT_MS)
    }

    /**
     * Call when the owner goes away, so no listener or timeout outlives it.
     */
    fun destroy() = stop()

    private fun stop() {
        listener?.let { locationManager?.removeUpdates(it) }
        listener = null
        timeout?.let { handler.removeCallbacks(it) }
        timeout = null
    }

    /**
     * Only GCJ02 changes the coordinates; other types keep the provider's values. The type's name
     * in lower case labels the result, e.g. gcj02.
     */
    private fun toResult(location: Location, type: CoordType): FinLocation {
        var lat = location.latitude
        var lng = location.longitude
        if (type == CoordType.GCJ02) {
            val converted = wgs84ToGcj02(lat, lng)
            lat = converted.first
            lng = converted.second
        }
        return FinLocation(type.name.lowercase(), lat, lng).apply {
            speed = location.speed
            accuracy = location.accuracy
            altitude = location.altitude
            // Vertical accuracy exists only from Android O; earlier versions report 0.
            verticalAccuracy = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) location.verticalAccuracyMeters else 0f
        }
    }

    companion object {
        private const val MAX_AGE_MS = 60_000L
        private const val TIMEOUT_MS = 10_000L
        private const val HIGH_ACCURACY_TIMEOUT_MS = 20_000L

        private const val A = 6378245.0
        private const val EE = 0.00669342162296594323

        /** The published WGS-84 to GCJ-02 offset used on maps of mainland China; other places are unchanged. */
        fun wgs84ToGcj02(lat: Double, lng: Double): Pair<Double, Double> {
            // Points outside this latitude and longitude box are returned unchanged.
            if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) return lat to lng
            // The offset polynomials take the point relative to longitude 105 and latitude 35, as
            // x and y.
            var dLat = transformLat(lng - 105.0, lat - 35.0)
            var dLng = transformLng(lng - 105.0, lat - 35.0)
            val radLat = lat / 180.0 * PI
            var magic = sin(radLat)
            magic = 1 - EE * magic * magic
            val sqrtMagic = sqrt(magic)
            dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
            dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
            return (lat + dLat) to (lng + dLng)
        }

        private fun transformLat(x: Double, y: Double): Double {
            var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
            ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
            return ret
        }

        private fun transformLng(x: Double, y: Double): Double {
            var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
            ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
            ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
            ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
            return ret
        }
    }
}
