/*
 * Adapts a platform android.webkit.WebView to the IWebView interface so callers can drive the
 * system WebView through the same API used for other engines. The WebView is built lazily on the
 * first innerWebView() call, as a subclass that can take touches from its children and reports
 * scroll changes to the registered listener. Most methods delegate straight to it. The two client
 * setters keep the caller's client and install platform adapters that forward each callback with
 * this wrapper in place of the raw WebView. When hole rendering is enabled, addToInnerView puts
 * embedded views behind the WebView, and touch handling hit-tests them so a press on one is left
 * unconsumed by the WebView.
 */
package com.syvonix.lib.applet.tbs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Picture
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ClientCertRequest
import android.webkit.ConsoleMessage
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.PermissionRequest
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.modules.ext.createWithConfigurationRestore
import com.syvonix.lib.applet.modules.ext.orZero
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.layer.hole.HoleRenderUtils
import com.syvonix.lib.applet.page.components.view.EmbeddedView

import java.io.BufferedWriter
import java.io.File

import org.json.JSONObject

/**
 * @description 系统WebView对象
 */
class SystemWebViewWrapper(context: Context, private val config: FinAppConfig?) : IWebView {

    companion object

    //判断WebView被touch
    private var shouldBeTouched = false
    // 按下时是否触摸到同层渲染的视图
    private var touchInProgress = false
    // 关联的WebViewClient
    private var viewClient: WebViewClient? = null
    // 关联的WebChromeClient
    private var chromeClient: WebChromeClient? = null
    // 滚动监听器
    private var scrollListener: IWebView.ScrollListener? = null

    /**
     * ViewGroups that addToInnerView placed behind the WebView for hole rendering;
     * hitTestHoleViews searches them for EmbeddedView instances on every ACTION_DOWN. Entries are
     * only ever added, never removed, in this class.
     */
    private val supportHoleRenderViewsLazy = lazy { mutableListOf<ViewGroup>() }

    /**
     * The wrapped WebView, built by WebViewLazyInitializer on first access and reused afterwards;
     * every delegating method goes through innerWebView(), so whichever IWebView call comes first
     * triggers creation.
     */
    private val webViewLazy: Lazy<WebView> = lazy(WebViewLazyInitializer(context))

    /**
     * Read on every scroll change rather than captured once, so a listener replaced through
     * setOnScrollListener takes effect at the next scroll.
     */
    private fun getScrollListener() = scrollListener

    /**
     * True only while a single ACTION_DOWN is being handled whose point hit a visible embedded
     * view; onTouchEvent clears it at the start of each event.
     */
    private fun isTouchInProgress(): Boolean {
        return touchInProgress
    }

    private fun setTouchInProgress(touchInProgress: Boolean) {
        this.touchInProgress = touchInProgress
    }

    /**
     * First access allocates the list, which happens even with nothing added because
     * hitTestHoleViews reads it on every ACTION_DOWN.
     */
    private fun getHoleRenderViews(): MutableList<ViewGroup> {
        return supportHoleRenderViewsLazy.value
    }

    /**
     * Single access point to the wrapped WebView; calling it from any method creates the view if
     * it does not exist yet.
     */
    private fun innerWebView(): WebView {
        return webViewLazy.value
    }

