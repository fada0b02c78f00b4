/*
 * Adapter item wrapping one PoiItem search result together with the keyword that found it. It ties
 * the result to its row layout and a shared factory that builds SearchItemViewHolder.
 * highlightKeyword produces the colored name the holder displays.
 */
package com.syvonix.mop.plugins.maps.adapter.item

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.AdapterItem
import com.syvonix.mop.plugins.maps.adapter.ItemViewHolder
import com.syvonix.mop.plugins.maps.adapter.ViewHolderFactory
import com.syvonix.mop.plugins.maps.adapter.holder.SearchItemViewHolder
import com.syvonix.mop.plugins.maps.location.model.PoiItem

class SearchItem(val poi: PoiItem, private val keyword: String) : AdapterItem<PoiItem>(poi) {


    /**
     * Colors every non-overlapping occurrence of keyword in the name; e.g. name "Cafe Cafe" with
     * keyword "Cafe" gets spans [0,4) and [5,9), and the next search from 9 returns -1.
     */
    fun highlightKeyword(context: Context): CharSequence {
        // Guard needed because an empty keyword matches at the same offset forever without
        // advancing.
        if (keyword.isEmpty()) {
            return data().name() ?: ""
        }
        val string = SpannableString(data().name())
        var offset = 0
        var index: Int
        do {
            // A null name yields -1, ending the loop.
            index = data().name()?.indexOf(keyword, offset) ?: -1
            if (index >= 0) {
                // Searching resumes after the match, so matches never overlap and the loop always
                // advances.
                offset = index + keyword.length
                val color = context.resources.getColor(R.color.fin_mop_plugins_color_text_span)
                string.setSpan(ForegroundColorSpan(color), index, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } while (index >= 0 && index < string.length)
        return string
    }

    override fun layoutId(): Int {
        return R.layout.fin_mop_plugins_item_location_search
    }

    override fun viewHolderFactory(): ViewHolderFactory<out ItemViewHolder<*>> {
        return factory
    }

    companion object {

        /**
         * A single factory shared by all SearchItems, creating a new holder per inflated row view.
         */
        private val factory: ViewHolderFactory<SearchItemViewHolder> = object : ViewHolderFactory<SearchItemViewHolder> {

            override fun create(view: View): SearchItemViewHolder {
                return SearchItemViewHolder(view)
            }
        }
    }
}
