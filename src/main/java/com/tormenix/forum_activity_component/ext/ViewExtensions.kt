package com.tormenix.forum_activity_component.ext

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.EditText
import android.widget.Toast

/** Screen sizes, toasts and input limits of the forum's activity component screens. */

/** The display's full height in px, system bars included. */
fun getDeviceRealityHeight(activity: Activity): Int {
    val dm = DisplayMetrics()
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getRealMetrics(dm)
    return dm.heightPixels
}

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun Context.showToast(msg: String?) {
    if (!msg.isNullOrEmpty()) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/** Cuts the text to at most max characters, caret at the end. */
fun EditText.limitInputMaxLength(max: Int) {
    val text = text ?: return
    if (text.length > max) {
        setText(text.subSequence(0, max))
        setSelection(max)
    }
}
