package com.tormenix.xsb_richEditText.utils

import android.widget.EditText

/** Touch helpers of the editors. */
object TouchUtils {
    /** Whether the edit box's text is taller than the box, so it can scroll up or down. */
    @JvmStatic
    fun canVerticalScroll(editText: EditText): Boolean {
        val layout = editText.layout ?: return false
        val scrollRange = layout.height - (editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom)
        return scrollRange > 0 && (editText.scrollY > 0 || editText.scrollY < scrollRange)
    }
}
