/*
 * Extension functions that turn a zIndexType keyword into a z-index on AMap polyline, polygon and
 * circle options. abovelabels gives 1, while abovebuildings and aboveroads give 0. Any other type,
 * including null, uses the given zIndex, or 1 when that is null.
 */
package com.syvonix.mop.plugins.maps.map.zindex

import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.PolylineOptions

fun PolylineOptions.applyZIndex(zIndex: Float?, zIndexType: String?): PolylineOptions =
    this.zIndex(
        when (zIndexType) {
            "abovelabels" -> 1f
            "abovebuildings", "aboveroads" -> 0f
            else -> zIndex ?: 1f
        }
    )

fun PolygonOptions.applyZIndex(zIndex: Float?, zIndexType: String?): PolygonOptions =
    this.zIndex(
        when (zIndexType) {
            "abovelabels" -> 1f
            "abovebuildings", "aboveroads" -> 0f
            else -> zIndex ?: 1f
        }
    )

fun CircleOptions.applyZIndex(zIndex: Float?, zIndexType: String?): CircleOptions =
    this.zIndex(
        when (zIndexType) {
            "abovelabels" -> 1f
            "abovebuildings", "aboveroads" -> 0f
            else -> zIndex ?: 1f
        }
    )
