/*
 * Static image helpers. They encode a bitmap to Base64 as PNG, compress one or many paths with
 * Luban into the app's pictures directory and forward the callbacks, create unique jpg file names
 * in that directory, save a bitmap as JPEG after a storage permission check, and guess from a
 * name's extension whether it refers to an image. When MVPForumUtilsKt.getImageZip() is false,
 * compression is skipped and the caller's onSuccess receives the original files synchronously,
 * without onStart.
 */
package com.tormenix.xsb_richEditText.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.mvp.utils.MVPForumUtilsKt;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.Utils;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news.NewsPicSavedListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageUtils {
    /**
     * createImageFile uses this constant, while both compress methods repeat the literal. Changing
     * one without the other spreads files across two directories.
     */
    public static final String PICTURES_DIR = "pictures";

    /**
     * 把Bitmap转Base64
     */
    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect here. Base64.DEFAULT wraps the
        // output with line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * luban压缩图片
     */
    public static void compressImage(Context context, String path, OnCompressListener compressListener) {
        // A null or empty path returns without calling any listener method.
        if (TextUtils.isEmpty(path)) return;
        if (MVPForumUtilsKt.getImageZip()) {
            // ignoreBy is measured in kilobytes, so smaller files are copied through rather than
            // recompressed.
            Luban.with(context)//默认压缩方法压缩
                    .setTargetDir(Utils.getAppFilePath(context, "pictures"))//压缩图片保存地址
                    .load(path)//传人要压缩的压缩
                    .ignoreBy(100)//设置不压缩的图片大小阈值
                    .filter(String -> {
                        // Only non-empty paths that do not end in .gif, compared
                        // case-insensitively, pass the filter.
                        return !TextUtils.isEmpty(String) && !String.toLowerCase().endsWith(".gif");
                    })//传入要过滤的图片格式
                    .setRenameListener(s -> {
                        // The new name keeps only the text after the later of the two characters
                        // searched for. It then adds the current time in milliseconds and
                        // _compress before the extension, so photo.jpg becomes
                        // photo_<millis>_compress.jpg. The timestamp keeps repeated compressions
                        // of the same file from colliding.
                        int startIndex = s.lastIndexOf(47);
                        int lastIndex = Math.max(s.lastIndexOf(92), startIndex);
                        if (lastIndex != -1) {
                            s = s.substring(lastIndex + 1);
                        }
                        int position = s.lastIndexOf(".");
                        return s.substring(0, position) + "_" + System.currentTimeMillis() + "_compress" + s.substring(position);
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onError(Throwable e) {
                            compressListener.onError(e);
                        }

                        @Override
                        public void onStart() {
                            compressListener.onStart();
                        }

                        @Override
                        public void onSuccess(File file) {
                            compressListener.onSuccess(file);
                        }
                    })
                    .launch();
        } else {
            // Without compression, onStart is never called and the original file is reported at
            // once.
            compressListener.onSuccess(new File(path));
        }
    }

    /**
     * luban压缩图片
     *
     * @param photosPath       需要压缩的图片路径
     */
    public static void compressImages(Context context, List<String> photosPath, OnCompressListener compressListener) {
        // A null or empty list returns without calling any listener method.
        if (photosPath != null && photosPath.size() != 0) {
            if (MVPForumUtilsKt.getImageZip()) {
                Luban.with(context)//默认压缩方法压缩
                        .setTargetDir(Utils.getAppFilePath(context, "pictures"))//压缩图片保存地址
                        .load(photosPath)//传人要压缩的压缩
                        .ignoreBy(100)//设置不压缩的图片大小阈值
                        .filter(String -> {
                            return !TextUtils.isEmpty(String) && !String.toLowerCase().endsWith(".gif");
                        })//传入要过滤的图片格式
                        .setRenameListener(s -> {
                            int startIndex = s.lastIndexOf(47);
                            int lastIndex = Math.max(s.lastIndexOf(92), startIndex);
                            if (lastIndex != -1) {
                                s = s.substring(lastIndex + 1);
                            }
                            int position = s.lastIndexOf(".");
                            String newName = s.substring(0, position) + "_" + System.currentTimeMillis() + "_compress" + s.substring(position);
                            LogUtils.debug("---------------setRenameListener------------->" + newName);
                            return newName;
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onError(Throwable e) {
                                compressListener.onError(e);
                            }

                            @Override
                            public void onStart() {
                                compressListener.onStart();
                            }

                            @Override
                            public void onSuccess(File file) {
                                compressListener.onSuccess(file);
                            }
                        })
                        .launch();
            } else {
                // In this branch, each path produces its own onSuccess call, in list order.
                for (String path : photosPath) {
                    compressListener.onSuccess(new File(path));
                }
            }
        }
    }

    /**
     * 空实现的Luban图片压缩监听器
     */
    public static class MyOnCompressListener implements OnCompressListener {

        /**
         * All three callbacks are empty, so a subclass overrides only the ones it needs.
         */
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {

        }

        @Override
        public void onError(Throwable e) {

        }
    }


    /*****
     * 用UUID生成jpg图片文件名，返回pictures目录下对应的文件
     * @param context 方法上下文
     */
    public static File createImageFile(Context context) {
        //UUID 创建图片名 -- 格式jpg
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".jpg";
        // A random UUID with its dashes removed gives 32 hex characters plus .jpg. The file is
        // only named here and is not created on disk.
        return new File(Utils.getAppFilePath(context, PICTURES_DIR), fileName);
    }

    public static boolean saveImage(Context context, Bitmap bitmap, NewsPicSavedListener newsSavedListener) {
        // The context is cast to Activity, so any other kind of context throws a
        // ClassCastException. The returned boolean reflects only this permission check; the result
        // of the write reaches the caller only through the listener.
        boolean hasPermission =
                Utils.checkPermissions((Activity) context, XSBCoreApplication.getInstance().getString(R.string.permissions_external_explain), 700, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasPermission) {
            return false;
        }
        File file = createImageFile(context);
        FileOutputStream fos = null;
        try {
            // 只在新建文件成功时写入
            if (!file.exists() && file.createNewFile()) {
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                if (null != newsSavedListener) {
                    // The listener is told the absolute path only after the bitmap has been
                    // written.
                    newsSavedListener.hasSaved(file.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != newsSavedListener) {
                newsSavedListener.onSaveImageFailed(e.getLocalizedMessage());
            }
        } finally {
            try {
                // The stream is closed in finally so that it is released even when compress or the
                // listener throws.
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /*****
     * 根据文件名猜测的类型判断资源是否是图片
     * @param imageIp 网络链接
     * @return boolean 网址链接指向的资源是否是图片类型
     */
    public static boolean isImageFile(String imageIp) {
        // The guess comes from the name's extension alone: "a.png" gives "image/png", so the
        // result is true. An unknown or missing extension gives null, so the result is false.
        String type = URLConnection.guessContentTypeFromName(imageIp);
        if (null != type) {
            return type.startsWith("image");
        }
        return false;
    }
}
