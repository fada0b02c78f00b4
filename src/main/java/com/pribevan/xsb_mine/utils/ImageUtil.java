package com.pribevan.xsb_mine.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.selrovel.core.common.glide.GlideApp;

/**
 * Image loading of the mine screens.
 */
public class ImageUtil {
    /** Shows the picture at url cropped to a circle; placeholder (0: none) while it loads or fails. */
    public static void disPlayRound(Context context, String url, ImageView imageView, int placeholder) {
        if (imageView == null) return;
        RequestOptions options = RequestOptions.circleCropTransform();
        if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder);
        GlideApp.with(imageView).load(url).apply(options).into(imageView);
    }
}
