/*
 * Gets object-storage upload settings from a server, caches them, builds an OSS client from them
 * and uploads local image files to the configured bucket, reporting each public URL through a
 * CallBackListener. When initialized gets a file path, it posts that file to the server's upload
 * endpoint. With no file path, it takes settings from the ACache entry and also from a GET request
 * whose info field is AES-decrypted into an UploadParamsResponse. initUploadParams copies those
 * settings into static fields and creates the client that uploadUserHead and uploadPhotos use, so
 * it must run before either upload method. The single shared instance holds all of this state for
 * every caller.
 */
package com.calnovex.cms.common;

import android.text.TextUtils;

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
import com.calnovex.cms.core.aliyun.PutObjectUtils;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.model.UploadEnCodingResponse;
import com.calnovex.cms.home.model.UploadParamsResponse;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.util.Loger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class UploadOSSService {

    /**
     * volatile makes a fully built instance visible to other threads in the double-checked locking
     * of getInstance.
     */
    private volatile static UploadOSSService instance;

    /**
     * These static settings stay empty until initUploadParams assigns them; uploadPhotos refuses
     * to run while accessKeyId is still empty.
     */
    private static String endpoint = "";
    private static String accessKeyId = "";
    private static String accessKeySecret = "";
    private static String mBucket = "";
    private static String uploadDir = "";
    private static String uploadFileSub = "";
    private static String webRoot = "";
    private static String picRoot = "";
    private final static String uploadFilePath = "";
    private ACache mCache;
    private OSS oss;
    /**
     * Set by network and upload callbacks, so its value can change after initialized has returned.
     */
    private boolean isInitSucess=false;
    private UploadParamsResponse uploadParamsResponse;
    private UploadEnCodingResponse uploadParamsResponse1;

    /**
     * Used both as the AES key for the info field and as the suffix of the cache entry name
     * "baoliao_cache_"+key.
     */
    private String key="YOUR_AES_KEY";

    private UploadOSSService(){

        mCache =ACache.get(ReaderApplication.getInstace());
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static UploadOSSService getInstance(){
        if(instance == null){
            synchronized(UploadOSSService.class){
                if(instance == null) instance = new UploadOSSService();
            }
        }
        return instance;
    }

    /**
     * Null until initUploadParams has built a client.
     */
    public OSS getOssInstance(){
        return oss;
    }

    public String getPicRoot(){
        return  picRoot;
    }

    public String getUploadFileSub(){
        return  uploadFileSub;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    public  String getmBucket(){
        return  mBucket;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }


    /**
     * The sid string resource is appended directly after the '?' with no parameter name.
     */
    private  String getUrl(){
        final StringBuilder sbURL = new StringBuilder();
        sbURL.append("https://203.0.113.10/api/").append("getOSSInfo?").append(ReaderApplication.getInstace().getResources().getString(R.string.sid));
        return sbURL.toString();
    }

    /**
     * Endpoint that initialized posts a file to when it is given a path.
     */
    private  String getUrlPost(){
        final StringBuilder sbURL = new StringBuilder();
        sbURL.append("http://203.0.113.10/api/").append("uploadFile");
        return sbURL.toString();
    }
    
    /**
     * The return value is isInitSucess at the moment of return. It is true right away on a cache
     * hit; otherwise it stays at whatever earlier calls left unless the request callback has
     * already run.
     */
    public boolean initialized(String filePath,final CallBackListener mCallBackListener) {
        // On a cache hit the client is built and onSuccess(true) fires before any request is sent.
        uploadParamsResponse = (UploadParamsResponse) mCache.getAsObject("baoliao_cache_"+key);
        boolean isCall = false;
        if(uploadParamsResponse!=null){
            initUploadParams(uploadParamsResponse);
            isCall = true;
            isInitSucess = true;
            mCallBackListener.onSuccess(true);
        }
        // The callbacks use this flag so they don't report a second result after the cache has
        // already answered.
        final boolean finalIsCall = isCall;
        // In this branch the listener gets the returned url String instead of a Boolean.
        if(filePath!=null && !TextUtils.equals("",filePath)){
            BaseService.getInstance().uploadOneFilePhoto(getUrlPost(), filePath, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // Only text that starts with '{' and ends with '}' is parsed, so an empty body
                    // or an HTML error page goes to onFail.
                    if(result!=null && result.length()>0 && result.startsWith("{") && result.endsWith("}")){
                        uploadParamsResponse1 = UploadEnCodingResponse.objectFromData(result);
                        if(uploadParamsResponse1!=null && uploadParamsResponse1.url!=null && !TextUtils.equals("",uploadParamsResponse1.url)){
                            mCallBackListener.onSuccess(uploadParamsResponse1.url);
                        }else{
                            onFail("");
                        }
                    }else{
                        onFail("");
                    }
                }

                @Override
                public void onFail(String result) {
                    mCallBackListener.onFail("");
                }
            });
        }else{
            // This request is sent even after a cache hit, so the cached settings are refreshed on
            // every call with no file path.
            BaseService.getInstance().simpleGetRequest(this.getUrl(), new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {

                    if(result!=null && result.length()>0 && result.startsWith("{") && result.endsWith("}")){
                        uploadParamsResponse1 = UploadEnCodingResponse.objectFromData(result);
                        try{
                            if (uploadParamsResponse1 != null) {
                                // Saving the decrypted settings lets the next call take the cache
                                // branch.
                                String message = AESCrypt.decrypt(key,uploadParamsResponse1.info);
                                uploadParamsResponse = UploadParamsResponse.objectFromData(message);
                                mCache.put("baoliao_cache_"+key,uploadParamsResponse);
                            }
                        }catch (Exception e){
                            System.out.print(e.toString());
                            isInitSucess=false;
                            onFail(null);
                            return;
                        }

                        // After a cache hit, the fetched settings only update the cache; the
                        // client built from the older cached settings stays in use until a later
                        // call reads the new entry.
                        if(!finalIsCall){
                            initUploadParams(uploadParamsResponse);
                            mCallBackListener.onSuccess(true);
                        }
                        isInitSucess = true;
                    }else{
                        onFail(null);
                    }
                }

                @Override
                public void onFail(String result) {
                    // When the cache already reported success, a request failure is dropped
                    // silently.
                    if(!finalIsCall){
                        isInitSucess = false;
                        mCallBackListener.onFail(false);
                    }
                }
            });
        }

        return isInitSucess;
    }

    /**
     * A null response changes nothing; otherwise every static setting is replaced, even by null
     * values from the response.
     */
    public void initUploadParams(UploadParamsResponse paramsResponse){
        if (paramsResponse != null) {
            endpoint = paramsResponse.endpoint;
            accessKeyId = paramsResponse.accessKeyId;
            accessKeySecret = paramsResponse.accessKeySecret;
            mBucket = paramsResponse.bucket;
            uploadDir = paramsResponse.uploadDir;
            uploadFileSub = paramsResponse.uploadFile;
            webRoot = paramsResponse.webRoot;
            picRoot = paramsResponse.picRoot;
            try {
                // The client signs requests with the key pair taken straight from the server
                // response.
                OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(30 * 1000); // 连接超时
                conf.setSocketTimeout(30 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数

                OSSLog.enableLog();

                oss = new OSSClient(ReaderApplication.getInstace(), endpoint, credentialProvider, conf);
            }catch (Exception e){
                isInitSucess=false;
            }
        }

    }

    /**
     * The object key is uploadDir + uploadFileSub + the path's last four characters. For example,
     * "/sdcard/head.jpg" with uploadDir "u/" and uploadFileSub "h" gives "u/h.jpg", so every call
     * writes to the same key. Paths shorter than four characters do nothing and never call the
     * listener.
     */
    public void uploadUserHead(String uploadFilePath, final CallBackListener callBackListener){
        if(uploadFilePath.length()>=4){
            final String dis = uploadFilePath.substring(uploadFilePath.length() -4,uploadFilePath.length());
            final String uploadPath = uploadDir+uploadFileSub+dis;
            PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile(uploadPath, uploadFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Loger.d("PutObject", "UploadSuccess");
                    Loger.d("ETag", result.getETag());
                    Loger.d("RequestId", result.getRequestId());
                    try{

                        // The public URL joins picRoot and the object key with a slash.
                        String resultImagePath = picRoot+"/"+uploadPath;
                        Loger.i("uploadUserHead","uploadUserHead-resultImagePath:"+resultImagePath);
                        callBackListener.onSuccess(resultImagePath);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // If both exceptions are non-null, the listener's onFail is called twice.
                    if(callBackListener!=null){
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                            callBackListener.onFail(clientExcepion.getMessage());
                        }
                        if (serviceException != null) {
                            // 服务异常
                            Loger.e("ErrorCode", serviceException.getErrorCode());
                            Loger.e("RequestId", serviceException.getRequestId());
                            Loger.e("HostId", serviceException.getHostId());
                            Loger.e("RawMessage", serviceException.getRawMessage());
                            callBackListener.onFail(serviceException.getMessage());
                        }
                    }
                    // Any upload failure clears the flag, even though the settings themselves are
                    // unchanged.
                    isInitSucess=false;
                }
            }, new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Loger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                }
            });
        }
    }

    /**
     * Each entry is uploaded on its own, and the listener is called once per finished file, each
     * time with a new map holding just that file's entry.
     */
    public void uploadPhotos(final HashMap<String, String> uploadFilesPaths, final CallBackListener<HashMap<String, String>> callBackListener){
        // An empty accessKeyId means initUploadParams has not run with valid settings, so the call
        // fails at once.
        if(accessKeyId==null || accessKeyId.length()<=0){
            if(callBackListener!=null)callBackListener.onFail(null);
            return;
        }
        // Maps local path to caller key, because the completion callback only gets
        // request.getUploadFilePath() back. If two keys share one path, the later key wins.
        final HashMap<String, String> uploadFilesPathsTemp = new HashMap<>();
        if(uploadFilesPaths!=null && uploadFilesPaths.size()>0){
            int i = 0;
            Iterator<Map.Entry<String, String>> iter = uploadFilesPaths.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                String key = entry.getKey().toString();
                String val = entry.getValue().toString();
                final String uploadFilePath = val;
                uploadFilesPathsTemp.put(uploadFilePath,key);
                // Paths shorter than four characters are skipped with no callback and do not
                // advance i.
                if(uploadFilePath.length()>=4){
                    final String dis = uploadFilePath.substring(uploadFilePath.length() -4,uploadFilePath.length());
                    Loger.d("uploadPath", "uploadPath-dis-> "+dis);
                    // With uploadDir "u/", uploadFileSub "p", i = 0 and a path ending ".png", the
                    // key is "u/p_" + a random UUID + "_0.png". The UUID and the index keep keys
                    // in one batch apart.
                    final String uploadPath = uploadDir + uploadFileSub +"_"+ UUID.randomUUID().toString() +"_"+i+ dis;
                    i ++;
                    Loger.d("uploadPath", "uploadPath-> "+uploadPath);
                    final HashMap<String, String> resultHashMap = new HashMap<>();
                    // A value starting with "http" counts as already uploaded and is returned
                    // unchanged under its caller key, synchronously, during the loop.
                    if(!uploadFilePath.startsWith("http")){
                        PutObjectUtils.getInstance(oss, mBucket).asyncPutObjectFromLocalFile(uploadPath, uploadFilePath, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                Loger.d("PutObject", "UploadSuccess");
                                Loger.d("getUploadFilePath", request.getUploadFilePath());
                                Loger.d("ETag", result.getETag());
                                Loger.d("RequestId", result.getRequestId());
                                Loger.d("getStatusCode", result.getStatusCode()+"");
                                // Only status 200 reports success; any other status completes
                                // without calling the listener.
                                if(result.getStatusCode() == 200){
                                    try{
                                        String resultImagePath = picRoot+"/"+uploadPath;
                                        resultHashMap.put(uploadFilesPathsTemp.get(request.getUploadFilePath()),resultImagePath);
                                        Loger.i("uploadUserHead","uploadUserHead-resultImagePath:"+resultImagePath);
                                        callBackListener.onSuccess(resultHashMap);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                if(callBackListener!=null){
                                    if (clientExcepion != null) {
                                        // 本地异常如网络异常等
                                        clientExcepion.printStackTrace();
                                        // Unlike uploadUserHead, failures here pass a null
                                        // message, and if both exceptions are present onFail runs
                                        // twice.
                                        callBackListener.onFail(null);
                                    }
                                    if (serviceException != null) {
                                        // 服务异常
                                        Loger.e("ErrorCode", serviceException.getErrorCode());
                                        Loger.e("RequestId", serviceException.getRequestId());
                                        Loger.e("HostId", serviceException.getHostId());
                                        Loger.e("RawMessage", serviceException.getRawMessage());
                                        callBackListener.onFail(null);
                                    }
                                }
                                isInitSucess=false;
                            }
                        }, new OSSProgressCallback<PutObjectRequest>() {
                            @Override
                            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                Loger.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);

                            }
                        });
                    }else{
                        // Unlike the upload path, this branch calls the listener without checking
                        // it for null.
                        resultHashMap.put(key,uploadFilePath);
                        callBackListener.onSuccess(resultHashMap);
                    }
                }
            }
        }
    }
}
