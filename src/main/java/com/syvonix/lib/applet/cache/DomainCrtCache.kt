/*
 * Caches domain certificate entries for one scope as a list under /domaincrt/<scope>, keyed by
 * domain, with the whole list kept in memory.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.DomainCrt

class DomainCrtCache(context: Context, private val scope: String) :
    ListCache<DomainCrt>(context) {

    override fun getPath(): String {
        return "/domaincrt/$scope"
    }

    override fun keyOf(item: DomainCrt): String {
        return item.domain
    }

    override fun deserialize(content: String): DomainCrt? {
        return gson.fromJson(content, DomainCrt::class.java)
    }

}
