package com.pribevan.xsb_main;

import com.pribevan.web.bean.JsResponse;
import com.pribevan.web.weblistener.JsProxy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/**
 * WeChat's answers to a payment or a sign-in, handed to the web page that asked for them (bound by
 * doSomething 1025) as an answer of its bridge: xsbJsProxyCallback("wechatResponse", {code, data}).
 */
public class PayUtils {
    private static WeakReference<WebView> payWebView;

    public static void bindWebView(XSBApplication application, WebView webView) {
        payWebView = webView == null ? null : new WeakReference<>(webView);
    }

    /** code: the sign-in code or the payment event; state: the sign-in's state; resp: the payment result. */
    public static void handleWechatResponse(String code, String state, BaseResp resp) {
        WebView webView = payWebView == null ? null : payWebView.get();
        if (webView == null) return;
        JsResponse response = new JsResponse(resp == null || resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0).put("code", code).put("state", state);
        if (resp != null) response.put("errCode", resp.errCode).put("errStr", resp.errStr).put("transaction", resp.transaction);
        String script = "javascript:" + JsProxy.CALLBACK + "(\"wechatResponse\"," + response.toJsonString() + ")";
        webView.post(() -> webView.loadUrl(script));
    }
}
