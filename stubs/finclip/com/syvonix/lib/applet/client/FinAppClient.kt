// Stand-in for the mini-program SDK's entry point on the host side. Applets run from local packages
// (filesDir/finclip/applets/<appId>/, or the app's assets/applets/<appId>/) in FinAppHomeActivity, in the
// app's own process; no store is contacted.
package com.syvonix.lib.applet.client

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.syvonix.lib.applet.api.AppletApi
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.FinAppBaseActivity
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer
import com.syvonix.lib.applet.media.video.server.FinMediaPlayerClient
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.utils.CurrentContextHolder
import java.io.File
import java.security.MessageDigest

object FinAppClient {
    private const val TAG = "FinAppClient"

    @JvmStatic
    var application: Application? = null
        private set

    @JvmStatic
    var finAppConfig: FinAppConfig? = null
        private set

    @JvmStatic
    val appletApiManager = AppletApiManager()

    @JvmStatic
    val extensionApiManager = ExtensionApiManager()

    @JvmStatic
    val nativeViewManager = NativeViewManager()

    /**
     * Keeps the host's config and application. The bundled plugins (clipboard, location, choose/open
     * location, Bluetooth), the live views and the ijk video engine are registered when their classes are in
     * the app.
     */
    @JvmStatic
    fun init(application: Application, config: FinAppConfig) {
        this.application = application
        this.finAppConfig = config
        FinAppEnv.finAppConfig = config
        CurrentContextHolder.init(application)
        extensionApiManager.registerBundledPlugins()
        runCatching {
            val sdk = Class.forName("com.syvonix.mop.plugins.apis.live.AnyRtcLiverSDK")
            sdk.getMethod("install").invoke(sdk.getField("INSTANCE").get(null))
        }
        runCatching {
            @Suppress("UNCHECKED_CAST")
            FinMediaPlayerClient.setMediaPlayer(
                Class.forName("com.syvonix.finclip.plugins.media.player.ijk.FinIjkMediaPlayer") as Class<out AbsFinMediaPlayer>
            )
        }
    }

    @JvmStatic
    fun isFinAppProcess(context: Context): Boolean = true

    private fun ensureInit(context: Context) {
        val app = context.applicationContext as Application
        if (application !== app) init(app, finAppConfig ?: FinAppConfig())
    }

    class AppletApiManager {
        /** The applet in front, or null. */
        val currentAppletId: String?
            get() = FinAppEnv.runningAppIds().lastOrNull()

