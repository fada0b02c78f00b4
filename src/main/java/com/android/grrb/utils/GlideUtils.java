/*
 * Holds a single shared instance that loads a URL into an ImageView with Glide. It shows the
 * placeholder while loading, skips the fade animation, and caches images on disk both as originals
 * and as transformed results.
 */
package com.android.grrb.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载：带占位图和磁盘缓存
 */
public class GlideUtils {
    private static final GlideUtils instance = new GlideUtils();

    public static GlideUtils get() {
        return instance;
    }

    public void loadImage(RequestManager requestManager, Context context, String url, ImageView imageView, int placeholder) {
        requestManager.load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholder).into(imageView);
    }
}
