/*
 * Exposes three background-fetch bridge events and hands each one to a BackgroundFetchHandler,
 * passing the event name, parameters and callback through unchanged. The handler reads and writes
 * a per-app cache, so all state lives there and not in this class. Events not in the list fail
 * with no payload.
 */
package com.syvonix.lib.applet.api.task

import android.app.Activity
import com.syvonix.lib.applet.api.ApiContext
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class BackgroundFetchApi(private val activity: Activity, private val apiContext: ApiContext) : BaseApi(activity) {

    companion object {
        private const val TAG = "BackgroundFetchModule"
    }

    override fun apis() = arrayOf("setBackgroundFetchToken", "getBackgroundFetchToken", "getBackgroundFetchData")

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Every call is logged with its raw parameters before dispatch.
        FLog.d(TAG, "invoke: $event ; param: $param")
        when (event) {
            "getBackgroundFetchToken" -> backgroundFetchHandler.getToken(event, param, callback)
            "setBackgroundFetchToken" -> backgroundFetchHandler.setToken(event, param, callback)
            "getBackgroundFetchData" -> backgroundFetchHandler.getFetchedData(event, param, callback)
            else -> callback.onFail()
        }
    }

    /**
     * The handler is built on the first invoke, not at construction. The application and app
     * context are read at that moment and kept for the life of this object.
     */
    private val backgroundFetchHandler by lazy {
        BackgroundFetchHandler(activity.application, apiContext.getAppContext())
    }
}
