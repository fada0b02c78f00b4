/*
 * Fetches the image at a URL as a bitmap through Glide, caching both source and transformed data
 * on disk.
 */
package com.pribevan.xsb_live.mvvm

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal suspend fun loadBackgroundBitmap(context: Context, bgUrl: String): Bitmap {
    // get() blocks until the load completes, and throws if it fails.
    return Glide.with(context)
        .asBitmap()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .load(bgUrl)
        .submit()
        .get()
}
