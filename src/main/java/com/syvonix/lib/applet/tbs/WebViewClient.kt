package com.syvonix.lib.applet.tbs

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import androidx.annotation.RequiresApi

/**
 * Engine-neutral callback base where every method has a default, so a subclass overrides only what
 * it needs. Methods not marked open are final in Kotlin and always keep the behavior shown here.
 */
@Suppress("kotlin:S1172")
open class WebViewClient {


    /**
     * Values -1 through -15 equal the ERROR_* codes of android.webkit.WebViewClient, so a platform
     * error code compares equal to the constant of the same name.
     */
    companion object {
        /**
         * 未知错误.
         */
        const val ERROR_UNKNOWN: Int = -1
        /**
         * 主机或代理主机名称解析失败.
         */
        const val ERROR_HOST_LOOKUP: Int = -2
        /**
         * 服务器或代理需要身份验证，凭证不适用.
         */
        const val ERROR_UNSUPPORTED_AUTH_SCHEME: Int = -3
        /**
         * 用户身份验证失败，服务器或代理驳回.
         */
        const val ERROR_AUTHENTICATION: Int = -4
        /**
         * 用户身份验证失败，代理失败.
         */
        const val ERROR_PROXY_AUTHENTICATION: Int = -5
        /**
         * 连接服务器失败.
         */
        const val ERROR_CONNECT: Int = -6
        /**
         * 未能开始、中间或完成服务器/代理的I/O操作.
         */
        const val ERROR_IO: Int = -7
        /**
         * 操作的超时.
         */
        const val ERROR_TIMEOUT: Int = -8
        /**
         * 重定向太多.
         */
        const val ERROR_REDIRECT_LOOP: Int = -9
        /**
         * 不支持的方案.
         */
        const val ERROR_UNSUPPORTED_SCHEME: Int = -10

        /**
         * 未能执行SSL握手.
         */
        const val ERROR_FAILED_SSL_HANDSHAKE: Int = -11

        /**
         * This code is declared out of order. Its value -16 follows ERROR_TOO_MANY_REQUESTS (-15),
         * not ERROR_FAILED_SSL_HANDSHAKE (-11).
         */
        const val INTERCEPT_BY_ISP: Int = -16

        /**
         * 客户端提供的URL格式错误.
         */
        const val ERROR_BAD_URL: Int = -12
        /**
         * 尝试访问本地文件失败.
         */
        const val ERROR_FILE: Int = -13
        /**
         * 指定被请求的文件未被发现.
         */
        const val ERROR_FILE_NOT_FOUND: Int = -14
        /**
         * 有太多的请求在处理中.
         */
        const val ERROR_TOO_MANY_REQUESTS: Int = -15
    }

    /**
     * Sent when an error occurs while loading a web resource.
     *
     * @param webView The WebView that is initiating the callback.
     * @param request The originating request.
     * @param error Information about the error occured.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun onReceivedError(
        webView: IWebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
    }

    /**
     * Give the host application a chance to take over the control when a new url
     * is about to be loaded in the current WebView. If WebViewClient is not
     * provided, by default WebView will ask Activity Manager to choose the
     * proper handler for the url. If WebViewClient is provided, return true
     * means the host application handles the url, while return false means the
     * current WebView handles the url.
     * This method is not called for requests using the POST "method".
     *
     * @param webView The WebView that is initiating the callback.
     * @param request The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     * and handle the url itself, otherwise return false.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Suppress("kotlin:S1186")
    open fun shouldOverrideUrlLoading(webView: IWebView, request: WebResourceRequest): Boolean {
        // Falls back to the String overload with the request URL, so a subclass that overrides
        // only that overload is still consulted. Headers and method carried by the request are not
        // passed on this path.
        return shouldOverrideUrlLoading(webView, request.url.toString())
    }

    /**
     * Give the host application a chance to take over the control when a new url
     * is about to be loaded in the current WebView. If WebViewClient is not
     * provided, by default WebView will ask Activity Manager to choose the
     * proper handler for the url. If WebViewClient is provided, return true
     * means the host application handles the url, while return false means the
     * current WebView handles the url.
     *
     * This method is not called for requests using the POST "method".
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @return True if the host application wants to leave the current WebView
     * and handle the url itself, otherwise return false.
     */
    @Suppress("kotlin:S1135", "kotlin:S1104")
    open fun shouldOverrideUrlLoading(webView: IWebView, url: String?): Boolean {
        // This is the default for both overloads: no URL is taken over unless a subclass returns
        // true.
        return false
    }

    /**
     * Notify the host application to update its visited links database.
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The url being visited.
     * @param isReload True if this url is being reloaded.
     */
    open fun doUpdateVisitedHistory(webView: IWebView, url: String?, isReload: Boolean) {}

