// Stand-in for the mini-program SDK's storage module: routes the storage events to StorageModuleHandler.
package com.syvonix.lib.applet.api.storage

import android.content.Context
import com.syvonix.lib.applet.api.ApiContext
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class StorageApi(context: Context, apiContext: ApiContext) : BaseApi(context) {

    private val syncApi = SyncApi()
    private val handler by lazy { StorageModuleHandler(context, syncApi, apiContext) }

    override fun apis(): Array<String> = arrayOf(
        "setStorage", "getStorage", "removeStorage", "clearStorage", "getStorageInfo",
        "batchSetStorage", "batchGetStorage",
        "setStorageSync", "getStorageSync", "removeStorageSync", "clearStorageSync", "getStorageInfoSync",
        "batchSetStorageSync", "batchGetStorageSync"
    )

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "setStorage" -> handler.setStorage(event, param, callback)
            "getStorage" -> handler.getStorage(event, param, callback)
            "removeStorage" -> handler.removeStorage(event, param, callback)
            "clearStorage" -> handler.clearStorage(event, callback)
            "getStorageInfo" -> handler.getStorageInfo(event, callback)
            "batchSetStorage" -> handler.batchSetStorage(event, param, callback)
            "batchGetStorage" -> handler.batchGetStorage(event, param, callback)
            else -> callback.onFail()
        }
    }

    override fun invokeSync(event: String, param: JSONObject): String? = when (event) {
        "setStorageSync" -> handler.setStorageSync(event, param)
        "getStorageSync" -> handler.getStorageSync(event, param)
        "removeStorageSync" -> handler.removeStorageSync(event, param)
        "clearStorageSync" -> handler.clearStorageSync(event)
        "getStorageInfoSync" -> handler.getStorageInfoSync(event)
        "batchSetStorageSync" -> handler.batchSetStorageSync(event, param)
        "batchGetStorageSync" -> handler.batchGetStorageSync(event, param)
        else -> null
    }
}
