package com.tormenix.imageeditlibrary.utils

import android.content.Context
import android.content.res.Resources

/** dp to px for the image editor's views (the system density when no context is at hand). */
object DensityUtil {
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()
}
