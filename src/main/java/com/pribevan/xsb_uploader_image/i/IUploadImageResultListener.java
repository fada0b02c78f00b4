package com.pribevan.xsb_uploader_image.i;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;

import java.util.List;

/**
 * The answers of an upload of pictures one by one: each file's result, then the lists of those
 * that went up and those that failed; or cancelled (also: busy, nothing to upload).
 */
public interface IUploadImageResultListener {
    void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int code);

    void onUploadImageSuccess(List<UploadFileResponse> success, List<UploadFileResponse> fails);

    void onUploadImageCanceled(String msg, int code);
}
