/*
 * Items are matched to binders by class. register appends a class and its binder to two parallel
 * lists. The index of the first class an item is an instance of becomes its view type, and that
 * same index picks the binder that creates the holder and, looked up again at bind time, binds it.
 */
package com.tormenix.xsb_richEditText.base.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws one kind of item: makes its holder and binds an item to it. */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {
    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH
    abstract fun onBindViewHolder(holder: VH, item: T)
}

/** A list whose items are drawn by the binder registered for their class. */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<*> = emptyList<Any>()
    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<*, *>>()

    fun setItems(items: List<*>) {
        this.items = items
    }

    fun getItems(): List<*> = items

    /**
     * Order matters, since the first match wins: register a subclass before its superclass. With
     * String then Any registered, "x" gets type 0 and 5 gets type 1.
     */
    fun <T> register(clazz: Class<T>, binder: ItemViewBinder<T, *>) {
        classes.add(clazz)
        binders.add(binder)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val i = classes.indexOfFirst { it.isInstance(item) }
        // A null item, or one whose class was never registered, fails here with
        // IllegalArgumentException, for example "no binder for null".
        require(i >= 0) { "no binder for ${item?.javaClass}" }
        return i
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (binders[getItemViewType(position)] as ItemViewBinder<Any?, RecyclerView.ViewHolder>).onBindViewHolder(holder, items[position])
    }
}