        /**
         * Opens the applet in FinAppHomeActivity. An applet with no local package is reported with a
         * toast and not started.
         */
        fun startApplet(context: Context, request: IFinAppletRequest) {
            ensureInit(context)
            val appId = request.appId
            val dir = getAppletDir(context, appId)
            if (appId.isBlank() || dir == null) {
                FLog.e(TAG, "no local package for applet '$appId'")
                Toast.makeText(context, "小程序不可用", Toast.LENGTH_SHORT).show()
                return
            }
            val config = finAppConfig ?: FinAppConfig()
            val store = config.finStoreConfigs.firstOrNull { s ->
                request.qrCode != null && s.apiServer.isNotEmpty() && request.qrCode.contains(s.apiServer)
            } ?: config.finStoreConfigs.firstOrNull() ?: FinStoreConfig()
            val info = FinAppInfo().apply {
                this.appId = appId
                appType = "release"
                appPath = dir.absolutePath
                finStoreConfig = store
                startParams = FinAppInfo.StartParams(request.startPath, request.startQuery, if (request.qrCode != null) "1011" else "1001")
                readManifest(dir, this)
            }
            val intent = Intent(context, FinAppHomeActivity::class.java)
                .putExtra(FinAppBaseActivity.EXTRA_FIN_APP_INFO, gSon.toJson(info))
                .putExtra(FinAppBaseActivity.EXTRA_FIN_APP_CONFIG, gSon.toJson(config))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun moveTaskToFront(appId: String) {
            (FinAppEnv.getAppletActivity(appId) as? FinAppBaseActivity)?.moveTaskToFront()
        }

        fun getAppletInfoFromRunning(appId: String): FinAppInfo? =
            (FinAppEnv.getAppletActivity(appId) as? FinAppHomeActivity)?.mFinAppInfo

        /** A stable token for a user id, so the plain id is not sent in reports. */
        fun generateTokenWithOriginText(text: String?): String =
            MessageDigest.getInstance("SHA-256").digest((text ?: "").toByteArray())
                .joinToString("") { "%02x".format(it) }

        /** The unpacked package of an applet: its folder under filesDir, copied from assets on first use. */
        fun getAppletDir(context: Context, appId: String): File? {
            if (appId.isBlank() || appId.contains("/") || appId.contains("..")) return null
            val dir = File(context.filesDir, "finclip/applets/$appId")
            if (dir.isDirectory && !dir.list().isNullOrEmpty()) return dir
            return if (copyAsset(context, "applets/$appId", dir)) dir else null
        }

        private fun copyAsset(context: Context, path: String, target: File): Boolean {
            val children = runCatching { context.assets.list(path) }.getOrNull()
            if (children.isNullOrEmpty()) {
                return runCatching {
                    context.assets.open(path).use { input ->
                        target.parentFile?.mkdirs()
                        target.outputStream().use { input.copyTo(it) }
                    }
                    true
                }.getOrDefault(false)
            }
            target.mkdirs()
            children.forEach { copyAsset(context, "$path/$it", File(target, it)) }
            return true
        }

        /** Name, icon and version from the package's project.config.json, when it has one. */
        private fun readManifest(dir: File, info: FinAppInfo) {
            val file = File(dir, "project.config.json")
            if (!file.isFile) return
            runCatching {
                val json = org.json.JSONObject(file.readText())
                info.appTitle = json.optString("projectname").ifEmpty { json.optString("name") }.ifEmpty { null }
                info.appAvatar = json.optString("icon").ifEmpty { null }
                info.appVersion = json.optString("version").ifEmpty { null }
                info.appDescription = json.optString("description").ifEmpty { null }
            }
        }
    }

    /** Plugins (AppletApi classes) the host registers; one instance of each is made per applet screen. */
    class ExtensionApiManager {
        private val apiClasses = linkedSetOf<Class<out AppletApi>>()

        fun registerApi(apiClass: Class<out AppletApi>) {
            apiClasses.add(apiClass)
        }

        fun unregisterApi(apiClass: Class<out AppletApi>) {
            apiClasses.remove(apiClass)
        }

        @Suppress("UNCHECKED_CAST")
        internal fun registerBundledPlugins() {
            BUNDLED_PLUGINS.forEach { name ->
                runCatching { registerApi(Class.forName(name) as Class<out AppletApi>) }
            }
        }

        fun createApis(activity: Activity): List<AppletApi> {
            if (apiClasses.isEmpty()) registerBundledPlugins()
            return apiClasses.mapNotNull { c ->
                runCatching { c.getConstructor(Context::class.java).newInstance(activity) }
                    .onFailure { FLog.e(TAG, "plugin ${c.name}: $it") }.getOrNull()
            }
        }
    }

    /** The classes the host gives for the native live views. */
    class NativeViewManager {
        var livePlayerClass: Class<out ILivePlayer>? = null
            private set
        var livePusherClass: Class<out ILivePusher>? = null
            private set

        fun setLivePlayer(playerClass: Class<out ILivePlayer>) {
            livePlayerClass = playerClass
        }

        fun setLivePusher(pusherClass: Class<out ILivePusher>) {
            livePusherClass = pusherClass
        }
    }

    private val BUNDLED_PLUGINS = listOf(
        "com.syvonix.mop.plugins.clipboard.ClipboardPlugin",
        "com.syvonix.mop.plugins.apis.location.LocationPlugin",
        "com.syvonix.mop.plugins.apis.location.ChooseLocationPlugin",
        "com.syvonix.mop.bluetooth.BluetoothPlugin"
    )
}

object FinAppProcessClient {
    /** The applet activity in front in this process, or null. */
    @JvmStatic
    fun getAppletProcessActivity(): Activity? = FinAppEnv.getAppletActivity()
}
