/*
 * Uploads a picture by one of two paths. upload hands the file to the app server's task through
 * getHttpData under request code 0. uploadImage posts the file straight to the storage named by an
 * upload token, using OkHttp, and reports back to the view on the main thread through saveImg or
 * onUploadImgFailed. cancel stops the post held in uploadCall and reports the cancellation.
 * uploadCall holds only the latest direct post.
 */
package com.pribevan.xsb_uploader_image.presenter;

import android.os.Handler;
import android.os.Looper;

import com.core.network.api.ApiType;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.XSBBaseTask;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_image.i.IUploadImageView;
import com.pribevan.xsb_uploader_image.response.UploadToken;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_image.utils.ApiUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts picture files: to the storage a token names (uploadImage), or to the app server's
 * file/upload (upload, whose answer goes to the view under request code 0).
 */
public class UploadImagePresenter extends IBasePresenter<IUploadImageView> {
    private Call uploadCall;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void upload(String path) {
        // The cast to XSBBaseTask is needed to set the POST_UPLOAD type and the multipart files
        // map, where the file goes in the form field "file".
        XSBBaseTask task = (XSBBaseTask) ApiUtil.getApi().uploadFile();
        task.setApiType(ApiType.POST_UPLOAD);
        task.setFilesMap(Collections.singletonMap("file", path));
        getHttpData(task, 0);
    }

    /** Posts the file with the token's form fields (as the storage of its cloudType wants them). */
    public void uploadImage(final String path, final UploadTokenResponse response) {
        // Only the nested uploadToken is read; the flat fields on the response are ignored. A
        // missing token or upload URL fails at once, with no network call.
        UploadToken token = response.uploadToken;
        if (token == null || token.uploadUrl == null) {
            v.onUploadImgFailed("获取文件token失败", path);
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("key", token.key);
        // The form fields depend on cloudType, and key is always sent. Type 2 sends name, policy,
        // OSSAccessKeyId, callback, and token.token as signature. Type 4 sends id and
        // currentPartNum 0, and its token goes in the X-SIGNATURE header instead. Any other type,
        // such as 1, sends key and token.
        if (token.cloudType == 2) {
            fields.put("name", path);
            fields.put("policy", token.policy);
            fields.put("OSSAccessKeyId", token.accessid);
            fields.put("callback", token.callback);
            fields.put("signature", token.token);
        } else if (token.cloudType == 4) {
            fields.put("id", token.id);
            fields.put("currentPartNum", 0);
        } else {
            fields.put("token", token.token);
        }
        // Each upload builds its own client with 10-minute write and read timeouts for large
        // files.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().writeTimeout(10, TimeUnit.MINUTES).readTimeout(10, TimeUnit.MINUTES);
        // When the HttpsTrust string resource is "1", the client uses SSLSocketManager's socket
        // factory, trust manager and hostname verifier.
        if ("1".equals(XSBCoreApplication.getInstance().getString(R.string.HttpsTrust))) {
            SSLSocketManager ssl = new SSLSocketManager();
            builder.sslSocketFactory(ssl.getSSLSocketFactory(), ssl.getX509TrustManager()).hostnameVerifier(ssl.getHostnameVerifier());
        }
        Request.Builder request = new Request.Builder().url(token.uploadUrl)
                .post(ParamsBuilder.buildUpload(fields, Collections.singletonMap("file", path)));
        if (token.cloudType == 4) request.addHeader("X-SIGNATURE", token.token);
        // Each call overwrites uploadCall, so cancel reaches only the most recent post.
        uploadCall = builder.build().newCall(request.build());
        uploadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing here, because cancel has already told the view.
                if (!call.isCanceled()) main.post(() -> {
                    if (v != null) v.onUploadImgFailed(e.getMessage(), path);
                });
            }

            @Override
            public void onResponse(Call call, Response r) {
                // Only the status is needed, so the response is closed before the post to the main
                // thread, and its body is never read.
                boolean ok = r.isSuccessful();
                r.close();
                main.post(() -> {
                    // The view is checked on the main thread, because it may detach between the
                    // network answer and this post.
                    if (v == null) return;
                    // The original token response goes back with the path, so the view can tell
                    // the server about the stored file.
                    if (ok) v.saveImg(response, path);
                    else v.onUploadImgFailed(XSBCoreApplication.getInstance().getString(R.string.xsb_net_unknown), path);
                });
            }
        });
    }

    public void cancel() {
        if (uploadCall != null && !uploadCall.isCanceled()) uploadCall.cancel();
        // The view is told of the cancellation even when no post was running.
        if (v != null) v.onUploadImageCanceled();
    }
}
