package com.pribevan.xsb_live.mvvm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.pribevan.xsb_live.utils.QrUtils
import com.pribevan.xsb_live.utils.dp2PxInt
import java.io.File

/**
 * Returns null when remoteLogoBitmap is null. In that case neither the logo nor qrImage is set,
 * though the background still may be.
 */
internal fun fillViewBitmaps(
    bgBitmap: Bitmap?,
    remoteLogoBitmap: Bitmap?,
    frameLayout: View,
    context: Context,
    logoImageView: ImageView,
    link: String,
    tempFile: File,
    qrImage: ImageView
): Unit? {
    bgBitmap?.let {
        frameLayout.background = BitmapDrawable(context.resources, it)
    }
    return remoteLogoBitmap?.let {
        logoImageView.setImageBitmap(it)
        // The logo is scaled to a 24dp square without filtering before being passed with an 80dp
        // size to QrUtils.createQrImage.
        val scaledLogo = Bitmap.createScaledBitmap(
            it,
            context.dp2PxInt(24),
            context.dp2PxInt(24),
            false
        )
        QrUtils.createQrImage(
            link,
            context.dp2PxInt(80),
            context.dp2PxInt(80),
            scaledLogo,
            tempFile.absolutePath
        )
        // qrImage reads the same tempFile path that was handed to QrUtils.createQrImage.
        qrImage.setImageURI(Uri.fromFile(tempFile))
    }
}
