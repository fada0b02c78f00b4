/*
 * Serves background-fetch requests from a cache scoped to the current API server, app and user. It
 * stores and returns a token under a fixed record id. It also returns prefetched or periodic data
 * stored under ids equal to the fetch type. Each result goes back through the callback as an apiOk
 * payload or an apiFail message.
 */
package com.syvonix.lib.applet.api.task

import android.app.Application
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.cache.BackgroundFetchCache
import com.syvonix.lib.applet.data.cache.CacheManager
import com.syvonix.lib.applet.db.entity.BackgroundFetchData
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppContext
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class BackgroundFetchHandler(private val application: Application, private val finAppContext: FinAppContext) {

    companion object {
        private const val TAG = "BackgroundFetchHandler"
        private const val FETCH_ID_TOKEN = "token"
        private const val FETCH_TYPE_PRE = "pre"
        private const val FETCH_TYPE_PERIODIC = "periodic"
    }

    /**
     * The store is looked up again on every call. Its scope comes from the API server URL, app id
     * and user id, so two users of the same app never share records.
     */
    private fun getStore(): BackgroundFetchCache {
        val apiUrl = finAppContext.finAppInfo.finStoreConfig.apiServer
        val appId = finAppContext.appConfig.appId
        val userId = finAppContext.finAppConfig.userId
        FLog.d(TAG, "getBackgroundFetchStore: apiUrl: $apiUrl ; appId: $appId ; userId: $userId")
        return getStoreManager().getBackgroundFetchCache(apiUrl, appId, userId)
    }

    private fun getStoreManager(): CacheManager = CacheManager.getInstance(application)

    fun setToken(event: String, param: JSONObject, callback: ICallback) {
        // optString gives an empty string for a missing key. Because of that, an absent token
        // fails the same way as an empty one.
        val token = param.optString("token")
        if (token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token is invalid"))
            return
        }
        // The token always goes under the fixed id "token", so each save replaces the previous
        // one.
        val b = BackgroundFetchData(FETCH_ID_TOKEN, token = token)
        getStore().save(b)
        callback.onSuccess(null)
    }

    fun getToken(event: String, param: JSONObject, callback: ICallback) {
        val ff = getStore().loadById(FETCH_ID_TOKEN)
        // A missing record and a record with an empty token both give "token not found".
        if (ff?.token.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "token not found"))
        } else {
            callback.onSuccess(apiOk(event).apply { put("token", ff?.token) })
        }
    }

    fun getFetchedData(event: String, param: JSONObject, callback: ICallback) {
        val fetchType = param.optString("fetchType")
        // Only "pre" or "periodic" pass this check. For example, "daily" or a missing fetchType
        // fails before the store is touched.
        if (fetchType != FETCH_TYPE_PRE && fetchType != FETCH_TYPE_PERIODIC) {
            callback.onFail(apiFail(event, "invalid fetchType"))
            return
        }
        // Fetched data is stored under an id equal to the fetch type, so each type holds at most
        // one record.
        val ff = getStore().loadById(fetchType)
        if (ff?.fetchedData.isNullOrEmpty()) {
            callback.onFail(apiFail(event, "data not found"))
            return
        }
        val bf = apiOk(event)
        bf.put("fetchedData", ff?.fetchedData)
        bf.put("timeStamp", ff?.timeStamp)

        // Page path, query and scene are added only when the app was started with start params.
        // Otherwise the payload has just the data and timestamp.
        finAppContext.startParams?.let {
            bf.put("path", it.pageURL)
            bf.put("query", it.launchParams)
            bf.put("scene", it.scene)
        }
        callback.onSuccess(bf)
    }
}
