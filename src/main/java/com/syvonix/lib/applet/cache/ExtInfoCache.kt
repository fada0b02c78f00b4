/*
 * Stores applet extra info as encrypted JSON files in one folder, one file per item id, with the
 * in-memory map in front when useCache is true.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinAppletExtInfo

class ExtInfoCache(context: Context, useCache: Boolean) : MemoryCache<FinAppletExtInfo>(context, useCache) {
    override fun getPath(): String {
        return "/finclipExtInfo"
    }

    override fun keyOf(item: FinAppletExtInfo): String {
        return item.id
    }

    override fun deserialize(content: String): FinAppletExtInfo? {
        return gson.fromJson(content, FinAppletExtInfo::class.java)
    }
}
