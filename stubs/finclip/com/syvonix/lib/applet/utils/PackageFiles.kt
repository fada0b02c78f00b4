// Stand-in for the mini-program SDK's (name-obfuscated) package file helpers: x0, the applet's local
// package folder; y0, a file's bytes read from inside that folder; h, the data of a base64 data URL.
package com.syvonix.lib.applet.utils

import android.content.Context
import java.io.File

@Suppress("ClassName")
object x0 {
    /** The folder the applet's package is unpacked in (one a store and applet; the framework is shared). */
    @JvmStatic
    fun b(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        File(context.filesDir, "${StorePathUtil.getRootDirName()}/applets/$appId")
}

@Suppress("ClassName")
object y0 {
    /** The bytes of path when it lies inside the package folder dir and exists, else null. */
    @JvmStatic
    fun a(context: Context?, path: String, dir: String): ByteArray? {
        val file = File(path).canonicalFile
        if (!file.path.startsWith(File(dir).canonicalPath) || !file.isFile) return null
        return runCatching { file.readBytes() }.getOrNull()
    }
}

@Suppress("ClassName")
object h {
    @JvmStatic
    fun b(url: String): String = Base64Utils.getBase64Data(url)
}
