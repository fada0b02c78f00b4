// Stand-in for the mini-program SDK's name of its folder under filesDir.
package com.syvonix.lib.applet.utils

object StorePathUtil {
    @JvmStatic
    fun getRootDirName(): String = "finclip"
}
