// Stand-in for the mini-program SDK's host-side handle on a running applet: calls into its page and APIs.
package com.syvonix.lib.applet.main

import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.ipc.FinAppProcess
import com.syvonix.lib.applet.model.Event
import org.json.JSONObject

class LocalApplet(private val activity: FinAppHomeActivity) : IApplet {

    override fun evaluateWebJavascript(process: FinAppProcess, events: String, params: String) {
        activity.finAppletContainer.evaluatePageJavascript(
            "window.FinChatJSBridge && FinChatJSBridge.subscribeHandler && FinChatJSBridge.subscribeHandler('$events',$params)"
        )
    }

    /** There is no separate tools process to release. */
    override fun releaseProcess(process: FinAppProcess) {
    }

    override fun invokeAppletEvent(process: FinAppProcess, event: String, params: String) =
        evaluateWebJavascript(process, event, params)

    override fun callApi(process: FinAppProcess, apiName: String, params: String?, callback: FinCallback<String>) {
        activity.runOnUiThread {
            activity.finAppletContainer.apisManager.dispatch(Event(apiName, params), object : ICallback {
                override fun onSuccess(result: JSONObject?) = callback.onSuccess((result ?: JSONObject()).toString())
                override fun onFail(result: JSONObject?) = callback.onError(-1, result?.optString("errMsg") ?: "$apiName:fail")
                override fun onFail() = callback.onError(-1, "$apiName:fail")
                override fun onCancel() = callback.onError(-2, "$apiName:cancel")
            })
        }
    }
}
