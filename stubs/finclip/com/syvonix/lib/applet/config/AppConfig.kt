// Stand-in for the mini-program SDK's per-applet configuration: where its files are and its app config (entry page, window, tabs).
package com.syvonix.lib.applet.config

import android.content.Context
import org.json.JSONObject
import java.io.File

class AppConfig(val appId: String, private val sourceDir: File) {

    /** The entry page, relative to the package root, e.g. "pages/index/index.html". */
    var rootPath: String = "index.html"

    var appletText: String? = null

    private var config: JSONObject = JSONObject()
    private var initialized = false
    private val initializeCallbacks = mutableListOf<OnInitializeCallback>()

    interface OnInitializeCallback {
        fun onInitialized(appConfig: AppConfig)
    }

    /** Reads app.json (or app-config.json) of the package: its entryPagePath or first page becomes rootPath. */
    fun init(): AppConfig {
        val file = listOf("app-config.json", "app.json").map { File(sourceDir, it) }.firstOrNull { it.isFile }
        if (file != null) {
            config = try { JSONObject(file.readText()) } catch (e: Exception) { JSONObject() }
            val entry = config.optString("entryPagePath").ifEmpty {
                config.optJSONArray("pages")?.optString(0).orEmpty()
            }
            if (entry.isNotEmpty()) rootPath = if (entry.endsWith(".html")) entry else "$entry.html"
        }
        initialized = true
        initializeCallbacks.toList().forEach { it.onInitialized(this) }
        initializeCallbacks.clear()
        return this
    }

    fun addOnInitializeCallback(callback: OnInitializeCallback) {
        if (initialized) callback.onInitialized(this) else initializeCallbacks.add(callback)
    }

    fun getConfig(): JSONObject = config

    fun getMiniAppSourcePath(context: Context): String = sourceDir.absolutePath + "/"

    fun getMiniAppSourceDir(): File = sourceDir

    fun getFrameworkDir(context: Context): File = File(context.filesDir, "finclip/framework")

    /** The single-file framework some applets stream-load, or null when there is none. */
    fun getStreamLoadFrameworkFile(context: Context): File? =
        File(getFrameworkDir(context), "framework.js").takeIf { it.isFile }

    fun getFrameworkGameFrameHtml(context: Context): File = File(getFrameworkDir(context), "game-frame.html")

    fun getGameJsFile(context: Context): File = File(sourceDir, "game.js")

    fun getGameJsonFile(context: Context): File = File(sourceDir, "game.json")

    /**
     * The absolute path of a path an applet names: its temp and store files ("finfile://…"), absolute
     * paths as they are, anything else relative to the package root.
     */
    fun getLocalFileAbsolutePath(context: Context, path: String): String = when {
        path.startsWith(FILE_SCHEME) -> File(getUserDataDir(context), path.removePrefix(FILE_SCHEME)).absolutePath
        path.startsWith("/") && File(path).exists() -> path
        else -> File(sourceDir, path.removePrefix("/")).absolutePath
    }

    /** Where the applet's own files (downloads, saved files) go. */
    fun getUserDataDir(context: Context): File = File(context.filesDir, "finclip/usr/$appId").apply { mkdirs() }

    companion object {
        const val FILE_SCHEME = "finfile://"
    }
}
