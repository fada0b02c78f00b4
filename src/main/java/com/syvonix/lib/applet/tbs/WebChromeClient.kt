/*
 * Supplies default handlers for page and browser-chrome events raised by an IWebView, so
 * subclasses override only the callbacks they need. The defaults can be read directly from each
 * body. JS dialogs, window creation and the file chooser return false, geolocation is refused, a
 * file upload is completed with null, and quota requests are answered with a figure already passed
 * in. onRequestFocus, onPermissionRequestCanceled and the orientation-taking onShowCustomView are
 * not open, so subclasses cannot change them.
 */
package com.syvonix.lib.applet.tbs

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebStorage

open class WebChromeClient {
    /**
     * Returning false reports that this client did not handle the alert; onJsPrompt, onJsConfirm
     * and onJsBeforeUnload share the same default.
     */
    open fun onJsAlert(
        v: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    open fun onJsPrompt(
        v: IWebView,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        return false
    }

    open fun onJsConfirm(
        v: IWebView,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return false
    }

    open fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        return false
    }

    open fun getDefaultVideoPoster(): Bitmap? {
        return null
    }

    open fun onGeolocationPermissionsHidePrompt() {
    }

    open fun getVisitedHistory(callback: ValueCallback<Array<String>>) {
    }

    open fun onShowFileChooser(
        v: IWebView,
        valueCallback: ValueCallback<Array<Uri>>,
        x5WebChromeClientFileParams: android.webkit.WebChromeClient.FileChooserParams
    ): Boolean {
        // The default returns false and never touches valueCallback.
        return false
    }

    /**
     * Unlike the other boolean callbacks here, this default returns true.
     */
    @Deprecated("")
    open fun onJsTimeout(): Boolean {
        return true
    }

    open fun onHideCustomView() {
    }

    open fun onProgressChanged(view: IWebView, progress: Int) {
    }

    open fun onReceivedIcon(view: IWebView, icon: Bitmap?) {
    }

    /**
     * Not open, so subclasses cannot override it, and the body does nothing.
     */
    fun onRequestFocus(webView: IWebView) {
    }

    /**
     * Deprecated and final; the open two-argument overload below is the one subclasses can
     * replace.
     */
    @Deprecated("")
    fun onShowCustomView(
        view: View,
        requestedOrientation: Int,
        callback: android.webkit.WebChromeClient.CustomViewCallback
    ) {
    }

    open fun onShowCustomView(view: View, callback: android.webkit.WebChromeClient.CustomViewCallback) {
    }

    fun onPermissionRequestCanceled(permissionRequest: PermissionRequest) {
    }

    open fun onCloseWindow(window: IWebView) {
    }

    open fun onJsBeforeUnload(
        view: IWebView,
        url: String?,
        message: String?,
        jsResult: JsResult
    ): Boolean {
        return false
    }

    @Deprecated("")
    open fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater
    ) {
        // Grants the quota the caller already passed in, so the default never enlarges storage: a
        // quota of 5000000 is answered with 5000000.
        quotaUpdater.updateQuota(quota)
    }

    @Deprecated("")
    open fun onReachedMaxAppCacheSize(
        spaceNeeded: Long,
        totalUsedQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater
    ) {
        // Passes totalUsedQuota instead of spaceNeeded: with spaceNeeded 1024 and totalUsedQuota
        // 8192, the quota is set to 8192 and the extra 1024 requested is ignored.
        quotaUpdater.updateQuota(totalUsedQuota)
    }

    open fun onCreateWindow(
        view: IWebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // Returning false declines the new window, and resultMsg is never sent.
        return false
    }

    open fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback
    ) {
        // Answers for origin with allow false and retain false, so the default denies access and
        // does not remember the decision.
        callback.invoke(origin, false, false)
    }

    open fun onPermissionRequest(request: PermissionRequest) {
    }

    open fun openFileChooser(
        uploadFile: ValueCallback<Uri>,
        acceptType: String,
        capture: String
    ) {
        // Completes the upload request with null, so by default no file is chosen.
        uploadFile.onReceiveValue(null)
    }

    open fun onReceivedTitle(view: IWebView, title: String?) {
    }

    open fun onReceivedTouchIconUrl(webView: IWebView, url: String?, precomposed: Boolean) {
    }

    open fun getVideoLoadingProgressView(): View? {
        return null
    }
}
