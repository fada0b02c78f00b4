/*
 * Hosts a mini game inside a single web view and connects its JavaScript to the native API
 * dispatcher. loadGameFrame configures the lazily obtained web view, loads the game frame HTML
 * into it and attaches it to the root layout; the page then publishes a service-ready event, which
 * leads to reading the game config and injecting the game script. Native events go to the page as
 * ServiceJSBridge.subscribeHandler calls. A lifecycle observer forwards pause and resume as
 * foreground, background and audio-interruption events, and the gameJsInjected flag decides
 * whether the foreground and background events are sent.
 */
package com.syvonix.lib.applet.main.container

import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebResourceResponse
import android.widget.FrameLayout
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.model.GameConfig
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.imageloader.BitmapCallback
import com.syvonix.lib.applet.modules.imageloader.ImageLoader
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.FinPageWebView
import com.syvonix.lib.applet.stream.load.StreamLoadConfig
import com.syvonix.lib.applet.tbs.IWebView
import com.syvonix.lib.applet.tbs.WebViewClient
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.HandlerUtil
import com.syvonix.lib.applet.utils.ScreenSize
import com.syvonix.lib.applet.utils.StreamLoadUtils
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URLConnection

class GameContainer(
    activity: FinAppHomeActivity,
    private val gameBridge: ApiDispatcher
) : BaseContainer(activity) {

    /**
     * Set only after the script tag for the game JS has been sent to the page; until then the
     * lifecycle observer sends no foreground or background events.
     */
    private var gameJsInjected = false

    /**
     * Root view returned by getContainerView; the web view becomes its only child in
     * loadGameFrame, and that membership is how isWebViewAdded detects a frame that is already
     * loaded.
     */
    private val container = FrameLayout(activity)

    /**
     * Resolved on first access to webView, so the activity's applet container and service view
     * must exist by then.
     */
    private val webViewLazy = lazy { activity.finAppletContainer.service().serviceView().webView() }

    override fun getContainerView(): ViewGroup = container

    override fun loadGameFrame() {
        // Makes repeated calls no-ops once the web view is attached, so the page is neither
        // reloaded nor observed twice.
        if (isWebViewAdded()) return

        setupWebView()

        // Registered before the page loads, so pause and resume reach the web view even before the
        // game script is injected.
        activity.lifecycleRegistry.addObserver(lifecycleObserver)

        val mAppConfig = activity.mAppConfig
        val miniAppSourcePath = mAppConfig.getMiniAppSourcePath(activity)

        // A framework copy of game-frame.html from StreamLoadUtils takes precedence; only when
        // that read yields null is the frame file named by the app config read instead.
        val gameFrameContent =
            StreamLoadUtils.readFrameworkFile(activity, activity.mFinAppInfo, "script/game-frame.html")?.let {
                String(it)
            } ?: run {
                val gameFrameHtml = mAppConfig.getFrameworkGameFrameHtml(activity)
                gameFrameHtml.readText()
            }


        val newGameHtmlContent = webView.replaceHtmlContent(gameFrameContent)
        // The trailing separator makes the base a directory, so relative URLs in the frame resolve
        // inside the mini app source directory.
        val baseUrl = FileUtil.getFileUrl(miniAppSourcePath) + File.separator
        webView.loadDataWithBaseURL(
            baseUrl,
            newGameHtmlContent,
            "text/html",
            "UTF-8",
            null
        )

        // Added after the load call, which also marks the frame as loaded for isWebViewAdded.
        container.addView(webView)
    }

    override fun isWebViewAdded(): Boolean {
        return container.indexOfChild(webView) >= 0
    }

    /**
     * Called once the page publishes custom_event_gameServiceReady. If a game config was applied,
     * injection waits until layout settles; otherwise the script is injected at once.
     */
    override fun onGameServiceReady() {
        if (loadGameConfig()) {
            val configuration = activity.resources.configuration
            // Screen size in dp at the moment the service became ready; later layout passes are
            // compared against it.
            val screenSize = ScreenSize(configuration.screenWidthDp, configuration.screenHeightDp)
            val onLayoutChangeListener = object : View.OnLayoutChangeListener {

                // Runs once the layout has stayed unchanged for the delay
                val resizeTask = Runnable {
                    // Detaching first keeps later layout passes from posting the task again after
                    // injection.
                    getContainerView().removeOnLayoutChangeListener(this)
                    injectGameJs()
                }

                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    val configuration = activity.resources.configuration
                    val holderW = configuration.screenWidthDp
                    val holderH = configuration.screenHeightDp
                    val newSize = ScreenSize(holderW, holderH)
                    // A changed dp size means the new layout is already in place, so injection
                    // happens at once. An unchanged size restarts the 100 ms wait: layout events
                    // at 0 and 50 ms lead to injection near 150 ms.
                    if (newSize != screenSize) {
                        getContainerView().removeOnLayoutChangeListener(this)
                        // This also cancels the 200 ms post made below, since both use the same
                        // Runnable, so the script is injected only once.
                        HandlerUtil.mainHandler().removeCallbacks(resizeTask)
                        injectGameJs()
                    } else {
                        HandlerUtil.mainHandler().removeCallbacks(resizeTask)
                        HandlerUtil.mainHandler().postDelayed(resizeTask, 100)
                    }
                }
            }
            getContainerView().addOnLayoutChangeListener(onLayoutChangeListener)
            // Fallback for when no layout change ever happens: the script is still injected after
            // 200 ms.
            HandlerUtil.mainHandler().postDelayed(onLayoutChangeListener.resizeTask, 200)
        } else {
           // Without an applied config there is nothing to wait for.
           injectGameJs()
        }
    }

    /**
     * Uses view id 0, while callServiceHandler uses the web view's own viewId.
     */
    override fun subscribeHandler(event: String?, params: String?) {
        subscribeHandler(event, params, 0)
    }

    override fun subscribeHandler(event: String?, params: String?, viewId: Int?) {
        // Only the event name is quoted; params and viewId are inserted as raw JavaScript, so
        // params must already be a JSON literal, and a null viewId becomes null.
        val js = String.format("javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)", event, params, viewId)
        webView.loadJavaScript(js)
    }


    /**
     * Same call as above, but sent through evaluateJavascript so the caller receives the script's
     * result in valueCallback.
     */
    override fun subscribeHandler(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) {
        val js = String.format("javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)", event, params, viewId)
        evaluateJavascript(js, valueCallback)
    }

    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // Posted to the main handler, so callers on any thread can use it; the script runs on a
        // later main-loop turn.
        HandlerUtil.mainHandler().post {
            webView.evaluateJavascript(script, callback)
        }
    }

    /**
     * State changes and progress updates share the event name onLoadSubPackageTaskStateChange; the
     * page tells them apart by the state field.
     */
    override fun onSubPackageTaskStateChange(taskId: Int, moduleName: String, state: String) {
        val params = JSONObject()
            .put("taskId", taskId)
            .put("state", state)
            .put("moduleName", moduleName)
            .toString()
        webView.callSubscribeHandler(
            "onLoadSubPackageTaskStateChange",
            params,
            0, null)
    }

    override fun onSubPackageProgressUpdate(taskId: Int, moduleName: String, progress: Int, totalBytesWritten: Int, totalBytesExpectedToWrite: Int) {
        val params = JSONObject()
            .put("taskId", taskId)
            .put("moduleName", moduleName)
            .put("state", "progressUpdate")
            .put("progress", progress)
            .put("totalBytesWritten", totalBytesWritten)
            .put("totalBytesExpectedToWrite", totalBytesExpectedToWrite)
            .toString()
        webView.callSubscribeHandler(
            "onLoadSubPackageTaskStateChange",
            params,
            0, null)
    }

    /**
     * A missing path or a directory is skipped without logging; otherwise the file's full text is
     * run as script.
     */
    override fun loadScriptFile(file: File) {
        if (file.exists() && file.isFile) {
            val text = file.readText()
            webView.loadJavaScript(text)
        }
    }

    override fun callServiceHandler(event: String, params: String) {
        webView.callSubscribeHandler(event, params, webView.viewId, null)
    }

    /**
     * The callback gets null when the app has no avatar URL or the image fails to load, and the
     * decoded bitmap otherwise.
     */
    override fun loadAppAvatar(flag: Boolean, callback: (Bitmap?) -> Unit) {
        val appAvatar = activity.mFinAppInfo.appAvatar
        if (appAvatar.isNullOrEmpty()) {
            callback(null)
        } else {
            ImageLoader.get(activity).load(appAvatar, object : BitmapCallback {
                override fun onLoadSuccess(bitmap: Bitmap) {
                    callback(bitmap)
                }

                override fun onLoadFailure() {
                    callback(null)
                }
            })
        }
    }

    private fun setupWebView() {
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.setScrollBarEnabled(false, false)
        // Lets scripts loaded from file URLs read other file URLs, which the frame loaded with a
        // file base URL needs for its local resources.
        webView.settings.allowFileAccessFromFileURLs = true
        // Still blocks file pages from reaching arbitrary origins.
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.setJavaScriptEnabled(true)
        webView.setJsHandler(object : IBridge {
            override fun invoke(name: String?, params: String?, callbackId: String?) {
                // The bridge passes itself along, so the dispatcher can reply later through
                // callback below using the same callbackId.
                gameBridge.callApi(Event(name, params, callbackId), this)
            }

            override fun invoke(name: String?, params: String?): String? {
                // Synchronous path: the dispatcher's return value goes straight back to the page.
                return gameBridge.callSyncApi(Event(name, params))
            }

            override fun callback(callbackId: String?, result: String?) {
                // callbackId and result are inserted without quoting, so both must already be
                // valid JavaScript expressions.
                val js = String.format("javascript:ServiceJSBridge.invokeCallbackHandler(%s,%s)", callbackId, result)
                webView.loadJavaScript(js)
            }

            // Of the published events, only service-ready triggers native work; gameConfigUpdate
            // and any other name are ignored.
            override fun publish(name: String?, params: String?, viewId: String?) {
                when (name) {
                    "custom_event_gameServiceReady" -> {
                        appletContainer.onGameServiceReady()
                    }
                    "custom_event_gameConfigUpdate" -> {}
                }

            }

            override fun webInvoke(name: String?, params: String?, callbackId: String?) {
            }

            override fun webCallback(callbackId: String?, result: String?) {
            }

            override fun webPublish(name: String?, params: String?, viewId: String?) {
            }

        }
        )
        webView.setWebViewClient(object : WebViewClient() {
            // Hides the loading view once the frame page finishes, after onPageStarted showed the
            // service-loading state.
            override fun onPageFinished(view: IWebView, url: String?) {
                super.onPageFinished(view, url)
                activity.finAppletContainer.loadingView().hide(null, false)
            }

            override fun onPageStarted(view: IWebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                activity.finAppletContainer.loadingView().onServiceLoading()
            }

            // Decides per URL whether to answer from local files or stream-load sources; anything
            // unmatched, and any stream-load case that returns nothing here, falls through to the
            // superclass.
            override fun shouldInterceptRequest(view: IWebView, url: String?): WebResourceResponse? {
                val mAppConfig = activity.mAppConfig
                when {
                    url != null && url.startsWith("finfile://") -> {
                        val filePath = mAppConfig.getLocalFileAbsolutePath(activity, url)
                        return loadLocalFile(File(filePath))
                    }
                    url != null -> {
                        val frameworkDir = mAppConfig.getFrameworkDir(activity)
                        val essentialsPattern = frameworkDir.absolutePath
                        val miniAppSourcePath = mAppConfig.getMiniAppSourcePath(activity)

                        val appInfoValid = StreamLoadUtils.isStreamLoadEnabled(activity.mFinAppInfo, activity)
                        // The else-if below runs whenever this combined test fails, so a framework
                        // URL with stream loading disabled is still checked against the source
                        // path.
                        if (url.contains(essentialsPattern) && appInfoValid) {
                            val baseLibPlugin = mAppConfig.getStreamLoadFrameworkFile(activity)
                            // Framework responses come from the stream-load framework file only
                            // when it exists and is non-empty.
                            if (baseLibPlugin.exists() && baseLibPlugin.length() > 0) {
                                return StreamLoadUtils.loadFrameworkResponse(activity, url, mAppConfig)
                            }
                        } else if (url.contains(miniAppSourcePath) && StreamLoadConfig.isEnabled(activity.appId)) {
                            return StreamLoadUtils.loadSourceResponse(activity, url, mAppConfig)
                        }
                    }
                }

                return super.shouldInterceptRequest(view, url)
            }

            private fun loadLocalFile(file: File): WebResourceResponse? {
                if (file.exists() && file.isFile) {
                    try {
                        val data = file.absolutePath
                        val contentType = "image/*"
                        val guessContentType = URLConnection.guessContentTypeFromName(data)
                        // The opened stream is handed to the response, which the web view reads
                        // after this method returns.
                        val res = WebResourceResponse(guessContentType ?: contentType, "UTF-8", FileInputStream(file))

                        // Lets any origin read the file and send a Content-Type header, and stops
                        // caching so each request reads the current file.
                        val originHeaders = mutableMapOf<String, String>()
                        // 设置允许跨域
                        originHeaders["Access-Control-Allow-Origin"] = "*"
                        // 设置允许Header
                        originHeaders["Access-Control-Allow-Headers"] = "Content-Type"
                        originHeaders["Cache-Control"] = "no-store, no-cache"
                        // Response headers can only be set on API 21 and up; older versions get
                        // the body without these headers.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            res.responseHeaders = originHeaders
                        }
                        return res
                    } catch (e: FileNotFoundException) {
                        // Covers a file that disappears between the exists check and the open; the
                        // method then returns null.
                        e.printStackTrace()
                    }
                } else {
                    FLog.e("WebViewContainer", "file is not exists:${file.absolutePath}")
                }
                return null
            }
        })
    }

    /**
     * Appends a script tag pointing at the game JS file's absolute path to the document body, then
     * notifies the applet container and sets gameJsInjected.
     */
    private fun injectGameJs() {
        // With stream loading enabled, game.js is extracted first so that the file lookup below
        // can find it on disk.
        if (StreamLoadConfig.isEnabled(activity.appId)) {
            val gameJSContent = "game.js"
            StreamLoadUtils.extractFile(activity, gameJSContent, activity.mAppConfig)
        }
        val gameJsFile = activity.mAppConfig.getGameJsFile(activity)
        if (gameJsFile.exists()) {
            // The path is placed inside single-quoted JavaScript and double-quoted HTML without
            // escaping, so it must not contain quote characters.
            val s = "javascript:window.injectHtml(document.body,{content:'<script charset=\"utf-8\" src=\""+ gameJsFile.absolutePath+"\"></script>'})"
            webView.loadJavaScript(s)
            appletContainer.onGameJsInjected()
            gameJsInjected = true
        } else {
            // When the file is missing, only a log line is written; gameJsInjected stays false, so
            // no foreground or background events follow.
            FLog.d("WebViewContainer", "injectGameJsWithHtml onSuccess gameJsFile not found")
        }
    }

    /**
     * Returns true only when game.json exists, parses, and applyGameConfig reports success; a
     * missing file or a parse failure returns false, which makes onGameServiceReady inject the
     * script without waiting.
     */
    private fun loadGameConfig(): Boolean {
        if (StreamLoadConfig.isEnabled(activity.appId)) {
            StreamLoadUtils.extractFile(activity, "game.json", activity.mAppConfig)
        }
        val gameJsonFile = activity.mAppConfig.getGameJsonFile(activity)
        return if (gameJsonFile.exists()) {
            val content = gameJsonFile.readText()
            val gameConfig = try {
                gSon.fromJson(content, GameConfig::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                // Returns from loadGameConfig itself, skipping applyGameConfig.
                return false
            }
            appletContainer.applyGameConfig(gameConfig)
        } else false
    }

    /**
     * Forwards activity lifecycle to the web view and the page; onResume and onPause always resume
     * and pause the web view, while the events they send depend on the flags.
     */
    private val lifecycleObserver: LifecycleObserverAdapter = object : LifecycleObserverAdapter() {

        override fun onResume() {
            webView.onResume()
            // Foreground and background events are sent only once the game script has been
            // injected.
            if (gameJsInjected) {
                webView.callSubscribeHandler(
                    "onAppEnterForeground",
                    JSONObject().toString(),
                    webView.viewId, null)
            }
            // The begin and end events pair up through audioInterrupted: each pause sends at most
            // one begin, and the next resume sends the matching end, whether or not the game
            // script was injected.
            if (audioInterrupted) {
                webView.callSubscribeHandler(
                    "onAudioInterruptionEnd",
                    JSONObject().toString(),
                    webView.viewId, null
                )
                audioInterrupted = false
            }
        }

        // True between an interruption-begin event and the matching end.
        private var audioInterrupted = false

        override fun onPause() {
            webView.onPause()
            if (gameJsInjected) {
                webView.callSubscribeHandler(
                    "onAppEnterBackground",
                    "{\"mode\":\"hang\"}",
                    webView.viewId, null)
            }
            if (!audioInterrupted) {
                webView.callSubscribeHandler(
                    "onAudioInterruptionBegin",
                    "{\"mode\":\"hang\"}",
                    webView.viewId, null
                )
                audioInterrupted = true
            }
        }

        // Destroys the shared web view when the activity is destroyed, before passing the event to
        // the adapter.
        override fun onDestroy() {
            webView.destroy()
            super.onDestroy()
        }
    }

    /**
     * Same script format as subscribeHandler, but run through loadJavaScript with an optional
     * result callback; callers pass either view id 0 or the web view's viewId.
     */
    private fun FinPageWebView.callSubscribeHandler(
        eventId: String?,
        params: String?,
        viewId: Int?,
        valueCallback: ValueCallback<String>?) {
        val js = String.format("javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)", eventId, params, viewId)
        loadJavaScript(js, valueCallback)
    }

    /**
     * Public accessor whose first read triggers the lazy lookup above.
     */
    val webView: FinPageWebView
    get() = webViewLazy.value
}
