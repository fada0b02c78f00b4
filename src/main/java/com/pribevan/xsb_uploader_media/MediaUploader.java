/*
 * Runs an ImageUploader over the pictures, and its onUploadImageSuccess starts a VideoUploader
 * over the videos. Each stage's callbacks are forwarded to the caller's listener. The video
 * stage's end, or the image stage's end when there are no videos, calls finish, which reports
 * successAll unless the upload was cancelled. While it runs, an instance sits in RUNNING so
 * release can cancel it, and the canceled flag is shared by both stages and cancel.
 */
package com.pribevan.xsb_uploader_media;

import com.pribevan.xsb_uploader_image.ImageUploader;
import com.pribevan.xsb_uploader_image.i.IUploadImageResultListener;
import com.pribevan.xsb_uploader_image.response.UploadFileResponse;
import com.pribevan.xsb_uploader_video.VideoUploader;
import com.pribevan.xsb_uploader_video.bean.UploadedVideo;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Uploads a post's pictures, then its videos, to the service of type (1 forum, 5 live,
 * 6/7/8 media centre; see ImageUploader and VideoApiPresenter), and reports each file, each kind
 * and the end (successAll).
 */
public class MediaUploader {
    /** The uploaders still running, so that a closing screen can stop them all (release). */
    private static final Set<MediaUploader> RUNNING = Collections.newSetFromMap(new WeakHashMap<>());
    private ImageUploader imageUploader;
    private VideoUploader videoUploader;
    private boolean canceled;

    public void upload(List<String> imagePaths, List<String> videoPaths, IMediaUploadListener listener, int type) {
        // A null listener is replaced by one whose methods all default to doing nothing, so the
        // callbacks below need no null checks.
        final IMediaUploadListener l = listener != null ? listener : new IMediaUploadListener() {
        };
        boolean images = imagePaths != null && !imagePaths.isEmpty(), videos = videoPaths != null && !videoPaths.isEmpty();
        // Null and empty lists count alike. With neither kind of file, cantUpload gets code -2000
        // and nothing is registered.
        if (!images && !videos) {
            l.cantUpload("没有文件要上传", -2000);
            return;
        }
        // The flag is reset so an instance can be used again after a cancel.
        canceled = false;
        // The set is backed by a WeakHashMap, which is not thread-safe, so every access locks it.
        synchronized (RUNNING) {
            RUNNING.add(this);
        }
        Runnable uploadVideos = () -> {
            // Stops the video stage from starting when cancel came during the pictures.
            if (canceled) return;
            // With no videos, the end comes straight after the pictures. For example, 2 pictures
            // and 0 videos give successAll right after onUploadImageSuccess.
            if (!videos) {
                finish(l);
                return;
            }
            videoUploader = new VideoUploader();
            videoUploader.upload(videoPaths, type, new IMediaUploadListener() {
                @Override
                public void onUploadVideoProgress(long bytesWritten, long contentLength, boolean done, String path) {
                    l.onUploadVideoProgress(bytesWritten, contentLength, done, path);
                }

                @Override
                public void onUploadVideoSingleResult(UploadedVideo response, boolean success, String errorMsg, int errorCode) {
                    l.onUploadVideoSingleResult(response, success, errorMsg, errorCode);
                }

                @Override
                public void onUploadVideoSuccess(List<UploadedVideo> success, List<UploadedVideo> fails) {
                    l.onUploadVideoSuccess(success, fails);
                    // finish runs after the lists are forwarded, so successAll always comes after
                    // onUploadVideoSuccess.
                    finish(l);
                }

                @Override
                public void onUploadImageCanceled(String msg, int code) {
                    l.onUploadImageCanceled(msg, code);
                }
            });
        };
        if (!images) {
            uploadVideos.run();
            return;
        }
        imageUploader = new ImageUploader();
        imageUploader.setType(type);
        imageUploader.upload(imagePaths, new IUploadImageResultListener() {
            @Override
            public void onUploadImageSingleResult(UploadFileResponse response, boolean success, String msg, int code) {
                l.onUploadImageSingleResult(response, success, msg, code);
            }

            @Override
            public void onUploadImageSuccess(List<UploadFileResponse> success, List<UploadFileResponse> fails) {
                l.onUploadImageSuccess(success, fails);
                // Videos start only from the image stage's end callback, so they never start
                // before every picture has its result.
                uploadVideos.run();
            }

            @Override
            public void onUploadImageCanceled(String msg, int code) {
                // The picture stage's cancellation takes this uploader out of RUNNING, and finish
                // is not reached from this path, so no successAll follows.
                synchronized (RUNNING) {
                    RUNNING.remove(MediaUploader.this);
                }
                l.onUploadImageCanceled(msg, code);
            }
        });
    }

    /** As upload: the pictures first, then any videos. */
    public void uploadImages(List<String> imagePaths, List<String> videoPaths, IMediaUploadListener listener, int type) {
        upload(imagePaths, videoPaths, listener, type);
    }

    private void finish(IMediaUploadListener l) {
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
        // A cancelled upload still leaves RUNNING but does not report successAll.
        if (!canceled) l.successAll();
    }

    public void cancel() {
        // The flag is set first, so a stage end that arrives later neither starts the videos nor
        // reports successAll.
        canceled = true;
        if (imageUploader != null) imageUploader.cancel();
        if (videoUploader != null) videoUploader.cancel();
        synchronized (RUNNING) {
            RUNNING.remove(this);
        }
    }

    /** Stops every upload still running. */
    public static void release() {
        MediaUploader[] running;
        synchronized (RUNNING) {
            // The set is copied under the lock and cancelled outside it, because cancel removes
            // entries from RUNNING; removing while iterating the live set would throw
            // ConcurrentModificationException.
            running = RUNNING.toArray(new MediaUploader[0]);
        }
        for (MediaUploader uploader : running) uploader.cancel();
    }
}
