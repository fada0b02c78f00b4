/*
 * Maps a PoiItem to a SearchItem for AnyAdapter by wrapping the item and passing an empty string
 * as the second argument.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import com.syvonix.mop.plugins.maps.adapter.AnyAdapter
import com.syvonix.mop.plugins.maps.adapter.item.SearchItem
import com.syvonix.mop.plugins.maps.location.model.PoiItem

object PoiToItemMapper : AnyAdapter.ItemMapper<PoiItem, SearchItem> {
    override fun toPoiItem(item: PoiItem): SearchItem {
        return SearchItem(item, "")
    }
}
