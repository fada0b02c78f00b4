/*
 * Places a marker on a ChoosePage at a PoiItem's coordinates, using the history drawable instead
 * of the page's default icon.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.location.chooseopen.ChoosePage
import com.syvonix.mop.plugins.maps.location.model.PoiItem

class ShowHistoryItemAction(private val item: PoiItem) {
    fun addHistoryItem(page: ChoosePage<*>) {
        page.addItem(item.latitude(), item.longitude(), R.drawable.fin_mop_plugins_map_poi_history_item)
    }
}
