package com.pribevan.mvp.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * The kind of a base64 image data URI ("data:image/png;base64,..."): 0 not one, 1 png, 2 jpeg,
 * 3 gif, 4 another image type.
 */
fun getBase64ImageTye(data: String?): Int {
    if (data == null || !data.startsWith("data:image/") || !data.contains(";base64,")) return 0
    return when (data.substring(11, data.indexOf(';')).lowercase()) {
        "png" -> 1
        "jpeg", "jpg" -> 2
        "gif" -> 3
        else -> 4
    }
}

/** The picture of a base64 image data URI, or null when it is none. */
fun getBitmapFromBase64(data: String?): Bitmap? {
    if (getBase64ImageTye(data) == 0) return null
    val bytes = Base64.decode(data!!.substring(data.indexOf(',') + 1), Base64.NO_WRAP)
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}
