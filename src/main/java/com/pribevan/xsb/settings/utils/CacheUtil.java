/*
 * Clears and measures the app's cache. clearAppCache wipes Glide's disk cache, both the X5 and the
 * system WebView stores, WebView files on disk, the app's storage directories, cropped images and
 * one MMKV instance. calculateCacheBytes sums sizes over a similar set of locations, and
 * getFormattedCacheSize formats that sum through FileUtil.formatFileSize. Both go through
 * FileUtil, so entries whose paths end in mmkv are neither deleted nor counted.
 */
package com.pribevan.xsb.settings.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.pribevan.mvp.utils.SPUtil_MMKV;
import com.pribevan.utils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（包括WebView缓存）的清理与大小计算
 */
public class CacheUtil {
    /**
     * Glide's clearDiskCache must be called off the main thread; SettingsPresenter runs this
     * method on the IO scheduler.
     */
    public static void clearAppCache(Context context) {
        //1.清除Glide磁盘缓存
        Glide.get(context).clearDiskCache();

        //2.x5 清理webview缓存
        try {
            // An exception from any call here skips the rest of this block but is swallowed, so
            // the later cleanup steps still run.
            com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookies(null);
            com.tencent.smtt.sdk.WebStorage.getInstance().deleteAllData();
            com.tencent.smtt.sdk.WebViewDatabase.getInstance(context).clearUsernamePassword();
            com.tencent.smtt.sdk.WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
            com.tencent.smtt.sdk.WebViewDatabase.getInstance(context).clearFormData();
            com.tencent.smtt.sdk.WebIconDatabase.getInstance().removeAllIcons();
            com.tencent.smtt.sdk.GeolocationPermissions.getInstance().clearAll();
            com.tencent.smtt.sdk.QbSdk.clearAllWebViewCache(context, true);
        } catch (Exception e) {

        }

        //3.xW 清理webview缓存
        try {
            // CookieManager.removeAllCookies exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.webkit.CookieManager.getInstance().removeAllCookies(null);
            }
            android.webkit.WebStorage.getInstance().deleteAllData();
            android.webkit.WebViewDatabase.getInstance(context).clearUsernamePassword();
            android.webkit.WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
            android.webkit.WebViewDatabase.getInstance(context).clearFormData();
            android.webkit.WebIconDatabase.getInstance().removeAllIcons();
            android.webkit.GeolocationPermissions.getInstance().clearAll();
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
        } catch (Exception e) {

        }

        //4 清理webview缓存的网络资源
        FileUtil.deleteRecursively(new File(context.getFilesDir().getParent(), "app_webview"));
        FileUtil.deleteRecursively(new File(context.getCacheDir(), "org.chromium.android_webview"));
        FileUtil.deleteRecursively(new File(context.getFilesDir().getParent() + "/database/webview.db"));
        FileUtil.deleteRecursively(new File(context.getFilesDir().getParent() + "/database/webviewCache.db"));
        FileUtil.deleteRecursively(new File(FileUtils.getCacheDirPath(context) + "/WEB_APP_CACHE"));

        //5 清理应用中相关缓存，外部存储 和 内部存储
        //外部存储

        FileUtil.deleteRecursively(new File(getStorageDir(context, null)));
        //内部存储

        FileUtil.deleteRecursively(context.getFilesDir().getAbsolutePath());
        //清理压缩、裁剪的临时图片
        File externalDir = context.getCacheDir();
        // Uses the internal cache directory, or the external one when the internal one is missing.
        // calculateCacheBytes makes the same choice, so both look at the same imageCrop directory.
        if (externalDir == null || !externalDir.exists()) {
            externalDir = context.getExternalCacheDir();
        }
        if (externalDir != null && externalDir.exists()) {
            FileUtil.deleteRecursively(new File(externalDir, "imageCrop").getAbsolutePath());
        }

