/*
 * Supplies a fresh, empty mutable list of Polygon each time it is invoked.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Polygon

internal object PolygonList : (() -> MutableList<Polygon>) {
    override fun invoke(): MutableList<Polygon> {
        return mutableListOf()
    }
}
