package com.pribevan.mvp.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * The kind of image a base64 data URI holds: 1 png, 2 jpeg, 3 gif, 4 other image; 0 when the text
 * is no image data URI (e.g. a plain URL).
 */
fun getBase64ImageTye(data: String?): Int {
    if (data == null || !data.startsWith("data:image/")) return 0
    return when {
        data.startsWith("data:image/png") -> 1
        data.startsWith("data:image/jpeg") || data.startsWith("data:image/jpg") -> 2
        data.startsWith("data:image/gif") -> 3
        else -> 4
    }
}

/** Decodes the image of a base64 data URI (null when it can't be read). */
fun getBitmapFromBase64(data: String?): Bitmap? {
    val payload = data?.substringAfter(",", "") ?: return null
    return try {
        val bytes = Base64.decode(payload, Base64.NO_WRAP)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        null
    }
}
