// Stand-in for the mini-program SDK's applet container: one page web view that shows the applet's entry
// page from its local package, with a JS bridge (window.FinChatJSCore) to the applet APIs.
package com.syvonix.lib.applet.main

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import java.io.File

class FinAppletContainer(private val activity: FinAppHomeActivity) {

    val rootView: FrameLayout = FrameLayout(activity).apply {
        id = R.id.root
        setBackgroundColor(Color.WHITE)
    }

    /** Shown while the entry page loads. */
    val loadingView: View = View(activity).apply { setBackgroundColor(Color.WHITE) }

    val apisManager: ApisManager by lazy { ApisManager(activity) }

    private val vConsole by lazy { VConsoleManager(activity) }

    private var pageWebView: WebView? = null

    fun getFinAppInfo(): FinAppInfo = activity.mFinAppInfo

    fun getFinAppConfig(): FinAppConfig = activity.appContext.finAppConfig

    fun getAppConfig(): AppConfig = activity.mAppConfig

    fun getVConsoleManager(): VConsoleManager = vConsole

    fun getLoadingPage(): View = loadingView

    fun isGame(): Boolean = false

    fun isJ2V8Enabled(): Boolean = false

    fun orientation(): Int =
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) Configuration.ORIENTATION_LANDSCAPE
        else activity.resources.configuration.orientation

    /** Loads the entry page (or the page the start request names) from the applet's package. */
    @SuppressLint("SetJavaScriptEnabled")
    fun launch() {
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = true
        webView.addJavascriptInterface(JsCore(webView), "FinChatJSCore")
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                view.evaluateJavascript(BRIDGE_SHIM, null)
                loadingView.visibility = View.GONE
            }
        }
        rootView.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rootView.addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pageWebView = webView
        apisManager.onCreate()
        webView.loadUrl(entryUrl())
    }

    fun entryUrl(): String {
        val start = activity.mFinAppInfo.startParams?.pageURL
        val path = (if (start.isNullOrBlank()) activity.mAppConfig.rootPath else start).removePrefix("/")
        val page = if (path.contains(".")) path else "$path.html"
        val query = activity.mFinAppInfo.startParams?.launchParams
        return Uri.fromFile(File(activity.mAppConfig.getMiniAppSourcePath(activity), page)).toString() +
            if (query.isNullOrBlank()) "" else "?$query"
    }

    fun getPageWebView(): WebView? = pageWebView

    fun evaluatePageJavascript(js: String) {
        activity.runOnUiThread { pageWebView?.evaluateJavascript(js, null) }
    }

    fun onDestroy() {
        apisManager.onDestroy()
        pageWebView?.destroy()
        pageWebView = null
    }

    /** The page's bridge object: API calls in, answers out through FinChatJSBridge. */
    private inner class JsCore(private val webView: WebView) : IBridge {
        @JavascriptInterface
        fun invokeHandler(event: String?, params: String?, callbackId: String?) {
            activity.runOnUiThread { webInvoke(event, params, callbackId) }
        }

        @JavascriptInterface
        override fun invoke(event: String?, params: String?): String? =
            apisManager.callApiSync(Event(event, params))

        @JavascriptInterface
        fun publishHandler(event: String?, params: String?, viewIds: String?) = publish(event, params, viewIds)

        override fun webInvoke(event: String?, params: String?, callbackId: String?) {
            apisManager.handleEvent(Event(event, params, callbackId), this)
        }

        override fun callback(callbackId: String?, result: String?) = webCallback(callbackId, result)

        override fun invoke(event: String?, params: String?, callbackId: String?) = webInvoke(event, params, callbackId)

        override fun publish(event: String?, params: String?, viewIds: String?) {
            FLog.d(TAG, "publish $event $params")
        }

        override fun webCallback(callbackId: String?, result: String?) {
            val js = "javascript:FinChatJSBridge.webInvokeCallbackHandler(${callbackId ?: "null"},${result ?: "null"})"
            activity.runOnUiThread { webView.evaluateJavascript(js, null) }
        }

        override fun webPublish(event: String?, params: String?, viewIds: String?) = publish(event, params, viewIds)
    }

    companion object {
        private const val TAG = "FinAppletContainer"

        /** A minimal FinChatJSBridge for packages that bring none: invoke(event, params, callback). */
        private const val BRIDGE_SHIM = """
            (function(){
              if (window.FinChatJSBridge && window.FinChatJSBridge.invoke) return;
              var seq = 0, callbacks = {};
              window.FinChatJSBridge = {
                invoke: function(event, params, callback) {
                  var id = ++seq; callbacks[id] = callback;
                  FinChatJSCore.invokeHandler(event, JSON.stringify(params || {}), String(id));
                },
                invokeSync: function(event, params) {
                  return JSON.parse(FinChatJSCore.invoke(event, JSON.stringify(params || {})));
                },
                webInvokeCallbackHandler: function(id, res) {
                  var cb = callbacks[id]; delete callbacks[id];
                  if (cb) cb(res);
                }
              };
              document.dispatchEvent(new Event('FinChatJSBridgeReady'));
            })();
        """
    }
}
