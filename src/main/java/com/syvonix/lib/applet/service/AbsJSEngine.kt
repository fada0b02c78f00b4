/*
 * Provides the shared base for JavaScript engines that run an applet's service layer. Calls coming
 * from script (invoke, publish, webInvoke, webPublish) are logged against the app id and then
 * routed to the API manager, the event listener, or the state, game and console managers. callback
 * and webCallback turn results back into javascript: URLs and pass them to loadJavaScript. Service
 * readiness is shared through appService.isServiceReady: the first ready event sets it, and later
 * ones see it. Package loading starts in injectPackageJss(), which resolves packages off the main
 * thread and hands the list back on the UI thread to the subclass's injectPackageJss(list). The
 * companion object builds the window globals injected into HTML pages and the launch-parameter
 * JSON.
 */
package com.syvonix.lib.applet.service

import android.content.Context
import android.webkit.ValueCallback
import androidx.annotation.Keep
import com.syvonix.lib.applet.canvas.support.CanvasSupport
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.core.debug.AppletDebugHelper
import com.syvonix.lib.applet.core.debug.AppletDebugManager
import com.syvonix.lib.applet.core.packages.AppletPackageManager
import com.syvonix.lib.applet.debug.remote.DebugServer
import com.syvonix.lib.applet.interfaces.OnEventListener
import com.syvonix.lib.applet.main.FinAppDataSource
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.FinAppletContainer
import com.syvonix.lib.applet.main.GameManager
import com.syvonix.lib.applet.main.state.FinAppletStateManager
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getCurrentNetworkStatus
import com.syvonix.lib.applet.modules.common.getWeakNetworkInfo
import com.syvonix.lib.applet.modules.ext.ifNullOrBlank
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.ext.toJsArray
import com.syvonix.lib.applet.modules.ext.toStringList
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.log.logServiceToSdk
import com.syvonix.lib.applet.page.view.vconsole.VConsoleHelper
import com.syvonix.lib.applet.page.view.webview.WebViewHelper
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.security.crypto.FileCrypto
import com.syvonix.lib.applet.utils.FileConstants
import java.io.File
import org.json.JSONObject

@Keep
abstract class AbsJSEngine(val appService: AppService) : IJSEngine {

    /**
     * Computed on the first publish that reads it and then kept for the engine's lifetime, so the
     * activity must be reachable at that moment.
     */
    private val useStandaloneVConsole by lazy {
        activity.let {
            VConsoleHelper.isStandaloneVConsole(it)
        }
    }

    enum class WebViewType {
        TYPE_H5_VIEW,
        TYPE_EXTERNAL_H5_VIEW
    }


    /**
     * Not stored: each read goes through appService, so this getter and the ones below reflect
     * whatever activity and container the service holds at the time of the call.
     */
    val activity: FinAppHomeActivity
        get() = appService.activity

    internal val finAppletContainer: FinAppletContainer
        get() = activity.finAppletContainer

    internal val finAppDataSource: FinAppDataSource
        get() = finAppletContainer.getFinAppDataSource()

    internal val finAppletStateManager: FinAppletStateManager
        get() = finAppletContainer.getAppletRuntime().getStateManager()

    val finAppInfo: FinAppInfo
        get() = finAppletContainer.getFinAppInfo()

    val finAppConfig: FinAppConfig
        get() = finAppletContainer.getFinAppConfig()

    val appConfig: com.syvonix.lib.applet.config.AppConfig
        get() = finAppletContainer.getAppConfig()

    internal val packageManager: AppletPackageManager
        get() = finAppDataSource.getPackageManager()

    internal val webViewManager: WebViewHelper
        get() = finAppDataSource.getWebViewManager()

    val eventListener: OnEventListener
        get() = appService.mEventListener


    /**
     * Placeholder name found in package link lists. getPackageJss swaps it for the per-package
     * service script name, and the stream-load variant prefixes it with the package name when
     * tracking loaded files.
     */
    val APP_SERVICE_APP_JS_FILE = "appservice.app.js"

    override fun loadService() {

    }

    /**
     * 注入JS文件
     */
    abstract fun injectJsIntoWindow()

    /**
     * 注入好前台
     */
    abstract fun injectPackageJss(result: List<com.syvonix.lib.applet.rest.model.Package>)

    /**
     * 注入js
     */
    override fun loadJavaScript(js: String) {}

    override fun loadJavaScript(js: String, url: String) {

    }

