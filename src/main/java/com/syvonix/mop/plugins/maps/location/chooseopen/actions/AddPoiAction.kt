/*
 * Adds a marker on a ChoosePage at the stored PoiItem's latitude and longitude, with no icon
 * passed.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.model.PoiItem

class AddPoiAction(private val item: PoiItem) {
    fun addPoi(page: ChoosePage<*>) {
        // Uses the page's default marker icon
        page.addItem(item.latitude(), item.longitude())
    }
}
