/*
 * Function object that returns a new, empty list of Baidu polylines on every call.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import com.baidu.mapapi.map.Polyline

internal object PolylineListFactory : () -> MutableList<Polyline> {

    override fun invoke(): MutableList<Polyline> {
        return mutableListOf()
    }
}
