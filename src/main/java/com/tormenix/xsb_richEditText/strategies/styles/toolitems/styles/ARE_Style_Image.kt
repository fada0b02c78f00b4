package com.tormenix.xsb_richEditText.strategies.styles.toolitems.styles

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.xsb_richEditTex.R
import java.io.File

/** The editors' picture sources: the camera (a file under the app's pictures) and the app's image picker. */
object ARE_Style_Image {

    /**
     * Starts the camera writing to a new file; returns its path and uri, which the result of requestCode
     * refers to. The caller is the fragment when given, otherwise the activity.
     */
    @JvmStatic
    fun openCamera(fragment: Fragment?, activity: Activity, action: String, requestCode: Int, @Suppress("UNUSED_PARAMETER") type: Int): Pair<String, Uri>? {
        val dir = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "pictures").apply { mkdirs() }
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        val uri = try {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        } catch (e: IllegalArgumentException) {
            Uri.fromFile(file)
        }
        val intent = Intent(action).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (intent.resolveActivity(activity.packageManager) == null) return null
        if (fragment != null) fragment.startActivityForResult(intent, requestCode) else activity.startActivityForResult(intent, requestCode)
        return Pair(file.absolutePath, uri)
    }

    /** Opens the image picker for up to maxSelectable pictures; the paths come back as extra_result_selection_path. */
    @JvmStatic
    fun openGallery(activity: Activity, chooseType: Int, requestCode: Int, maxSelectable: Int) {
        val bundle = Bundle().apply {
            putInt("ChooseType", chooseType)
            putBoolean("ShowSingleMediaType", true)
            putBoolean("Countable", true)
            putInt("MaxSelectable", maxSelectable)
            putInt("SpanCount", 4)
        }
        JumpUtils.activityJump(activity, XSBCoreApplication.getInstance().getString(R.string.imagepicker_path_main), bundle, requestCode)
    }
}
