/*
 * Adapter filter that picks search results whose point of interest lies at exactly the given
 * coordinates.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.adapter.AdapterItem
import com.syvonix.mop.plugins.maps.adapter.AnyAdapter
import com.syvonix.mop.plugins.maps.adapter.item.SearchItem
import com.syvonix.mop.plugins.maps.map.model.LatLng

internal class SameLatLngMatcher(private val latLng: LatLng) : AnyAdapter.ItemFilter {
    override fun matches(item: AdapterItem<*>): Boolean {
        // Items of any other type never match.
        if (item !is SearchItem) return false

        val it = item.poi

        // Compared with == and no tolerance, so any rounding difference is a mismatch.
        return it.latitude() == latLng.latitude && it.longitude() == latLng.longitude
    }
}
