/*
 * Function object that returns a new, empty list of Baidu polygons on every call.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import com.baidu.mapapi.map.Polygon

internal object PolygonListFactory : () -> MutableList<Polygon> {

    override fun invoke(): MutableList<Polygon> {
        return mutableListOf()
    }
}
