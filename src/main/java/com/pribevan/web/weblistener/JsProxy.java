package com.pribevan.web.weblistener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.core.network.api.ApiType;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.bean.BindWechatRequest;
import com.pribevan.web.bean.JsResponse;
import com.pribevan.web.bean.Zjrb_cp_select_mediaType;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.XSBBaseTask;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_im.utils.ImUtils;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.service.AudioRecordService;
import com.pribevan.xsb_uploader_image.utils.ApiUtil;
import com.selrovel.passport.ZbPassport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tuikit.timcommon.api.ImUserListResponse;
import com.tencent.qcloud.tuikit.timcommon.bean.ImInfoBean;
import com.tencent.qcloud.tuikit.timcommon.util.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The page's method bridge (JavaScript object {@link #NAME}): the page calls invoke(method,
 * params JSON) and gets each answer through its function {@link #CALLBACK}(method, response),
 * where the response is a JsResponse {code, message, data}.
 */
public class JsProxy<V extends IBaseView> {
    public static final String NAME = "xsbJsProxy";
    public static final String CALLBACK = "xsbJsProxyCallback";
    public final WeakReference<V> wrf;
    /** The request code of the picture pick: the picker's answer comes back to onActivityResult. */
    public static final int SELECT_IMAGE_REQUEST = 11010;
    /** The picture the page is choosing (its selectImage params), until its answer is sent. */
    public Object mSelectImage;
    /** The pictures the reader picked for the page: with its recordings, the files its upload may send. */
    private final Set<String> mPicked = Collections.synchronizedSet(new HashSet<>());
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

    /**
     * A method of the page's: startRecord, stopRecord and cancelRecord take {recordId}; bindWx binds the reader's WeChat
     * account; chatList opens the IM messages (logging IM in first); upload posts {filePath}, a recording or a picked
     * picture, to the app server;
     * selectImage picks up to {count} pictures and answers them in base64 (scaled down to {scaleWidth}).
     */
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
            case "chatList":
                GotoImMessageLoginCallback login = new GotoImMessageLoginCallback(this);
                if (!TextUtils.isEmpty(ImUtils.getInstance().getCurrentLoginUser())) login.onLoginSuccess();
                else HttpUtils.getInstance().fetchInfoList(new HttpUtils.Callback<Object>() {
                    @Override
                    public void onSuccess(Object identities) {
                        List<ImInfoBean> list = ((ImUserListResponse) identities).list;
                        if (list == null || list.isEmpty()) login.onLoginFailed(ImUtils.ERROR_NOT_LOGIN, "没有IM身份");
                        else ImUtils.getInstance().switchAccount(list.get(0).third_party_im_user_id, list.get(0).im_role_id, login);
                    }

                    @Override
                    public void onFailed(String msg, int code) {
                        login.onLoginFailed(code, msg);
                    }
                });
                break;
            case "upload":
                String filePath = json.getString("filePath");
                if (!mPicked.contains(filePath) && !isRecording(filePath)) {
                    onResult("upload", new JsResponse(0, "不支持的文件").toJsonString());
                    break;
                }
                ((XSBBaseTask) ApiUtil.getApi().uploadFile()).setReturnType(String.class).setApiType(ApiType.POST_UPLOAD)
                        .setFilesMap(Collections.singletonMap("file", filePath)).setCallback(new UploadFileCallback(filePath, filePath, this)).exe();
                break;
            case "selectImage":
                mSelectImage = json;
                Bundle pick = new Bundle();
                pick.putInt("ChooseType", 1);
                pick.putInt("MaxSelectable", Math.max(1, json.getIntValue("count")));
                JumpUtils.activityJump(wrf.get(), R.string.imagepicker_path_main, pick, SELECT_IMAGE_REQUEST);
                break;
            default:
                onResult(method, new JsResponse(11001, "不支持的方法").toJsonString());
        }
    }

    /** True for a file inside the folder that AudioRecordService records into. */
    private static boolean isRecording(String filePath) {
        try {
            File recordings = new File(XSBCoreApplication.getInstance().getExternalFilesDir(null), "recordings").getCanonicalFile();
            return filePath != null && new File(filePath).getCanonicalFile().toPath().startsWith(recordings.toPath());
        } catch (IOException e) {
            return false;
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
        V view = wrf.get();
        if (requestCode == SELECT_IMAGE_REQUEST && mSelectImage != null && view != null) {
            ArrayList<String> paths = resultCode == Activity.RESULT_OK && data != null ? data.getStringArrayListExtra("extra_result_selection_path") : null;
            if (paths == null || paths.isEmpty()) {
                mSelectImage = null;
                onResult("selectImage", new JsResponse(12001).toJsonString()); // 12001: the reader cancelled
                return;
            }
            mPicked.addAll(paths);
            Integer scaleWidth = ((JSONObject) mSelectImage).getInteger("scaleWidth");
            int width = scaleWidth == null ? -1 : scaleWidth; // -1: not scaled
            ArrayList<Zjrb_cp_select_mediaType> picked = new ArrayList<>();
            for (String path : paths) {
                Zjrb_cp_select_mediaType media = new Zjrb_cp_select_mediaType();
                media.address = path;
                media.mediaType = "image";
                Glide.with(view.getMyContext()).asBitmap().load(path).into(paths.size() == 1 ? new SingleImageTarget(width, media, picked, this, "selectImage")
                        : new MultiImageTarget(width, media, picked, paths, this, "selectImage"));
            }
            return;
        }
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
