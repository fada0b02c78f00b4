package com.pribevan.xsb_uploader_image.i;

import java.util.List;

/**
 * The answers of an upload of pictures by path: their URLs, a failure, or cancelled.
 */
public interface IUploadImageListener {
    void onUploadImageSuccess(List<String> urls);

    void onUploadImageFailed(String msg, int code);

    void onUploadImageCanceled();
}
