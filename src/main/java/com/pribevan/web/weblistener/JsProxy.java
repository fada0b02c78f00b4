package com.pribevan.web.weblistener;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.BindWechatRequest;
import com.pribevan.web.bean.JsResponse;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.service.AudioRecordService;
import com.selrovel.passport.ZbPassport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The page's method bridge (JavaScript object {@link #NAME}): the page calls invoke(method,
 * params JSON) and gets each answer through its function {@link #CALLBACK}(method, response),
 * where the response is a JsResponse {code, message, data}.
 */
public class JsProxy<V extends IBaseView> {
    public static final String NAME = "xsbJsProxy";
    public static final String CALLBACK = "xsbJsProxyCallback";
    public final WeakReference<V> wrf;
    /** The picture the page is choosing, until its answer is sent. */
    public Object mSelectImage;
    private IBaseWebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private JsProxy(V view) {
        wrf = new WeakReference<>(view);
    }

    public static <V extends IBaseView> JsProxy<V> getInstance(V view) {
        return new JsProxy<>(view);
    }

    public void setWebView(IBaseWebView webView) {
        this.webView = webView;
    }

    /** A method of the page's: startRecord, stopRecord and cancelRecord take {recordId}; bindWx binds the reader's WeChat account. */
    @JavascriptInterface
    public void invoke(String method, String params) {
        JSONObject json = params == null || params.isEmpty() ? new JSONObject() : JSON.parseObject(params);
        String recordId = json.getString("recordId");
        switch (method) {
            case "startRecord":
                AudioRecordService.INSTANCE.setRecordCallback(new ServiceRecordCallback(this)).startRecord(recordId);
                break;
            case "stopRecord":
                AudioRecordService.INSTANCE.setRecordCallback(new ServiceRecordCallback(this)).stopRecord(recordId);
                break;
            case "cancelRecord":
                AudioRecordService.INSTANCE.setRecordCallback(new ServiceRecordCallback(this)).cancelRecord(recordId);
                break;
            case "bindWx":
                ZbPassport.getAccountInfo(new BindWechatAccountListener(this));
                break;
            default:
                onResult(method, new JsResponse(11001, "不支持的方法").toJsonString());
        }
    }

    /** Asks WeChat for an authorisation code; WeChat's answer (state "bindWx") comes back through PayUtils.handleWechatResponse. */
    public void doBindWechat() {
        V view = wrf.get();
        Context context = view == null ? null : view.getMyContext();
        if (context == null) return;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "bindWx";
        if (!WXAPIFactory.createWXAPI(context, context.getString(R.string.wechat_sdk_app_id), true).sendReq(req)) {
            onResult("bindWx", new JsResponse(0).put("isBind", false).put("bindError", "未安装微信").toJsonString());
        }
    }

    /** Binds the WeChat account of an authorisation code to the reader's account and answers bindWx. */
    public void bindWechat(String authCode) {
        V view = wrf.get();
        if (view == null) return;
        BindWechatRequest request = new BindWechatRequest();
        request.auth_code = authCode;
        NetGo.go(NewsApplication.getApiService().bindThirdWechat(request),
                new BindWechatResponseCallback(this, view.getMyContext()), new BindWechatErrorCallback(this));
    }

    /** Sends the page the answer of its method (on the main thread). */
    public void onResult(String method, String response) {
        final String script = "javascript:" + CALLBACK + "(" + JSON.toJSONString(method) + "," + response + ")";
        handler.post(() -> {
            if (webView != null && !webView.isDestroy()) webView.loadUrl(script);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onResult("activityResult", new JsResponse(1).put("requestCode", requestCode).put("resultCode", resultCode).toJsonString());
    }

    public void onRequestPermissionsResult(int requestCode, List<String> permissions, List<Integer> grantResults) {
        onResult("requestPermissions", new JsResponse(1).put("requestCode", requestCode)
                .put("permissions", permissions).put("grantResults", grantResults).toJsonString());
    }

    public void onGetLocation(AMapLocation location, int errorCode) {
        if (location == null || errorCode != 0) {
            onResult("getLocation", new JsResponse(0, "定位失败").toJsonString());
            return;
        }
        onResult("getLocation", new JsResponse(1).put("latitude", location.getLatitude())
                .put("longitude", location.getLongitude()).put("city", location.getCity()).toJsonString());
    }

    /** True when the page takes the back key itself (no page here does). */
    public boolean shouldInterceptBack() {
        return false;
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        AudioRecordService.INSTANCE.onDestroy();
        webView = null;
        mSelectImage = null;
    }
}
