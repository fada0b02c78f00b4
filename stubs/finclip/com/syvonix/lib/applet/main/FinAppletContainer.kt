// Stand-in for the mini-program SDK's applet container: shows the applet's entry page from its local
// package in one FinAppletWebView, whose JS bridge (window.FinChatJSCore) serves the applet APIs.
package com.syvonix.lib.applet.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.tbs.IWebView
import com.syvonix.mop.plugins.modules.webview.FinAppletWebView
import java.io.File

class FinAppletContainer(private val activity: FinAppHomeActivity) {

    val rootView: FrameLayout = FrameLayout(activity).apply {
        id = R.id.root
        setBackgroundColor(Color.WHITE)
    }

    /** Shown while the entry page loads. */
    val loadingView: View = View(activity).apply { setBackgroundColor(Color.WHITE) }

    /** Serves API calls made from the host side (tests, other processes) with the page's modules. */
    val apisManager: ApisManager by lazy { ApisManager(activity) }

    private val vConsole by lazy { VConsoleManager(activity) }

    private var pageView: FinAppletWebView? = null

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

    /**
     * Shows the entry page (or the page the start request names) of the applet's package in a
     * FinAppletWebView, whose bridge serves the page's API calls.
     */
    fun launch() {
        val view = FinAppletWebView(activity)
        view.initFilePicker(activity)
        view.setWebviewClientCallback(object : FinAppletWebView.WebviewClientCallback {
            override fun onPageFinished(webView: IWebView?, url: String?) {
                webView?.evaluateJavascript(BRIDGE_SHIM, null)
                loadingView.visibility = View.GONE
            }

            override fun onPageStarted(webView: IWebView?, url: String?, favicon: Bitmap?) {}

            override fun shouldOverrideUrlLoading(webView: IWebView?, request: WebResourceRequest?): Boolean = false

            override fun shouldOverrideUrlLoading(webView: IWebView?, url: String?): Boolean = false
        })
        rootView.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rootView.addView(loadingView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        pageView = view
        view.onCreate()
        view.loadUrl(entryUrl())
    }

    fun entryUrl(): String {
        val start = activity.mFinAppInfo.startParams?.pageURL
        val path = (if (start.isNullOrBlank()) activity.mAppConfig.rootPath else start).removePrefix("/")
        val page = if (path.contains(".")) path else "$path.html"
        val query = activity.mFinAppInfo.startParams?.launchParams
        return Uri.fromFile(File(activity.mAppConfig.getMiniAppSourcePath(activity), page)).toString() +
            if (query.isNullOrBlank()) "" else "?$query"
    }

    /** The applet's page. */
    fun getPageView(): FinAppletWebView? = pageView

    fun evaluatePageJavascript(js: String) {
        activity.runOnUiThread {
            pageView?.findViewById<FinWebView>(R.id.finWebView)?.evaluateJavascript(js, null)
        }
    }

    fun onResume() {
        pageView?.onResume()
    }

    fun onPause() {
        pageView?.onPause()
    }

    fun onNewIntent(intent: Intent?) {
        pageView?.onNewIntent(intent)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val view = pageView
        if (view != null) view.onActivityResult(requestCode, resultCode, data)
        else apisManager.onActivityResult(requestCode, resultCode, data)
    }

    fun onDestroy() {
        pageView?.onDestroy()
        apisManager.onDestroy()
        pageView = null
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
