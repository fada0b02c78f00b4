/*
 * Buffers report events for one app as a list under /reportevent/<appId> and tracks how many
 * events there are.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.ReportEvent

class ReportEventCache(context: Context, private val mAppId: String) :
    BaseListCache<ReportEvent>(context) {

    /**
     * Known event count, or null when unknown. add increments only a known count, removeById
     * forgets it, and saveAll or loadList set it from the list size.
     */
    private var mReportCount: Int? = null

    @Synchronized
    fun add(item: ReportEvent) {
        mReportCount = mReportCount?.plus(1)
        super.append(item)
    }

    override fun keyOf(item: ReportEvent): String {
        return item.id
    }

    override fun deserialize(content: String): ReportEvent? {
        return gson.fromJson(content, ReportEvent::class.java)
    }

    override fun getPath(): String {
        return "/reportevent/$mAppId"
    }

    @Synchronized
    override fun removeById(id: String) {
        mReportCount = null
        super.removeById(id)
    }

    @Synchronized
    override fun saveAll(items: List<ReportEvent>) {
        mReportCount = items.size
        super.saveAll(items)
    }

    @Synchronized
    override fun loadList(extraKey: String): List<ReportEvent>? {
        val list = super.loadList(extraKey)
        // A null list from disk leaves the count null, so it is unknown again.
        mReportCount = list?.size
        return list
    }

}
