package com.pribevan.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Files for photos and videos taken for a page, and telling the gallery about them.
 */
class ImageSaveUtils {
    companion object {
        /** A new file for a photo (type 0, .jpg) or a video (type 1, .mp4) in the app's pictures or movies folder. */
        @JvmStatic
        @Throws(java.io.IOException::class)
        fun createImageFile(context: Context, type: Int, isPrivate: Boolean): File {
            val dirType = if (type == 1) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
            val dir = context.getExternalFilesDir(dirType) ?: File(context.filesDir, dirType)
            dir.mkdirs()
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
            return File.createTempFile(stamp + "_", if (type == 1) ".mp4" else ".jpg", dir)
        }

        /** Asks the media scanner to add the file to the gallery. */
        @JvmStatic
        fun notifyImages(context: Context, file: File, fileName: String?) {
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
    }
}
