/*
 * Stores applets as encrypted JSON files under /applet, one file per applet id, with an in-memory
 * map in front when useMemory is true. Release applets sit directly in that folder and every other
 * type in a subfolder named by the type's value. Because of this, load and loadByType must be
 * given the same type the applet was saved with, or they look in the wrong place.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

class AppletCache(context: Context, useMemory: Boolean) : MemoryCache<FinApplet>(context, useMemory) {
    override fun getPath(): String {
        return "/applet"
    }

    override fun getTypeKey(item: FinApplet): String? {
        val type = item.getAppletType()
        // A null or empty applet type also means no subfolder, the same as RELEASE.
        if (type.isNullOrEmpty()) {
            return null
        }
        return typeValue(FinAppletType.parse(type))
    }

    override fun deserialize(content: String): FinApplet? {
        return gson.fromJson(content, FinApplet::class.java)
    }

    override fun keyOf(item: FinApplet): String {
        return item.id

    }

    private fun typeValue(type: FinAppletType): String? {
        return if (type == FinAppletType.RELEASE) null else type.value
    }

    /**
     * Looks up the bare id only, so it finds just the applets stored without a type subfolder.
     */
    @Deprecated(message = "", replaceWith = ReplaceWith("load(id, appType)"))
    @Synchronized
    override fun loadById(id: String): FinApplet? {
        return super.loadById(id)
    }

    @Synchronized
    override fun listAll(): List<FinApplet>? {
        return super.listAll()
    }

    @Synchronized
    override fun removeById(id: String) {
        super.removeById(id)
    }

    @Synchronized
    override fun clear() {
        super.clear()
    }

    /**
     * The timestamp is set on the passed object itself before it is written, so callers holding
     * that object see the new value.
     */
    fun markUsed(item: FinApplet) {
        item.timeLastUsed = System.currentTimeMillis()
        super.save(item)
    }

    @Synchronized
    fun loadByType(id: String, type: FinAppletType, preferNew: Boolean): FinApplet? {
        return super.loadCached(id, typeValue(type), preferNew)
    }

    @Synchronized
    fun load(id: String, type: FinAppletType): FinApplet? {
        return super.loadEntry(id, typeValue(type))
    }

}
