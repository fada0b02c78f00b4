package com.pribevan.xsb_news_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture url into an image view, with a placeholder while it loads and when it fails.
 */
public class GlideAppUtils {
    public static void disPlay(Context context, String url, ImageView imageView) {
        disPlay(context, url, imageView, 0);
    }

    public static void disPlay(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null || context == null) return;
        RequestOptions options = placeholder == 0 ? new RequestOptions() : RequestOptions.placeholderOf(placeholder).error(placeholder);
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * As disPlay, cropped to a circle.
     */
    public static void disCirclePlay(String url, ImageView imageView, int placeholder) {
        if (imageView == null) return;
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder)).into(imageView);
    }
}
