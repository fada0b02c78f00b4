/*
 * Function object that returns a new, empty list of Baidu markers on every call.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import com.baidu.mapapi.map.Marker

internal object MarkerListFactory : () -> MutableList<Marker> {

    override fun invoke(): MutableList<Marker> {
        return mutableListOf()
    }
}
