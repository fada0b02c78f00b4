/*
 * Persists rendering cache entries as encrypted JSON files named by their id, reading the disk on
 * every call since it has no memory layer.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RenderingCache

class RenderingCacheStore(context: Context) : FileCache<RenderingCache>(context) {
    override fun getPath(): String {
        return "/renderingcache"
    }

    override fun keyOf(item: RenderingCache): String {
        return item.id
    }

    override fun deserialize(content: String): RenderingCache? {
        return gson.fromJson(content, RenderingCache::class.java)
    }
}