    /**
     * Asynchronous path: the result is expected later through callback with the same callbackId.
     * The applyUpdate event never reaches the API manager; it goes straight to the event listener.
     */
    override fun invoke(event: String?, params: String?, callbackId: String?) {
        finAppInfo.appId.logServiceToSdk("invoke", event, params)
        if ("applyUpdate" == event) {
            onEventApplyUpdate()
        } else {
            appService.mApisManager.callApi(Event(event, params, callbackId), this)
        }
    }


    /**
     * Synchronous path: there is no callbackId, the API manager's return value is handed straight
     * back to the script, and applyUpdate gets no special handling here.
     */
    override fun invoke(event: String?, params: String?): String? {
        finAppInfo.appId.logServiceToSdk("invoke", event, params)
        return appService.mApisManager.callApiSync(Event(event, params))
    }

    override fun setWebViewBackgroundColor(color: Int) {
    }

    /**
     * 发布自定义事件
     */
    override fun publish(event: String?, params: String?, viewIds: String?) {
        finAppInfo.appId.logServiceToSdk("publish", event, params)
        // When the standalone console reports the event as handled, none of the routing below
        // runs.
        if (useStandaloneVConsole) {
            val handled = finAppletContainer.getVConsoleManager().interceptPublish(event, params, viewIds)
            if (handled) return
        }
        // Null, log-init, appDataChange, canvas and unrecognised events all end up forwarded to
        // page subscribers. Only the listed lifecycle, log and game events are handled natively.
        when (event) {
            null -> {
                onEventPageDataChanged(event, params, viewIds)
            }
            "custom_event_initLogs" -> {
                onEventPageDataChanged(event, params, viewIds)
            }
            "custom_event_H5_LOG_MSG" -> {
                // H5 log messages are only written to the debug log and are never forwarded to
                // pages.
                FLog.d("AbsJSEngine", params)
            }
            "custom_event_appDataChange" -> {
                onEventPageDataChanged(event, params, viewIds)
            }
            "custom_event_serviceReady" -> {
                onEventServiceReady(params)
            }
            "custom_event_serviceStart" -> {
                onEventServiceStart(params)
            }
            "custom_event_onLaunchCalled" -> {
                onEventLaunchCalled()
            }
            "custom_event_gameServiceReady" -> {
                onGameServiceReady()
            }
            "custom_event_gameConfigUpdate" -> {
                onGameConfigUpdate(params)
            }
            else -> {
                if (event?.contains("custom_event_canvas") == true) {
                    onEventPageDataChanged(event, params, viewIds)
                } else {
                    onEventPageDataChanged(event, params, viewIds)
                }
            }
        }
    }

    override fun onGameConfigUpdate(params: String?) {
        // A null config is ignored; anything else is passed to the GameManager obtained for the
        // current activity.
        if (null != params) {
            GameManager.obtain(activity).updateConfig(params)
        }
    }

    override fun onGameServiceReady() {
        // Shares isServiceReady with onEventServiceReady, so whichever ready event arrives first
        // does the work and any later game or service ready event returns at once.
        if (appService.isServiceReady) {
            return
        }
        appService.isServiceReady = true
        GameManager.obtain(activity).onGameServiceReady()
    }

    private fun onEventApplyUpdate() {
        eventListener.onApplyUpdate()
    }

    private fun onEventServiceStart(params: String?) {
        FLog.d("AbsJSEngine", "onEventServiceStart params=$params")
        finAppletStateManager.onServiceStart(eventListener, params)
    }

    private fun onEventServiceReady(params: String?) {
        FLog.d("AbsJSEngine", "onEventServiceReady params=$params")
        if (appService.isServiceReady) {
            return
        }
        // The flag is set before the container and state manager are notified, so a ready event
        // arriving during those calls is dropped by the guard above.
        appService.isServiceReady = true
        activity.finAppletContainer.onServiceReady()
        finAppletStateManager.onServiceReady(eventListener, params)
        // Only a WebViewJSEngine running a remoteDebug applet notifies the debug server, passing
        // its engineId.
        if (this is WebViewJSEngine && finAppInfo.appType == "remoteDebug") {
            DebugServer.notifyServiceReady(engineId)
        }
    }

    private fun onEventLaunchCalled() {
        eventListener.onLaunchCalled()
    }

    private fun onEventPageDataChanged(event: String?, params: String?, viewIds: String?) {
        // viewIds arrives as a string and is converted with toJsArray before reaching the
        // listener.
        eventListener.notifyPageSubscribeHandler(event, params, viewIds.toJsArray())
    }

    private fun onEventWebDataChanged(event: String?, params: String?, viewIds: String?) {
        eventListener.notifyWebSubscribeHandler(event, params, viewIds.toJsArray())
    }

