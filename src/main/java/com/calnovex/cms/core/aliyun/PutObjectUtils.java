package com.calnovex.cms.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads one local file to an OSS bucket under a given object key.
 */
public class PutObjectUtils {
    private final OSS oss;
    private final String bucket;

    private PutObjectUtils(OSS oss, String bucket) {
        this.oss = oss;
        this.bucket = bucket;
    }

    public static PutObjectUtils getInstance(OSS oss, String bucket) {
        return new PutObjectUtils(oss, bucket);
    }

    public OSSAsyncTask asyncPutObjectFromLocalFile(String objectKey, String uploadFilePath,
                                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return asyncPutObjectFromLocalFile(objectKey, uploadFilePath, callback, null);
    }

    /** The same, telling progress (bytes sent of the total) to progressCallback. */
    public OSSAsyncTask asyncPutObjectFromLocalFile(String objectKey, String uploadFilePath,
                                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback,
                                                    OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, uploadFilePath);
        put.setProgressCallback(progressCallback);
        return oss.asyncPutObject(put, callback);
    }
}
