// Stand-in for the mini-program SDK's night-mode naming.
package com.syvonix.lib.applet.utils

import android.content.res.Configuration

object ThemeModeUtil {
    @JvmStatic
    fun getNightModeString(uiMode: Int): String = when (uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> "dark"
        Configuration.UI_MODE_NIGHT_NO -> "light"
        else -> "undefined"
    }
}