    /**
     * Notify host application that web content is scaled.
     *
     * @param webView The WebView that is initiating the callback.
     * @param oldScale The old scale factor
     * @param newScale The new scale factor
     */
    fun onScaleChanged(webView: IWebView, oldScale: Float, newScale: Float) {
    }

    /**
     * Notify host application that a request to automatically log in the user
     * has been processed.
     * @param webView The WebView requesting the login.
     * @param realm The account realm used to look up accounts.
     * @param account An optional account. If not null, the account should be
     * checked against accounts on the device. If it is a valid
     * account, it should be used to log in the user. This value
     * will be null if the intended behavior is to prompt the user
     * to select an account.
     * @param args Authenticator specific arguments used to log in the user.
     */
    fun onReceivedLoginRequest(webView: IWebView, realm: String?, account: String?, args: String?) {
    }

    /**
     * Final and empty, so subclasses cannot react to a blank-screen report through this class.
     */
    fun onDetectedBlankScreen(url: String?, errorType: Int) {
    }

    /**
     * Declares no members, so code receiving it can read nothing from it without a cast.
     */
    interface RenderProcessGoneDetail2

    /**
     * Final; it always reports the render process loss as not handled.
     */
    fun onRenderProcessGone(view: IWebView, detail: RenderProcessGoneDetail2?): Boolean {
        return false
    }

    /**
     * Report an error to the host application.
     *
     * @param webView       The WebView that is initiating the callback.
     * @param errorCode     The error code corresponding to an ERROR_* value.
     * @param description   A String describing the error.
     * @param failingUrl    The URL that failed to load.
     */
    open fun onReceivedError(
        webView: IWebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
    }

    /**
     * Sent when an HTTP authentication request is received by the WebView.
     *
     * @param webView The WebView that is initiating the callback.
     * @param handler The HttpAuthHandler used to set the WebView's response.
     * @param host The host requiring authentication.
     * @param realm The realm for which authentication is required.
     */
    open fun onReceivedHttpAuthRequest(
        webView: IWebView,
        handler: HttpAuthHandler,
        host: String?,
        realm: String?
    ) {
        // The default cancels the challenge, so no credentials are supplied unless a subclass
        // overrides this.
        handler.cancel()
    }

    /**
     * Notify the host application that a SSL error occurred while loading a
     * resource. The host application must call either handler.cancel() or
     * handler.proceed(). Note that the decision may be retained for use in
     * response to future SSL errors. The default behavior is to cancel the
     * load.
     *
     * @param webView The WebView that is initiating the callback.
     * @param handler An SslErrorHandler object that will handle the user's
     * response.
     * @param error The SSL error object.
     */
    open fun onReceivedSslError(webView: IWebView, handler: SslErrorHandler, error: SslError?) {
        // With this default, a certificate error stops the load. An override that does not call
        // super makes the decision instead.
        handler.cancel()
    }

    /**
     * Sent when a request for certificate based authentication was received by the WebView.
     *
     * @param webView The WebView that is initiating the callback.
     * @param request Request contains information about the host on the other end of the connection,
     * as well as the client's authentication data requirements.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun onReceivedClientCertRequest(webView: IWebView, request: ClientCertRequest) {
        // Final, so no client certificate is ever offered; every request is cancelled.
        request.cancel()
    }

    /**
     * Notify the host application that the page has too many redirects.
     * The default cancels the load.
     *
     * @param webView The WebView that is initiating the callback.
     * @param cancelMsg The message to send if the host wants to cancel
     * @param continueMsg The message to send if the host wants to continue
     */
    @Deprecated("")
    fun onTooManyRedirects(webView: IWebView, cancelMsg: Message?, continueMsg: Message?) {
        // With a null cancelMsg nothing is sent. continueMsg is never sent here.
        cancelMsg?.sendToTarget()
    }

