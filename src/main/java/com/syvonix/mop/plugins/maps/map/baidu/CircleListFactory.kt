/*
 * Function object that returns a new, empty list of Baidu circles on every call.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import com.baidu.mapapi.map.Circle

internal object CircleListFactory : () -> MutableList<Circle> {

    override fun invoke(): MutableList<Circle> {
        return mutableListOf()
    }
}
