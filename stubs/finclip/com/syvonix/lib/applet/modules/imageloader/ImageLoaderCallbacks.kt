// Stand-in for the mini-program SDK's image loader callbacks, one a result type.
package com.syvonix.lib.applet.modules.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File

interface ImageLoaderCallback<R> {
    fun onLoadSuccess(r: R)
    fun onLoadFailure()
}

interface FileCallback : ImageLoaderCallback<File>

interface BitmapCallback : ImageLoaderCallback<Bitmap>

interface DrawableCallback : ImageLoaderCallback<Drawable>
