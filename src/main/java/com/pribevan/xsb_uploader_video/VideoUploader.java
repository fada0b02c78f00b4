/*
 * Uploads a list of video files strictly one at a time through VideoApiPresenter. next takes the
 * head of queue and asks for a token, and onToken starts the upload. onSaved or a failure then
 * records the file and calls next again. Answers arrive through MvpNetResult methods, with request
 * code 0 for the token and 1 for the save, and each carries its path. When queue runs empty the
 * listener gets copies of the success and fail lists. After a cancel the chain stops, because next
 * and onUploadVideoFailed return early.
 */
package com.pribevan.xsb_uploader_video;

import android.content.Context;
import android.util.Log;

import com.pribevan.mvp.utils.ClassUtils;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_uploader_media.IMediaUploadListener;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;
import com.pribevan.xsb_uploader_video.i.IUploadVideoView;
import com.pribevan.xsb_uploader_video.presenter.VideoApiPresenter;
import com.pribevan.xsb_uploader_video.response.SaveVideoResponse;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads video files one after another (token, post, completion through VideoApiPresenter) and
 * reports each file's progress and result, then the lists of those that went up and failed.
 */
public class VideoUploader implements IUploadVideoView {
    private static final String TAG = "VideoUploader";
    private final VideoApiPresenter presenter;
    private final List<String> queue = new ArrayList<>();
    private final List<UploadedVideo> success = new ArrayList<>(), fails = new ArrayList<>();
    private IMediaUploadListener listener;
    private int type;

    public VideoUploader() {
        // Obtained once through ClassUtils.getPresenter for this view and cast, then kept for
        // every upload run of this object.
        presenter = (VideoApiPresenter) ClassUtils.getPresenter(this);
    }

    public VideoApiPresenter initPresenter() {
        return new VideoApiPresenter();
    }

    public static void println(String msg) {
        Log.d(TAG, msg);
    }

    /** Uploads the files with the service of type (see VideoApiPresenter); listener gets the results. */
    public void upload(List<String> paths, int type, IMediaUploadListener listener) {
        this.listener = listener;
        this.type = type;
        // Each call starts a fresh run and drops the lists of an earlier one. A null paths leaves
        // the queue empty, so next reports two empty lists at once, unless presenter.isCancel is
        // still true after reset.
        queue.clear();
        success.clear();
        fails.clear();
        if (paths != null) queue.addAll(paths);
        presenter.reset(type);
        next();
    }

    private void next() {
        // After a cancel no result lists are reported and no further file starts.
        if (presenter.isCancel()) return;
        if (queue.isEmpty()) {
            if (listener != null) listener.onUploadVideoSuccess(new ArrayList<>(success), new ArrayList<>(fails));
            return;
        }
        // Removing the head keeps the given order: paths [a, b] run a then b, and the final report
        // follows b's save or failure. Request code 0 routes the answer to onToken or
        // onTokenFailed.
        presenter.getToken(queue.remove(0), 0, type);
    }

    public void cancel() {
        presenter.cancel();
    }

    @MvpNetResult(netRequestCode = 0)
    public void onToken(UploadTokenResponse response, String path) {
        // The type stored by upload goes with the upload step. The path travels with each request
        // so that later answers know their file.
        presenter.uploadVideo(path, response, type);
    }

    @MvpNetResult(netRequestCode = 0, isSuccess = false)
    public void onTokenFailed(String msg, int code, String path) {
        onUploadVideoFailed(msg, path);
    }

    @MvpNetResult(netRequestCode = 1)
    public void onSaved(SaveVideoResponse response, String path) {
        UploadedVideo video = new UploadedVideo(path);
        // Prefers videoUrl and uses url only when videoUrl is null.
        video.videoUrl = response.videoUrl != null ? response.videoUrl : response.url;
        video.cover = response.cover;
        video.duration = response.duration;
        success.add(video);
        // The last argument is 0 for a success here and -1 for a failure in onUploadVideoFailed.
        if (listener != null) listener.onUploadVideoSingleResult(video, true, "上传成功", 0);
        next();
    }

    @MvpNetResult(netRequestCode = 1, isSuccess = false)
    public void onSaveFailed(String msg, int code, String path) {
        onUploadVideoFailed(msg, path);
    }

    @Override
    public void onUploadVideoProgress(long bytesWritten, long contentLength, boolean done, String path) {
        if (listener != null) listener.onUploadVideoProgress(bytesWritten, contentLength, done, path);
    }

    @Override
    public void onUploadVideoFailed(String msg, String path) {
        // A failure that arrives after a cancel is dropped, so fails does not grow and next is not
        // called.
        if (presenter.isCancel()) return;
        UploadedVideo video = new UploadedVideo(path);
        fails.add(video);
        if (listener != null) listener.onUploadVideoSingleResult(video, false, msg, -1);
        next();
    }

    @Override
    public void onUploadVideoCanceled() {
        // Only a notice goes out here; the lists gathered so far are not reported.
        if (listener != null) listener.onUploadImageCanceled("上传取消", -1);
    }

    @Override
    public Context getMyContext() {
        return XSBCoreApplication.getInstance();
    }
}