    override fun callback(callbackId: String?, result: String?) {
        finAppInfo.appId.logServiceToSdk("callback", null, result)
        // callbackId and result are spliced in unquoted with %s, so both must already be valid
        // JavaScript expressions. For example, id 5 and result {"ok":1} produce
        // javascript:ServiceJSBridge.invokeCallbackHandler(5,{"ok":1}).
        val format = String.format("javascript:ServiceJSBridge.invokeCallbackHandler(%s,%s)", callbackId, result)
        loadJavaScript(format)
    }

    override fun webInvoke(event: String?, params: String?, callbackId: String?) {
        finAppInfo.appId.logServiceToSdk("webInvoke", event, params)
    }

    override fun webPublish(event: String?, params: String?, viewIds: String?) {
        finAppInfo.appId.logServiceToSdk("webPublish", event, params)
        onEventWebDataChanged(event, params, viewIds)
    }

    override fun webCallback(callbackId: String?, result: String?) {
        finAppInfo.appId.logServiceToSdk("webCallback", null, result)
        // Same formatting as callback, but the call is routed to webInvokeCallbackHandler on
        // FinChatJSBridge.
        val format = String.format("javascript:FinChatJSBridge.webInvokeCallbackHandler(%s,%s)", callbackId, result)
        loadJavaScript(format)
    }

    override fun evaluateJavascript(js: String, valueCallback: ValueCallback<String>?) {

    }

    override fun isEnableAppletDebug(): Boolean {
        return AppletDebugHelper.isEnableAppletDebug(activity, finAppConfig, finAppInfo)
    }

    fun notifyServiceSubscribeHandler(event: String?, params: String?) {
        appService.subscribeHandler(event, params)
    }

    private val mAppletDebugManager: AppletDebugManager
        get() = AppletDebugManager(appService.context, finAppInfo.appId)

    /**
     * Stores the start params on the data source before building, so later reads of startParams
     * there see the same values this method returns.
     */
    fun getLaunchParams(params: FinAppInfo.StartParams?): JSONObject? {
        finAppDataSource.startParams = params
        return buildLaunchParams(params, appConfig)
    }

    fun onGetPackageFailed(rootPath: String, pack: Package?, errCode: Int, errMsg: String?) {
        eventListener.onGetPackageFailed(rootPath, pack, errCode, errMsg)
    }

    /**
     * Returns one flat list of script paths for the given packages, in package order. Scripts
     * already recorded as loaded are skipped and new ones are recorded, so a second call for the
     * same packages yields nothing new.
     */
    fun getPackageJss(packages: List<Package>): List<String> {

        val pm = packageManager
        val dir = pm.getPackageDir()

        val libraryJs = kotlin.collections.mutableListOf<List<String>>()
        val isLazy = finAppInfo.isLazyLoading

        for (p in packages) {
            try {
                val packageFn = AppletPackageManager.getPackageConfigFileName(p)
                // Reads the package's config JSON from the package directory. A missing or
                // malformed file lands in the catch, and that package contributes no scripts.
                val jsonStr = File("$dir/$packageFn").readText()
                val jsonObject = JSONObject(jsonStr)

                // Lazy-loading applets read the lazyCodes array instead of links.
                val jsKey = if (isLazy) "lazyCodes" else "links"
                // The rename happens before the loaded check, so tracking uses the per-package
                // service file name rather than the placeholder.
                val appJsList = jsonObject.optJSONArray(jsKey)?.toStringList()?.map { link ->
                    if (link == APP_SERVICE_APP_JS_FILE) {
                        //替换为该包对应的 appservice js 文件名
                        AppletPackageManager.getAppServiceJsFileName(p)
                    } else {
                        link
                    }
                }?.filter { js ->
                    !pm.isJsLoaded(js)
                }
                FLog.d("AbsJSEngine", "loadPackageJs $jsKey : $appJsList")
                pm.addLoadedJsList(appJsList)
                libraryJs.add(if (appJsList.isNullOrEmpty()) listOf() else appJsList)
            } catch (error: Exception) {
                error.printStackTrace()
                libraryJs.add(listOf())
            }
        }

        return libraryJs.flatten()
    }

