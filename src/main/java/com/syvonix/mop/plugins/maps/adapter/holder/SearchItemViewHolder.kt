/*
 * Binds a SearchItem into a search result row. The row shows the POI name with the search keyword
 * colored, the POI address, and a selection mark. The mark's visibility follows the adapter's
 * selector.
 */
package com.syvonix.mop.plugins.maps.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.AnyAdapter
import com.syvonix.mop.plugins.maps.adapter.ItemViewHolder
import com.syvonix.mop.plugins.maps.adapter.item.SearchItem

class SearchItemViewHolder(view: View) : ItemViewHolder<SearchItem>(view) {

    private val nameView = itemView.findViewById<TextView>(R.id.name)
    private val addressView = itemView.findViewById<TextView>(R.id.address)
    private val selectView = itemView.findViewById<ImageView>(R.id.select)

    override fun bind(context: Context, adapter: AnyAdapter, item: SearchItem, position: Int) {
        val poi = item.data()
        // Uses the spans from SearchItem.highlightKeyword rather than the plain name.
        nameView.text = item.highlightKeyword(context)
        addressView.text = poi.address()
        val selector = adapter.selector()
        // GONE rather than INVISIBLE, so an unselected row reserves no space for the mark.
        selectView.visibility = if (selector.isSelected(item)) View.VISIBLE else View.GONE
    }
}
