// Stand-in for the mini-program SDK's (relocated, name-obfuscated) wheel-view adapter: the items of one
// wheel, and b(item), the text a wheel row shows for an item.
package com.syvonix.lib.applet.externallib.wheel.c

@Suppress("ClassName")
abstract class a_2<T> {
    private val items = mutableListOf<T>()

    fun setItems(list: List<T>) {
        items.clear()
        items.addAll(list)
    }

    fun getItemsCount(): Int = items.size

    fun getItem(index: Int): T? = items.getOrNull(index)

    fun indexOf(item: T): Int = items.indexOf(item)

    /** The row text of an item. */
    abstract fun b(item: T): Any
}
