package com.obrevo.taishan;

import android.graphics.Bitmap;

/**
 * A picture to compress: its size in bytes, dimensions, rotation, data and bitmap.
 */
public interface IImageInfo {
    long getSize();

    int getWidth();

    int getHeight();

    int getImageSpinAngle();

    byte[] getBytes();

    Bitmap getBitmap();
}
