// Stand-in for the mini-program SDK's API registry of one applet screen: the built-in modules, the host's
// plugins, and the answers sent back over the JS bridge.
package com.syvonix.lib.applet.api

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.api.domainparams.NonBusinessDomainParamsApi
import com.syvonix.lib.applet.api.storage.StorageApi
import com.syvonix.lib.applet.api.task.BackgroundFetchApi
import com.syvonix.lib.applet.api.task.DownloadFileApi
import com.syvonix.lib.applet.api.task.TaskAbortApi
import com.syvonix.lib.applet.api.userprofile.GetUserProfileApi
import com.syvonix.lib.applet.api.vconsole.InitVConsoleApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

class ApisManager(private val activity: Activity) : ApiDispatcher {

    /** One set of modules an activity, shared by every ApisManager made for it (the page and its web views). */
    private class Modules(activity: Activity) {
        val baseApis = mutableListOf<BaseApi>()
        val appletApis = mutableListOf<AppletApi>()
        val pending = mutableMapOf<Int, ICallback>()
        var created = false
        var destroyed = false

        init {
            if (activity is FinAppHomeActivity) {
                val download = DownloadFileApi(activity, activity)
                baseApis += listOf(
                    StorageApi(activity, activity),
                    BackgroundFetchApi(activity, activity),
                    download,
                    TaskAbortApi(activity, null, download, null),
                    GetUserProfileApi(activity, activity),
                    NonBusinessDomainParamsApi(activity),
                    InitVConsoleApi(activity)
                )
                appletApis += FinAppClient.extensionApiManager.createApis(activity)
            }
        }
    }

    private val modules: Modules = synchronized(MODULES) { MODULES.getOrPut(activity) { Modules(activity) } }
    private val baseApis get() = modules.baseApis
    val appletApis: List<AppletApi> get() = modules.appletApis
    private val pending get() = modules.pending

    val appId: String
        get() = (activity as? FinAppHomeActivity)?.appId.orEmpty()

    /** A call from a page's web view; the answer goes to bridge.webCallback. */
    fun handleEvent(event: Event, bridge: IBridge) = dispatch(event, BridgeCallback(event, bridge, true))

    /** A call from the service layer; the answer goes to bridge.callback. */
    override fun callApi(event: Event, bridge: IBridge) = dispatch(event, BridgeCallback(event, bridge, false))

    fun callApiSync(event: Event): String? = callSyncApi(event)

    override fun callSyncApi(event: Event): String? {
        val name = event.name.orEmpty()
        val params = parse(event.params)
        val api = baseApis.firstOrNull { name in it.apis() }
            ?: return apiFail(name, "not supported").toString()
        return api.invokeSync(name, params) ?: apiFail(name, "not supported").toString()
    }

    /** Calls the module serving event.name with the callback given; unknown events fail at once. */
    fun dispatch(event: Event, callback: ICallback) {
        val name = event.name.orEmpty()
        val params = parse(event.params)
        FLog.d(TAG, "dispatch $name $params")
        val plugin = appletApis.firstOrNull { name in it.apis() }
        if (plugin != null) {
            plugin.invoke(appId, name, params, callback)
            return
        }
        val api = baseApis.firstOrNull { name in it.apis() }
        if (api != null) {
            api.invoke(name, params, callback)
            return
        }
        callback.onFail(apiFail(name, "not supported"))
    }

    /** Remembers a callback until the activity result with this request code arrives. */
    fun addPendingCallback(requestCode: Int, callback: ICallback) {
        pending[requestCode] = callback
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = pending.remove(requestCode) ?: return
        val intent = data ?: Intent()
        appletApis.forEach { it.onActivityResult(requestCode, resultCode, intent, callback) }
        baseApis.forEach { it.onActivityResult(requestCode, resultCode, intent, callback) }
    }

    fun onCreate() {
        if (modules.created) return
        modules.created = true
        appletApis.forEach { it.onCreate() }
        baseApis.forEach { it.onCreate() }
    }

    fun onResume() {
        appletApis.forEach { it.onResume() }
        baseApis.forEach { it.onResume() }
    }

    fun onPause() {
        appletApis.forEach { it.onPause() }
        baseApis.forEach { it.onPause() }
    }

    fun onNewIntent(intent: Intent?) {
        appletApis.forEach { it.onNewIntent(intent) }
        baseApis.forEach { it.onNewIntent(intent) }
    }

    fun onDestroy() {
        if (modules.destroyed) return
        modules.destroyed = true
        synchronized(MODULES) { MODULES.remove(activity) }
        appletApis.forEach { runCatching { it.onDestroy() } }
        baseApis.forEach { runCatching { it.onDestroy() } }
        pending.clear()
    }


    private fun parse(params: String?): JSONObject =
        if (params.isNullOrBlank()) JSONObject() else try { JSONObject(params) } catch (e: Exception) { JSONObject() }

    /** Adds "<event>:ok" or "<event>:fail" when the handler gave no errMsg, then answers over the bridge. */
    private class BridgeCallback(val event: Event, val bridge: IBridge, val web: Boolean) : ICallback {
        private val name = event.name.orEmpty()

        override fun onSuccess(result: JSONObject?) = send(result, "$name:ok")

        override fun onFail(result: JSONObject?) = send(result, "$name:fail")

        override fun onFail() = send(null, "$name:fail")

        override fun onCancel() = send(null, "$name:cancel")

        private fun send(result: JSONObject?, errMsg: String) {
            val body = result ?: JSONObject()
            if (!body.has("errMsg")) body.put("errMsg", errMsg)
            if (web) bridge.webCallback(event.callbackId, body.toString())
            else bridge.callback(event.callbackId, body.toString())
        }
    }

    companion object {
        private const val TAG = "ApisManager"
        private val MODULES = java.util.WeakHashMap<Activity, Modules>()
    }
}
