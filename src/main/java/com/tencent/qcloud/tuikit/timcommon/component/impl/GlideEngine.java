/*
 * Static image helpers built on Glide. loadUserIcon skips a null view; otherwise it loads the url
 * cropped to a circle and shows the default icon both while loading and on error.
 */
package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * 即时通讯里的图片加载
 */
public class GlideEngine {
    /** 圆形头像，加载不到时显示默认头像 */
    public static void loadUserIcon(ImageView imageView, String url) {
        if (imageView == null) return;
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user_icon).error(R.drawable.default_user_icon))
                .into(imageView);
    }
}
