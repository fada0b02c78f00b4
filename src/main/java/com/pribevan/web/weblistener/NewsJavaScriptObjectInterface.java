package com.pribevan.web.weblistener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.MapHelper;
import com.pribevan.xsb_news.R;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The page's JavaScript object (named {@link #NAME}): the page asks to share or sets its share
 * data, and the app answers by calling the page's functions (loadJS) with a JSON argument.
 */
public class NewsJavaScriptObjectInterface<V extends IBaseView> {
    public static final String NAME = "xsbJsInterface";
    final WeakReference<V> wrf;
    private IBaseWebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NewsJavaScriptObjectInterface(V view, IBaseWebView webView) {
        this.wrf = new WeakReference<>(view);
        this.webView = webView;
    }

    /** The screen of the page, or null once it is gone. */
    public Activity getActivity() {
        V view = wrf.get();
        Context context = view == null ? null : view.getMyContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Opens the share dialog with the page's share data. */
    @JavascriptInterface
    public void show_share(String json) {
        handler.post(new NewsJsShareRunnable(this, json, false));
    }

    /** Sets the share data of the screen's share button. */
    @JavascriptInterface
    public void set_share(String json) {
        handler.post(new NewsJsShareRunnable(this, json, true));
    }

    /** Calls the page's function name with the parameters as one JSON object (on the main thread). */
    public void loadJS(String name, Map<String, ?> params) {
        final String script = "javascript:" + name + "(" + JSON.toJSONString(params) + ")";
        handler.post(() -> {
            if (webView != null && !webView.isDestroy()) webView.loadUrl(script);
        });
    }

    /** The page's name of a share platform. */
    public String getShareTo(PlatformType platform) {
        if (platform == null) return "share";
        switch (platform) {
            case WEIXIN:
                return "wechat";
            case WEIXIN_CIRCLE:
                return "moments";
            case QQ:
                return "qq";
            case QZONE:
                return "qzone";
            case SINA:
                return "weibo";
            default:
                return "dingding";
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        webView = null;
    }

    /** Tells the page that a screen it opened has returned. */
    public static void onActivityResult(NewsJavaScriptObjectInterface face, int resultCode, int requestCode, IBaseWebView webView, Intent data) {
        if (face == null) return;
        face.loadJS("activity_result", MapHelper.create().put("requestCode", requestCode).put("resultCode", resultCode).build());
    }

    /** Tells the page the answer to a permission request. */
    public static void onRequestPermissionsResult(NewsJavaScriptObjectInterface face, int requestCode, String[] permissions, int[] grantResults, IBaseWebView webView) {
        if (face == null) return;
        face.loadJS("permissions_result", MapHelper.create().put("requestCode", requestCode)
                .put("permissions", permissions).put("grantResults", grantResults).build());
    }

    /** Hands the location to the page of this web view. */
    public static void onLocationCallBack(IBaseWebView webView, AMapLocation location) {
        if (webView == null || location == null) return;
        Object face = webView.getTag(R.id.xsb_view_WebViewNewsJavaScriptObjectInterface);
        if (face instanceof NewsJavaScriptObjectInterface) {
            ((NewsJavaScriptObjectInterface<?>) face).loadJS("get_location", MapHelper.create()
                    .put("latitude", location.getLatitude()).put("longitude", location.getLongitude())
                    .put("province", location.getProvince()).put("city", location.getCity())
                    .put("district", location.getDistrict()).build());
        }
    }

    /** Opens the picture browser (bundle: STRING_KEY the picture, STRING_ARRAY_LIST_KEY all of them). */
    public static void jumpToNewsPicBrowseActivity(Context context, Bundle bundle) {
        JumpUtils.activityJump(context, R.string.NewsPicBrowseActivity, bundle);
    }
}
