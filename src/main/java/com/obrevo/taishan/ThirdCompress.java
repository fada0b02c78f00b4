/*
 * Chooses thumbnail dimensions and a size limit by bands of aspect ratio and longest side, and
 * returns the original bytes for small images; otherwise it calls the inherited compressImage and
 * toByte. Each limit scales with the thumbnail's area over a reference area and is floored at 60
 * or 100.
 */
package com.obrevo.taishan;

import android.graphics.Bitmap;

public class ThirdCompress extends LubanCompress implements IGear {
    @Override
    public byte[] compress(IImageInfo imageInfo) {

        int angle = imageInfo.getImageSpinAngle();
        int width = imageInfo.getWidth();
        int height = imageInfo.getHeight();
        // Odd dimensions are rounded up to even; only the under-1664 near-square path keeps these
        // defaults.
        int thumbW = width % 2 == 1 ? width + 1 : width;
        int thumbH = height % 2 == 1 ? height + 1 : height;
        int maxBorder = Math.max(width, height);
        int minBorder = Math.min(width, height);
        double maxSize;
        double scale = ((double) minBorder / maxBorder);

        if (scale <= 1 && scale > 0.5625) {
            if (maxBorder < 1664) {
                if (imageInfo.getSize() / 1024 < 150) {
                    return imageInfo.getBytes();
                }
                // Example: 1200x1600 gives 1920000/2768896, about 0.69, so the limit is about 499.
                double multiple = (double) (width * height) / Math.pow(1664.0, 2);
                maxSize = multiple * 720.0;
                if (maxSize < 60) {
                    maxSize = 60.0;
                }
            } else if (maxBorder >= 1664 && maxBorder < 4990) {
                // Example: 3000x4000 halves to 1500x2000, giving 3000000/6225025, about 0.48, so
                // the limit is about 482.
                thumbW = width / 2;
                thumbH = height / 2;
                double multiple = (double) (thumbW * thumbH) / Math.pow(2495.0, 2);
                maxSize = multiple * 1000.0;
                if (maxSize < 60) {
                    maxSize = 60.0;
                }
            } else if (maxBorder >= 4990 && maxBorder < 10240) {
                thumbW = width / 4;
                thumbH = height / 4;
                double multiple = (double) (thumbW * thumbH) / Math.pow(2560, 2);
                maxSize = multiple * 1000.0;
                if (maxSize < 100) {
                    maxSize = 100.0;
                }
            } else {
                int multiple = maxBorder / 1280 == 0 ? 1 : maxBorder / 1280;
                thumbW = width / multiple;
                thumbH = height / multiple;
                double multiple2 = (double) (thumbW * thumbH) / Math.pow(2560, 2);
                maxSize = multiple2 * 1000.0;
                if (maxSize < 100) {
                    maxSize = 100.0;
                }
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            if (maxBorder < 1280 && imageInfo.getSize() / 1024 < 200) {
                return imageInfo.getBytes();
            }
            // Example: 1080x1920 has scale 0.5625 and divisor 1, giving 2073600/3686400 = 0.5625
            // and a limit of 675.
            int multiple = maxBorder / 1280 == 0 ? 1 : maxBorder / 1280;
            thumbW = width / multiple;
            thumbH = height / multiple;
            double multiple2 = (double) (thumbW * thumbH) / (1440.0 * 2560.0);
            maxSize = multiple2 * 1200.0;
            if (maxSize < 100) {
                maxSize = 100.0;
            }
        } else {
            // 1280/scale equals 1280*maxBorder/minBorder, so the divisor is the shorter side over
            // 1280 rounded up; 1000x3000 gives ceil(0.78) = 1 and a limit near 1465.
            int multiple = (int) Math.ceil(maxBorder / (1280.0 / scale)); // 图片压缩比例值
            thumbW = width / multiple;
            thumbH = height / multiple;
            double multiple2 = (double) (thumbW * thumbH) / (1280 * (1280 / scale));
            maxSize = multiple2 * 2400.0;
            if (maxSize < 100) {
                maxSize = 100.0;
            }
        }
        Bitmap bitmap = compressImage(imageInfo, thumbW, thumbH);
        // The cast drops the fractional part of the limit.
        return toByte(bitmap, angle, (long) maxSize);
    }
}
