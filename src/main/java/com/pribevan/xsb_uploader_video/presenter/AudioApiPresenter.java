/*
 * Drives an audio upload in three steps: request an upload token under a randomly generated file
 * name, post the file as a multipart body to the URL in the token response, and on HTTP 200 send
 * the stored file id to the audio completion endpoint. The three calls are kept in fields so
 * cancel can abort whichever one has started. Each step and the upload callbacks check the shared
 * mCancel flag before going on. reset clears that flag and sets mType, which saveVideo maps to the
 * request type, so reset must run before a new upload after a cancel.
 */
package com.pribevan.xsb_uploader_video.presenter;

import android.util.Pair;

import com.alibaba.fastjson.JSONException;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest;
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_video.utils.ApiUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AudioApiPresenter extends IBasePresenter<IUploadVideoView> {
    // 获取上传token
    BaseTask getTokenTask;
    // 上传文件
    Call uploadFileTask;
    // 音频上传完成通知服务端
    BaseTask completeTask;
    public static final String tokenId = "#$%^xxx_tokenId_xxx";
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Volatile because cancel writes it on the caller's thread while the OkHttp callbacks in
     * uploadVideo read it on their own threads.
     */
    volatile boolean mCancel = false;
    int mType;

    /**
     * Synchronized with saveVideo, so a completion request cannot be created in the middle of a
     * cancel. The flag is set first so callbacks arriving later drop their results. A call is
     * cancelled only if it has executed and is not already cancelled. The view is told about the
     * cancel even when no call was running, and any exception, including one from the view, is
     * printed and swallowed.
     */
    public synchronized void cancel() {
        mCancel = true;
        try {
            if (getTokenTask != null && getTokenTask.getApiCall() != null) {
                ApiCall request = getTokenTask.getApiCall();
                if (request.isExecuted() && !request.isCanceled()) {
                    request.cancel();
                }
            }

            if (uploadFileTask != null && uploadFileTask.isExecuted() && !uploadFileTask.isCanceled()) {
                uploadFileTask.cancel();
            }

            if (completeTask != null && completeTask.getApiCall() != null) {
                ApiCall request = completeTask.getApiCall();
                if (request.isExecuted() && !request.isCanceled()) {
                    request.cancel();
                }
            }
            v.onUploadVideoCanceled();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server-side name keeps only the extension of the local file: for "song.mp3" the suffix
     * is ".mp3" and the name becomes yyyy-MM-dd_<random UUID>.mp3. A name without a dot gets no
     * suffix, and if parsing throws, the plain file name is sent instead.
     */
    public void getToken(String filePath, Long duration) {
        if (mCancel) {
            return;
        }
        String postfix = "";
        String name = new File(filePath).getName();
        try {
            name = new File(name).getName();
            int idx = name.lastIndexOf('.');
            if (idx >= 0) {
                postfix = name.substring(idx);
            }
            // 进行拼接
            name = mDateFormat.format(new Date()) + "_" + UUID.randomUUID() + (postfix.contains(File.separator) ? "" : postfix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked again because cancel can set the flag from another thread while the name is
        // being built.
        if (mCancel) {
            return;
        }
        Pair<String, Long> path_duration = new Pair<>(filePath, duration);
        getTokenTask = ApiUtil.api().getAudioUploadToken(new UploadTokenRequest(name));
        File f = new File(filePath);
        // File.length returns 0 for a missing file. The whole file goes in one part (filePartNum
        // 1), so both size fields get the same value.
        long fileSize = f.length();
        long filePartSize = f.length();
        getTokenTask.put("libType", "702");
        getTokenTask.put("fileName", name);
        getTokenTask.put("file_name", name);
        getTokenTask.put("filePartSize", fileSize);
        getTokenTask.put("fileSize", filePartSize);
        getTokenTask.put("filePartNum", 1);
        // The path and duration go to getHttpData with the token task under code 0; saveVideo
        // sends its request with code 1.
        getHttpData(getTokenTask, path_duration, 0);
    }

    public boolean isCancel() {
        return mCancel;
    }

    public void reset(int type) {
        this.mCancel = false;
        this.mType = type;
    }

    public synchronized void saveVideo(long fileId, String filePath, Long duration) {
        if (mCancel) {
            return;
        }
        // Maps the type given to reset: 7 becomes 2, 8 becomes 3, and any other value is sent
        // unchanged. So reset(7) leads to a completion request with type 2.
        int type = mType;
        if (type == 7) {
            type = 2;
        } else if (type == 8) {
            type = 3;
        }
        SaveVideoRequest saveVideoRequest = new SaveVideoRequest(type, fileId);
        saveVideoRequest.duration = duration;
        saveVideoRequest.size = new File(filePath).length();
        completeTask = ApiUtil.api().completeAudio(saveVideoRequest);
        getHttpData(completeTask, filePath, 1);
    }

    /**
     * A response without uploadToken fails at once. Otherwise the body always carries the file
     * under "file" plus the key, with more fields chosen by uploadToken.cloudType: 1 adds token; 2
     * adds name, policy, access id, callback and signature; 4 adds id, an empty callbackUrl and
     * part number 0, and later an X-SIGNATURE header. Any other value sends only the key.
     */
    public void uploadVideo(final String filePath, final Long duration, final UploadTokenResponse response) {
        if (mCancel) {
            return;
        }
        try {
            if (response.uploadToken != null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                String isTrust = XSBCoreApplication.getInstance().getString(R.string.HttpsTrust);
                // When the HttpsTrust string resource is "1", the TLS socket factory, trust
                // manager and hostname verifier come from SSLSocketManager instead of OkHttp's
                // defaults.
                if (isTrust.equals("1")) {
                    SSLSocketManager ssl = new SSLSocketManager();
                    builder.sslSocketFactory(ssl.getSSLSocketFactory(), ssl.getX509TrustManager()).hostnameVerifier(ssl.getHostnameVerifier());
                }
                Map<String, String> files = new HashMap<>();
                files.put("file", filePath);
                Map<String, Object> params = new HashMap<>();
                params.put("key", response.uploadToken.key);
                if (response.uploadToken.cloudType == 1) {// 七牛处理
                    params.put("token", response.uploadToken.token);
                } else if (response.uploadToken.cloudType == 2) {// 阿里云
                    params.put("name", filePath);
                    params.put("policy", response.uploadToken.policy);
                    params.put("OSSAccessKeyId", response.uploadToken.accessid);
                    params.put("callback", response.uploadToken.callback);
                    params.put("signature", response.uploadToken.token);
                } else if (response.uploadToken.cloudType == 4) {// 声网
                    params.put("id", response.uploadToken.id);
                    params.put("callbackUrl", "");
                    params.put("currentPartNum", 0);
                }

                RequestBody body = ParamsBuilder.buildUpload(params, files);
                // Progress goes to the view directly, without the switch to the main thread that
                // the failure path makes.
                ProgressRequestBody requestBody = new ProgressRequestBody(body, new ProgressRequestBody.ProgressListener() {
                    @Override
                    public void onProgress(long fileWriteBytes, long count, boolean done) {
                        VideoUploader.println("上传中" + fileWriteBytes + "-总长度->" + count + "-->" + done);
                        v.onUploadVideoProgress(fileWriteBytes, count, done, filePath);
                    }
                });
                Request.Builder reqBuilder = new Request.Builder()
                        .url(response.uploadToken.uploadUrl)
                        .post(requestBody);

                if (response.uploadToken.cloudType == 4) {// 声网
                    reqBuilder.addHeader("X-SIGNATURE", response.uploadToken.token);
                }

                Request request = reqBuilder.build();
                // A new client is built for each upload, with one-hour read and write timeouts so
                // large files on slow links are not cut off.
                uploadFileTask = builder.writeTimeout(1, TimeUnit.HOURS)
                        .readTimeout(1, TimeUnit.HOURS)
                        .build().newCall(request);
                VideoUploader.println("开始上传");
                uploadFileTask.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        VideoUploader.println("上传失败");
                        e.printStackTrace();
                        // Failures that arrive after a cancel are dropped. Otherwise the message
                        // is moved to the Android main thread through RxJava before it reaches the
                        // view.
                        if (!mCancel) {
                            Observable.just(e).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IOException>() {
                                @Override
                                public void accept(IOException e) throws Exception {
                                    v.onUploadVideoFailed(e.getMessage(), filePath);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response1) throws IOException {
                        VideoUploader.println("上传成功");
                        response1.close();
                        if (!mCancel) {
                            // A 200 starts the completion request with the id from the token. Any
                            // other status goes through onFailure with the service-error string,
                            // so the view sees it the same way as a network failure.
                            if (response1.code() == 200) {
                                saveVideo(response.uploadToken.id, filePath, duration);
                            } else {
                                onFailure(call, new IOException(XSBCoreApplication.getInstance().getString(com.pribevan.xsb_uploader_video.R.string.xsb_core_api_service_error)));
                            }
                        }
                    }
                });
            } else {
                v.onUploadVideoFailed("上传文件失败", filePath);
            }
        } catch (JSONException e) {
            if (!mCancel) {
                v.onUploadVideoFailed(e.getMessage(), filePath);
            }
        }
    }
}
