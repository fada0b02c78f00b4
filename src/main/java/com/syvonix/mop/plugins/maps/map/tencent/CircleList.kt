/*
 * Supplies a fresh, empty mutable list of Circle on every invocation.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import com.tencent.tencentmap.mapsdk.maps.model.Circle

internal object CircleList : (() -> MutableList<Circle>) {
    override fun invoke(): MutableList<Circle> {
        return mutableListOf()
    }
}
