/*
 * Adapts a Bitmap to IImageInfo. The dimensions come from the bitmap, and the size and data come
 * from its JPEG encoding at quality 100, built once on first use.
 */
package com.obrevo.taishan;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * A picture given as a bitmap (no rotation); its size is that of its JPEG form.
 */
public class BitmapInfo implements IImageInfo {
    private final Bitmap bitmap;
    private byte[] bytes;

    public BitmapInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public long getSize() {
        // Asking for the size encodes the bitmap if that hasn't happened yet.
        return getBytes().length;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getImageSpinAngle() {
        return 0;
    }

    @Override
    public byte[] getBytes() {
        if (bytes == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Cached, so later calls return this same array.
            bytes = out.toByteArray();
        }
        return bytes;
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
