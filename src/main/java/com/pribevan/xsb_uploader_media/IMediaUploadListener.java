package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.List;

/**
 * The answers of a MediaUploader: per picture and per video, the lists of each kind, successAll
 * once every file has its result; cantUpload when nothing could start, onUploadImageCanceled when
 * cancelled. Each does nothing unless overridden.
 */
public interface IMediaUploadListener {
    default void onUploadImageSingleResult(UploadFileResponse response, boolean success, String errorMsg, int errorCode) {
    }

    default void onUploadImageSuccess(List<UploadFileResponse> success, List<UploadFileResponse> fails) {
    }

    default void onUploadVideoProgress(long bytesWritten, long contentLength, boolean done, String path) {
    }

    default void onUploadVideoSingleResult(UploadedVideo response, boolean success, String errorMsg, int errorCode) {
    }

    default void onUploadVideoSuccess(List<UploadedVideo> success, List<UploadedVideo> fails) {
    }

    default void successAll() {
    }

    default void cantUpload(String msg, int code) {
    }

    default void onUploadImageCanceled(String msg, int code) {
    }
}
