/*
 * Builds a view that hosts one browser engine behind the IWebView interface and forwards every
 * call to it. The engine object is made once, as the constructor's default argument, by
 * WebViewFactory from TbsChecker's check on the host activity's app config. That happens before
 * the FrameLayout superclass runs, so it already exists when init adds its view as a full-size
 * child. The companion holds process-wide switches that go to the X5 SDK when TbsChecker reports
 * it ready, and to the system WebView otherwise.
 */
package com.syvonix.lib.applet.tbs

import android.content.Context
import android.net.http.SslCertificate
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.ExtHelper
import com.syvonix.lib.applet.modules.log.FLog

import java.io.BufferedWriter
import java.io.File

/**
 * JvmOverloads gives Java callers constructors for each prefix of these parameters. The delegate
 * default reads the config only when the context is a FinAppHomeActivity; for any other context
 * both the checker and the factory receive null. "IWebView by delegate" forwards any interface
 * member that is not overridden below.
 */
open class WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val delegate: IWebView = WebViewFactory.create(
        context,
        TbsChecker().check(
            context,
            (context as? FinAppHomeActivity)?.finAppletContainer?.getFinAppConfig()
        ),
        (context as? FinAppHomeActivity)?.finAppletContainer?.getFinAppConfig()
    )
) : FrameLayout(context, attrs, defStyleAttr), IWebView by delegate {

    /**
     * State and switches here are shared by every instance in the process, not held per view.
     */
    companion object {

        /**
         * Nullable so that the first call always applies, whatever its value. For example, after
         * null, true applies and stores true; a second true returns early; a later false applies
         * again.
         */
        private var setDebuggingEnabled: Boolean? = null

        /**
         * Skips the engine call when the value matches the last one applied. The cached value does
         * not record which engine received it. If X5 readiness changes later, repeating the same
         * value does not reach the other engine.
         */
        fun applyWebContentsDebugging(enable: Boolean) {
            if (setDebuggingEnabled == enable) {
                return
            }
            setDebuggingEnabled = enable
            // The SDK and system calls are separate static switches, so only the engine chosen
            // here is changed.
            if (TbsChecker().isX5Ready()) {
                com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(enable)
            } else {
                android.webkit.WebView.setWebContentsDebuggingEnabled(enable)
            }
        }

        /**
         * Requires API 28. Callers must check the version first, because the system fallback call
         * needs that level too.
         */
        @RequiresApi(Build.VERSION_CODES.P)
        fun applyDataDirectorySuffix(isUseX5Core: Boolean, dataDirectorySuffix: String) {
            // Uses the X5 path only when both conditions hold: the ExtHelper check passes on the
            // flag, and TbsChecker reports X5 ready. In every other case the suffix goes to the
            // system WebView.
            if (ExtHelper.check(isUseX5Core) && TbsChecker().isX5Ready()) {
                try {
                    // If the SDK call throws, the suffix is still applied to the system engine
                    // after the warning is logged.
                    com.tencent.smtt.sdk.WebView.setDataDirectorySuffix(dataDirectorySuffix)
                } catch (e: Exception) {
                    FLog.w("WebView", "setDataDirectorySuffix error", e)
                    // fall back to the system WebView
                    android.webkit.WebView.setDataDirectorySuffix(dataDirectorySuffix)
                }
            } else {
                android.webkit.WebView.setDataDirectorySuffix(dataDirectorySuffix)
            }
        }
    }

    private fun initWebView() {
        // The -1 width and height are MATCH_PARENT, so the engine's view fills this FrameLayout.
        // This must run before any caller relies on getWebView() being attached.
        addView(getWebView(), -1, -1)
    }

    /**
     * Runs in declaration order. It therefore runs before the webViewShouldBeTouched initializer
     * below, which sets that field to false after this block.
     */
    init {
        initWebView()
        val activity = context as? FinAppHomeActivity
        // This only ever turns debugging on. A config without debug mode leaves the global setting
        // as it already was, including any earlier true.
        if (activity != null && activity.finAppletContainer.getFinAppConfig().isDebugMode()) {
            applyWebContentsDebugging(true)
        }
    }

    /**
     * A local copy of the flag, kept beside the delegate's own state. It starts false and changes
     * only through setWebViewShouldBeTouched.
     */
    private var webViewShouldBeTouched: Boolean = false

    /**
     * Forwards to the delegate first, then records the value so the getter can answer without
     * asking the delegate.
     */
    override fun setWebViewShouldBeTouched(touched: Boolean) {
        delegate.setWebViewShouldBeTouched(touched)
        webViewShouldBeTouched = touched
    }

    /**
     * Answers from the local copy, not from the delegate, so the two can differ if the delegate's
     * state is changed another way.
     */
    override fun isWebViewShouldBeTouched(): Boolean = webViewShouldBeTouched

    /**
     * From here on each override passes its arguments unchanged to the delegate and returns its
     * result. Behaviour therefore depends entirely on which engine the factory built.
     */
    override fun setScrollBarStyle(style: Int) = delegate.setScrollBarStyle(style)

    override fun addJavascriptInterface(obj: Any, interfaceName: String) =
        delegate.addJavascriptInterface(obj, interfaceName)

    /**
     * Passes both overloads to the delegate. Views added this way go into the engine's inner view,
     * not directly into this FrameLayout.
     */
    override fun addToInnerView(view: View, width: Int, height: Int) = delegate.addToInnerView(view, width, height)

    override fun addToInnerView(view: View, layoutParams: ViewGroup.LayoutParams) =
        delegate.addToInnerView(view, layoutParams)

    override fun canGoBack() = delegate.canGoBack()
    override fun canGoBackOrForward(steps: Int) = delegate.canGoBackOrForward(steps)
    override fun canGoForward() = delegate.canGoForward()
    override fun canZoomIn() = delegate.canZoomIn()
    override fun canZoomOut() = delegate.canZoomOut()
    override fun capturePicture() = delegate.capturePicture()
    override fun clearCache(includeDiskFiles: Boolean) = delegate.clearCache(includeDiskFiles)
    override fun clearFormData() = delegate.clearFormData()
    override fun clearHistory() = delegate.clearHistory()
    override fun clearSslPreferences() = delegate.clearSslPreferences()
    override fun clearView() = delegate.clearView()
    override fun copyBackForwardList() = delegate.copyBackForwardList()
    override fun createPrintDocumentAdapter(documentName: String) = delegate.createPrintDocumentAdapter(documentName)
    override fun customDiskCachePathEnabled(enabled: Boolean, path: String?) =
        delegate.customDiskCachePathEnabled(enabled, path)

    /**
     * Forwards destruction to the delegate only; this method does not change the FrameLayout's own
     * child list.
     */
    override fun destroy() = delegate.destroy()
    override fun documentHasImages(response: Message) = delegate.documentHasImages(response)
    override fun dumpViewHierarchyWithProperties(writer: BufferedWriter, level: Int) =
        delegate.dumpViewHierarchyWithProperties(writer, level)

    /**
     * Despite its name, uriStr is passed to the delegate as the script to evaluate. The callback
     * may be null.
     */
    override fun evaluateJavascript(uriStr: String, resultCallback: ValueCallback<String>?) =
        delegate.evaluateJavascript(uriStr, resultCallback)

    override fun findHierarchyView(name: String, id: Int) = delegate.findHierarchyView(name, id)
    override fun flingScroll(velocityX: Int, velocityY: Int) = delegate.flingScroll(velocityX, velocityY)
    override fun freeMemory() = delegate.freeMemory()
    override fun getCertificate() = delegate.getCertificate()
    override fun getContentHeight() = delegate.getContentHeight()
    override fun getContentWidth() = delegate.getContentWidth()
    override fun getFavicon() = delegate.getFavicon()
    override fun getHttpAuthUsernamePassword(host: String?, realm: String?) =
        delegate.getHttpAuthUsernamePassword(host, realm)

    override fun getInnerView() = delegate.getInnerView()
    override fun getOriginalUrl() = delegate.getOriginalUrl()
    override fun getProgress() = delegate.getProgress()
    override fun getRendererPriorityWaivedWhenNotVisible() = delegate.getRendererPriorityWaivedWhenNotVisible()
    override fun getRendererRequestedPriority() = delegate.getRendererRequestedPriority()
    override fun getScale() = delegate.getScale()
    override fun getSettings() = delegate.getSettings()
    override fun getSysNightModeAlpha() = delegate.getSysNightModeAlpha()
    override fun getTitle() = delegate.getTitle()
    override fun getUrl() = delegate.getUrl()
    override fun getVisibleTitleHeight() = delegate.getVisibleTitleHeight()
    override fun getWebChromeClient() = delegate.getWebChromeClient()
    override fun getWebScrollX() = delegate.getWebScrollX()
    override fun getWebScrollY() = delegate.getWebScrollY()
    /**
     * Returns the same engine view that initWebView attached as this layout's child.
     */
    override fun getWebView() = delegate.getWebView()
    override fun getWebViewClient() = delegate.getWebViewClient()
    override fun getZoomControls() = delegate.getZoomControls()
    override fun goBack() = delegate.goBack()
    override fun goBackOrForward(steps: Int) = delegate.goBackOrForward(steps)
    override fun goForward() = delegate.goForward()
    /**
     * Passes the delegate's hit-test result through unchanged.
     */
    override fun hitTestResult() = delegate.hitTestResult()
    override fun invokeZoomPicker() = delegate.invokeZoomPicker()
    override fun isDayMode() = delegate.isDayMode()
    override fun isPrivateBrowsingEnabled() = delegate.isPrivateBrowsingEnabled()
    /**
     * Both isTbsWebView and isUseX5Core come from the delegate, so they show which engine the
     * factory chose for this instance.
     */
    override fun isTbsWebView() = delegate.isTbsWebView()
    override fun isUseX5Core() = delegate.isUseX5Core()
    override fun loadData(data: String, mimeType: String?, encoding: String?) =
        delegate.loadData(data, mimeType, encoding)

    override fun loadDataWithBaseURL(baseUrl: String?, data: String, mimeType: String?, encoding: String?, historyUrl: String?) =
        delegate.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)

    /**
     * Both loadUrl overloads and postUrl go straight to the delegate; none of them edits the URL
     * or headers first.
     */
    override fun loadUrl(url: String) = delegate.loadUrl(url)
    override fun loadUrl(url: String, extraHeaders: Map<String, String>) = delegate.loadUrl(url, extraHeaders)
    /**
     * Forwards the pause and resume lifecycle calls, which the host must make for this wrapper to
     * reach the engine.
     */
    override fun onPause() = delegate.onPause()
    override fun onResume() = delegate.onResume()
    override fun overlayHorizontalScrollbar() = delegate.overlayHorizontalScrollbar()
    override fun overlayVerticalScrollbar() = delegate.overlayVerticalScrollbar()
    override fun pageDown(bottom: Boolean) = delegate.pageDown(bottom)
    override fun pageUp(top: Boolean) = delegate.pageUp(top)
    override fun pauseTimers() = delegate.pauseTimers()
    override fun postUrl(url: String, postData: ByteArray) = delegate.postUrl(url, postData)
    override fun refreshPlugins(reloadOpenPages: Boolean) = delegate.refreshPlugins(reloadOpenPages)
    override fun reload() = delegate.reload()
    override fun removeJavascriptInterface(interfaceName: String) = delegate.removeJavascriptInterface(interfaceName)
    override fun reportInitPerformance(startTime: Long, type: Int, initTime: Long, loadTime: Long) =
        delegate.reportInitPerformance(startTime, type, initTime, loadTime)

    override fun requestFocusNodeHref(hrefMsg: Message?) = delegate.requestFocusNodeHref(hrefMsg)
    override fun requestImageRef(msg: Message) = delegate.requestImageRef(msg)
    override fun restorePicture(bundle: Bundle, file: File) = delegate.restorePicture(bundle, file)
    override fun restoreState(inState: Bundle) = delegate.restoreState(inState)
    override fun resumeTimers() = delegate.resumeTimers()
    override fun savePassword(host: String, username: String, password: String) =
        delegate.savePassword(host, username, password)

    override fun savePicture(bundle: Bundle, file: File) = delegate.savePicture(bundle, file)
    override fun saveState(outState: Bundle) = delegate.saveState(outState)
    override fun saveWebArchive(filename: String) = delegate.saveWebArchive(filename)
    override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>) =
        delegate.saveWebArchive(basename, autoname, callback)

    override fun setARModeEnable(enable: Boolean) = delegate.setARModeEnable(enable)
    override fun setCertificate(certificate: SslCertificate?) = delegate.setCertificate(certificate)
    override fun setDayOrNight(day: Boolean) = delegate.setDayOrNight(day)
    override fun setDownloadListener(listener: DownloadListener?) = delegate.setDownloadListener(listener)
    /**
     * Block body, unlike its neighbours, but it likewise only forwards.
     */
    override fun setHorizontalScrollbarOverlay(overlay: Boolean) {
        delegate.setHorizontalScrollbarOverlay(overlay)
    }

    override fun setHttpAuthUsernamePassword(host: String?, realm: String?, username: String?, password: String?) =
        delegate.setHttpAuthUsernamePassword(host, realm, username, password)

    override fun setInitialScale(scaleInPercent: Int) = delegate.setInitialScale(scaleInPercent)
    override fun setMapTrackballToArrowKeys(setMap: Boolean) = delegate.setMapTrackballToArrowKeys(setMap)
    override fun setNetworkAvailable(networkUp: Boolean) = delegate.setNetworkAvailable(networkUp)
    override fun setOnScrollListener(listener: IWebView.ScrollListener?) = delegate.setOnScrollListener(listener)
    /**
     * The listener type is the system android.webkit one, whichever engine the delegate wraps.
     */
    override fun setPictureListener(listener: android.webkit.WebView.PictureListener?) = delegate.setPictureListener(listener)
    override fun setRendererPriorityPolicy(rendererRequestedPriority: Int, waivedWhenNotVisible: Boolean) =
        delegate.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible)

    override fun setScrollBarEnabled(horizontalEnabled: Boolean, verticalEnabled: Boolean) =
        delegate.setScrollBarEnabled(horizontalEnabled, verticalEnabled)

    override fun setSysNightModeAlpha(alpha: Int) = delegate.setSysNightModeAlpha(alpha)
    override fun setVerticalScrollbarOverlay(overlay: Boolean) = delegate.setVerticalScrollbarOverlay(overlay)
    /**
     * Uses the context passed in, not the one this view was built with.
     */
    override fun setVideoFullScreen(context: Context, fullScreen: Boolean) =
        delegate.setVideoFullScreen(context, fullScreen)

    /**
     * The client types here are this package's WebChromeClient and WebViewClient, not the
     * android.webkit classes. The delegate carries their callbacks over from its engine.
     */
    override fun setWebChromeClient(client: WebChromeClient?) = delegate.setWebChromeClient(client)
    override fun setWebViewClient(client: WebViewClient?) = delegate.setWebViewClient(client)
    override fun showDebugView(url: String) = delegate.showDebugView(url)
    override fun stopLoading() = delegate.stopLoading()
    /**
     * switchNightMode takes an explicit flag, while switchToNightMode takes none. Both only
     * forward.
     */
    override fun switchNightMode(night: Boolean) = delegate.switchNightMode(night)
    override fun switchToNightMode() = delegate.switchToNightMode()
    override fun zoomIn() = delegate.zoomIn()
    override fun zoomOut() = delegate.zoomOut()
}
