package com.syvonix.mop.plugins.maps.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of one row type; bind fills it from its item.
 */
abstract class ItemViewHolder<T : AdapterItem<*>>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(context: Context, adapter: AnyAdapter, item: T, position: Int)
}

/** Makes the holder of a row type from its inflated view. */
interface ViewHolderFactory<VH : ItemViewHolder<*>> {
    fun create(view: View): VH
}
