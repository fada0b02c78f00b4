/*
 * Adapts a Kotlin (Bitmap?) -> Unit function to an IBitmapCallback, passing each captured bitmap,
 * null included, to onResult.
 */
package com.syvonix.lib.applet.main

import android.graphics.Bitmap
import com.syvonix.lib.applet.ipc.IBitmapCallback

internal class BitmapForwardFunction(private val callback: IBitmapCallback) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        forwardBitmap(bitmap)
    }

    private fun forwardBitmap(obj: Bitmap?) {
        callback.onResult(obj)
    }
}
