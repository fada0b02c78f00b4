/*
 * Runs one worker script in its own FinWebView and passes messages between that page and the app
 * service. The init block builds an HTML shell that loads the framework worker.js and the given
 * script, using the mini app source directory as the base URL. Outgoing messages are sent by
 * evaluating WorkerBridge.subscribeHandler in the page. Until onPageFinished sets pageReady, they
 * are queued in postWorkerMsgTasks and flushed in order afterwards. Incoming "postWorkerMessage"
 * calls arrive through the bridge, are tagged with workerId, and are posted on the main thread to
 * the service as "onWorkerMessage".
 */
package com.syvonix.lib.applet.api.worker

import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interceptor.source.AppSourceInterceptor
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.page.view.webview.FinWebView
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.tbs.IWebView
import com.syvonix.lib.applet.tbs.WebViewClient
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.PathUtils
import com.syvonix.lib.applet.utils.WebResourceUtils
import org.json.JSONObject
import java.io.File
import java.util.Collections
import java.util.LinkedList

class WorkerPage(private val activity: FinAppHomeActivity,
                 private val workerId: Long,
                 scriptPath: String,
                 val readyListener: OnReadyListener) {

    interface OnReadyListener {
        fun onReady()
    }

    companion object

    /**
     * Only onPageFinished sets this flag, and postMessage reads it to choose between queueing and
     * sending.
     */
    private var pageReady = false

    /**
     * Created on first access, which happens in loadWorkerPage during init.
     */
    private val webView by lazy { FinWebView(activity) }

    val appInfo: FinAppInfo
        get() = activity.finAppletContainer.getFinAppInfo()

    private val workerService: AppService
        get() = activity.finAppletContainer.getServiceManager().getAppService()

    /**
     * Holds sends that were deferred until the page is ready. onPageFinished drains them front to
     * back.
     */
    private val postWorkerMsgTasks: MutableList<Runnable> by lazy { Collections.synchronizedList(LinkedList<Runnable>()) }

    /**
     * Only the two-argument invoke acts on its input; every other bridge entry ignores what it
     * receives.
     */
    private val bridge: IBridge = object : IBridge {
        override fun invoke(event: String?, params: String?, callbackId: String?) {
        }

        override fun invoke(event: String?, params: String?): String? {
            // Any other event, or null params, is dropped, and null is returned to the page.
            if (params != null && event == "postWorkerMessage") {
                val json = JSONObject(params)
                // The message is tagged with this worker's id. postMessage strips that field from
                // messages going the other way.
                json.put("workerId", workerId)
                // The service call is posted to the main thread instead of running inside the
                // bridge call.
                MainThreadHandler.get().post {
                    workerService.subscribeHandler("onWorkerMessage", json.toString())
                }
            }
            return null
        }

        override fun publish(event: String?, params: String?, viewIds: String?) {
        }

        override fun callback(callbackId: String?, result: String?) {
        }

        override fun webInvoke(event: String?, params: String?, callbackId: String?) {
        }

        override fun webPublish(event: String?, params: String?, viewIds: String?) {
        }

        override fun webCallback(callbackId: String?, result: String?) {
        }
    }

    init {
        // scriptPath is inserted into the src attribute as is. The relative worker.js path
        // resolves against the base URL set below.
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta name="content-type" content="text/html; charset=utf-8">
              <meta http-equiv="Content-Type" content="text/html; charset=utf-8" />
              <meta id="viewport" name="viewport" content="width=device-width,user-scalable=no,initial-scale=1,maximum-scale=1,minimum-scale=1,viewport-fit=cover">
              <script charset="utf-8" src="../../../framework/script/worker.js" type="text/javascript"></script>
              <script charset="utf-8" src="$scriptPath" type="text/javascript"></script>
            </head>
            <body>
                Worker
            </body>
            </html>
        """
        // The client and bridge are installed before loading so that interception and
        // onPageFinished apply to this first load.
        loadWorkerPage()
        val sourcePath = activity.mAppConfig.getMiniAppSourcePath(activity)

        // A trailing separator is appended to the base URL so that relative script paths resolve
        // inside the source directory.
        webView.loadDataWithBaseURL(PathUtils.toBaseUrl(sourcePath) + File.separator,
            html, "text/html", "UTF-8", null)
    }

    fun postMessage(json: JSONObject) {
        val sendMessage = { message: JSONObject ->
            message.remove("workerId")//在传递给小程序 Worker 前，移除该字段
            subscribeToWorker("onWorkerMessage", message)
        }
        // Messages posted before the page has loaded are queued until onPageFinished
        if (!pageReady) {
            postWorkerMsgTasks.add(Runnable { sendMessage(json) })
        } else {
            sendMessage(json)
        }
    }

    /** Stops the worker script and frees its WebView; the page is not used afterwards. */
    fun destroy() {
        webView.destroy()
    }

    private fun subscribeToWorker(@Suppress("SameParameterValue") event: String, json: JSONObject) {
        // The JSON is embedded in the script as an object literal through its toString text.
        webView.evaluateJavascript("javascript:window.WorkerBridge.subscribeHandler('$event', $json)", null)
    }

    private fun loadWorkerPage() {
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldInterceptRequest(
                    webView: IWebView,
                    requestUrl: String?
            ): WebResourceResponse? {
                val appConfig = activity.mAppConfig
                val miniAppSourcePath = appConfig.getMiniAppSourcePath(activity)
                if (requestUrl != null) {
                    val frameworkPath = appConfig.getFrameworkDir(activity).absolutePath
                    val streamEnabled = WebResourceUtils.isStreamLoadEnabled(appInfo, activity)
                    // Framework files are served from the stream-loaded framework when it exists
                    if (requestUrl.contains(frameworkPath) && !requestUrl.endsWith("service.html") && streamEnabled) {
                        val streamLoadFrameworkFile = appConfig.getStreamLoadFrameworkFile(activity)
                        if (streamLoadFrameworkFile.exists() && streamLoadFrameworkFile.length() > 0) {
                            return WebResourceUtils.getStreamFrameworkResponse(activity, requestUrl, appConfig)
                        }
                        return super.shouldInterceptRequest(webView, requestUrl)
                    } else {
                        // App-source requests are served by WebResourceUtils only when
                        // AppSourceInterceptor allows it for this appId. Every other request ends
                        // at the default handling below.
                        if (requestUrl.contains(miniAppSourcePath) && AppSourceInterceptor.shouldIntercept(appConfig.appId)) {
                            return WebResourceUtils.getAppSourceResponse(activity, requestUrl, appConfig)
                        } else {
                            super.shouldInterceptRequest(webView, requestUrl)
                        }
                    }
                }
                return super.shouldInterceptRequest(webView, requestUrl)
            }

            override fun onPageFinished(webView: IWebView, url: String?) {
                super.onPageFinished(webView, url)
                // The listener runs before pageReady is set. Messages posted from onReady are
                // therefore still queued, and they are flushed by the loop below.
                readyListener.onReady()
                pageReady = true

                val tasks = postWorkerMsgTasks
                // removeAt(0) drains the queue in FIFO order, including any tasks added while the
                // drain is running.
                while (tasks.isNotEmpty()) {
                    val runnable = tasks.removeAt(0)
                    runnable.run()
                }
            }
        })
        webView.setJsHandler(bridge)
    }

}
