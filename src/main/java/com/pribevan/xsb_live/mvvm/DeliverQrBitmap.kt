/*
 * Hands the supplied bitmap to the callback unchanged, returning nothing.
 */
package com.pribevan.xsb_live.mvvm

import android.graphics.Bitmap

internal fun deliverQrBitmap(block: (Bitmap) -> Unit, bitmap: Bitmap) {
    block.invoke(bitmap)
}
