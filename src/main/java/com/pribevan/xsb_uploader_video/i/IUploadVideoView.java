package com.pribevan.xsb_uploader_video.i;

import com.pribevan.mvp.view.IBaseView;

/**
 * The uploader the audio and video presenters report to (results of their requests come to its
 * MvpNetResult methods).
 */
public interface IUploadVideoView extends IBaseView {
    void onUploadVideoProgress(long bytesWritten, long contentLength, boolean done, String path);

    void onUploadVideoFailed(String msg, String path);

    void onUploadVideoCanceled();
}
