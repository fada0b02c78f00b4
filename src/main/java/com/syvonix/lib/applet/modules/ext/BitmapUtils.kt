/*
 * Captures WebView content as bitmaps for both the platform and X5 engines, decodes files, wraps
 * bitmaps as drawables, and shrinks bitmaps by repeated scaling until they fit a byte limit.
 * Capture picks its path from the runtime type of view.getWebView(), and any other type yields
 * null.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.syvonix.lib.applet.tbs.WebView
import java.io.File

object BitmapUtils {

    @JvmStatic
    fun captureWebView(
        view: WebView,
        entire: Boolean
    ): Bitmap? {
        val webViewInstance = view.getWebView()
        return when (webViewInstance) {
            is android.webkit.WebView -> {
                if (entire) {
                    // The full-page height is contentHeight times scale, so 2000 × 2.5 gives a
                    // bitmap 5000 px tall. RGB_565 uses 2 bytes per pixel and has no alpha.
                    Bitmap.createBitmap(
                        webViewInstance.measuredWidth,
                        (webViewInstance.contentHeight * webViewInstance.scale).toInt(),
                        Bitmap.Config.RGB_565
                    )
                        .also { webViewInstance.draw(Canvas(it)) }
                } else {
                    webViewInstance.isDrawingCacheEnabled = true // 开启drawinCache功能
                    // The drawing cache is copied before it is disabled, so the returned bitmap
                    // outlives the cache.
                    return Bitmap.createBitmap(webViewInstance.drawingCache)
                        .also {
                            webViewInstance.isDrawingCacheEnabled = false // 关闭drawinCache功能
                        }
                }
            }
            is com.tencent.smtt.sdk.WebView -> {
                // If there is no x5WebViewExtension, this whole branch yields null.
                webViewInstance.x5WebViewExtension?.let { x5ext ->
                    if (entire) {
                        Bitmap.createBitmap(
                            webViewInstance.measuredWidth,
                            (webViewInstance.contentHeight * webViewInstance.scale).toInt(),
                            Bitmap.Config.RGB_565
                        )
                            .also { webViewInstance.capturePicture().draw(Canvas(it)) }
                    } else {
                        Bitmap.createBitmap(
                            webViewInstance.measuredWidth,
                            webViewInstance.measuredHeight,
                            Bitmap.Config.RGB_565
                        )
                            .also { x5ext.snapshotVisible(Canvas(it), false, false, false, false) }
                    }
                }
            }
            else -> null
        }
    }

    @JvmStatic
    fun decodeFile(file: File?, options: BitmapFactory.Options?): Bitmap? {
        // A null or missing file returns null without calling the decoder.
        return if (file != null && file.exists()) {
            BitmapFactory.decodeFile(file.absolutePath, options)
        } else null
    }

    @JvmStatic
    fun toDrawable(bitmap: Bitmap?, context: Context?): Drawable? {
        return if (context != null && bitmap != null) {
            BitmapDrawable(context.resources, bitmap)
        } else null
    }

    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxSize: Int, scaleValue: Float): Bitmap {
        val byteCount = bitmap.byteCount
        if (byteCount <= maxSize) return bitmap
        // A factor outside (0, 1) would not shrink the bitmap, so it falls back to 0.75.
        val actualScale = if (scaleValue >= 1 || scaleValue <= 0) 0.75f else scaleValue
        val matrix = Matrix().apply { setScale(actualScale, actualScale) }

        var newBitmap = bitmap
        var currLength = byteCount
        // Each pass rescales the previous result, which cuts byteCount by roughly the factor
        // squared. For example, 4,000,000 bytes with maxSize 1,000,000 and factor 0.75 goes to
        // about 2,250,000, then 1,265,625, then 711,914, which takes three passes.
        do {
            newBitmap = Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.width, newBitmap.height, matrix, true)
            currLength = newBitmap.byteCount
        } while (currLength > maxSize)

        return newBitmap
    }

}
