/*
 * Picks target dimensions and a size limit from the image's aspect ratio, then passes them with
 * the rotation angle to the inherited compressImage and toByte to get the output bytes.
 * Near-square images have their shorter side capped at 1280 and a fixed limit of 60; elongated
 * ones have their longer side capped at 720 and a limit of a third of getSize().
 */
package com.obrevo.taishan;

import android.graphics.Bitmap;
import android.util.Log;

public class FirstCompress extends LubanCompress implements IGear {

    @Override
    public byte[] compress(IImageInfo imageInfo) {
        int maxWidth = 720;
        int maxHeight = 1280;
        int targetWidth;
        int targetHeight;
        long maxSize = 0;
        long newMaxSize = imageInfo.getSize() / 3;
        Log.i("FirstCompress","FirstCompress-maxSize:"+newMaxSize+",imageInfo.getSize():"+imageInfo.getSize());
        int angle = imageInfo.getImageSpinAngle();
        int width = imageInfo.getWidth();
        int height = imageInfo.getHeight();

        if (width <= height) {
            double scale = ((double) width / height);
            // Example: 1500x2000 gives scale 0.75, so width becomes 1280 and height
            // 1280*2000/1500, truncated to 1706.
            if (scale <= 1.0 && scale > 0.5625) {
                targetWidth = width > maxHeight ? maxHeight : width;
                targetHeight = targetWidth * height / width;
                maxSize = 60;
            } else if (scale <= 0.5625) {
                targetHeight = height > maxWidth ? maxWidth : height;
                targetWidth = targetHeight * width / height;
                maxSize = newMaxSize;
            } else {
                targetWidth = 0;
                targetHeight = 0;
            }
        } else {
            double scale = ((double) height / width);
            if (scale <= 1.0 && scale > 0.5625) {
                targetHeight = height > maxHeight ? maxHeight : height;
                targetWidth = targetHeight * width / height;
                maxSize = 60;
            } else if (scale <= 0.5625) {
                targetWidth = width > maxWidth ? maxWidth : width;
                targetHeight = targetWidth * height / width;
                maxSize = newMaxSize;
            } else {
                targetWidth = 0;
                targetHeight = 0;
            }
        }
        Bitmap bitmap = compressImage(imageInfo, targetWidth, targetHeight);
        return toByte(bitmap, angle, maxSize);
    }


}
