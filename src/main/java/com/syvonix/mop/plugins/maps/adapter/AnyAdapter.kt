package com.syvonix.mop.plugins.maps.adapter

/**
 * The chooser's list adapter: pages of rows are added as searches answer, with the load state shown in
 * the footer row.
 */
class AnyAdapter : FooterAdapter() {

    /** Turns one kind of data into its row. */
    interface ItemMapper<T, R> {
        fun toPoiItem(item: T): R
    }

    interface ItemFilter {
        fun matches(item: AdapterItem<*>): Boolean
    }

    fun <T> addData(list: List<T>, mapper: TypedAdapter.ItemMapper<T>) {
        items.addAll(list.map { mapper.map(it) })
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        selection.reset()
        setFooterState(0)
    }

    fun clearItems() = clear()

    /** Redraws every row. */
    fun refresh() = notifyDataSetChanged()

    fun showLoading() = setFooterState(1)

    fun loadComplete() = setFooterState(if (items.isEmpty()) 3 else 0)

    fun loadFailed() = setFooterState(2)

    fun isLoading(): Boolean = footerState() == 1

    fun isSearching(): Boolean = isLoading()

    fun dataCount(): Int = items.size

    fun itemCount(): Int = items.size

    fun selector(): Selection = selection
}
