/*
 * Passes a captured Bitmap, which may be null, straight to the waiting coroutine as its resume
 * value.
 */
package com.syvonix.mop.share

import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ScreenshotCallback(private val continuation: Continuation<Bitmap?>) :
    Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        continuation.resume(bitmap)
    }
}
