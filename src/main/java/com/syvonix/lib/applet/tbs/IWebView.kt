/*
 * Declares a web view abstraction that the rest of the package programs against instead of a
 * concrete view class. It covers page loading and navigation, JavaScript bridging, scrolling and
 * zoom, history and state persistence, caching, night mode and performance reporting. Callbacks
 * are attached through setWebChromeClient and setWebViewClient using this package's own client
 * types, whose methods receive an IWebView rather than a platform view. Several members still
 * return android.webkit types such as WebSettings and WebBackForwardList. getWebView and
 * getInnerView hand out a View that a caller can place in a layout.
 */
package com.syvonix.lib.applet.tbs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Picture
import android.net.http.SslCertificate
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebBackForwardList
import android.webkit.WebSettings
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.File

interface IWebView {

    /**
     * These are two separate boolean queries; the interface sets no relation between isUseX5Core
     * and isTbsWebView, so each must be checked on its own.
     */
    fun isUseX5Core(): Boolean

    fun isTbsWebView(): Boolean

    fun loadUrl(url: String)

    fun loadUrl(url: String, extraHeaders: Map<String, String>)

    /**
     * resultCallback is nullable, so a script can be run without receiving its result.
     */
    fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?)

    /**
     * object is backtick-quoted because it is a Kotlin keyword; name is the same key that
     * removeJavascriptInterface takes, so removal needs the identical string.
     */
    fun addJavascriptInterface(
        `object`: Any,
        name: String
    )

    fun removeJavascriptInterface(name: String)

    fun flingScroll(vx: Int, vy: Int)

    /**
     * canGoBackOrForward and goBackOrForward take the same steps argument, so a check can be made
     * with the exact value later passed to the move.
     */
    fun canGoBackOrForward(steps: Int): Boolean

    fun goBackOrForward(steps: Int)

    /**
     * The result is nullable, so callers must handle a lookup that matches no view.
     */
    fun findHierarchyView(className: String, hashCode: Int): View?

    fun dumpViewHierarchyWithProperties(out: BufferedWriter, level: Int)

    /**
     * path is nullable, so the flag can be set without supplying a directory.
     */
    fun customDiskCachePathEnabled(enable: Boolean, path: String?)

    fun refreshPlugins(reloadOpenPages: Boolean)

    fun requestFocusNodeHref(hrefMsg: Message?)

    fun requestImageRef(msg: Message)

    fun documentHasImages(response: Message)

    /**
     * Uses this package's WebChromeClient, not android.webkit.WebChromeClient, so its handlers
     * receive an IWebView.
     */
    fun getWebChromeClient(): WebChromeClient?

    fun setWebChromeClient(chromeClient: WebChromeClient?)

    fun setMapTrackballToArrowKeys(setMap: Boolean)

    fun getTitle(): String?

    fun isDayMode(): Boolean

    fun getUrl(): String?

    fun getZoomControls(): View?

    fun setWebViewShouldBeTouched(touched: Boolean)

    fun isWebViewShouldBeTouched(): Boolean

    fun setARModeEnable(enable: Boolean)

    fun invokeZoomPicker()

    fun freeMemory()

    fun getOriginalUrl(): String?

    fun setOnScrollListener(l: ScrollListener?)

    fun pauseTimers()

    fun resumeTimers()

    fun getSysNightModeAlpha(): Int

    fun setSysNightModeAlpha(alpha: Int)

    fun switchToNightMode()

    fun setDayOrNight(isDayMode: Boolean)

    fun zoomIn(): Boolean

    /**
     * postData is a raw ByteArray, so any form encoding has to be done before the call.
     */
    fun postUrl(url: String, postData: ByteArray)

    /**
     * Overloaded with the LayoutParams form further down; this variant takes width and height
     * directly.
     */
    fun addToInnerView(v: View, width: Int, height: Int)

    fun setHorizontalScrollbarOverlay(overlay: Boolean)

    /**
     * Both the array and its entries are nullable, so callers must check at each level.
     */
    fun getHttpAuthUsernamePassword(host: String?, realm: String?): Array<String?>?

    fun setWebViewClient(webViewClient: WebViewClient?)

    fun getWebViewClient(): WebViewClient?

    fun clearView()

    fun setCertificate(certificate: SslCertificate?)

    fun getInnerView(): View

    fun overlayVerticalScrollbar(): Boolean

    /**
     * The two values set here are read back separately through getRendererRequestedPriority and
     * getRendererPriorityWaivedWhenNotVisible.
     */
    fun setRendererPriorityPolicy(
        rendererRequestedPriority: Int,
        waivedWhenNotVisible: Boolean
    )

    fun isPrivateBrowsingEnabled(): Boolean

    fun getWebScrollX(): Int

    fun zoomOut(): Boolean

    fun getRendererRequestedPriority(): Int

    fun overlayHorizontalScrollbar(): Boolean

    fun getWebScrollY(): Int

    fun stopLoading()

    fun getContentHeight(): Int

    fun capturePicture(): Picture?

    fun reload()

    fun setDownloadListener(listener: DownloadListener?)

    fun setNetworkAvailable(networkUp: Boolean)

    fun getContentWidth(): Int

    /**
     * Typed as Any? so the interface names no print adapter class; callers cast the result
     * themselves.
     */
    fun createPrintDocumentAdapter(documentName: String): Any?

    fun clearHistory()

    fun showDebugView(tag: String): Boolean

    fun saveWebArchive(filename: String)

    fun getFavicon(): Bitmap?

    fun pageDown(bottom: Boolean): Boolean

    fun clearFormData()

    /**
     * Overload of saveWebArchive that adds basename, autoname and a callback, unlike the
     * single-filename form above.
     */
    fun saveWebArchive(
        basename: String,
        autoname: Boolean,
        callback: ValueCallback<String>
    )

    /**
     * Returns the platform WebSettings type, so settings are still configured through
     * android.webkit even behind this interface.
     */
    fun getSettings(): WebSettings

    fun copyBackForwardList(): WebBackForwardList

    fun pageUp(top: Boolean): Boolean

    fun getProgress(): Int

    fun getScale(): Float

    fun getWebView(): View

    fun clearCache(includeDiskFiles: Boolean)

    fun savePicture(b: Bundle, dest: File): Boolean

    fun restorePicture(b: Bundle, src: File): Boolean

    fun clearSslPreferences()

    fun setVerticalScrollbarOverlay(overlay: Boolean)

    fun loadData(data: String, mimeType: String?, encoding: String?)

    fun savePassword(host: String, username: String, password: String)

    fun setHttpAuthUsernamePassword(
        host: String?,
        realm: String?,
        username: String?,
        password: String?
    )

    fun destroy()

    fun canGoForward(): Boolean

    fun addToInnerView(view: View, params: ViewGroup.LayoutParams)

    fun setScrollBarEnabled(horizontalScrollbarEnabled: Boolean, verticalScrollbarEnabled: Boolean)

    fun setPictureListener(listener: android.webkit.WebView.PictureListener?)

    fun switchNightMode(isNightMode: Boolean)

    fun onPause()

    /**
     * saveState and restoreState both work on a Bundle and return a nullable WebBackForwardList.
     */
    fun saveState(inState: Bundle): WebBackForwardList?

    fun setScrollBarStyle(style: Int)

    fun restoreState(inState: Bundle): WebBackForwardList?

    fun getVisibleTitleHeight(): Int

    fun canZoomOut(): Boolean

    fun onResume()

    fun hitTestResult(): HitTestResult

    fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    )

    fun canGoBack(): Boolean

    fun goBack()

    fun goForward()

    fun getRendererPriorityWaivedWhenNotVisible(): Boolean

    fun canZoomIn(): Boolean

    fun getCertificate(): SslCertificate?

    fun setInitialScale(scaleInPercent: Int)

    fun setVideoFullScreen(context: Context, enable: Boolean): Boolean

    /**
     * Takes the slow-timeout thresholds and a lowMem value, and returns the report as a
     * JSONObject.
     */
    fun reportInitPerformance(
        scriptInjectSlowTimeout: Long,
        lowMem: Int,
        windowInitSlowTimeout: Long,
        coreToRunSlowTimeout: Long
    ): JSONObject

    /**
     * Listener passed to setOnScrollListener; onScrollChanged receives l, t, oldl and oldt.
     */
    interface ScrollListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
