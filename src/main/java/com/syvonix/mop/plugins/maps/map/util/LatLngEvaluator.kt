/*
 * Linearly interpolates both latitude and longitude by the animator's fraction, so 0.5 between
 * (0,0) and (10,20) gives (5,10).
 */
package com.syvonix.mop.plugins.maps.map.util

import android.animation.TypeEvaluator
import com.syvonix.mop.plugins.maps.map.model.LatLng

class LatLngEvaluator : TypeEvaluator<LatLng> {
    override fun evaluate(fraction: Float, startValue: LatLng, endValue: LatLng): LatLng {
        val lng = startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
        val lat = startValue.latitude + (endValue.latitude - startValue.latitude) * fraction
        return LatLng(lat, lng)
    }
}
