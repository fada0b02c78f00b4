// Stand-in for the mini-program SDK's file helpers.
package com.syvonix.lib.applet.utils

import java.io.File

object FileHelper {
    /** Deletes a file or a folder with everything in it. */
    @JvmStatic
    fun deletePath(path: String?): Boolean = path != null && File(path).deleteRecursively()
}
