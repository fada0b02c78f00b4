/*
 * Stores privacy settings as encrypted JSON files, one per app id, always with the in-memory map
 * because useMemory keeps its default of true.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.rest.model.PrivacySetting

class PrivacySettingCache(context: Context) : MemoryCache<PrivacySetting>(context) {
    override fun getPath(): String {
        return "/privacysetting"
    }

    override fun keyOf(item: PrivacySetting): String {
        return item.appId
    }

    override fun deserialize(content: String): PrivacySetting? {
        return gson.fromJson(content, PrivacySetting::class.java)
    }
}
