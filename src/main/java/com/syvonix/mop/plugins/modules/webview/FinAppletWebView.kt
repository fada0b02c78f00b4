/*
 * Wraps a FinWebView and a progress bar in a FrameLayout and wires the web view to page clients, a
 * JS bridge and an ApisManager built from the hosting Activity. Page events pass through
 * AppletWebViewClient and AppletChromeClient. These first hand the events to optional caller
 * callbacks, then reinject an environment script on page start, on page finish and on every
 * progress change. Bridge events from the page go to ApisManager, except the page-init event,
 * which is answered directly with this view's id. The host must forward activity results and the
 * onCreate, onResume, onPause, onDestroy and onNewIntent calls, and must call initFilePicker
 * before file chooser requests are served.
 */
package com.syvonix.mop.plugins.modules.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.annotation.Keep

import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinHTMLWebViewFilePicker
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.tbs.IWebView
import com.syvonix.lib.applet.tbs.WebChromeClient
import com.syvonix.lib.applet.tbs.WebViewClient
import com.syvonix.mop.plugins.R

import android.annotation.TargetApi

@Keep
class FinAppletWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "FinAppletWebView"

        private const val REQ_CODE_FILE_CHOOSER = 1
    }

    private lateinit var progressBar: ProgressBar
    private lateinit var webView: FinWebView
    private lateinit var apisManager: ApisManager
    private lateinit var webViewClient: AppletWebViewClient
    private lateinit var webChromeClient: AppletChromeClient

    /**
     * Stays null until initFilePicker is called. While it is null, onShowFileChooser returns false
     * and openFileChooser does nothing.
     */
    private var filePicker: FinHTMLWebViewFilePicker? = null

    /**
     * The optional listeners below are set through their setters; while one is null, its events
     * are simply not passed on.
     */
    private var onWebViewScrollListener: OnWebViewScrollListener? = null

    private var webChromeClientCallback: WebChromeClientCallback? = null
    private var webviewClientCallback: WebviewClientCallback? = null

    /**
     * Hash code of the inner web view, sent to the page in the initPage reply and in every callJS
     * script.
     */
    val webViewId get() : Int = webView.hashCode()

    /**
     * The layout must be inflated before the views are looked up, and ApisManager is created
     * before initWebView installs the bridge that uses it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.fin_applet_web_view, this)
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        webView = findViewById<FinWebView>(R.id.finWebView)
        initApisManager()
        initWebView()
    }

    private fun getRouterUrlScheme(): String {
        return "finapplet"
    }

    private inner class AppletWebViewClient : WebViewClient() {
        private fun handleRouterUrl(url: String?): Boolean {
            return if (url != null && url.startsWith(getRouterUrlScheme())) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                context.startActivity(intent)
                true
            } else {
                false
            }
        }

        /**
         * The caller callback runs first, then the base client, then the environment script is
         * reinjected.
         */
        override fun onPageFinished(webView: IWebView, url: String?) {
            webviewClientCallback?.onPageFinished(webView, url)
            super.onPageFinished(webView, url)
            injectJsIntoWindow()
        }

        override fun onPageStarted(webView: IWebView, url: String?, favicon: Bitmap?) {
            webviewClientCallback?.onPageStarted(webView, url, favicon)
            super.onPageStarted(webView, url, favicon)
            injectJsIntoWindow()
        }

        /**
         * Order of checks: a caller callback that returns true consumes the URL; a null callback
         * or a false result falls through to the router scheme, and then to the base client.
         */
        override fun shouldOverrideUrlLoading(webView: IWebView, url: String?): Boolean {
            webviewClientCallback?.shouldOverrideUrlLoading(webView,url)?.let {
                if (it) return true
            }
            return if (handleRouterUrl(url)) {
                return true
            } else {
                super.shouldOverrideUrlLoading(webView, url)
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(webView: IWebView, request: WebResourceRequest): Boolean {
            webviewClientCallback?.shouldOverrideUrlLoading(webView, request)?.let {
                if (it) return true
            }
            // The request URL is read only on Lollipop and later. Below that, handleRouterUrl gets
            // null and returns false.
            return if (handleRouterUrl(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) request?.url?.toString() else null)) {
                true
            } else {
               super.shouldOverrideUrlLoading(webView, request)
            }
        }
    }

    private inner class AppletChromeClient : WebChromeClient() {
        /**
         * The environment script is reinjected on every progress tick, before the URL check, so
         * even non-network pages get it.
         */
        override fun onProgressChanged(webView: IWebView, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)
            injectJsIntoWindow()

            webView?.apply {
                val url = this.getUrl()
                FLog.d(TAG, "onProgressChanged webView url : $url")
                // Only network URLs drive the progress bar; for any other URL the bar is left as
                // it was.
                if (!URLUtil.isNetworkUrl(url)) {
                    return
                }
                progressBar.progress = newProgress

                // The bar shows only for progress 1 to 99. For example, 0 and 100 hide it, while
                // 50 shows it half full.
                if (1 > newProgress || 99 < newProgress) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }

        override fun onReceivedTitle(webView: IWebView, title: String?) {
            super.onReceivedTitle(webView, title)
            FLog.d(TAG, "onReceivedTitle title : $title")
            if (!URLUtil.isValidUrl(title) && !URLUtil.isAboutUrl(title)) {
                webChromeClientCallback?.onReceivedTitle(title)
            }
        }

        override fun onShowFileChooser(
            webView: IWebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Returns false when no picker is set, so no chooser opens.
            return filePicker?.onShowFileChooser(filePathCallback, fileChooserParams) ?: false
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            filePicker?.openFileChooser(uploadMsg, acceptType)
        }

        /**
         * Every permission request from the page is denied on Lollipop and later.
         */
        override fun onPermissionRequest(request: PermissionRequest) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                request?.deny()
            }
        }
    }

    private fun canWebViewGoBack(): Boolean {
        val list = webView.copyBackForwardList()
        if (list.currentIndex == 0) {
            return false
        } else if (list.currentIndex == 1) {
            var item = list.getItemAtIndex(list.currentIndex - 1)
            return if (item != null) {
                val url = item.url
                return webView.canGoBack() && URLUtil.isNetworkUrl(url)
            } else {
                false
            }
        } else {
            return webView.canGoBack()
        }
    }

    /**
     * Returns false when no step back was taken, so the caller can handle back itself.
     */
    fun webViewGoBack(): Boolean {
        return if (canWebViewGoBack()) {
            webView.goBack()
            true
        } else {
            false
        }
    }

    private fun initApisManager() {
        // The context must be an Activity; any other context type throws ClassCastException here.
        apisManager = ApisManager(context as Activity)
    }

    private fun initWebView() {
        webViewClient = AppletWebViewClient()
        webChromeClient = AppletChromeClient()

        webView.setWebViewClient(webViewClient)
        webView.setWebChromeClient(webChromeClient)
        webView.setJsHandler(object : IBridge {
            override fun webInvoke(event: String?, params: String?, callbackId: String?) {
                FLog.d(
                    TAG,
                    String.format("webInvoke, event=%s, params=%s, callbackId=%s", event, params, callbackId)
                )
                // The page-init event never reaches ApisManager. It is answered at once with the
                // callback id and webViewId.
                if ("initPage" == event) {
                    loadJavaScript(String.format("javascript:FinChatJSBridge.webInvokeCallbackHandler(%s,%s)", callbackId, webViewId))
                    return
                }
                // Every other web event is wrapped in an Event and handed to ApisManager, together
                // with this bridge object.
                apisManager.handleEvent(Event(event, params, callbackId), this)
            }

            override fun callback(callbackId: String?, result: String?) {
                FLog.d(TAG, String.format("callback, callbackId=%s, result=%s", callbackId, result))
            }

            // This synchronous invoke always returns an empty string; it and the other non-web
            // methods here only log.
            override fun invoke(event: String?, params: String?): String {
                FLog.d(TAG, String.format("invoke, event=%s, params=%s", event, params))
                return ""
            }

            override fun invoke(event: String?, params: String?, callbackId: String?) {
                FLog.d(
                    TAG,
                    String.format("invoke, event=%s, params=%s, callbackId=%s", event, params, callbackId)
                )
            }

            override fun publish(event: String?, params: String?, subscribeIds: String?) {
                FLog.d(
                    TAG,
                    String.format("publish, event=%s, params=%s, viewIds=%s", event, params, subscribeIds)
                )
            }

            // The result is placed into the script as raw JS text, not quoted, so it must already
            // be a valid JS expression such as JSON.
            override fun webCallback(callbackId: String?, result: String?) {
                loadJavaScript(String.format("javascript:FinChatJSBridge.webInvokeCallbackHandler(%s,%s)", callbackId, result))
            }

            override fun webPublish(event: String?, params: String?, viewIds: String?) {
                FLog.d(
                    TAG,
                    String.format("webPublish, event=%s, params=%s, viewIds=%s", event, params, viewIds)
                )
            }
        })
        // Scroll changes are passed on only while a scroll listener is set.
        webView.setOnScrollListener(object : FinWebView.OnScrollListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                onWebViewScrollListener?.onScrollChanged(l, t, oldl, oldt)
            }
        })
    }

    /**
     * Sets the environment flag and, if the page has no bridge object yet, a stub one with an
     * empty subscribeHandle. An existing bridge object is never replaced, so running this on every
     * page event keeps it in place.
     */
    private fun injectJsIntoWindow() {
        val script = String.format("window.__fcjs_environment='miniprogram'; if(!window.FinchatJSBridge) { window.FinchatJSBridge = {subscribeHandle: function() {}}}")
        webView.evaluateJavascript(script, SetEnvCallback)
    }

    /**
     * Only logs the script result; nothing depends on it.
     */
    private object SetEnvCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            FLog.d(TAG, "setEnv : $value")
        }
    }

    private fun loadJavaScript(js: String) {
        webView.loadJavaScript(js)
    }

    /**
     * Logs the script result, then passes it to the wrapped callback if one was given.
     */
    private class CallJsCallback internal constructor(private val callback: ValueCallback<String>?) : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {
            FLog.d(TAG, "callJS : $value")
            if (callback != null) {
                callback.onReceiveValue(value)
            }
        }

    }

    /**
     * The event is wrapped in single quotes, while params are inserted raw and must be a JS
     * expression. Event "tap" with params {"x":1} gives
     * FinChatJSBridge.webSubscribeCallBackHandler('tap',{"x":1},<webViewId>).
     */
    fun callJS(event: String?, params: String?, callback: ValueCallback<String>?) {
        FLog.d(TAG, String.format("callJS('%s',%s)", event, params))
        val script = String.format("javascript:FinChatJSBridge.webSubscribeCallBackHandler('%s',%s,%s)", event, params, webViewId)
        webView.evaluateJavascript(script, CallJsCallback(callback))
    }

    fun initFilePicker(activity: Activity) {
        filePicker = FinHTMLWebViewFilePicker(activity)
    }

    fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    /**
     * Each result goes first to ApisManager and then to the file picker, if one is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        apisManager.onActivityResult(requestCode, resultCode, data)
        filePicker?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * These lifecycle calls reach ApisManager only; the web view itself is not touched by them.
     */
    fun onCreate() {
        apisManager.onCreate()
    }

    fun onDestroy() {
        apisManager.onDestroy()
    }

    fun onNewIntent(intent: Intent?) {
        apisManager.onNewIntent(intent)
    }

    fun onPause() {
        apisManager.onPause()
    }

    fun onResume() {
        apisManager.onResume()
    }

    fun reload() {
        webView.reload()
    }

    fun setOnWebViewScrollListener(onScrollListener: OnWebViewScrollListener) {
        this.onWebViewScrollListener = onScrollListener
    }

    fun setWebChromeClientCallback(callback: WebChromeClientCallback?) {
        this.webChromeClientCallback = callback
    }

    fun setWebviewClientCallback(callback: WebviewClientCallback) {
        this.webviewClientCallback = callback
    }

    /**
     * Receives only page titles that passed the URL filter in onReceivedTitle.
     */
    @Keep
    interface WebChromeClientCallback {
        fun onReceivedTitle(title: String?)
    }

    /**
     * Both shouldOverrideUrlLoading variants take priority: returning true stops all further URL
     * handling.
     */
    @Keep
    interface WebviewClientCallback {
        fun onPageFinished(webView: IWebView?, url: String?)

        fun onPageStarted(webView: IWebView?, url: String?, favicon: Bitmap?)

        fun shouldOverrideUrlLoading(webView: IWebView?, request: WebResourceRequest?): Boolean

        fun shouldOverrideUrlLoading(webView: IWebView?, url: String?): Boolean
    }

    /**
     * Receives the current and previous scroll offsets from the inner web view.
     */
    @Keep
    interface OnWebViewScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

}
