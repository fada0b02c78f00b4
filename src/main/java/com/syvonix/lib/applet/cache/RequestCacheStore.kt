/*
 * Keeps request cache entries in a per-directory folder, each file named by RequestCache.createId
 * of its cache id, with the memory map in front when useCache is true.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RequestCache

class RequestCacheStore(
    private val directory: String,
    context: Context,
    useCache: Boolean
) : MemoryCache<RequestCache>(context, useCache) {
    override fun getPath(): String {
        return "/requestcache/${directory}"
    }

    override fun keyOf(item: RequestCache): String {
        return RequestCache.createId(item.cacheId)
    }

    /**
     * Removal and lookup both take the raw cache id and map it through createId, matching the
     * names keyOf gives on save.
     */
    override fun removeById(id: String) {
        super.removeById(RequestCache.createId(id))
    }

    override fun loadById(id: String): RequestCache? {
        return super.loadById(RequestCache.createId(id))
    }

    override fun deserialize(content: String): RequestCache? {
        return gson.fromJson(content, RequestCache::class.java)
    }
}
