package com.pribevan.xsb_news.ai

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Tells when the soft keyboard of an activity opens and closes (the visible window height shrinks
 * by more than a sixth of the screen while it is open).
 */
object KeyboardUtils {
    fun setKeyboardListener(activity: Activity, onShow: () -> Unit, onHide: () -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView
        var shown = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val open = root.height - visible.bottom > root.height / 6
            if (open != shown) {
                shown = open
                if (open) onShow() else onHide()
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return listener
    }

    fun removeKeyboardListener(activity: Activity, listener: ViewTreeObserver.OnGlobalLayoutListener) {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
