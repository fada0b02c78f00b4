/*
 * Process-wide singleton that remembers the activity and share info from the last init and then
 * shares them through UmengShareUtils, with or without a Bitmap.
 */
package com.android.grrb.home.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

import com.umeng.socialize.bean.SHARE_MEDIA;

import vellavio.android.com.depends.share.ShareInfoBean;
import vellavio.android.com.depends.share.UmengShareUtils;

/**
 * 分享入口：平台为 null 时弹出分享面板，否则直接分享到该平台；带图片时分享图片
 */
public class ShareHelper {
    private static final ShareHelper instance = new ShareHelper();
    private Activity mActivity;
    /**
     * The weak reference lets the activity be collected; after that get returns null and share
     * passes null on to UmengShareUtils.
     */
    private WeakReference<Activity> mActivityRef = new WeakReference<>(null);
    private ShareInfoBean mInfo;

    public static ShareHelper getInstance() {
        return instance;
    }

    /**
     * Must be called before share; it returns this so init and share can chain, and the platform
     * is stored in the UmengShareUtils singleton, where it stays until the next init.
     */
    public ShareHelper init(Activity activity, ShareInfoBean info, SHARE_MEDIA platform) {
        mActivityRef = new WeakReference<>(activity);
        mInfo = info;
        UmengShareUtils.getInstance().setPlatform(platform);
        return this;
    }

    public void share() {
        UmengShareUtils.getInstance().shareTo(mActivityRef.get(), mInfo);
    }

    public void share(Bitmap bitmap) {
        UmengShareUtils.getInstance().shareTo(mActivityRef.get(), mInfo, bitmap);
    }
}
