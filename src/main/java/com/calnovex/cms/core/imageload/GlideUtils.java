/*
 * Wraps common Glide calls behind one shared instance bound to a single Context. Loads go into an
 * ImageView, a custom target or a notification view. Other calls report the size of the disk
 * cache, clear the disk or memory cache, and pause, resume or destroy the RequestManager for that
 * context. Each method calls Glide.with or Glide.get on the stored context, so every request is
 * tied to that context's lifecycle.
 */
package com.calnovex.cms.core.imageload;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.digital.model.EpaperService;

import java.io.File;

/**
 * 加载图片工具类
 */
public class GlideUtils {

    private static volatile GlideUtils instance;
    private Context mContext;

    private GlideUtils() {

    }

    private GlideUtils(Context context) {
        mContext = context;
    }

    /**
     * Double-checked locking on the volatile field, using EpaperService.class as the lock. Only
     * the first caller's context is kept; contexts passed later are ignored. A null context falls
     * back to ReaderApplication.getInstace().
     */
    public static GlideUtils getInstance(Context mContext) {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    Context context = mContext == null ? ReaderApplication.getInstace() : mContext;
                    instance = new GlideUtils(context);
                }
            }
        }
        return instance;
    }


    /**
     * 加载图片
     * @param url
     * @param imageView
     * @param placeHolderResid
     */
    public void loadImage(final String url, final ImageView imageView,int placeHolderResid) {
        // asBitmap decodes a single still image, so an animated GIF shows only its first frame
        // here. The image is center-cropped to fill the view.
        Glide.with(mContext).asBitmap().load(url).placeholder(placeHolderResid).centerCrop().into(imageView);
    }

    public void loadImageByTrans(final String url, final ImageView imageView, int placeHolderResid, Transformation transformation) {
        // The request decodes bitmaps, so the Transformation passed in must act on Bitmap; the
        // cast only tells the compiler to accept it. No centerCrop is applied, so sizing depends
        // on the transformation.
        Glide.with(mContext).asBitmap().load(url).transform((Transformation<Bitmap>) transformation).placeholder(placeHolderResid).into(imageView);
    }

    /**
     * 加载图片，带占位图和错误图
     *
     * @param url
     * @param imageView
     * @param placeHolderResid holder图
     * @param errorDrawable    error错误图
     */
    public void loadImage(final String url, final ImageView imageView, Drawable placeHolderResid, Drawable errorDrawable) {
        Glide.with(mContext).asBitmap().load(url).placeholder(placeHolderResid).error(errorDrawable).centerCrop().into(imageView);
    }

    /**
     *
     * @param url 图片地址
     * @param imageView 需要加载的控件
     * @param placeHolderResid holder图
     */
    public void loadBySimpleTarget(String url, final ImageView imageView, int placeHolderResid) {
        // A plain SimpleTarget is not tied to the view's size, so Glide loads the image at its
        // original size. The view changes only when the cross-faded drawable is handed to
        // onResourceReady.
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(placeHolderResid) //新手图
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }

    /**
     *
     * @param gifUrl gif图Url
     * @param imageViewGif 需要加载的控件
     * @param placeId 自动播放时的占位图和错误图
     * @param isAutoPlay 是否自动播放，自动播放就是用.into(imageView)。
     *                   不播放就用.asBitmap().into(imageView)  转成asBitmap
     */
    public void loadGif(String gifUrl, final ImageView imageViewGif, int placeId, boolean isAutoPlay) {
        // Without asBitmap, Glide can return an animated GIF drawable that plays in the view. The
        // placeholder doubles as the error image.
        if (isAutoPlay) {
            Glide.with(mContext).load(gifUrl).placeholder(placeId).error(placeId).into(imageViewGif);
        } else {
            //asBitmap 只展示gif的第一帧
            Glide.with(mContext).asBitmap().load(gifUrl).into(imageViewGif);
        }

    }


    /**
     * 只能加载本地video视频：
     */
    public void loadLocalVideo(String filePath, final ImageView imageViewGifAsBitmap) {
        // Loads from a file Uri, and Glide shows a still frame decoded from the local video file.
        Glide.with(mContext)
                .load(Uri.fromFile(new File(filePath)))
                .into(imageViewGifAsBitmap);
    }


    /**
     * 加载图片到通知栏中  参数一 表示图片的URL地址
     */

    public void lodeImageToNotification(String imageUrl, RemoteViews mImageNotificationView, int lodeId, Notification image_notify, int image_notify_id) {
        // When the bitmap arrives, the NotificationTarget sets it on view lodeId inside the
        // RemoteViews and re-posts the notification under image_notify_id.
        NotificationTarget notificationTarget = new NotificationTarget(this.mContext, lodeId, mImageNotificationView, image_notify, image_notify_id);
        Glide.with(this.mContext).asBitmap().load(imageUrl).into(notificationTarget);
    }

    /**
     * 获取glide的缓存大小
     */
    public String getGlideCacheSize() {
        File cacheDir = Glide.getPhotoCacheDir(this.mContext);
        // Adds up the sizes of every file under Glide's photo cache directory, then FileUtils
        // formats the byte count as readable text.
        long size = FileUtils.getFilesAndFolderSize(cacheDir);
        return FileUtils.getFileSize(size);
    }


    /**
     * 清除 Glide的缓存
     */
    public void clearCacheDir() {
        // Glide requires clearDiskCache to run on a background thread.
        Glide.get(this.mContext).clearDiskCache();
    }

    /**
     * 清除 Glide的内存缓存
     */
    public void clearMemory() {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(this.mContext).clearMemory();
    }

    /**
     * 取消Glide加载
     */
    public void cancleRequest() {
        RequestManager requestManager = Glide.with(this.mContext);
        // Calls onDestroy on the RequestManager for mContext, which clears the requests it tracks.
        requestManager.onDestroy();
    }

    /**
     * 暂停Glide加载
     */
    public void pauseRequest() {
        // Pauses every request held by the RequestManager for mContext until resumeRequest is
        // called.
        Glide.with(this.mContext).pauseRequests();
    }

    /**
     * 启动Glide加载
     */
    public void resumeRequest() {
        Glide.with(this.mContext).resumeRequests();
    }


}
