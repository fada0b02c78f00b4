package com.syvonix.mop.plugins.maps.adapter

/**
 * One row of an AnyAdapter: its data, its layout, and the factory of the holder that shows it.
 */
abstract class AdapterItem<T>(private val data: T) {
    fun data(): T = data

    abstract fun layoutId(): Int

    abstract fun viewHolderFactory(): ViewHolderFactory<out ItemViewHolder<*>>
}
