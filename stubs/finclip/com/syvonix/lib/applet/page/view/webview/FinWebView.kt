// Stand-in for the mini-program SDK's page web view: a tbs.WebView whose page talks to the runtime through
// window.FinChatJSCore (calls from the page) and FinChatJSBridge (answers to it).
package com.syvonix.lib.applet.page.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.tbs.WebView

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
open class FinWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    private var jsHandler: IBridge? = null
    private var scrollListener: OnScrollListener? = null

    init {
        getSettings().javaScriptEnabled = true
        getSettings().domStorageEnabled = true
        getSettings().allowFileAccess = true
        addJavascriptInterface(JsCore(), "FinChatJSCore")
        getWebView().setOnScrollChangeListener { _: View, l: Int, t: Int, oldl: Int, oldt: Int ->
            scrollListener?.onScrollChanged(l, t, oldl, oldt)
        }
    }

    /** Where the page's calls go. */
    fun setJsHandler(handler: IBridge?) {
        jsHandler = handler
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        scrollListener = listener
    }

    /** Runs a "javascript:" snippet in the page. */
    fun loadJavaScript(js: String) {
        post { evaluateJavascript(js.removePrefix("javascript:"), null) }
    }

    private inner class JsCore {
        @JavascriptInterface
        fun invokeHandler(event: String?, params: String?, callbackId: String?) {
            post { jsHandler?.webInvoke(event, params, callbackId) }
        }

        @JavascriptInterface
        fun invoke(event: String?, params: String?): String? = jsHandler?.invoke(event, params)

        @JavascriptInterface
        fun publishHandler(event: String?, params: String?, viewIds: String?) {
            post { jsHandler?.webPublish(event, params, viewIds) }
        }
    }
}
