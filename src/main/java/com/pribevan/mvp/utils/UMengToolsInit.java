/*
 * Wraps a share-and-analytics library: setup, page start and end tracking, task reporting through
 * the Api service, and sharing links or images to a PlatformType. Both share entry points follow
 * one path. A null platform copies text to the clipboard, and an unsupported platform shows a
 * toast and returns false. Otherwise a builder is filled, stored with the listener on a
 * BaseActivity and sent through share(). If isNeedCheckSharePermission is true and storage
 * permission is missing, storage permissions are requested with requestPermissionsCode and nothing
 * is sent. onRequestPermissionsResult then sends an image share once every permission is granted.
 */
package com.pribevan.mvp.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tormenix.xsb_permissions.PermissionsUtils;
import com.pribevan.mvp.Api;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.R;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.analytics.UMengAnalytics;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.UMengShare;
import com.pribevan.umeng_tools.share.builder.UMengShareBuilder;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.utils.LogUtils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;

/**
 * Description : 友盟工具类初始化
 */

public class UMengToolsInit {
    /**
     * 分享时 请求 的权限code
     */
    public static final int requestPermissionsCode = 10101;
    /**
     * 初始化友盟组件
     *
     * @param application
     * @param isDebug
     */
    public static void initUMengTools(Application application, boolean isDebug) {
        UMengShareBuilder.initUMengTools(application, isDebug, false);
    }

    public static class ShareBean {
        /**
         * title, link, imgUrl and message feed the link share. An empty title or message is
         * replaced by default strings, and link is what the clipboard path copies.
         */
        public String title, link, imgUrl, message;
        /**
         * type 1 makes shareBeanImgAddWatermark append the watermark suffix to imgUrl.
         */
        public int type;
        /**
         * Used as the share image when imgUrl is empty or images are turned off. It is overwritten
         * with the decoded image when imgUrl holds base64 data.
         */
        public Bitmap bitmap;
        public boolean operateImageUrl = false;
        public Bitmap shareBitmap;
        public int shareTo = 0;
        public String cardShareUrl;

        public int onlyImageShare = 0;

        public ShareBean(String title, String link, String imgUrl, String message) {
            this.title = title;
            this.link = link;
            this.imgUrl = imgUrl;
            this.message = message;
        }
        public ShareBean(String title, String link, String imgUrl, String message, boolean operateImageUrl) {
            this(title, link, imgUrl, message);
            this.operateImageUrl = operateImageUrl;
        }

        /**
         * Returns this, so it can be chained after a constructor.
         */
        public ShareBean operateImageUrl(boolean operateImageUrl) {
            this.operateImageUrl = operateImageUrl;
            return this;
        }
    }

    public static <V> void doTask(V v, int memberType) {
        BaseTaskRequest baseTaskRequest = new BaseTaskRequest();
        baseTaskRequest.memberType = memberType;
        baseTaskRequest.member_type = memberType;
        doTask(v, baseTaskRequest);
    }

    public static <V> void doTask(V v, BaseTaskRequest baseTaskRequest) {
        // Builds the Api service through CreateTaskFactory and passes the doTask call, together
        // with v and 100, to createTask. What v receives depends on that factory.
        Api iapi = CreateTaskFactory.createService(Api.class);
        CreateTaskFactory.createTask(v, iapi.doTask(baseTaskRequest), 100);
    }