    /**
     * Notify the host application of a resource request and allow the
     * application to return the data.  If the return value is null, the WebView
     * will continue to load the resource as usual.  Otherwise, the return
     * response and data will be used.
     *
     * @param webView The WebView that is initiating the callback.
     * @param request An WebResourceRequest object which contains information about
     * the url being loaded.
     * @param bundle Extra data of the request.
     * @return A WebResourceResponse containing the response information or null
     * if the WebView should load the resource itself.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun shouldInterceptRequest(
        webView: IWebView,
        request: WebResourceRequest,
        bundle: Bundle?
    ): WebResourceResponse? {
        // The overloads chain down to the URL-only version: bundle, then request, then url, then
        // null. The bundle is dropped at this step. An override at any level sees calls entering
        // at that level or above. For example, a subclass overriding only the url overload is
        // still called for a request that carried a bundle.
        return shouldInterceptRequest(webView, request)
    }

    /**
     * Notify the host application of a resource request and allow the
     * application to return the data.  If the return value is null, the WebView
     * will continue to load the resource as usual.  Otherwise, the return
     * response and data will be used.
     *
     * @param webView The WebView that is initiating the callback.
     * @param request An WebResourceRequest object which contains information about
     * the url being loaded.
     * @return A WebResourceResponse containing the response information or null
     * if the WebView should load the resource itself.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    open fun shouldInterceptRequest(
        webView: IWebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Only the URL string survives this step, so the url overload has no access to request
        // headers or method.
        return shouldInterceptRequest(webView, request.url.toString())
    }

    /**
     * Notify the host application of a resource request and allow the
     * application to return the data.  If the return value is null, the WebView
     * will continue to load the resource as usual.  Otherwise, the return
     * response and data will be used.
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The raw url of the resource.
     * @return A {@link WebResourceResponse} containing the response information or null
     * if the WebView should load the resource itself.
     */
    open fun shouldInterceptRequest(webView: IWebView, url: String?): WebResourceResponse? {
        // A null at the end of the chain means the engine fetches the resource itself.
        return null
    }

    /**
     * Notify the host application that the WebView will load the resource
     * specified by the given url.
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The url of the resource the WebView will load.
     */
    open fun onLoadResource(webView: IWebView, url: String?) {
    }

    /**
     * Final and empty, unlike onPageStarted and onPageFinished, which subclasses can override.
     */
    fun onPageCommitVisible(webView: IWebView, url: String?) {
    }

    /**
     * Notify the host application that a page has finished loading. This method
     * is called only for main frame. When onPageFinished() is called, the
     * rendering picture may not be updated yet.
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The url of the page.
     */
    open fun onPageFinished(webView: IWebView, url: String?) {}

    /**
     * Notify the host application that a page has started loading. This method
     * is called once for each main frame load so a page with iframes or
     * framesets will call onPageStarted one time for the main frame. This also
     * means that onPageStarted will not be called when the contents of an
     * embedded frame changes, i.e. clicking a link whose target is an iframe.
     *
     * @param webView The WebView that is initiating the callback.
     * @param url The url to be loaded.
     * @param favicon The favicon for this page if it already exists in the
     * database.
     */
    open fun onPageStarted(webView: IWebView, url: String?, favicon: Bitmap?) {}

    /**
     * As the host application if the browser should resend data as the
     * requested page was a result of a POST. The default is to not resend the
     * data.
     *
     * @param webView The WebView that is initiating the callback.
     * @param dontResend The message to send if the browser should not resend
     * @param resend The message to send if the browser should resend data
     */
    open fun onFormResubmission(webView: IWebView, dontResend: Message, resend: Message?) {
        // dontResend is non-null and always sent, so a POST is never resubmitted by default.
        // resend may be null and is left untouched.
        dontResend.sendToTarget()
    }

    /**
     * Notify the host application that an HTTP error has been received from the
     * server while loading a resource. HTTP errors have status codes &gt;= 400.
     * This callback will be called for any resource (iframe, image, etc), not
     * just for the main page. Thus, it is recommended to perform minimum
     * required work in this callback. Note that the content of the server
     * response may not be provided within the <b>errorResponse</b> parameter.
     * @param webView The WebView that is initiating the callback.
     * @param request The originating request.
     * @param errorResponse Information about the error occurred.
     */
    open fun onReceivedHttpError(
        webView: IWebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
    }

    /**
     * Notify the host application that a key was not handled by the WebView.
     * Except system keys, WebView always consumes the keys in the normal flow
     * or if shouldOverrideKeyEvent returns true. This is called asynchronously
     * from where the key is dispatched. It gives the host application a chance
     * to handle the unhandled key events.
     * @param webView The WebView that is initiating the callback.
     * @param event The key event.
     */
    fun onUnhandledKeyEvent(webView: IWebView, event: KeyEvent?) {
    }

    /**
     * Check whether the key event should be passed to the WebView.  Returning
     * true means the event should not be dispatched to the WebView.  The
     * default behavior returns false.
     * @param webView The WebView that is initiating the callback.
     * @param event The key event.
     * @return True if the event should not be dispatched to the WebView.
     */
    @Suppress("kotlin:S1186")
    fun shouldOverrideKeyEvent(webView: IWebView, event: KeyEvent?): Boolean {
        // Final; the key event is always dispatched to the WebView.
        return false
    }
}
