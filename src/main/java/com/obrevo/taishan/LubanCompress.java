package com.obrevo.taishan;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * The steps the compression levels share: scaling to a target size, then JPEG quality lowered
 * until the bytes fit the size limit (in KB).
 */
public abstract class LubanCompress {

    /** The picture scaled to width x height (unscaled when a target is 0). */
    protected Bitmap compressImage(IImageInfo imageInfo, int width, int height) {
        Bitmap source = imageInfo.getBitmap();
        if (width <= 0 || height <= 0 || (width == source.getWidth() && height == source.getHeight())) {
            return source;
        }
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** JPEG bytes of the bitmap, turned by angle, at the highest quality (down to 10) within maxSize KB. */
    protected byte[] toByte(Bitmap bitmap, int angle, long maxSize) {
        if (angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() / 1024 > maxSize && quality > 10) {
            out.reset();
            quality -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
