/*
 * Converts BD-09 coordinates to GCJ-02 by removing Baidu's fixed offset and then applying small
 * radius and angle corrections in polar form.
 */
package com.syvonix.mop.plugins.maps.location

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Turns Baidu's BD-09 coordinates into the GCJ-02 ones other map apps take (the published offset).
 */
class BaiduCoordinateConverter {

    class Coordinate(private val latitude: Double, private val longitude: Double) {
        fun latitude(): Double = latitude
        fun longitude(): Double = longitude
    }

    fun fromBd09(lat: Double, lng: Double): Coordinate {
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        // The point is treated as (x = lng, y = lat), so the sine part gives latitude and the
        // cosine part longitude.
        return Coordinate(z * sin(theta), z * cos(theta))
    }

    companion object {
        private const val X_PI = Math.PI * 3000.0 / 180.0
    }
}
