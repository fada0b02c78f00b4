/*
 * Loads an image by URL through Glide and decodes a QR code from it off the main thread. When text
 * is found, it posts a dialog to the main thread that offers to open the text in the in-app web
 * view. A failed load or decode, or an empty result, ends silently with no message.
 */
package com.android.grrb.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.grrb.ActivityUtils;
import com.bumptech.glide.Glide;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

/**
 * 识别图片中的二维码：取图后解码，识别到内容时询问是否打开
 */
public class ZxingThread extends Thread {
    private final Context mContext;
    private final String mImageUrl;

    public ZxingThread(Context context, String imageUrl) {
        mContext = context;
        mImageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Glide's blocking get() must not run on the main thread, so a direct run() call from it
        // hands decoding to a new thread; after start(), run() is already on a worker thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(this::decode).start();
        } else {
            decode();
        }
    }

    private void decode() {
        String result;
        try {
            Bitmap bitmap = Glide.with(mContext).asBitmap().load(mImageUrl).submit().get();
            result = QRCodeDecoder.syncDecodeQRCode(bitmap);
        } catch (Exception e) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // The Activity may close while decoding runs, and a dialog cannot be shown on a
            // finishing or destroyed Activity.
            if (mContext instanceof Activity
                    && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                return;
            }
            new AlertDialog.Builder(mContext)
                .setMessage("识别到二维码：" + result)
                .setPositiveButton("打开", (dialog, which) -> ActivityUtils.routeLinkWebviewActivity(mContext, result))
                .setNegativeButton("取消", null)
                .show();
        });
    }
}
