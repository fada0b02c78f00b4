// Stand-in for the mini-program SDK's same-layer ("hole") rendering helpers: native views drawn under a
// transparent page, found and hit-tested by their on-screen rectangles.
package com.syvonix.lib.applet.page.components.layer.hole

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.syvonix.lib.applet.page.components.view.EmbeddedView

object HoleRenderUtils {
    /** Every view of the type inside root, root included. */
    @JvmStatic
    fun <T : View> findViewsByType(root: View, type: Class<T>): Set<T> {
        val found = linkedSetOf<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) found.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The view's rectangle on the screen. */
    @JvmStatic
    fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** Only embedded native views (or containers of one) are drawn under the page. */
    @JvmStatic
    fun shouldHoleRender(view: View): Boolean = findViewsByType(view, EmbeddedView::class.java).isNotEmpty()
}
