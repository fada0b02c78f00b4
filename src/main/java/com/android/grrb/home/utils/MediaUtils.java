/*
 * Writes a Bitmap to disk as a JPEG at quality 90.
 */
package com.android.grrb.home.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把图片存为 JPEG 文件
 */
public class MediaUtils {

    /**
     * 存为 path.jpg，返回文件路径；失败时返回 null
     */
    public static String getFile(Bitmap bitmap, String path) {
        // The extension is appended, so path "/cache/share" becomes "/cache/share.jpg".
        File file = new File(path + ".jpg");
        // try-with-resources closes the stream on both paths; any exception, such as a missing
        // directory, yields null.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
