package com.pribevan.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/** Small view helpers. */
class NormalUtils {
    companion object {
        /** Whether the touch of event falls inside view on the screen. */
        fun isTouchPointInView(view: View?, event: MotionEvent): Boolean {
            view ?: return false
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val rect = Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
            return rect.contains(event.rawX.toInt(), event.rawY.toInt())
        }

    }
}
