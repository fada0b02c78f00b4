package com.syvonix.mop.plugins.maps.adapter

import com.syvonix.mop.plugins.maps.adapter.item.SearchStateItem

/**
 * A TypedAdapter with a last row that tells the load state: loading, failed, or nothing found.
 */
open class FooterAdapter : TypedAdapter() {

    /** 0 nothing to tell, 1 loading, 2 failed, 3 nothing found. */
    class FooterState(private var state: Int) {
        fun state(): Int = state
    }

    private var footer: SearchStateItem? = null

    fun innerAdapter(): TypedAdapter = this

    fun footerState(): Int = footer?.data()?.state() ?: 0

    protected fun setFooterState(state: Int) {
        footer = if (state == 0) null else SearchStateItem(FooterState(state))
        notifyDataSetChanged()
    }

    override fun rows(): List<AdapterItem<*>> = footer?.let { items + it } ?: items
}
