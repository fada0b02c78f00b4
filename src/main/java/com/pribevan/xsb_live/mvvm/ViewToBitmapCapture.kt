/*
 * Builds a composite image from a view. A background and a logo are loaded as bitmaps and passed
 * to fillViewBitmaps on the main thread. The view is then drawn into a new ARGB_8888 bitmap of the
 * given size, which goes to the callback. If a load fails or its URL is absent, a local bitmap is
 * used instead: a white canvas for the background, or the app_logo resource for the logo. Each
 * async block is awaited at once, so the steps run strictly in sequence.
 */
package com.pribevan.xsb_live.mvvm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_live.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 图片合成
 */
internal suspend fun CoroutineScope.captureViewToBitmap(
    width:Int, height:Int, context: Context, frameLayout: View,bgUrl:String?,logoUrl:String?,logoImageView: ImageView,link: String?,
    tempFile: File, qrImage: ImageView, block: (bitmap: Bitmap) -> Unit
) {
    // Only a null bgUrl selects the white canvas here. An empty bgUrl still goes to Glide, and if
    // that throws, the catch below supplies the same white bitmap.
    val bg = try {
        async {
            if (bgUrl == null) {
                Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888).also { bitmap ->
                    val canvas = Canvas(bitmap)
                    canvas.drawColor(Color.WHITE) // 设置为白色纯色背景
                }
            } else {
                withTimeout(3000) { // 设置3秒超时
                    Glide.with(context)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(bgUrl)
                        .submit()
                        .get(3000, TimeUnit.MILLISECONDS)
                }
            }
        }.await()
    } catch (e: Exception) {
        LogUtils.log("Background image loading failed: ${e.message}")
        Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE) // 设置为白色纯色背景
        }
    }

    // Unlike the background, an empty logoUrl also takes the bundled app_logo resource.
    val logo = try {
        async {
            if (logoUrl.isNullOrEmpty()) {
                BitmapFactory.decodeResource(context.resources, R.mipmap.app_logo)
            } else {
                withTimeout(3000) { // 设置3秒超时
                    Glide.with(context)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(logoUrl)
                        .submit()
                        .get(3000, TimeUnit.MILLISECONDS)
                }
            }
        }.await()
    } catch (e: Exception) {
        LogUtils.log("Logo image loading failed: ${e.message}")
        BitmapFactory.decodeResource(context.resources, R.mipmap.app_logo)
    }

    // fillViewBitmaps works on views, so it runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        // A null link is passed on as an empty string.
        fillViewBitmaps(bg, logo, frameLayout, context, logoImageView, link ?: "", tempFile, qrImage)
    }

    // At 60 Hz, 32 ms is about two 16 ms frames, which gives the view time to update after
    // fillViewBitmaps before it is drawn.
    delay(32) // 等待一帧

    // The size comes from width and height, not from the view. Anything the view draws outside
    // these bounds is clipped, and any pixels it leaves undrawn stay transparent.
    val bitmap = Bitmap.createBitmap(
        width,height,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    // View.draw has to run on the main thread. Because the canvas wraps the bitmap, drawing into
    // it fills the bitmap.
    withContext(Dispatchers.Main) { frameLayout.draw(canvas) }

    withContext(Dispatchers.Main) {
        // The callback also runs on the main thread.
        block(bitmap)
    }
}
