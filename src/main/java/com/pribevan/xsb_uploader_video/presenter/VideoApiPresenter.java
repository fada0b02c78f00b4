/*
 * Drives a video upload in three steps: a token request whose endpoint depends on cloudType, a
 * multipart upload of the file to the URL in the token response, and on HTTP 200 a completion
 * request that sends the stored file id. The token and completion steps pick their endpoints the
 * same way. cloudType 5 uses the back-live endpoints, which carry the login token from MMKV as an
 * Authorization header. 0 uses the plain video endpoints, 6 to 8 the media endpoints, and any
 * other value the bbs endpoints. The calls in flight are kept in fields for cancel, and mCancel,
 * cleared only by reset, stops the later steps.
 */
package com.pribevan.xsb_uploader_video.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.core.network.BaseTask;
import com.core.network.api.ApiCall;
import com.core.network.okhttp.SSLSocketManager;
import com.core.network.utils.ParamsBuilder;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.xsb_core_net.R;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.request.SaveVideoRequest;
import com.pribevan.xsb_uploader_video.request.UploadTokenRequest;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;
import com.pribevan.xsb_uploader_video.utils.ApiUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VideoApiPresenter extends IBasePresenter<IUploadVideoView> {
    // 获取上传token
    BaseTask getTokenTask;
    // 上传文件
    Call uploadFileTask;
    // 视频上传完成通知服务端
    BaseTask completeTask;
    public static final String tokenId = "#$%^xxx_tokenId_xxx";
    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Not volatile. The upload callback reads it inside a block synchronized on this presenter,
     * the same monitor cancel holds while it sets the flag.
     */
    boolean mCancel = false;
    int mType;

    private void getToken(@NonNull String filePath) {
        getToken(null, filePath);
    }

    /**
     * file is the local path whose size is measured. filePath starts as the name that supplies the
     * extension and is then replaced by the generated server name, so "clip.mp4" becomes
     * yyyy-MM-dd_<random UUID>.mp4. This path always asks the plain video token endpoint.
     */
    private void getToken(final String file, @NonNull String filePath) {
        String postfix = "";
        String name = filePath;
        try {
            name = new File(name).getName();
            int idx = name.lastIndexOf('.');
            if (idx >= 0) {
                postfix = name.substring(idx);
            }
            // 进行拼接
            filePath = mDateFormat.format(new Date()) + "_" + UUID.randomUUID() + (postfix.contains(File.separator) ? "" : postfix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCancel) {
            return;
        }
        getTokenTask = ApiUtil.api().getVideoUploadToken(new UploadTokenRequest(filePath));
        File f = new File(file);
        long fileSize = f.length();
        long filePartSize = f.length();
        getTokenTask.put("libType", "701");
        getTokenTask.put("fileName", filePath);
        getTokenTask.put("file_name", filePath);
        getTokenTask.put("filePartSize", fileSize);
        getTokenTask.put("fileSize", filePartSize);
        getTokenTask.put("filePartNum", 1);
        getHttpData(getTokenTask, file == null ? "" : file, 0);
    }

    /**
     * Sets the flag before cancelling so later callbacks see it. A call is cancelled only if it
     * has executed and is not already cancelled. The view is notified unless something throws
     * first, and exceptions are printed and swallowed.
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

    public int getType() {
        return mType;
    }

    public boolean isCancel() {
        return mCancel;
    }

    public void reset(int type) {
        this.mCancel = false;
        this.mType = type;
    }

    /**
     * Not synchronized itself; the upload callback calls it while holding the presenter's monitor.
     * cloudType here is the caller's value, passed on from uploadVideo, not the one in the token
     * response. mType 7 is sent as 2 and 8 as 3, and any other value is sent unchanged. Only type
     * and fileId are set on the request, which goes to getHttpData under code 1.
     */
    public void saveVideo(long fileId, String file, int cloudType) {
        int type = mType;
        if (type == 7) {
            type = 2;
        } else if (type == 8) {
            type = 3;
        }
        SaveVideoRequest saveVideoRequest = new SaveVideoRequest(type, fileId);
        // back-live 接口需带登录token
        if (cloudType == 5) {
            completeTask = ApiUtil.api().completeBackLiveVideo(saveVideoRequest);
            completeTask.addHeader("Authorization", SPUtil_MMKV.get().getString("token"));
        } else {
            if (cloudType == 0) {
                completeTask = ApiUtil.api().completeVideo(saveVideoRequest);
            } else if (cloudType == 6 || cloudType == 7 || cloudType == 8) {
                completeTask = ApiUtil.api().completeMediaVideo(saveVideoRequest);
            } else {
                completeTask = ApiUtil.api().completeBbsVideo(saveVideoRequest);
            }
        }
        getHttpData(completeTask, file, 1);
    }

    /**
     * The cloudType parameter is only carried on to saveVideo. The body fields and the X-SIGNATURE
     * header follow uploadToken.cloudType from the response: 1 adds token, 2 adds the policy and
     * signature set, 4 adds id and part number 0, and any other value sends only the key beside
     * the file.
     */
    public void uploadVideo(final String filePath, final UploadTokenResponse response, final int cloudType) {
        if (mCancel) {
            return;
        }
        try {
            if (response.uploadToken != null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // When the HttpsTrust string resource is "1", the TLS socket factory, trust
                // manager and hostname verifier come from SSLSocketManager.
                String isTrust = XSBCoreApplication.getInstance().getString(R.string.HttpsTrust);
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
                    params.put("currentPartNum", 0);
                }

                RequestBody body = ParamsBuilder.buildUpload(params, files);
                // Progress goes to the view on whatever thread calls the listener; only the
                // failure path posts to the main thread.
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
                // large uploads are not cut off.
                uploadFileTask = builder.writeTimeout(1, TimeUnit.HOURS)
                        .readTimeout(1, TimeUnit.HOURS)
                        .build().newCall(request);
                VideoUploader.println("开始上传");
                uploadFileTask.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        VideoUploader.println("上传失败");
                        e.printStackTrace();
                        // Failures after a cancel are dropped. Otherwise the message is posted to
                        // the main looper before the view is told.
                        if (!mCancel) {
                            new Handler(Looper.getMainLooper())
                                    .post(() -> {
                                        v.onUploadVideoFailed(e.getMessage(), filePath);
                                    });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response1) throws IOException {
                        VideoUploader.println("上传成功");
                        // The check and saveVideo run under the presenter's monitor. A concurrent
                        // cancel therefore either finishes first, so the check skips the
                        // completion request, or waits until completeTask is stored and can then
                        // cancel it. The finally closes the response even if saveVideo or
                        // onFailure throws.
                        try {
                            synchronized (VideoApiPresenter.this) {
                                if (!mCancel) {
                                    if (response1.code() == 200) {
                                        saveVideo(response.uploadToken.id, filePath, cloudType);
                                    } else {
                                        // A non-200 status goes through onFailure with the
                                        // service-error string, so the view sees it the same way
                                        // as a network failure.
                                        onFailure(call, new IOException(XSBCoreApplication.getInstance().getString(com.pribevan.xsb_uploader_video.R.string.xsb_core_api_service_error)));
                                    }
                                }
                            }
                        } finally {
                            response1.close();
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

    /**
     * Only the first path is used. It is passed as the file whose size is measured, and its bare
     * name is passed as the source of the extension. An empty list throws
     * IndexOutOfBoundsException.
     */
    public void getToken(List<String> files) {
        if (mCancel) {
            return;
        }
        getToken(files.get(0), new File(files.get(0)).getName());
    }

    /**
     * Passes the bare file name for naming and the full path for measuring the size. id becomes
     * the third argument of getHttpData, where the two-argument token path passes 0.
     */
    public void getToken(String filePath, int id, int cloudType) {
        if (mCancel) {
            return;
        }
        getToken(new File(filePath).getName(), filePath, id, cloudType);
    }

    // 获取token，按cloudType选择接口
    private void getToken(@NonNull String file, String filePath, int id, int cloudType) {
        // Builds the same dated random name as the two-argument overload: "a.mov" becomes
        // yyyy-MM-dd_<random UUID>.mov, and a name with no dot gets no suffix.
        String postfix = "";
        String name = file;
        try {
            name = new File(name).getName();
            int idx = name.lastIndexOf('.');
            if (idx >= 0) {
                postfix = name.substring(idx);
            }
            // 进行拼接
            file = mDateFormat.format(new Date()) + "_" + UUID.randomUUID() + (postfix.contains(File.separator) ? "" : postfix);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCancel) {
            return;
        }
        // The request object with the generated name is used only when cloudType is 0. The other
        // token endpoints take no argument, so they get the name only through the fileName and
        // file_name parameters put below.
        UploadTokenRequest request = new UploadTokenRequest(file);
        // back-live 接口需带登录token
        if (cloudType == 5) {
            getTokenTask = ApiUtil.api().getUploadInfo();
            getTokenTask.addHeader("Authorization", SPUtil_MMKV.get().getString("token"));
        } else {
            if (cloudType == 0) {
                getTokenTask = ApiUtil.api().getVideoUploadToken(request);
            } else if (cloudType == 6 || cloudType == 7 || cloudType == 8) {
                getTokenTask = ApiUtil.api().getMediaVideoToken();
            } else {
                getTokenTask = ApiUtil.api().getBbsVideoToken();
            }
        }
        File f = new File(filePath);
        long fileSize = f.length();
        long filePartSize = f.length();
        // Every endpoint gets the same parameters: libType 701, the generated name under two keys,
        // and the full file size sent as a single part.
        getTokenTask.put("libType", "701");
        getTokenTask.put("fileName", file);
        getTokenTask.put("file_name", file);
        getTokenTask.put("filePartSize", fileSize);
        getTokenTask.put("fileSize", filePartSize);
        getTokenTask.put("filePartNum", 1);
        // The original local path goes with the token task, so it is at hand for the upload once
        // the token response arrives.
        getHttpData(getTokenTask, filePath, id);
    }
}