    /**
     * 权限请求结果后 分享
     *
     * @param activity
     * @param imageBuilder
     * @param listener
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults,
                                                  UMengShare.ImageBuilder imageBuilder, final UMengShareSimpleListener listener) {
        // Ignores other request codes and empty results, which Android delivers when a permission
        // request is interrupted.
        if (requestCode != requestPermissionsCode || grantResults.length == 0) {
            return;
        }
        // A single denied permission ends the method, so the share is dropped rather than retried.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Only an ImageBuilder is resumed here; the caller must pass the builder prepared before
        // the permission request.
        if (imageBuilder != null) {
            share(activity, imageBuilder, listener).share();
        }
    }

    private static String getMetaDataValue(ApplicationInfo applicationInfo, String metaDataKey,
                                           boolean printError) {
        if (applicationInfo == null) {
            return "";
        }
        // Requires applicationInfo.metaData to be non-null, which holds only when the manifest
        // declares meta-data and the info was fetched with PackageManager.GET_META_DATA.
        Object metaDataValue = applicationInfo.metaData.get(metaDataKey);
        if (printError) {
            Log.e("----UMengToolsInit--->",
                    "---key:" + metaDataKey + "---value:" + (metaDataValue == null ? "null":metaDataValue.toString()));
        }
        if (metaDataValue == null) {
            return "";
        }
        // Strings pass through, an Integer (as numeric manifest values arrive) becomes its decimal
        // text, and any other type uses toString.
        if (metaDataValue instanceof String) {
            return (String) metaDataValue;
        }
        if(metaDataValue instanceof Integer){
            return String.valueOf(metaDataValue);
        }
        return metaDataValue.toString();
    }

    /**
     * 分享 图片
     *
     * @param activity
     * @param platformType 目标分享平台    为null 时 复制到剪切板
     * @param listener
     */
    public static boolean shareImagePlatformType(Activity activity, PlatformType platformType, Bitmap bitmap,
                                                 UMengShareSimpleListener listener, String content) {
        // A null platform copies content, not the bitmap, to the clipboard. It reports success
        // even when no clipboard service is available.
        if(platformType == null){
            //剪切板
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                cmb.setPrimaryClip(ClipData.newPlainText("text/plain", content));
                Toast.makeText(activity, "已经复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Checks the platform against this activity. An unsupported platform shows a toast with
        // the platform name and returns false.
        boolean supported = UMengTools.isSupported(activity, platformType, null);
        if (!supported) {
            Toast.makeText(activity,
                    String.format(activity.getString(R.string.share_noSupport_type), platformType.getName()),
                    Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            UMengShare.ImageBuilder imageBuilder =
                    new UMengShare.ImageBuilder(activity)
                            .image(bitmap)
                            .platform(platformType);
            // Only a BaseActivity keeps the builder and listener; other activities still share,
            // but nothing is stored.
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.setShareBuilder(imageBuilder);//设置UMengShareBuilder
                baseActivity.setShareListener(listener);
            }
            // When the resource isNeedCheckSharePermission is true and either storage permission
            // is missing, both are requested with requestPermissionsCode and false is returned. In
            // that case nothing is sent here, and onRequestPermissionsResult sends the image
            // later.
            if (activity.getResources().getBoolean(R.bool.isNeedCheckSharePermission)) {
                if (PermissionsUtils.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || PermissionsUtils.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    /**
                     * 权限请求
                     */
                    PermissionsUtils.requestPermissionsByActivity(activity,
                            XSBCoreApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.permissions_external_explain), requestPermissionsCode,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    return false;
                }
            }

            if ((platformType == PlatformType.QZONE) || (platformType == PlatformType.QQ)) {
                share(activity, imageBuilder, listener).share();
                return true;
            }
            share(activity, imageBuilder, listener).share();
            return true;
        }
    }

    /**
     * 分享 H5 链接
     *
     * @param activity     上下文
     * @param shareBean    分享内容体
     * @param listener     回调 监听器
     * @param platformType 目标分享平台    为null 时 默认为复制粘贴
     */
    public static boolean sharePlatformType(Activity activity, PlatformType platformType,
                                            ShareBean shareBean, UMengShareSimpleListener listener) {

        if(platformType == null){
            //剪切板
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null) {
                // Copies only link, not title or message.
                cmb.setPrimaryClip(ClipData.newPlainText("text/plain", shareBean.link));
                Toast.makeText(activity, R.string.xsb_mvp_copy_link, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        boolean supported = UMengTools.isSupported(activity, platformType, null);
        if (!supported) {
            Toast.makeText(activity,
                    String.format(activity.getString(R.string.share_noSupport_type), platformType.getName()),
                    Toast.LENGTH_SHORT)
                    .show();
            return false;
        } else {
            UMengShare.LinkBuilder builder = new UMengShare.LinkBuilder(activity);
            builder.url(shareBean.link);
            // An empty or null title or message is replaced by a default string resource, so
            // neither is sent empty.
            if (!TextUtils.isEmpty(shareBean.title)) {
                builder.title(shareBean.title);
            } else {
                builder.title(activity.getString(R.string.share_default_title_link));
            }
            if (!TextUtils.isEmpty(shareBean.message)) {
                builder.description(shareBean.message);
            } else {
                builder.description(activity.getString(R.string.share_default_summary));
            }
            // A non-empty imgUrl is used only if mvp_share_noImg is false. When getBase64ImageTye
            // returns non-zero, imgUrl is decoded into shareBean.bitmap, which changes the
            // caller's bean. Any other URL goes through shareBeanImgAddWatermark. Without a usable
            // URL an existing bitmap is used, else the ic_launcher_share icon.
            if ((!TextUtils.isEmpty(shareBean.imgUrl)) && (!XSBCoreApplication.getInstance()
                    .getResources()
                    .getBoolean(R.bool.mvp_share_noImg))) {
                if (FileOpenUtilsKt.getBase64ImageTye(shareBean.imgUrl) != 0) {
                    shareBean.bitmap = FileOpenUtilsKt.getBitmapFromBase64(shareBean.imgUrl);
                    builder.image(shareBean.bitmap);
                } else {
                    shareBeanImgAddWatermark(builder, shareBean);
                }
            } else {
                if (shareBean.bitmap != null) {
                    builder.image(shareBean.bitmap);
                } else {
                    builder.image(R.mipmap.ic_launcher_share);
                }
            }
            builder.platform(platformType);
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.setShareBuilder(builder);
                baseActivity.setShareListener(listener);
            }
            // Same permission gate as shareImagePlatformType: both storage permissions are
            // requested and false is returned before anything is sent.
            if (activity.getResources().getBoolean(R.bool.isNeedCheckSharePermission)) {
                if (PermissionsUtils.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || PermissionsUtils.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    /**
                     * 权限请求
                     */
                    PermissionsUtils.requestPermissionsByActivity(activity,
                            XSBCoreApplication.getInstance()
                                    .getResources()
                                    .getString(R.string.permissions_external_explain), requestPermissionsCode,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    return false;
                }
            }

            if ((platformType == PlatformType.QQ) || (platformType == PlatformType.QZONE)) {
                share(activity, builder, listener).share();
                return true;
            }
            share(activity, builder, listener).share();
            return true;
        }
    }

    /*
     * 分享回调方法
     * @param platformType
     */
    private static UMengShareBuilder share(final Activity activity, UMengShareBuilder builder,
                                           final UMengShareSimpleListener listener) {
        // Wraps the caller's listener in a forwarder that checks for null at each callback, so
        // callers such as the short overloads can pass null.
        return builder.callback(new UMengShareSimpleListener() {
            @Override
            public void onStart(PlatformType platformType) {
                // 开始分享
                if (listener != null) {
                    listener.onStart(platformType);
                }
            }

            @Override
            public void onResult(PlatformType platformType) {
                if (listener != null) {
                    listener.onResult(platformType);
                }
            }

            @Override
            public void onError(PlatformType platformType, String error) {
                if (listener != null) {
                    listener.onError(platformType, error);
                }
            }

            @Override
            public void onCancel(PlatformType platformType) {
                if (listener != null) {
                    listener.onCancel(platformType);
                }
            }

            @Override
            public void onPermissionDenied(PlatformType platformType, String... permissions) {
                // 权限被拒绝
                if (listener != null) {
                    listener.onPermissionDenied(platformType, permissions);
                }
            }

            @Override
            public void onNotSupported(PlatformType platformType, String error) {
                // 平台不支持
                if (listener != null) {
                    listener.onNotSupported(platformType, error);
                }
            }

            @Override
            public void onCopyLink(boolean isSuccess, String title, String message) {
                // 复制链接
                if (listener != null) {
                    listener.onCopyLink(isSuccess, title, message);
                }
            }
        });
    }

    public static void shareBeanImgAddWatermark(UMengShare.LinkBuilder builder, ShareBean shareBean) {
        // Only type 1 gets the suffix; other types use imgUrl as it is.
        if(shareBean.type == 1){
            String fixUrl = XSBCoreApplication.getInstance().getString(R.string.shareBeanImgAddWatermark);
            String imgUrl;
            // An empty watermark string resource leaves imgUrl unchanged. Otherwise the suffix
            // joins with & when imgUrl already has a query and with ? when it does not. With
            // suffix w, pic.jpg becomes pic.jpg?w and pic.jpg?s=1 becomes pic.jpg?s=1&w.
            if (!TextUtils.isEmpty(fixUrl)) {
                //拼接标识--水印
                if (shareBean.imgUrl.indexOf("?") != -1) {
                    imgUrl = shareBean.imgUrl + "&" + fixUrl;
                } else {
                    imgUrl = shareBean.imgUrl + "?" + fixUrl;
                }
            } else {
                imgUrl = shareBean.imgUrl;
            }
            LogUtils.log("--------------分享图片水印--shareBeanImgAddWatermark------->" + imgUrl);
            builder.image(imgUrl);
        }else {
            builder.image(shareBean.imgUrl);
        }
    }

    public static void release(Context context) {
        // A null context is ignored.
        if(context == null) return;
        UMengTools.release(context);
    }

    public static boolean shareImagePlatformType(Activity activity, PlatformType platformType, Bitmap bitmap,
                                                 String content) {
        // A null listener is accepted because share() checks it before each callback.
        return shareImagePlatformType(activity, platformType, bitmap, null, content);
    }

    public static boolean sharePlatformType(Activity activity, PlatformType platformType,
                                            ShareBean shareBean) {
        return sharePlatformType(activity, platformType, shareBean, null);
    }

    public static void onPageStart(AppCompatActivity appCompatActivity){
        // The page name is the activity's fully qualified class name, so onPageStart and onPageEnd
        // on the same activity report matching names.
        UMengAnalytics.onPageStart(appCompatActivity, appCompatActivity.getClass().getName());
    }
    public static void onPageEnd(AppCompatActivity appCompatActivity){
        UMengAnalytics.onPageEnd(appCompatActivity, appCompatActivity.getClass().getName());
    }
}
