/*
 * Keeps background-fetch records as encrypted JSON in a per-directory folder, one file per fetch
 * type, named by BackgroundFetchData.createId.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.BackgroundFetchData

class BackgroundFetchCache(
    private val directory: String,
    context: Context,
    useCache: Boolean
) : MemoryCache<BackgroundFetchData>(context, useCache) {
    override fun getPath(): String {
        return "/backgroundfetch/${directory}"
    }

    override fun keyOf(item: BackgroundFetchData): String {
        return BackgroundFetchData.createId(item.fetchType)
    }

    /**
     * Callers pass the raw fetch type, which goes through createId so it matches the names keyOf
     * produced on save.
     */
    override fun loadById(id: String): BackgroundFetchData? {
        return super.loadById(BackgroundFetchData.createId(id))
    }

    override fun deserialize(content: String): BackgroundFetchData? {
        return gson.fromJson(content, BackgroundFetchData::class.java)
    }
}
