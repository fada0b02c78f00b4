package com.pribevan.xsb_uploader_image.i;

import com.pribevan.mvp.view.IBaseView;
import com.pribevan.xsb_uploader_image.presenter.UploadImagePresenter;
import com.pribevan.xsb_uploader_image.response.UploadTokenResponse;

/**
 * The uploader the image presenter reports to.
 */
public interface IUploadImageView extends IBaseView {
    UploadImagePresenter initPresenter();

    /** The file went up to the storage: the server is to be told. */
    void saveImg(UploadTokenResponse response, String path);

    void onUploadImgFailed(String msg, String path);

    void onUploadVideoProgress(long bytesWritten, long contentLength, boolean done, String path);

    void onUploadImageCanceled();
}
