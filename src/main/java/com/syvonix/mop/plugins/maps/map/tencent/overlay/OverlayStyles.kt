/*
 * Sets the draw level and z-index on polyline, polygon and circle options from a style string. All
 * three overloads use the same mapping, change the options they are given and return that same
 * object so calls can be chained.
 */
package com.syvonix.mop.plugins.maps.map.tencent.overlay

import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

object OverlayStyles {
    fun applyStyle(
        options: PolylineOptions,
        zIndex: Int?,
        style: String?
    ): PolylineOptions {
        // "aboveroads" gives level 0, "abovebuildings" gives level 1, and null or any other string
        // gives level 2. For example, "aboveroads" yields level 0.
        when (style) {
            "aboveroads" -> options.level(0)
            "abovebuildings" -> options.level(1)
            else -> options.level(2)
        }
        // A missing zIndex becomes 0, so overlays without one share the base layer order.
        options.zIndex(zIndex ?: 0)
        return options
    }

    fun applyStyle(
        options: PolygonOptions,
        zIndex: Int?,
        style: String?
    ): PolygonOptions {
        when (style) {
            "aboveroads" -> options.level(0)
            "abovebuildings" -> options.level(1)
            else -> options.level(2)
        }
        options.zIndex(zIndex ?: 0)
        return options
    }

    fun applyStyle(
        options: CircleOptions,
        zIndex: Int?,
        style: String?
    ): CircleOptions {
        when (style) {
            "aboveroads" -> options.level(0)
            "abovebuildings" -> options.level(1)
            else -> options.level(2)
        }
        options.zIndex(zIndex ?: 0)
        return options
    }
}
