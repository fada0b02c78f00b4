// Stand-in for the mini-program SDK's file and stream helpers.
package com.syvonix.lib.applet.utils

import android.content.Context
import android.util.Base64
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.config.AppConfig
import java.io.Closeable
import java.io.File

object FileUtils {
    /** The image cache folder, ending with a separator. */
    @JvmStatic
    fun getDiskCacheDir(context: Context): String = File(context.cacheDir, "finclip/image").absolutePath + File.separator
}

object DiskFileUtils {
    /** A file an applet names (finfile:// or package-relative) as a file on disk. */
    @JvmStatic
    fun getAppDiskFile(context: Context, location: String, appConfig: AppConfig): File =
        File(appConfig.getLocalFileAbsolutePath(context, location))
}

object StreamUtils {
    @JvmStatic
    fun closeQuietly(vararg closeables: Closeable?) {
        closeables.forEach { runCatching { it?.close() } }
    }
}

object Base64Utils {
    @JvmStatic
    fun isBase64Url(url: String?): Boolean = url != null && url.startsWith("data:") && url.contains(";base64,")

    /** The data after "base64," of a data URL. */
    @JvmStatic
    fun getBase64Data(url: String): String = url.substringAfter(";base64,")

    /** Writes the decoded data to path; null when it does not decode or cannot be written. */
    @JvmStatic
    fun decodeBase64ToFile(data: String, path: String): File? = try {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeBytes(Base64.decode(data, Base64.DEFAULT))
        file
    } catch (e: Exception) {
        null
    }
}

object AppInfoUtils {
    /** The Referer the applet's requests carry: its store page address. */
    @JvmStatic
    fun buildReferer(info: FinAppInfo): String =
        "${info.finStoreConfig.apiServer.trimEnd('/')}/${info.appId ?: ""}/${info.appVersion ?: "0"}/page-frame.html"
}