    /**
     * Unlike getPackageJss, results are keyed by package name, and the config is decrypted from
     * the packaged file instead of read as plain JSON. Packages without a name are left out of the
     * map, and a package that fails leaves no entry.
     */
    fun getPackageJssForStreamLoad(packages: List<Package>): MutableMap<String, List<String>> {
        val pm = packageManager
        val dir = pm.getPackageDir()

        val libraryJs = hashMapOf<String, List<String>>()
        val isLazy = finAppInfo.isLazyLoading

        for (p in packages) {
            try {
                val jssKey = AppletPackageManager.getStreamLoadKey()
                val encodedZip =  FileCrypto.readBytes(dir.absolutePath + File.separator + p.name + FileConstants.PACKAGE_SUFFIX)
                // The key comes from getStreamLoadKey. Kotlin's String(ByteArray) then decodes the
                // decrypted bytes as UTF-8.
                val jsonFile = FileCrypto.decrypt(encodedZip, jssKey)
                val jsonStr = String(jsonFile)
                val jsonObject = JSONObject(jsonStr)

                val jsKey = if (isLazy) "lazyCodes" else "links"
                // Links naming the service script are checked under a package-prefixed id, such as
                // main_appservice.app.js for a package named main. Each package's copy is thus
                // tracked separately, while the returned link keeps its original name.
                val appJsList = jsonObject.optJSONArray(jsKey)?.toStringList()?.filter { link ->
                    if (link.contains(APP_SERVICE_APP_JS_FILE)) {
                        !pm.isJsLoaded(p.name + "_" + link)
                    } else {
                        !pm.isJsLoaded(link)
                    }
                }
                FLog.d("AbsJSEngine", "loadPackageJs $jsKey : $appJsList")
                if (appJsList != null) {
                    pm.addLoadedJsList(appJsList.map { link ->
                        if (link.contains(APP_SERVICE_APP_JS_FILE)) p.name + "_" + link else link
                    })
                }
                p.name?.let { libraryJs.put(it, if (appJsList.isNullOrEmpty()) listOf() else appJsList)}
            } catch (error: Exception) {
                error.printStackTrace()
                listOf<String>()
            }
        }

        return libraryJs
    }

    /**
     * Games skip package injection entirely. Otherwise the target path is the start pageURL when
     * it is set, else the config root path, in both cases without a leading slash.
     */
    fun injectPackageJss() {
        if (finAppletContainer.isGame()) {
            FLog.d("AbsJSEngine", "injectPackageJss is game return")
            return
        }
        val rootPath = appConfig.rootPath.removePrefix("/")
        var path = rootPath
        val startParams = finAppInfo.startParams

        FLog.d("AbsJSEngine", "injectPackageJss startParams : $startParams")
        if (startParams != null) {
            if (!startParams.pageURL.isNullOrBlank()) {
                path = startParams.pageURL.removePrefix("/")
            }
        }

        val pm = packageManager
        //加载 path 对应包下的文件
        var pack = pm.findPackageByPath(path)
        // If no package matches the path, the main package is used and the path becomes its first
        // non-blank page, or the root path when it has none. pack may still be null here and is
        // passed as is to the failure handler.
        if (pack == null) {
            //找不到包时，使用主包的第一个页面
            pack = pm.getMainPackage()
            path = pack?.pages?.firstOrNull { !it.isNullOrBlank() }.ifNullOrBlank { rootPath }
        }
        FLog.d("AbsJSEngine", "injectPackageJss path : $path, pack : $pack")
        // Package lookup runs off the main thread. Both outcomes are posted back to the UI thread:
        // success goes to the subclass's injectPackageJss(list), failure to onGetPackageFailed
        // with the resolved path.
        runAsync {
            pm.getPackages(path, object : FinSimpleCallback<List<Package>>() {
                override fun onSuccess(list: List<Package>) {
                    FLog.d("AbsJSEngine", "injectPackageJss getPackages result : $list")
                    activity.runOnUiThread { injectPackageJss(list) }
                }

                override fun onError(code: Int, error: String?) {
                    FLog.e("AbsJSEngine", "getPageFile onError $code, $error")
                    activity.runOnUiThread { onGetPackageFailed(path, pack, code, error) }
                }
            })
        }
    }


