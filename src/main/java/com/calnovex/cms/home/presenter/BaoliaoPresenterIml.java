/*
 * Runs the tip-off submission screen: fetches encrypted OSS upload settings, decrypts and caches
 * them, builds an OSS client, uploads the user's files and posts the form with the resulting file
 * URLs. initialized must run first, because initUploadParams fills the static settings and the
 * client that submitBaoliao and uploadVideoInfo read, and both refuse to upload while accessKeyId
 * is empty. submitBaoliao uploads asynchronously and posts once every upload has succeeded.
 * uploadVideoInfo uploads in sequence on the calling thread and posts after the loop. Every result
 * is reported through the fragment held in baoliaoView.
 */
package com.calnovex.cms.home.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.grrb.news.R;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.aliyun.MultipartUploadUtils;
import com.calnovex.cms.core.aliyun.PutObjectUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.JsonUtils;
import com.calnovex.cms.home.model.BaoliaoPostBean;
import com.calnovex.cms.home.model.UploadEnCodingResponse;
import com.calnovex.cms.home.model.UploadParamsResponse;
import com.calnovex.cms.home.ui.HomeBaoliaoFragment;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Presenter for HomeBaoliaoFragment; its network and OSS callbacks drive that fragment's loading,
 * error and dialog state.
 */
public class BaoliaoPresenterIml implements Presenter {
    private HomeBaoliaoFragment baoliaoView;
    /**
     * Disk cache for the decrypted upload settings, so a later start can configure OSS before the
     * network answers.
     */
    private ACache mCache;
    private static final String uploadFilePath = "";
    private Call callImageFile;
    /**
     * Kept so that detachView can cancel an in-flight form post.
     */
    private Call callInfo;
    /**
     * Stays null until initUploadParams succeeds.
     */
    private OSS oss;
    /**
     * These static settings are shared by all instances and are overwritten on each
     * initUploadParams call.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String mBucket = "";
    private static String uploadDir = "";
    private static String uploadFileSub = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private UploadParamsResponse uploadParamsResponse;
    // 用于解密OSS上传参数的AES密钥
    private String key ="YOUR_AES_KEY";
    /**
     * Raw server answer; only its info field is decrypted.
     */
    private UploadEnCodingResponse uploadParamsResponse1;
    public BaoliaoPresenterIml(HomeBaoliaoFragment baoliaoView) {
        super();
        this.baoliaoView = baoliaoView;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        // The cache key includes the AES key string, so changing the key makes the old cache entry
        // unreachable.
        uploadParamsResponse = (UploadParamsResponse) mCache.getAsObject("baoliao_cache_"+key);
        boolean isCall = false;
        if (uploadParamsResponse != null) {
            initUploadParams(uploadParamsResponse);
            isCall = true;
        }
        // An effectively final copy is needed inside the anonymous callback; it tells onFail that
        // cached settings are already applied, so no error layout should be shown.
        boolean finalIsCall = isCall;
        BaseService.getInstance().simpleGetRequest(getUrl(), new CallBackListener<String>() {
            @Override
            public void onStart() {
                baoliaoView.setLoadingShow(true);
                baoliaoView.setLayoutErrorShow(false);
            }

            @Override
            public void onSuccess(String result) {
                baoliaoView.setLoadingShow(false);
                baoliaoView.setLayoutErrorShow(false);
                // Only a body shaped like a JSON object is parsed; anything else is treated as a
                // failure.
                if (result!=null && result.length() > 0 && result.startsWith("{") && result.endsWith("}")) {
                    uploadParamsResponse1 = UploadEnCodingResponse.objectFromData(result);
                    try {
                        if (uploadParamsResponse1!=null){
                            // If decryption or parsing throws, uploadParamsResponse keeps its
                            // cached value and the check below applies that value again.
                            String info = AESCrypt.decrypt(key, uploadParamsResponse1.info);
                            uploadParamsResponse = UploadParamsResponse.objectFromData(info);
                            mCache.put("baoliao_cache_"+key, uploadParamsResponse);
                        }
                    } catch (Exception e) {
                        System.out.print(e.toString());
                        // Called directly, not by the network layer, so with cached settings it
                        // changes nothing on screen.
                        onFail(null);
                    }
                    if (uploadParamsResponse != null) {
                        initUploadParams(uploadParamsResponse);
                    }
                } else {
                    onFail(null);
                }
                // The marquee is fetched on every onSuccess path, including a parse failure, but
                // not when the request itself fails.
                getBaoLiaoMarQueeMsg();
            }

            @Override
            public void onFail(String result) {
                // With cached settings, a failed refresh is silent.
                if (!finalIsCall) {
                    baoliaoView.setLayoutErrorShow(true);
                    baoliaoView.setLoadingShow(false);
                }
            }
        });
    }

