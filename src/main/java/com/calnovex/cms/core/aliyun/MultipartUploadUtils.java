package com.calnovex.cms.core.aliyun;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;

/**
 * Uploads one large local file (a video) to an OSS bucket in parts; blocks until done.
 */
public class MultipartUploadUtils {
    private final OSS oss;
    private final String bucket;
    private final String objectKey;
    private final String uploadFilePath;

    private MultipartUploadUtils(OSS oss, String bucket, String objectKey, String uploadFilePath) {
        this.oss = oss;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public static MultipartUploadUtils getInstance(OSS oss, String bucket, String objectKey, String uploadFilePath) {
        return new MultipartUploadUtils(oss, bucket, objectKey, uploadFilePath);
    }

    /** The uploaded object's location (URL), or null when the upload failed. */
    public String multipartUpload() {
        try {
            MultipartUploadRequest request = new MultipartUploadRequest(bucket, objectKey, uploadFilePath);
            CompleteMultipartUploadResult result = oss.multipartUpload(request);
            return result.getLocation();
        } catch (Exception e) {
            return null;
        }
    }
}