    companion object {

        /**
         * Inserts a script block of window globals right after the first <head> tag. The match is
         * case-sensitive, since ignoreCase is false, and pages without a literal <head> are
         * returned unchanged apart from being logged.
         */
        fun injectJsToWindow(context: Context, htmlContent: String, sensorSDKAvailable: Boolean?, fincoreVersion: String?, pageCountLimit: Int?, launchOptions: JSONObject?, debugMode: Boolean?): String {
            return if (htmlContent.contains("<head>")) {
                htmlContent.replaceFirst(
                    "<head>",
                    "<head>\n                            <script> \n                           ${buildInjectJs(context, sensorSDKAvailable, fincoreVersion, pageCountLimit, launchOptions, debugMode)}               \n                           </script>",
                    false
                )
            } else {
                FLog.d("AbsJSEngine", " getInjectJsToWindow  htmlContent = $htmlContent")
                htmlContent
            }
        }

        /**
         * Builds javascript: statements for either view type. The external variant also sets the
         * user data path and the page count limit; a null limit is written as the literal null.
         */
        fun buildTypeLoadJs(type: WebViewType, pageCountLimit: Int?): String {
            val jsFun = StringBuilder().apply {
                when(type) {
                    WebViewType.TYPE_H5_VIEW -> {
                        append("javascript:window.__fcjs_environment = 'miniprogram'; ")
                        append("javascript:if(!window.FinchatJSBridge) { window.FinchatJSBridge = {subscribeHandle: function() {}}}; ")
                    }

                    WebViewType.TYPE_EXTERNAL_H5_VIEW -> {
                        append("javascript:window.__fcjs_environment = 'miniprogram'; ")
                         append("javascript:window.__fcjs_user_data_path = 'finfile://usr'; ")
                         append("javascript:if(!window.FinchatJSBridge) { window.FinchatJSBridge = {subscribeHandle: function() {}}}; ")
                         append("javascript:window.__pageCountLimit = $pageCountLimit; ")
                    }
                }
            }
            FLog.d("AbsJSEngine", "type_load_js = $type  jsFun = $jsFun")
            return jsFun.toString()
        }

        /**
         * Values are written as raw JavaScript: fincoreVersion and debugMode go in unquoted,
         * launchOptions as its JSON text or {} when null, and a null pageCountLimit or debugMode
         * becomes null.
         */
        private fun buildInjectJs(context: Context, sensorSDKAvailable: Boolean?, fincoreVersion: String?, pageCountLimit: Int?, launchOptions: JSONObject?, debugMode: Boolean?): String {

            val jsFun = StringBuilder().apply {
                if (sensorSDKAvailable == true) {
                    append("window.__fcjs_liveComponetUseNative = true; ")
                }

                if (!fincoreVersion.isNullOrBlank()) {
                    append("window.isSupportFinclipTongceng = $fincoreVersion; ")
                }

                // Network status is sampled once, when the script is built, and is not updated
                // afterwards.
                val connectionStatus = getWeakNetworkInfo(getCurrentNetworkStatus(context)).toString()

                append("window.__fcjs_user_data_path ='finfile://usr'; ")
                append("window.isSupportFinclipWebsocket='true'; ")
                append("window.__enableDebug = $debugMode; ")
                append("window.__fcjs_environment = 'miniprogram'; ")
                append("if(!window.FinchatJSBridge) { window.FinchatJSBridge = {subscribeHandle: function() {}}}; ")
                append("window._launchOption = ${launchOptions ?: "{}"}; ")
                append("window.__pageCountLimit = $pageCountLimit; ")
                append("window.__networkStatus  = $connectionStatus; ")
                // Canvas support is queried only when the context is a FinAppHomeActivity that is
                // not destroyed; any other context leaves isNewCanvasSupported unset.
                if (context is FinAppHomeActivity && !context.isDestroyed) {
                    append("window.isNewCanvasSupported = '${CanvasSupport.get(context).isNewCanvasSupported()}';")
                }
            }

            FLog.d("AbsJSEngine", "jsFun = $jsFun")
            return jsFun.toString()
        }

        /**
         * Without start params, the path is the root path minus a trailing .html, so
         * pages/index.html gives pages/index. With params, the pageURL is used when it is not
         * blank, otherwise the root path.
         */
        fun buildLaunchParams(params: FinAppInfo.StartParams?, appConfig: com.syvonix.lib.applet.config.AppConfig): JSONObject {
            return JSONObject().apply {
                if (params == null) {
                    put("path", appConfig.rootPath.removeSuffix(".html"))
                    return@apply
                }
                params.let {
                    put("path", it.pageURL.ifNullOrBlank { appConfig.rootPath }.removeSuffix(".html"))
                    if (!it.launchParams.isNullOrBlank()) {
                        // The launch string is parsed like a URL query: a=1&b=2 gives
                        // {"a":"1","b":"2"}. Pieces with no = or starting with = are skipped, and
                        // values are stored as plain strings without decoding.
                        val a = it.launchParams.split("&")
                        val queries = JSONObject()
                        a.forEach {
                            if (it.indexOf("=") > 0) {
                                val (key, value) = it.split("=")
                                queries.put(key, value)
                            }
                        }
                        put("query", queries)
                    }
                    // referrerInfo is added only when it is present.
                    it.referrerInfo?.let {
                        put("referrerInfo", it)
                    }
                }
            }
        }
    }
}
