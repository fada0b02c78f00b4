/*
 * Wraps InputMethodManager to hide or show the soft keyboard. hideKeyboard and showKeyboard are
 * the same calls under other names.
 */
package com.syvonix.mop.plugins.maps.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a view or for whatever has focus in an activity.
 */
object KeyboardUtils {
    @JvmStatic
    fun hide(activity: Activity) {
        // Without a focused view, the decor view's window token still closes the keyboard. With no
        // window, it does nothing.
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        hide(view)
    }

    @JvmStatic
    fun hide(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun show(view: View) {
        // The view takes focus first, since the keyboard attaches to the focused view.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) = hide(activity)

    @JvmStatic
    fun showKeyboard(view: View) = show(view)
}
