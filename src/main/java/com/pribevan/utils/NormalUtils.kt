package com.pribevan.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.pribevan.xsb_news.INewsFragment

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

        /** The news page that hosts fragment: fragment itself or the nearest parent that is one. */
        @JvmStatic
        fun getINewsFragmentByRecursion(fragment: Fragment?): INewsFragment? {
            var f = fragment
            while (f != null) {
                if (f is INewsFragment) return f
                f = f.parentFragment
            }
            return null
        }

    }
}
