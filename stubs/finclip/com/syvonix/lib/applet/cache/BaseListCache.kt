// Stand-in for the mini-program SDK's file cache of a list of records: one file a record under getPath().
package com.syvonix.lib.applet.cache

import android.content.Context

abstract class BaseListCache<T>(context: Context) : FileCache<T>(context) {

    @Synchronized
    open fun append(item: T) = save(item)

    @Synchronized
    open fun saveAll(items: List<T>) {
        clear()
        items.forEach { save(it) }
    }

    /** All records; extraKey keeps only those whose key starts with it. */
    @Synchronized
    open fun loadList(extraKey: String): List<T>? {
        val all = listAll() ?: return null
        return if (extraKey.isEmpty()) all else all.filter { keyOf(it).startsWith(extraKey) }
    }
}