        // Clears the MMKV store named _NewsPicBrowseActivity, which FileUtil's mmkv rule would
        // otherwise leave in place.
        SPUtil_MMKV.get("_NewsPicBrowseActivity").clear();
    }

    /**
     * 单位byte
     */
    private static long calculateCacheBytes(Context context) {
        // The second term is externalFilesDir/packageName, the directory that
        // getStorageDir(context, null) returns when external storage is mounted.
        long appCacheBytes = FileUtil.calculateSize(context.getFilesDir().getAbsolutePath()) + FileUtil.calculateSize(new File(context.getExternalFilesDir(null), context.getPackageName()));
        long cacheBytes = FileUtil.calculateSize(Glide.getPhotoCacheDir(context));

        File externalDir = context.getCacheDir();
        if (externalDir == null || !externalDir.exists()) {
            externalDir = context.getExternalCacheDir();
        }

        long cropCacheBytes = 0;

        if (externalDir != null && externalDir.exists()) {
            cropCacheBytes = FileUtil.calculateSize(new File(externalDir, "imageCrop"));
        }

        //计算WebView缓存
        long size = FileUtil.calculateSize(new File(context.getFilesDir().getParent(), "app_webview"));

        //xW缓存大小
        size += FileUtil.calculateSize(new File(context.getCacheDir(), "org.chromium.android_webview"));
        // These paths are plain files, so getFileSize is used; calculateSize returns 0 for
        // anything that is not a directory.
        size += FileUtil.getFileSize(new File(context.getFilesDir().getParent() + "/database/webview.db"));
        size += FileUtil.getFileSize(new File(context.getFilesDir().getParent() + "/database/webviewCache.db"));
        size += FileUtil.calculateSize(new File(FileUtils.getCacheDirPath(context) + "/WEB_APP_CACHE"));
        // For example, 2 MB of Glide cache, 1 MB of app files, 512 KB of WebView data and no crop
        // images give 3,670,016 bytes, which is formatted as "3.5MB".
        return cacheBytes + appCacheBytes + size + cropCacheBytes;
    }

    public static String getFormattedCacheSize(Context context) {
        return FileUtil.formatFileSize(calculateCacheBytes(context));
    }

    /**
     * Divides by 1024 until the value drops below 1 in the next unit. For example, 1536 bytes
     * gives 1.5 KB, which is rounded half-up to "1.50KB", while 512 bytes stays unrounded as
     * "512.0B".
     */
    private static String formatSize(double sizeInBytes) {
        double kbSize = sizeInBytes / 1024;
        if (kbSize < 1) {
            return sizeInBytes + "B";
        }
        double mbSize = kbSize / 1024;
        if (mbSize < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(kbSize));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "KB";
        }
        double gbSize = mbSize / 1024;
        if (gbSize < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(mbSize));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "MB";
        }
        double tbSize = gbSize / 1024;
        if (tbSize < 1) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(gbSize));
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.toPlainString() + "GB";
        }
        BigDecimal bigDecimal = new BigDecimal(tbSize);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toPlainString() + "TB";
    }

    /**
     * 获取存储文件存放路径
     *
     * @param subDir 子目录
     * @return 外部存储不可用或目录无法创建时返回内部存储路径
     */
    public static String getStorageDir(Context context, String subDir) {
        // When storage is mounted, the base is externalFilesDir/subDir, or
        // externalFilesDir/packageName when subDir is empty.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File baseDir = context.getExternalFilesDir(null);
            if (!TextUtils.isEmpty(subDir)) {
                baseDir = new File(baseDir, subDir);
            } else {
                baseDir = new File(baseDir, context.getPackageName());
            }
            // exists() short-circuits, so mkdirs runs only when the directory is missing. If
            // creation fails, the method falls through to the internal files path. This directory
            // is created as a side effect even when callers only delete it.
            boolean canWrite = baseDir.exists() || baseDir.mkdirs();
            if (canWrite) {
                return baseDir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
