// Stand-in for the mini-program SDK's owner of the per-store, per-applet, per-user caches.
package com.syvonix.lib.applet.data.cache

import android.content.Context
import com.syvonix.lib.applet.cache.BackgroundFetchCache
import com.syvonix.lib.applet.cache.RequestCacheStore
import com.syvonix.lib.applet.utils.MD5Utils

class CacheManager private constructor(private val context: Context) {

    private val backgroundFetch = mutableMapOf<String, BackgroundFetchCache>()
    private val requests = mutableMapOf<String, RequestCacheStore>()

    /** One cache a store server, applet and user; the directory is a digest of the three. */
    @Synchronized
    fun getBackgroundFetchCache(apiUrl: String, appId: String, userId: String?): BackgroundFetchCache {
        val dir = MD5Utils.getMD5String("$apiUrl|$appId|${userId.orEmpty()}")
        return backgroundFetch.getOrPut(dir) { BackgroundFetchCache(dir, context, true) }
    }

    @Synchronized
    fun getRequestCache(apiUrl: String, appId: String, userId: String?): RequestCacheStore {
        val dir = MD5Utils.getMD5String("$apiUrl|$appId|${userId.orEmpty()}")
        return requests.getOrPut(dir) { RequestCacheStore(dir, context, true) }
    }

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }
    }
}