    /**
     * Copies the settings into the statics first, so accessKeyId is set even if client creation
     * then throws.
     */
    public void initUploadParams(UploadParamsResponse result) {
        if (result!= null) {
            endpoint = result.endpoint;
            accessKeyId = result.accessKeyId;
            accessKeySecret = result.accessKeySecret;
            mBucket = result.bucket;
            uploadDir = result.uploadDir;
            uploadFileSub = result.uploadFile;
            webRoot = result.webRoot;
            picRoot = result.picRoot;

            try {
                // Signs requests with the plain key pair taken from the decrypted settings.
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                OSSLog.enableLog(); // 开启OSS日志
                // A failure here only shows the upload-failed toast; the static settings stay
                // assigned.
                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            } catch (Exception e) {
                notifyFail();
            }
        }
    }

    /**
     * Posts to the main looper so it can be called from any thread, and closes the fragment's
     * progress dialog if one exists.
     */
    public void notifyFail() {
        // the upload callbacks come on the OSS client's threads
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (baoliaoView.dialog != null) {
                    baoliaoView.dialog.cancel();
                }
                ToastUtils.showShort(ReaderApplication.applicationContext, ReaderApplication.getInstace().getString(R.string.upload_fail));
            }
        });
    }

    private String getUrl() {
        // Produces the host path plus "getOSSInfo?" followed by the sid string resource as the
        // query.
        StringBuilder htmlUrl = new StringBuilder();
        htmlUrl.append("https://203.0.113.10/api/")
                .append("getOSSInfo?")
                .append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        return htmlUrl.toString();
    }

    /**
     * Resets all three attachment lists on each call, then starts one asynchronous PutObject per
     * path.
     */
    public void submitBaoliao(BaoliaoPostBean baoliaoPostBean, ArrayList<String> baoliaoImageFileMap, String mediaType) {
        if (accessKeyId != null && accessKeyId.length() > 0) {
            baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
            baoliaoPostBean.attachmentBean.pics = new ArrayList<String>();
            baoliaoPostBean.attachmentBean.videos = new ArrayList<String>();
            baoliaoPostBean.attachmentBean.videoPics = new ArrayList<String>();
            if (baoliaoImageFileMap!=null && baoliaoImageFileMap.size() > 0) {
                // An array is used so the anonymous callbacks can increment the count; the
                // increment happens inside the bean lock.
                final int[] uploaded = {0};
                try {
                    for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                        String uploadFilePath = baoliaoImageFileMap.get(i);
                        // Paths shorter than four characters are not uploaded.
                        if (uploadFilePath.length() >= 4) {
                            // The last four characters, e.g. ".mp4" for "/sdcard/v.mp4"; "x.jpeg"
                            // yields "jpeg" with no dot.
                            String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                            // Example: with i = 1 and a ".jpg" file the object key is uploadDir +
                            // uploadFileSub + "_1.jpg", so each index gets its own key.
                            String uploadPath = uploadDir + uploadFileSub + "_" + i + dis;
                            PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile(uploadPath, uploadFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // the uploads end on the OSS client's threads, in any order
                                    synchronized (baoliaoPostBean) {
                                        try {
                                        // For "picture" in any case, every file goes to pics.
                                        // Otherwise ".jpg" files are treated as video covers and
                                        // other files as videos. The stored URL is picRoot + "/" +
                                        // object key.
                                        if ("picture".equalsIgnoreCase(mediaType)) {
                                            baoliaoPostBean.attachmentBean.pics.add(picRoot + "/" + uploadPath);
                                        } else {
                                            if (".jpg".equalsIgnoreCase(dis)) {
                                                baoliaoPostBean.attachmentBean.videoPics.add(picRoot + "/" + uploadPath);
                                            } else {
                                                baoliaoPostBean.attachmentBean.videos.add(picRoot + "/" + uploadPath);
                                            }
                                        }
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // 全部文件上传完成后提交爆料信息
                                        if (++uploaded[0] == baoliaoImageFileMap.size()){
                                            commitBaoliaoInfo(baoliaoPostBean);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                    if (clientExcepion != null) {
                                        clientExcepion.printStackTrace();
                                    }
                                    // Reports the failure on the main thread through a toast and
                                    // closes the dialog.
                                    notifyFail();
                                }
                            }, new OSSProgressCallback<PutObjectRequest>() {
                                @Override
                                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                    // Progress is only logged, not shown in the view.
                                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    notifyFail();
                    e.printStackTrace();
                }
            } else {
                // With no files, the form is posted at once with empty attachment lists.
                commitBaoliaoInfo(baoliaoPostBean);
            }
        } else {
            // Without loaded credentials, nothing is uploaded and the error layout is shown.
            baoliaoView.setLayoutErrorShow(true);
            baoliaoView.setLoadingShow(false);
        }
    }

    /**
     * Same list setup as submitBaoliao, but each multipart upload runs in turn on the calling
     * thread and mediaType is not consulted.
     */
    public void uploadVideoInfo(BaoliaoPostBean baoliaoPostBean, ArrayList<String> baoliaoImageFileMap, String mediaType) {
        if (accessKeyId != null && accessKeyId.length() > 0) {
            baoliaoPostBean.attachmentBean = new BaoliaoPostBean.AttachmentBean();
            baoliaoPostBean.attachmentBean.pics = new ArrayList<String>();
            baoliaoPostBean.attachmentBean.videos = new ArrayList<String>();
            baoliaoPostBean.attachmentBean.videoPics = new ArrayList<String>();
            if (baoliaoImageFileMap!=null && baoliaoImageFileMap.size() > 0) {
                try {
                    for (int i = 0; i < baoliaoImageFileMap.size(); i++) {
                        String uploadFilePath = baoliaoImageFileMap.get(i);
                        if (uploadFilePath.length() >= 4) {

                            String dis = uploadFilePath.substring(uploadFilePath.length() - 4, uploadFilePath.length());
                            String uploadPath = uploadDir + uploadFileSub + "_" + i + dis;
                            Loger.e("successLocation", uploadFilePath);

                            // The value returned by multipartUpload becomes the video URL as is.
                            String successLocation = (MultipartUploadUtils.getInstance(oss, mBucket,uploadPath, uploadFilePath)).multipartUpload();
                            Loger.e("successLocation", successLocation);
                            // Cover images use the picRoot URL instead of the returned location.
                            if (".jpg".equalsIgnoreCase(dis)) {
                                successLocation = picRoot + "/" + uploadPath;
                                baoliaoPostBean.attachmentBean.videoPics.add(successLocation);
                            } else {
                                baoliaoPostBean.attachmentBean.videos.add(successLocation);
                            }
                        }
                    }
                    // Reached only when every upload returned without throwing; any exception
                    // skips the post and shows the failure toast.
                    commitBaoliaoInfo(baoliaoPostBean);
                } catch (Exception e) {
                    notifyFail();
                    e.printStackTrace();
                }
            } else {
                commitBaoliaoInfo(baoliaoPostBean);
            }
        } else {
            baoliaoView.setLayoutErrorShow(true);
            baoliaoView.setLoadingShow(false);
        }
    }

    private void commitBaoliaoInfo(BaoliaoPostBean baoliaoPostBean) {
        // The attachment lists are sent as one JSON string field, so this must run after the lists
        // are final.
        baoliaoPostBean.attachment = JsonUtils.toJson(baoliaoPostBean.attachmentBean);
        callInfo = BaseService.getInstance().simplePostBodyBean(getBaoliaoInfoUrl(), baoliaoPostBean, new CallBackListener<String>() {
            @Override
            public void onStart() {
                baoliaoView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // The raw result reaches the view on both success and failure; failure also shows
                // the error and the toast.
                baoliaoView.submitBaoliaoResilt(result);
                baoliaoView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                baoliaoView.submitBaoliaoResilt(result);
                baoliaoView.showError(result);
                notifyFail();
            }
        });
    }

    /**
     * Expects JSON with a boolean "success" and a string "configValue"; the marquee is updated
     * only when success is true and the value is not blank.
     */
    public void getBaoLiaoMarQueeMsg() {
        BaseService.getInstance().simpleGetRequest(getBaoLiaoMarQueeUrl(), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getBoolean("success") && !StringUtils.isBlank(jsonObject.getString("configValue"))) {
                            baoliaoView.getBaoLiaoMarQuee(jsonObject.getString("configValue"));
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFail(String result) {
            }
        });
    }


    private String getBaoliaoInfoUrl() {
        // Builds the post target as "tipOff?" followed by the sid resource.
        return "http://203.0.113.10/api/tipOff?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    private String getBaoLiaoMarQueeUrl() {
        // Builds the marquee target as "getTipOffMsg?" followed by the sid resource.
        return "http://203.0.113.10/api/getTipOffMsg?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    /**
     * Cancels only calls that exist and are not already canceled; OSS uploads already started are
     * not stopped here.
     */
    public void detachView() {
        if (callImageFile != null && !callImageFile.isCanceled()) {
            callImageFile.cancel();
        }
        if (callInfo != null && !callInfo.isCanceled()) {
            callInfo.cancel();
        }
    }
}