    /**
     * Function object handed to lazy, so its invoke runs once, on the first read of webViewLazy.
     */
    private inner class WebViewLazyInitializer(private val context: Context) : () -> WebView {

        /**
         * Hands the factory to the Context extension createWithConfigurationRestore and returns
         * the WebView that call produces.
         */
        override fun invoke(): WebView {
            return context.createWithConfigurationRestore(WebViewFactory())
        }

        private inner class WebViewFactory : (Context) -> WebView {

            /**
             * Ignores the Context it is given and builds the view from the initializer's own
             * captured context.
             */
            override fun invoke(context: Context): WebView {
                return TouchInterceptWebView(this@WebViewLazyInitializer.context)
            }

            /**
             * Inner class so its overrides can read and write the wrapper's touch flags and scroll
             * listener directly.
             */
            private inner class TouchInterceptWebView(context: Context) : WebView(context) {

                /**
                 * While shouldBeTouched is set, every event is intercepted, so child views added
                 * with addView on the WebView stop receiving the gesture and the WebView handles
                 * it instead.
                 */
                override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
                    return if (isWebViewShouldBeTouched()) {
                        true
                    } else {
                        super.onInterceptTouchEvent(ev)
                    }
                }

                /**
                 * Declining an ACTION_DOWN stops the WebView from claiming the gesture. Example: a
                 * DOWN at raw (150, 250) inside a visible EmbeddedView sets touchInProgress to
                 * true and returns false. A following MOVE first resets the flag to false, so it
                 * reaches super.onTouchEvent as usual.
                 */
                override fun onTouchEvent(event: MotionEvent?): Boolean {
                    // Reset before the switch so the flag never carries over from an earlier
                    // event; only the DOWN branch can set it again.
                    setTouchInProgress(false)
                    when (event?.action) {
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // Ends any forced interception at the end of the gesture, so
                            // setWebViewShouldBeTouched(true) lasts for one gesture at most.
                            setWebViewShouldBeTouched(false)
                        }
                        MotionEvent.ACTION_DOWN -> {
                            setTouchInProgress(hitTestHoleViews(event))
                        }
                        else -> {

                        }
                    }
                    return if (isTouchInProgress()) {
                        false
                    } else {
                        super.onTouchEvent(event)
                    }
                }

                override fun onScrollChanged(
                    l: Int,
                    t: Int,
                    oldl: Int,
                    oldt: Int
                ) {
                    // The WebView updates its own scroll state first, and the listener is then
                    // given the same new and old offsets.
                    super.onScrollChanged(l, t, oldl, oldt)
                    getScrollListener()?.onScrollChanged(l, t, oldl, oldt)
                }
            }
        }

    }

    @SuppressLint("JavascriptInterface")
    override fun addJavascriptInterface(`object`: Any, name: String) {
        innerWebView().addJavascriptInterface(`object`, name)
    }

    /**
     * Turns the pixel size into LayoutParams and reuses the other overload, so both paths go
     * through the same hole-render decision.
     */
    override fun addToInnerView(view: View, widthPixels: Int, heightPixels: Int) {
        addToInnerView(view, ViewGroup.LayoutParams(widthPixels, heightPixels))
    }

    override fun canGoBack(): Boolean {
        return innerWebView().canGoBack()
    }

    override fun canGoBackOrForward(steps: Int): Boolean {
        return innerWebView().canGoBackOrForward(steps)
    }

    override fun canGoForward(): Boolean {
        return innerWebView().canGoForward()
    }

    override fun canZoomIn(): Boolean {
        return innerWebView().canZoomIn()
    }

    override fun canZoomOut(): Boolean {
        return innerWebView().canZoomOut()
    }

    override fun capturePicture(): Picture? {
        return innerWebView().capturePicture()
    }

    override fun clearCache(includeDiskFiles: Boolean) {
        innerWebView().clearCache(includeDiskFiles)
    }

    override fun clearFormData() {
        innerWebView().clearFormData()
    }

    override fun clearHistory() {
        innerWebView().clearHistory()
    }

    override fun clearSslPreferences() {
        innerWebView().clearSslPreferences()
    }

    override fun clearView() {
        innerWebView().clearView()
    }

    override fun copyBackForwardList(): WebBackForwardList {
        return innerWebView().copyBackForwardList()
    }

    override fun createPrintDocumentAdapter(documentName: String): Any? {
        // createPrintDocumentAdapter exists on the platform WebView only from Lollipop; older
        // devices get null, and the Any? return type leaves the cast to the caller.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            innerWebView().createPrintDocumentAdapter(documentName)
        } else {
            null
        }
    }

    /**
     * Has no effect on the system WebView.
     */
    override fun customDiskCachePathEnabled(enable: Boolean, directoryName: String?) {

    }

    override fun destroy() {
        innerWebView().destroy()
    }

    override fun documentHasImages(response: Message) {
        innerWebView().documentHasImages(response)
    }

    /**
     * Writes nothing to the writer.
     */
    override fun dumpViewHierarchyWithProperties(out: BufferedWriter, level: Int) {

    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        // The lambda forwards the script's result string; with a null callback the script still
        // runs and its result is dropped.
        innerWebView().evaluateJavascript(script) { value -> resultCallback?.onReceiveValue(value) }
    }

    /**
     * Always returns null for any class name or hash.
     */
    override fun findHierarchyView(className: String, hashCode: Int): View? {
        return null
    }

    override fun flingScroll(vx: Int, vy: Int) {
        innerWebView().flingScroll(vx, vy)
    }

    override fun freeMemory() {
        innerWebView().freeMemory()
    }

    override fun getCertificate(): SslCertificate? {
        return innerWebView().certificate
    }

    override fun getContentHeight(): Int {
        return innerWebView().contentHeight
    }

    /**
     * Fixed 0 whatever the page content, unlike getContentHeight, which reads the WebView.
     */
    override fun getContentWidth(): Int {
        return 0
    }

    override fun getFavicon(): Bitmap? {
        return innerWebView().favicon
    }

    override fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String?>? {
        return innerWebView().getHttpAuthUsernamePassword(host, realm)
    }

    override fun getInnerView(): View {
        return innerWebView()
    }

    override fun getOriginalUrl(): String? {
        return innerWebView().originalUrl
    }

    override fun getProgress(): Int {
        return innerWebView().progress
    }

    override fun getRendererPriorityWaivedWhenNotVisible(): Boolean {
        // The renderer priority getters exist only from API 26 (O); below that, false is reported
        // here and 0 in getRendererRequestedPriority.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            innerWebView().rendererPriorityWaivedWhenNotVisible
        } else {
            false
        }
    }

    override fun getRendererRequestedPriority(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            innerWebView().rendererRequestedPriority
        } else {
            0
        }
    }

    override fun getScale(): Float {
        return innerWebView().scale
    }

    override fun getSettings(): WebSettings {
        return innerWebView().settings
    }

    /**
     * Fixed value, independent of setSysNightModeAlpha, which stores nothing.
     */
    override fun getSysNightModeAlpha(): Int {
        return 1
    }

    override fun getTitle(): String? {
        return innerWebView().title
    }

    override fun getUrl(): String? {
        return innerWebView().url
    }

    override fun getVisibleTitleHeight(): Int {
        return 0
    }

    /**
     * Returns the caller's client as given to setWebChromeClient, not the platform adapter
     * installed on the WebView.
     */
    override fun getWebChromeClient(): WebChromeClient? {
        return chromeClient
    }

    @Suppress("DEPRECATION")
    override fun getWebScrollX(): Int {
        // The view's own scroll offset in pixels, the same value the scroll listener receives as l
        // and t.
        return innerWebView().scrollX
    }

    @Suppress("DEPRECATION")
    override fun getWebScrollY(): Int {
        return innerWebView().scrollY
    }

    /**
     * Returns the same WebView instance as getInnerView.
     */
    override fun getWebView(): View {
        return innerWebView()
    }

    override fun getWebViewClient(): WebViewClient? {
        return viewClient
    }

    override fun getZoomControls(): View? {
        return null
    }

    override fun goBack() {
        innerWebView().goBack()
    }

    override fun goBackOrForward(steps: Int) {
        innerWebView().goBackOrForward(steps)
    }

    override fun goForward() {
        innerWebView().goForward()
    }

    override fun hitTestResult(): HitTestResult {
        // The platform result's type and extra are copied into the IWebView HitTestResult, so
        // callers never receive the platform object.
        val result = innerWebView().hitTestResult
        return HitTestResult(result.type, result.extra)
    }

    override fun invokeZoomPicker() {
        innerWebView().invokeZoomPicker()
    }

    /**
     * Fixed answers for this engine: day mode is reported true here, and isTbsWebView and
     * isUseX5Core report false.
     */
    override fun isDayMode() = true

    override fun isPrivateBrowsingEnabled(): Boolean {
        return innerWebView().isPrivateBrowsingEnabled
    }

    override fun isTbsWebView(): Boolean {
        return false
    }

    override fun isUseX5Core(): Boolean {
        return false
    }

    /**
     * Read by TouchInterceptWebView.onInterceptTouchEvent on every event.
     */
    override fun isWebViewShouldBeTouched(): Boolean {
        return shouldBeTouched
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        innerWebView().loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        innerWebView().loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }


    override fun loadUrl(url: String) {
        innerWebView().loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        innerWebView().loadUrl(url, additionalHttpHeaders)
    }

    override fun onPause() {
        innerWebView().onPause()
    }

    override fun onResume() {
        innerWebView().onResume()
    }

    override fun overlayHorizontalScrollbar(): Boolean {
        return innerWebView().overlayHorizontalScrollbar()
    }

    override fun overlayVerticalScrollbar(): Boolean {
        return innerWebView().overlayVerticalScrollbar()
    }

    override fun pageDown(bottom: Boolean): Boolean {
        return innerWebView().pageDown(bottom)
    }

    override fun pageUp(top: Boolean): Boolean {
        return innerWebView().pageUp(top)
    }

    override fun pauseTimers() {
        innerWebView().pauseTimers()
    }

    override fun postUrl(url: String, postData: ByteArray) {
        innerWebView().postUrl(url, postData)
    }

    /**
     * Does nothing here, as do setARModeEnable, setDayOrNight, setSysNightModeAlpha,
     * switchNightMode and switchToNightMode.
     */
    override fun refreshPlugins(reloadOpenPages: Boolean) {
    }

    override fun reload() {
        innerWebView().reload()
    }

    override fun removeJavascriptInterface(name: String) {
        innerWebView().removeJavascriptInterface(name)
    }

    /**
     * Ignores all four timing arguments and always returns a new, empty JSONObject.
     */
    override fun reportInitPerformance(
        webViewInitCost: Long,
        webViewInitStage: Int,
        engineInitCost: Long,
        curProcessFirstWebViewInitCost: Long
    ): JSONObject {
        return JSONObject()
    }

    override fun requestFocusNodeHref(hrefMsg: Message?) {
        innerWebView().requestFocusNodeHref(hrefMsg)
    }

    override fun requestImageRef(msg: Message) {
        innerWebView().requestImageRef(msg)
    }

    /**
     * restorePicture and savePicture touch neither the bundle nor the file and report false.
     */
    override fun restorePicture(b: Bundle, src: File): Boolean {
        return false
    }

    override fun restoreState(inState: Bundle): WebBackForwardList? {
        return innerWebView().restoreState(inState)
    }

    override fun resumeTimers() {
        innerWebView().resumeTimers()
    }

    override fun savePassword(host: String, username: String, password: String) {
        innerWebView().savePassword(host, username, password)
    }

    override fun savePicture(b: Bundle, dest: File): Boolean {
        return false
    }

    override fun saveState(outState: Bundle): WebBackForwardList? {
        return innerWebView().saveState(outState)
    }

    override fun saveWebArchive(basename: String) {
        innerWebView().saveWebArchive(basename)
    }

    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) {
        // The caller's callback is wrapped before being handed to the WebView, and it receives the
        // archive result unchanged.
        innerWebView().saveWebArchive(basename, autoname, ValueCallbackWrapper(callback))
    }

    override fun setARModeEnable(flag: Boolean) {
    }

    override fun setCertificate(certificate: SslCertificate?) {
        innerWebView().setCertificate(certificate)
    }

    override fun setDayOrNight(isDay: Boolean) {
    }

    override fun setDownloadListener(listener: DownloadListener?) {
        // A null listener still installs a wrapper, which ignores downloads, instead of clearing
        // the WebView's listener.
        innerWebView().setDownloadListener(DownloadListenerWrapper(listener))
    }

    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        innerWebView().setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) {
        innerWebView().setHttpAuthUsernamePassword(host, realm, username, password)
    }

    override fun setInitialScale(scaleInPercent: Int) {
        innerWebView().setInitialScale(scaleInPercent)
    }

    override fun setMapTrackballToArrowKeys(setMap: Boolean) {
        innerWebView().setMapTrackballToArrowKeys(setMap)
    }

    override fun setNetworkAvailable(networkUp: Boolean) {
        innerWebView().setNetworkAvailable(networkUp)
    }

    override fun setOnScrollListener(listener: IWebView.ScrollListener?) {
        // Only stored; TouchInterceptWebView.onScrollChanged reads it on each scroll.
        scrollListener = listener
    }

    override fun setPictureListener(listener: WebView.PictureListener?) {
        // Wrapped like the download listener, so a null listener installs a wrapper that ignores
        // new pictures.
        innerWebView().setPictureListener(PictureListenerWrapper(listener))
    }

    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) {
        // Silently ignored below API 26, where the platform method does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            innerWebView().setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)
        }
    }

    override fun setScrollBarEnabled(horizontal: Boolean, vertical: Boolean) {
        // getWebView returns the wrapped WebView, so both flags apply to it; the view is logged
        // before they are set.
        getWebView().let {
            FLog.d("WebKitWebView", "view is $it")
            it.isHorizontalScrollBarEnabled = horizontal
            it.isVerticalScrollBarEnabled = vertical
        }
    }

    override fun setScrollBarStyle(style: Int) {
        innerWebView().scrollBarStyle = style
    }

    override fun setSysNightModeAlpha(sysNightModeAlpha: Int) {

    }

    override fun setVerticalScrollbarOverlay(overlay: Boolean) {
        innerWebView().setVerticalScrollbarOverlay(overlay)
    }

    /**
     * Reports false and changes nothing for either flag value.
     */
    override fun setVideoFullScreen(context: Context, flag: Boolean): Boolean {
        return false
    }

    /**
     * The caller's client is stored for getWebChromeClient. A null client clears the platform
     * client. Otherwise an anonymous adapter is installed that forwards each callback, replacing
     * the platform WebView argument with this wrapper and wrapping JS dialog results through
     * JsResultAdapter.
     */
    override fun setWebChromeClient(client: WebChromeClient?) {
        chromeClient = client
        innerWebView().webChromeClient = if (client == null) {
            null
        } else {
            object : android.webkit.WebChromeClient() {
                override fun getDefaultVideoPoster(): Bitmap? {
                    return client.getDefaultVideoPoster()
                }

                override fun getVideoLoadingProgressView(): View? {
                    return client.getVideoLoadingProgressView()
                }

                override fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
                    client.getVisitedHistory(callback)
                }

                override fun onCloseWindow(window: WebView?) {
                    // The closing window argument is dropped; the client is told this wrapper is
                    // closing.
                    client.onCloseWindow(this@SystemWebViewWrapper)
                }

                override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String?) {
                    // The legacy three-argument form is turned into a ConsoleMessage with level
                    // TIP, so the client handles both console overloads through the ConsoleMessage
                    // one.
                    client.onConsoleMessage(ConsoleMessage(message, sourceID, lineNumber, ConsoleMessage.MessageLevel.TIP))
                }

                override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                    return client.onConsoleMessage(message)
                }

                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // The platform view is replaced by this wrapper; resultMsg is passed through
                    // untouched for the client to complete.
                    return client.onCreateWindow(this@SystemWebViewWrapper, isDialog, isUserGesture, resultMsg)
                }

                override fun onExceededDatabaseQuota(
                    url: String?,
                    databaseIdentifier: String?,
                    quota: Long,
                    estimatedDatabaseSize: Long,
                    totalQuota: Long,
                    quotaUpdater: WebStorage.QuotaUpdater
                ) {
                    client.onExceededDatabaseQuota(
                        url,
                        databaseIdentifier,
                        quota,
                        estimatedDatabaseSize,
                        totalQuota,
                        quotaUpdater
                    )
                }

                override fun onGeolocationPermissionsHidePrompt() {
                    client.onGeolocationPermissionsHidePrompt()
                }

                override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback) {
                    client.onGeolocationPermissionsShowPrompt(origin, callback)
                }

                override fun onHideCustomView() {
                    client.onHideCustomView()
                }

                override fun onJsAlert(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                    // The platform JsResult is converted by JsResultAdapter.adapt, so the client
                    // only handles the library's result type; the confirm, before-unload and
                    // prompt callbacks below do the same.
                    return client.onJsAlert(this@SystemWebViewWrapper, url, message, JsResultAdapter.adapt(result))
                }

                override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                    return client.onJsBeforeUnload(this@SystemWebViewWrapper, url, message, JsResultAdapter.adapt(result))
                }

                override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: android.webkit.JsResult): Boolean {
                    return client.onJsConfirm(this@SystemWebViewWrapper, url, message, JsResultAdapter.adapt(result))
                }

                override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
                    return client.onJsPrompt(this@SystemWebViewWrapper, url, message, defaultValue, JsResultAdapter.adapt(result))
                }

                override fun onJsTimeout(): Boolean {
                    return client.onJsTimeout()
                }

                override fun onPermissionRequest(request: PermissionRequest) {
                    client.onPermissionRequest(request)
                }

                override fun onPermissionRequestCanceled(request: PermissionRequest) {
                    client.onPermissionRequestCanceled(request)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    client.onProgressChanged(this@SystemWebViewWrapper, newProgress)
                }

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                    client.onReceivedIcon(this@SystemWebViewWrapper, icon)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    client.onReceivedTitle(this@SystemWebViewWrapper, title)
                }

                override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
                    client.onReceivedTouchIconUrl(this@SystemWebViewWrapper, url, precomposed)
                }

                override fun onRequestFocus(view: WebView?) {
                    client.onRequestFocus(this@SystemWebViewWrapper)
                }

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                    // Custom views, their callbacks and permission requests pass through
                    // unchanged, since they do not refer to the WebView.
                    client.onShowCustomView(view, callback)
                }

                override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
                    // The file chooser callback and params are platform objects passed through
                    // as-is; only the WebView argument is swapped for this wrapper.
                    return client.onShowFileChooser(this@SystemWebViewWrapper, filePathCallback, fileChooserParams)
                }

                override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
                    client.onShowCustomView(view, requestedOrientation, callback)
                }
            }
        }
    }

    /**
     * Like setWebChromeClient, the caller's client is kept for getWebViewClient and an adapter
     * installed on the WebView substitutes this wrapper for the platform view in every forwarded
     * callback.
     */
    override fun setWebViewClient(client: WebViewClient?) {
        viewClient = client
        // A null client is recorded for getWebViewClient(), and the adapter installed earlier is
        // replaced on the WebView by a plain platform client.
        if (client == null) {
            innerWebView().webViewClient = android.webkit.WebViewClient()
            return
        }
        // Platform handlers and error objects are wrapped in the nested classes below, so the
        // client sees only the library's HttpAuthHandler, SslErrorHandler, WebResourceError and
        // RenderProcessGoneDetail types.
        innerWebView().webViewClient = object : android.webkit.WebViewClient() {

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                client.doUpdateVisitedHistory(this@SystemWebViewWrapper, url, isReload)
            }

            override fun onFormResubmission(view: WebView?, dontResend: Message, resend: Message?) {
                client.onFormResubmission(this@SystemWebViewWrapper, dontResend, resend)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                client.onLoadResource(this@SystemWebViewWrapper, url)
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
                client.onPageCommitVisible(this@SystemWebViewWrapper, url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                client.onPageFinished(this@SystemWebViewWrapper, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                client.onPageStarted(this@SystemWebViewWrapper, url, favicon)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest) {
                client.onReceivedClientCertRequest(this@SystemWebViewWrapper, request)
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                client.onReceivedError(this@SystemWebViewWrapper, errorCode, description, failingUrl)
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: android.webkit.WebResourceError) {
                // The platform error is wrapped so the client reads description and code through
                // the library's WebResourceError type.
                client.onReceivedError(this@SystemWebViewWrapper, request, WebResourceErrorWrapper(error))
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: android.webkit.HttpAuthHandler, host: String?, realm: String?) {
                // The wrapper forwards cancel, proceed and useHttpAuthUsernamePassword to the
                // platform handler, so the client's choice reaches the WebView.
                client.onReceivedHttpAuthRequest(this@SystemWebViewWrapper, HttpAuthHandlerWrapper(handler), host, realm)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                client.onReceivedHttpError(this@SystemWebViewWrapper, request, errorResponse)
            }

            override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
                client.onReceivedLoginRequest(this@SystemWebViewWrapper, realm, account, args)
            }

            override fun onReceivedSslError(view: WebView?, handler: android.webkit.SslErrorHandler, error: SslError?) {
                // The client decides through the wrapper; cancel and proceed reach the platform
                // handler directly.
                client.onReceivedSslError(this@SystemWebViewWrapper, SslErrorHandlerWrapper(handler), error)
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // A null detail is still wrapped; the wrapper then reports didCrash false and
                // priority 0, and the client's return value goes back to the platform as is.
                return client.onRenderProcessGone(this@SystemWebViewWrapper, RenderProcessGoneDetailWrapper(detail))
            }

            override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
                client.onScaleChanged(this@SystemWebViewWrapper, oldScale, newScale)
            }

            override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
                client.onTooManyRedirects(this@SystemWebViewWrapper, cancelMsg, continueMsg)
            }

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                client.onUnhandledKeyEvent(this@SystemWebViewWrapper, event)
            }

            @RequiresApi(Build.VERSION_CODES.O_MR1)
            override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
                // Only the platform default runs here; safe browsing hits are not forwarded to the
                // stored client.
                super.onSafeBrowsingHit(view, request, threatType, callback)
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                // Both interception overloads are forwarded separately, so the client receives
                // whichever one the platform invokes; the same holds for the two
                // shouldOverrideUrlLoading forms.
                return client.shouldInterceptRequest(this@SystemWebViewWrapper, url)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
                return client.shouldInterceptRequest(this@SystemWebViewWrapper, request)
            }

            override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
                return client.shouldOverrideKeyEvent(this@SystemWebViewWrapper, event)
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return client.shouldOverrideUrlLoading(this@SystemWebViewWrapper, url)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                return client.shouldOverrideUrlLoading(this@SystemWebViewWrapper, request)
            }

        }
    }

    override fun setWebViewShouldBeTouched(webViewShouldBeTouched: Boolean) {
        // Only the flag changes; it acts on the next intercept check and is cleared by the next
        // ACTION_UP or ACTION_CANCEL.
        this@SystemWebViewWrapper.shouldBeTouched = webViewShouldBeTouched
    }

    override fun showDebugView(viewClass: String): Boolean {
        // Always false; no debug view is shown.
        return false
    }

    override fun stopLoading() {
        innerWebView().stopLoading()
    }

    override fun switchNightMode(isNightMode: Boolean) {
    }

    override fun switchToNightMode() {
    }

    override fun zoomIn(): Boolean {
        return innerWebView().zoomIn()
    }

    override fun zoomOut(): Boolean {
        return innerWebView().zoomOut()
    }

    // 触摸点是否落在同层渲染的可见视图内
    private fun hitTestHoleViews(ev: MotionEvent?): Boolean {
        // forEach is inline, so return true leaves hitTestHoleViews on the first match. Invisible
        // or zero-sized views are skipped, so a collapsed embedded view never takes a press. Raw
        // coordinates are truncated by toInt: a press at rawX 150.7, rawY 250.2 becomes (150,
        // 250), which a rect from getViewRect spanning 100..300 by 200..400 contains, giving true.
        // For a null event the coordinates are left to orZero.
        getHoleRenderViews().forEach { rootView ->
            val setOfViews = HoleRenderUtils.findViewsByType(rootView, EmbeddedView::class.java)
            setOfViews.forEach { v ->
                if (v.visibility == View.VISIBLE && v.width > 0 && v.height > 0 && HoleRenderUtils.getViewRect(v)
                        .contains(ev?.rawX?.toInt().orZero(), ev?.rawY?.toInt().orZero())
                ) {
                    return true
                }
            }
        }
        // No roots, or no visible embedded view under the point, means the WebView handles the
        // press normally.
        return false
    }

    override fun addToInnerView(view: View, lp: ViewGroup.LayoutParams) {
        // Hole rendering needs both the config switch and HoleRenderUtils.shouldHoleRender to
        // agree; a null config always takes the plain child path.
        if (config?.isEnableHoleRender == true && HoleRenderUtils.shouldHoleRender(view)) {
            // Made transparent so views placed behind the WebView can show through it.
            innerWebView().setBackgroundColor(Color.TRANSPARENT)
            (innerWebView().parent as ViewGroup).apply {
                this.addView(
                    view,
                    this.indexOfChild(innerWebView()),
                    lp
                )
            }
            // Only ViewGroups are recorded as hit-test roots; a plain View placed behind the
            // WebView is never hit-tested, so presses on it still go to the WebView.
            if (view is ViewGroup) {
                getHoleRenderViews().add(view)
            }
        } else {
            // Without hole rendering the view becomes a child of the WebView itself and scrolls
            // with its content; while shouldBeTouched is set, such children lose touches to
            // onInterceptTouchEvent.
            innerWebView().addView(view, lp)
        }
    }


    /**
     * Lets a nullable listener be installed; onDownloadStart passes all five download details
     * through unchanged.
     */
    private class DownloadListenerWrapper(private val listener: DownloadListener?) : android.webkit.DownloadListener {

        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
        }
    }

    private class PictureListenerWrapper(private val listener: WebView.PictureListener?) : android.webkit.WebView.PictureListener {

        override fun onNewPicture(view: WebView?, picture: Picture?) {
            // The view argument is replaced with null before forwarding; only the picture reaches
            // the listener.
            listener?.onNewPicture(null, picture)
        }
    }

    /**
     * Forwards each value, including null, to the wrapped callback.
     */
    private class ValueCallbackWrapper(private val callback: ValueCallback<String>) : ValueCallback<String> {

        override fun onReceiveValue(value: String?) {
            callback.onReceiveValue(value)
        }
    }

    /**
     * Exposes the platform auth handler through the library's HttpAuthHandler interface; each call
     * goes straight to the platform handler.
     */
    private class HttpAuthHandlerWrapper(private val handler: android.webkit.HttpAuthHandler) : HttpAuthHandler {

        override fun cancel() {
            handler.cancel()
        }

        override fun proceed(username: String, password: String) {
            handler.proceed(username, password)
        }

        override fun useHttpAuthUsernamePassword(): Boolean {
            return handler.useHttpAuthUsernamePassword()
        }
    }

    /**
     * Exposes the platform SSL handler through the library's SslErrorHandler; the client's cancel
     * or proceed decides whether the load continues.
     */
    private class SslErrorHandlerWrapper(private val handler: android.webkit.SslErrorHandler) : SslErrorHandler {

        override fun cancel() {
            handler.cancel()
        }

        override fun proceed() {
            handler.proceed()
        }
    }

    /**
     * Null-tolerant view of the platform detail: with no detail, didCrash is false and
     * rendererPriorityAtExit is 0.
     */
    private class RenderProcessGoneDetailWrapper(private val detail: RenderProcessGoneDetail?) :
        com.syvonix.lib.applet.tbs.RenderProcessGoneDetail() {

        @RequiresApi(Build.VERSION_CODES.O)
        override fun didCrash(): Boolean {
            return detail?.didCrash() ?: false
        }

        @RequiresApi(Build.VERSION_CODES.O)
        override fun rendererPriorityAtExit(): Int {
            return detail?.rendererPriorityAtExit() ?: 0
        }
    }

    /**
     * Public, unlike the other wrappers; both getters read the platform error, which exists from
     * API 23 (M).
     */
    class WebResourceErrorWrapper(private val error: android.webkit.WebResourceError) : WebResourceError() {
        @RequiresApi(Build.VERSION_CODES.M)
        override fun getDescription(): CharSequence? {
            return error.description
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun getErrorCode(): Int {
            return error.errorCode
        }
    }

}
