// Stand-in for the mini-program SDK's host-side registry of running applets, reached through their AIDL callbacks.
package com.syvonix.lib.applet.ipc

class AppletProcessApi(val appId: String, val callback: IFinAppAidlCallback)

class AppletIpcManager private constructor() {
    private val applets = linkedMapOf<String, IFinAppAidlCallback>()

    @Synchronized
    fun register(callback: IFinAppAidlCallback) {
        val appId = try { callback.appId } catch (e: Exception) { null } ?: return
        applets[appId] = callback
    }

    @Synchronized
    fun unregister(callback: IFinAppAidlCallback) {
        applets.entries.removeAll { it.value === callback }
    }

    @Synchronized
    fun getApplet(appId: String): AppletProcessApi? = applets[appId]?.let { AppletProcessApi(appId, it) }

    /** Runs action on the applet's process, or fallback when that applet does not run. */
    fun callAppletProcess(appId: String, action: (AppletProcessApi) -> Unit, fallback: () -> Unit) {
        val api = getApplet(appId)
        if (api == null) fallback() else action(api)
    }

    fun getPerformanceList(request: AppletProcessApi, callback: IpcCallback) {
        request.callback.getPerformanceList2(object : IResultCallback.Stub() {
            override fun onSuccess(result: String?) = callback.onSuccess(result ?: "[]")
            override fun onError(code: Int, message: String?) = callback.onFailure(code, message)
        })
    }

    fun sendPerformanceEvent(request: AppletProcessApi, type: String, params: String) {
        request.callback.reportPerformance(type, params)
    }

    companion object {
        @JvmStatic
        val instance: AppletIpcManager by lazy { AppletIpcManager() }
    }
}
