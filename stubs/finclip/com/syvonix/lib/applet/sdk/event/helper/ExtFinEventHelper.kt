// Stand-in for the mini-program SDK's event helper for plugins: hands a subscribe event to the page of the
// applet in front (FinChatJSBridge.subscribeHandler); pages here run their service logic in the page itself.
package com.syvonix.lib.applet.sdk.event.helper

import android.webkit.ValueCallback
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.page.view.webview.FinWebView
import org.json.JSONObject

object ExtFinEventHelper {

    @JvmStatic
    fun notifyPageSubscribeHandler(
        event: String,
        params: String?,
        viewId: Int?,
        callback: ValueCallback<String>?,
        extra: JSONObject?
    ) = notify(event, params, viewId, callback, extra)

    @JvmStatic
    fun notifyServiceSubscribeHandler(event: String, params: String?, viewId: Int, callback: ValueCallback<String>?) =
        notify(event, params, viewId, callback, null)

    private fun notify(event: String, params: String?, viewId: Int?, callback: ValueCallback<String>?, extra: JSONObject?) {
        val activity = FinAppEnv.getAppletActivity() as? FinAppHomeActivity
        val page = activity?.finAppletContainer?.getPageView()?.findViewById<FinWebView>(R.id.finWebView)
        if (page == null) {
            callback?.onReceiveValue(null)
            return
        }
        val js = "window.FinChatJSBridge && FinChatJSBridge.subscribeHandler && " +
            "FinChatJSBridge.subscribeHandler(${JSONObject.quote(event)},${params ?: "{}"},$viewId,${extra ?: "{}"})"
        activity.runOnUiThread { page.evaluateJavascript(js, callback) }
    }
}
