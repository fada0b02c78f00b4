// Stand-in for the mini-program SDK's engine-neutral web view types: what the system (or X5) web view
// hands to the tbs WebViewClient/WebChromeClient, and the choice of engine.
package com.syvonix.lib.applet.tbs

import android.content.Context
import com.syvonix.lib.applet.client.FinAppConfig

interface JsResult {
    fun confirm()
    fun cancel()
}

interface JsPromptResult : JsResult {
    fun confirm(result: String?)
}

interface HttpAuthHandler {
    fun cancel()
    fun proceed(username: String, password: String)
    fun useHttpAuthUsernamePassword(): Boolean
}

interface SslErrorHandler {
    fun cancel()
    fun proceed()
}

abstract class RenderProcessGoneDetail : WebViewClient.RenderProcessGoneDetail2 {
    abstract fun didCrash(): Boolean
    abstract fun rendererPriorityAtExit(): Int
}

abstract class WebResourceError {
    abstract fun getDescription(): CharSequence?
    abstract fun getErrorCode(): Int
}

/** Wraps the platform's JS dialog results. */
object JsResultAdapter {
    @JvmStatic
    fun adapt(result: android.webkit.JsResult): JsResult = object : JsResult {
        override fun confirm() = result.confirm()
        override fun cancel() = result.cancel()
    }

    @JvmStatic
    fun adapt(result: android.webkit.JsPromptResult): JsPromptResult = object : JsPromptResult {
        override fun confirm() = result.confirm()
        override fun confirm(result2: String?) = result.confirm(result2)
        override fun cancel() = result.cancel()
    }
}

/** Decides whether the X5 engine is used: only when the host asks for it and X5 is installed and ready. */
class TbsChecker {
    fun check(context: Context, config: FinAppConfig?): Boolean = config?.isUseX5Core == true && isX5Ready()

    /** X5 is never ready here: its core is not installed, so pages use the system WebView. */
    fun isX5Ready(): Boolean = false
}

/** Makes the engine view behind tbs.WebView; the system WebView whenever X5 is not used. */
object WebViewFactory {
    @JvmStatic
    fun create(context: Context, useX5: Boolean, config: FinAppConfig?): IWebView = SystemWebViewWrapper(context, config)
}
