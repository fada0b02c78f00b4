/*
 * Supplies a fresh, empty mutable list of Marker on every invocation.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Marker

internal object MarkerList : (() -> MutableList<Marker>) {
    override fun invoke(): MutableList<Marker> {
        return mutableListOf()
    }
}
