package com.syvonix.mop.plugins.maps.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over AdapterItems of several types, each with its own layout and holder, with
 * one click listener a type and a single selection.
 */
abstract class TypedAdapter : RecyclerView.Adapter<ItemViewHolder<*>>() {

    interface OnItemClickListener<T> {
        fun onItemClick(adapter: TypedAdapter, view: View, data: T, position: Int)
    }

    /** Turns a data object into its row. */
    fun interface ItemMapper<T> {
        fun map(data: T): AdapterItem<*>
    }

    protected val items = mutableListOf<AdapterItem<*>>()
    private val listeners = mutableMapOf<Class<*>, OnItemClickListener<*>>()
    private val factories = mutableMapOf<Int, ViewHolderFactory<out ItemViewHolder<*>>>()

    val selection = Selection()

    fun <T : AdapterItem<*>> register(type: Class<T>, listener: OnItemClickListener<T>) {
        listeners[type] = listener
    }

    /** All rows shown, the data rows plus any extra rows a subclass adds. */
    protected open fun rows(): List<AdapterItem<*>> = items

    override fun getItemCount(): Int = rows().size

    override fun getItemViewType(position: Int): Int {
        val item = rows()[position]
        factories[item.layoutId()] = item.viewHolderFactory()
        return item.layoutId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return factories.getValue(viewType).create(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ItemViewHolder<*>, position: Int) {
        val item = rows()[position]
        (holder as ItemViewHolder<AdapterItem<*>>).bind(holder.itemView.context, this as AnyAdapter, item, position)
        val listener = listeners[item.javaClass] as OnItemClickListener<AdapterItem<*>>?
        holder.itemView.setOnClickListener(if (listener == null) null else View.OnClickListener { v ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION && at < items.size) listener.onItemClick(this, v, items[at], at)
        })
    }

    fun hasSelect(): Boolean = selection.selectedIndex() >= 0

    /** The one selected data row; selecting redraws the rows concerned. */
    inner class Selection {
        private var selected = -1

        fun select(index: Int) {
            val old = selected
            selected = if (index in items.indices) index else -1
            if (old >= 0) notifyItemChanged(old)
            if (selected >= 0) notifyItemChanged(selected)
        }

        fun selectItem(item: Any?) = select(items.indexOf(item))

        /** Selects the first row that matches and returns its index, or -1. */
        fun selectWhere(predicate: (AdapterItem<*>) -> Boolean): Int {
            val index = items.indexOfFirst(predicate)
            select(index)
            return selected
        }

        fun selectedIndex(): Int = if (selected in items.indices) selected else -1

        fun selectedItem(): AdapterItem<*>? = items.getOrNull(selectedIndex())

        fun isSelected(item: Any?): Boolean = selectedIndex() >= 0 && items[selected] === item

        internal fun reset() {
            selected = -1
        }
    }
}
