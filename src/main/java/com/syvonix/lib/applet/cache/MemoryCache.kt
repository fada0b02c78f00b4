/*
 * Puts a map of decoded items in front of FileCache so repeat reads skip disk access and
 * decryption. Map keys mirror the file layout, so save, loadEntry and loadCached must agree on the
 * type. When useMemory is false, loads go straight to the file methods.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import java.util.Collections

abstract class MemoryCache<T>(context: Context, private val useMemory: Boolean = true) : FileCache<T>(context) {

    /**
     * Filled only by successful loads and by saves; a missing file stores nothing, so the next
     * call tries the disk again.
     */
    private val memory = Collections.synchronizedMap(HashMap<String, T>())

    /**
     * preferNew 为 true 时从文件中取并更新内存缓存，否则先找内存缓存、再找文件缓存
     */
    @Synchronized
    open fun loadCached(id: String, type: String?, preferNew: Boolean): T? {
        if (preferNew) {
            // 强制从文件中取，并更新内存中的缓存
            val info = super.loadEntry(id, type)
            info?.let {
                memory[buildIdTypeKey(id, type)] = it
            }
            return info
        }
        return loadEntry(id, type)
    }

    @Synchronized
    override fun loadEntry(id: String, type: String?): T? {
        if (!useMemory) {
            return super.loadEntry(id, type)
        }
        var item = memory[buildIdTypeKey(id, type)]
        if (item == null) {
            item = super.loadEntry(id, type)
            if (item == null) {
                return null
            } else {
                memory[buildIdTypeKey(id, type)] = item
            }
        }
        return item
    }

    /**
     * Example: id "abc" with type "t" gives "t_abc"; a null or blank type gives "abc", the same
     * key loadById uses.
     */
    private fun buildIdTypeKey(id: String, type: String?): String {
        return if (type.isNullOrBlank()) id else "${type}_$id"
    }

    @Synchronized
    override fun loadById(id: String): T? {
        if (!useMemory) {
            return super.loadById(id)
        }
        var item = memory[id]
        if (item == null) {
            item = super.loadById(id)
            if (item == null) {
                return null
            } else {
                memory[id] = item
            }
        }
        return item
    }

    @Synchronized
    override fun save(item: T) {
        // The map is updated before the file write, so if writing throws, the map still holds the
        // new item.
        if (useMemory) {
            memory[buildIdTypeKey(keyOf(item), getTypeKey(item))] = item
        }
        super.save(item)
    }

    @Synchronized
    override fun clear() {
        memory.clear()
        super.clear()
    }

    @Synchronized
    override fun listAll(): List<T>? {
        return super.listAll()
    }

    @Synchronized
    override fun removeById(id: String) {
        // Drops every map entry whose key contains id anywhere, which covers both the bare id and
        // any type_id keys, before the files themselves are deleted.
        val iterator = memory.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.key.contains(id)) {
                iterator.remove()
            }
        }
        super.removeById(id)
    }

}
