package com.pribevan.xsb_main

import com.pribevan.web.weblistener.JsProxy
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference

/** WeChat answers for the web page that waits for them (bound by doSomething 1025), and the store's products (1035). */
object PayUtils {
    private var webView: WeakReference<WebView>? = null

    /** The web page now on screen: WeChat's answers go to its bridge. */
    @JvmStatic
    fun bindWebView(application: XSBApplication, webView: WebView?) {
        this.webView = webView?.let { WeakReference(it) }
    }

    /** An authorisation code for the page's bindWx (state "bindWx", no pay answer) binds that WeChat account. */
    @JvmStatic
    fun handleWechatResponse(code: String?, state: String?, resp: BaseResp?) {
        if (resp != null || state != "bindWx" || code.isNullOrEmpty()) return
        (webView?.get()?.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface_jsProxy) as? JsProxy<*>)?.bindWechat(code)
    }

    /** The store's details of the given products: there is no app store here, so none is for sale and nothing is paid. */
    @JvmStatic
    fun processList(skuIds: List<String>, callback: (Any) -> Unit) {
        callback(mapOf("code" to 0, "skuIds" to skuIds, "list" to emptyList<Any>()))
    }
}
