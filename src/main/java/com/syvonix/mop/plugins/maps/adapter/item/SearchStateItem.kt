/*
 * Adapter item wrapping a FooterAdapter.FooterState so the search list can show its loading, empty
 * or message footer as an ordinary row. The row uses the search-state layout and is bound by
 * StateViewHolder.
 */
package com.syvonix.mop.plugins.maps.adapter.item

import android.view.View

import com.syvonix.mop.plugins.maps.R
import com.syvonix.mop.plugins.maps.adapter.AdapterItem
import com.syvonix.mop.plugins.maps.adapter.FooterAdapter
import com.syvonix.mop.plugins.maps.adapter.ItemViewHolder
import com.syvonix.mop.plugins.maps.adapter.ViewHolderFactory
import com.syvonix.mop.plugins.maps.adapter.holder.StateViewHolder

class SearchStateItem(footer: FooterAdapter.FooterState) : AdapterItem<FooterAdapter.FooterState>(footer) {

    override fun layoutId(): Int {
        return R.layout.fin_mop_plugins_item_location_search_state
    }

    override fun viewHolderFactory(): ViewHolderFactory<out ItemViewHolder<*>> {
        return factory
    }

    companion object {

        /**
         * A single factory shared by all state items, creating a new StateViewHolder for each
         * inflated view.
         */
        private val factory: ViewHolderFactory<StateViewHolder> = object : ViewHolderFactory<StateViewHolder> {

            override fun create(view: View): StateViewHolder {
                return StateViewHolder(view)
            }
        }
    }

}
