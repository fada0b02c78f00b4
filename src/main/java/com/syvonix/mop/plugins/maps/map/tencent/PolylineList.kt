/*
 * Supplies a fresh, empty mutable list of Polyline each time it is invoked.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Polyline

internal object PolylineList : (() -> MutableList<Polyline>) {
    override fun invoke(): MutableList<Polyline> {
        return mutableListOf()
    }
}
