/*
 * Keeps a single in-memory copy of the whole list on top of BaseListCache. It is filled on first
 * load or on saveAll, and dropped on removeById so the next load rereads the disk.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

abstract class ListCache<T>(context: Context, private val useCache: Boolean = true) : BaseListCache<T>(context) {

    private var cachedList: List<T>? = null

    @Synchronized
    override fun removeById(id: String) {
        cachedList = null
        super.removeById(id)
    }

    @Synchronized
    override fun saveAll(items: List<T>) {
        if (useCache) {
            cachedList = items
        }
        super.saveAll(items)
    }

    @Synchronized
    override fun loadList(extraKey: String): List<T>? {
        if (!useCache) {
            return super.loadList(extraKey)
        }
        // The copy is one list, not keyed by extraKey, so once filled it is returned for every
        // extraKey; a null result from disk is not kept and is reread on the next call.
        var list = cachedList
        if (list == null) {
            list = super.loadList(extraKey)
            cachedList = list
        }
        return list
    }

}
