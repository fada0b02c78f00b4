/*
 * initUMengTools reads the manifest meta-data at start-up. It then either only pre-initialises
 * Umeng, or fully initialises it and registers each share platform's keys. For a share, a subclass
 * is built on an activity, and platform and callback set its state. share() maps the platform to
 * the SDK's SHARE_MEDIA and asks the subclass for its media. It hands both to a ShareAction whose
 * callbacks are forwarded to the listener with the app's own PlatformType. A platform with no
 * mapping ends the share before the SDK is reached.
 */
package com.pribevan.umeng_tools.share.builder;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share to one platform through the Umeng share SDK: subclasses give its content.
 */
public abstract class UMengShareBuilder {
    protected final Activity activity;
    protected PlatformType platformType;
    protected UMengShareSimpleListener listener;

    protected UMengShareBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets up Umeng with the app key, channel and platform keys of the manifest meta-data
     * (UMENG_APPKEY, UMENG_CHANNEL, WX_APPID/WX_APPSECRET, QQ_APPID/QQ_APPKEY,
     * SINA_APPKEY/SINA_APPSECRET/SINA_REDIRECT). Without init only the pre-initialisation runs,
     * which sends nothing until the user has agreed to the privacy policy.
     */
    public static void initUMengTools(Application application, boolean isDebug, boolean init) {
        Bundle meta = null;
        try {
            ApplicationInfo info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            meta = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A failed lookup or missing meta-data gives an empty bundle, so every key below reads as
        // an empty string instead of failing.
        if (meta == null) meta = new Bundle();
        String appKey = meta(meta, "UMENG_APPKEY"), channel = meta(meta, "UMENG_CHANNEL");
        // Logging is set before either init path so that it covers both.
        UMConfigure.setLogEnabled(isDebug);
        if (!init) {
            UMConfigure.preInit(application, appKey, channel);
            return;
        }
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(meta(meta, "WX_APPID"), meta(meta, "WX_APPSECRET"));
        PlatformConfig.setQQZone(meta(meta, "QQ_APPID"), meta(meta, "QQ_APPKEY"));
        PlatformConfig.setSinaWeibo(meta(meta, "SINA_APPKEY"), meta(meta, "SINA_APPSECRET"), meta(meta, "SINA_REDIRECT"));
    }

    /**
     * get is used rather than getString because Android stores numeric-looking meta-data as
     * numbers; String.valueOf turns an Integer 12345 into "12345".
     */
    private static String meta(Bundle meta, String key) {
        Object value = meta.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public UMengShareBuilder platform(PlatformType platformType) {
        this.platformType = platformType;
        return this;
    }

    public UMengShareBuilder callback(UMengShareSimpleListener listener) {
        this.listener = listener;
        return this;
    }

    /** The content handed to the share SDK. */
    protected abstract Object media();

    public void share() {
        // A missing callback is replaced by a do-nothing listener, so the forwarding code below
        // never needs a null check.
        final UMengShareSimpleListener l = listener != null ? listener : new UMengShareSimpleListener();
        SHARE_MEDIA media = toShareMedia(platformType);
        // A null platform and one with no case in toShareMedia, such as DINGDING, both end here
        // with onNotSupported and no share.
        if (media == null) {
            l.onNotSupported(platformType, "不支持的分享平台");
            return;
        }
        // The SDK callbacks report a SHARE_MEDIA, but they are answered with the builder's
        // platformType, so listeners see the PlatformType they asked for.
        new ShareAction(activity).setPlatform(media).withMedia(media()).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                l.onStart(platformType);
            }

            @Override
            public void onResult(SHARE_MEDIA shareMedia) {
                l.onResult(platformType);
            }

            @Override
            public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                l.onError(platformType, throwable == null ? null : throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                l.onCancel(platformType);
            }
        }).share();
    }

    /**
     * DINGDING falls to default, and this returns null for it just as for a null platformType.
     */
    static SHARE_MEDIA toShareMedia(PlatformType platformType) {
        if (platformType == null) return null;
        switch (platformType) {
            case WEIXIN:
                return SHARE_MEDIA.WEIXIN;
            case WEIXIN_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            case SINA:
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }
}
