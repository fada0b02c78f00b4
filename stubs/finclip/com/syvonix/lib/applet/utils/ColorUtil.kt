// Stand-in for the mini-program SDK's colour helper.
package com.syvonix.lib.applet.utils

import android.graphics.Color

object ColorUtil {
    /** Whether a colour (an int, or a CSS string like "#ffffff") is light, i.e. needs dark text on it. */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        val c = color
        val luminance = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)
        return luminance >= 186
    }
}
