package com.calnovex.cms.util.multiplechoicealbun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Decoding picked pictures at a reduced size, and writing bitmaps as JPEG files.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /** Writes the bitmap to filePath as JPEG (quality 90); false when it can't. */
    public static boolean Bitmap2File(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** Decodes a file so that neither side exceeds the given size. */
    public static Bitmap getStrBitmap(Context context, String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while ((options.outWidth + sample - 1) / sample > reqWidth || (options.outHeight + sample - 1) / sample > reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decodes a file for a preview (at most 480 x 800). */
    public static Bitmap getSmallBitmap(String path) {
        return getStrBitmap(null, path, 480, 800);
    }

    /**
     * A copy of the picture scaled to at most 1280 px a side, in the cache folder beside it; the
     * original path when it is already small or can't be read.
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || Math.max(options.outWidth, options.outHeight) <= MAX_SIDE) {
            return path;
        }
        Bitmap bitmap = getStrBitmap(null, path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        File source = new File(path);
        File out = new File(source.getParentFile(), "compress_" + source.getName());
        return Bitmap2File(bitmap, out.getAbsolutePath()) ? out.getAbsolutePath() : path;
    }
}
