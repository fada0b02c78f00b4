/*
 * Hosts the applet's service layer as a LinearLayout tied to the home activity, choosing one
 * JavaScript engine at construction and forwarding script, task and lifecycle calls to it. The
 * init block picks a J2V8 engine when the container enables J2V8, and a WebView engine otherwise.
 * It then initialises that engine. Events reach the service script as formatted
 * ServiceJSBridge.subscribeHandler calls. Detaching the view tears the engine down.
 */
package com.syvonix.lib.applet.service

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.ValueCallback
import android.widget.LinearLayout

import androidx.annotation.ColorInt
import androidx.annotation.Keep

import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.debug.remote.DebugServer
import com.syvonix.lib.applet.interfaces.OnEventListener
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.AsyncUtils
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8DebuggerEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine

/**
 * The constructor takes its own arguments instead of the standard View constructors, so lint's
 * ViewConstructor check is silenced and the view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
@Keep
class AppService(
    private val activity: FinAppHomeActivity,
    private val mEventListener: OnEventListener,
    private val mApisManager: ApisManager
) : LinearLayout(activity), IAppService {

    /**
     * Event names shared with other classes; no code in this class reads them.
     */
    companion object {

        const val CUSTOM_EVENT_APP_DATA_CHANGE = "custom_event_appDataChange"
        const val CUSTOM_EVENT_CANVAS = "custom_event_canvas"
        const val CUSTOM_EVENT_GAME_CONFIG_UPDATE = "custom_event_gameConfigUpdate"
        const val CUSTOM_EVENT_GAME_SERVICE_READY = "custom_event_gameServiceReady"
        const val CUSTOM_EVENT_H5_LOG_MSG = "custom_event_H5_LOG_MSG"
        const val CUSTOM_EVENT_INIT_LOGS = "custom_event_initLogs"
        const val CUSTOM_EVENT_ON_LAUNCH_CALLED = "custom_event_onLaunchCalled"
        const val CUSTOM_EVENT_SERVICE_READY = "custom_event_serviceReady"
        const val CUSTOM_EVENT_SERVICE_START = "custom_event_serviceStart"

        private const val TAG = "AppService"
    }

    /**
     * Assigned once in init and not reassigned anywhere in this class.
     */
    private var jsEngine: IJSEngine
    @Keep
    private val isV8Engine: Boolean

    /**
     * Only setServiceReady changes this flag; nothing in this class sets it on its own.
     */
    private var isServiceReady = false

    private fun getAppDataSource() = activity.getFinAppletContainer().getAppDataSource()

    private fun hasJ2V8(): Boolean {
        return try {
            Class.forName("com.eclipsesource.v8.V8")
        } catch (_: Throwable) {
            null
        } != null
    }

    // The J2V8 debugger needs API 23 or later and its classes on the classpath
    private fun hasJ2V8Debugger(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        // Class.forName throws when the class is absent; the catch turns that into null, so the
        // result is true only when the class loads.
        return try {
            Class.forName("com.syvonix.lib.applet.e.g.a")
        } catch (_: Throwable) {
            null
        } != null
    }

    init {
        // Picks a J2V8 engine or the WebView engine for the service layer
        val engine: AbsJSEngine
        if (activity.getFinAppletContainer().isJ2V8Enabled()) {
            val appDataSource = getAppDataSource()
            // A remoteDebug app gets the debugger engine only when the debugger is available; on
            // older devices it falls back to the async engine.
            if (appDataSource.getFinAppInfo().appType == "remoteDebug" && hasJ2V8Debugger()) {
                FLog.d(TAG, "jsEngine generate V8 DEBUG")
                engine = J2V8DebuggerEngine(this)
            } else {
                FLog.d(TAG, "jsEngine generate J2V8AsyncEngine")
                engine = J2V8AsyncEngine(this)
            }
        } else {
            engine = WebViewJSEngine(this)
            val finAppInfo = getAppDataSource().getFinAppInfo()
            // For the WebView engine, remote debugging starts the DebugServer with the app's debug
            // channel id and url.
            if (finAppInfo.appType == "remoteDebug") {
                val debugInfo = finAppInfo.getDebugInfo()
                DebugServer.instance.startDebug(
                        engine.activity,
                        debugInfo.channelId,
                        debugInfo.url)
            }
        }
        jsEngine = engine
        // Cached here so callers can ask isV8Engine() without inspecting the engine's type.
        isV8Engine = engine is J2V8Engine
        val bundle = Bundle().apply {
            putBoolean("isGame", activity.getFinAppletContainer().isGame())
        }
        // Initialisation must follow the choice of engine; the bundle carries only the isGame
        // flag.
        jsEngine.init(bundle)
    }

    fun cancelTask(task: Runnable) {
        jsEngine.cancel(task)
    }

    override fun evaluateJavascript(js: String, valueCallback: ValueCallback<String>?) {
        // The engine call is posted to the main thread, so the script runs and the callback fires
        // after this method returns.
        AsyncUtils.runOnMainThread(context) {
            jsEngine.evaluateJavascript(js, valueCallback)
        }
    }

    /**
     * Tasks run on the engine's own queue; cancelTask takes the task to remove.
     */
    fun executeTaskInService(task: Runnable) {
        jsEngine.post(task)
    }

    fun executeTaskInServiceDelay(delay: Long, task: Runnable) {
        jsEngine.postDelay(delay, task)
    }

    fun getActivity(): FinAppHomeActivity {
        return activity
    }

    @Keep
    fun getJsEngine() = jsEngine

    fun getMApisManager(): ApisManager {
        return mApisManager
    }

    fun getMEventListener(): OnEventListener {
        return mEventListener
    }

    fun invoke(event: String?, params: String?, callbackId: String?) {
        jsEngine.invoke(event, params, callbackId)
    }

    fun isEnableAppletDebug(): Boolean {
        return jsEngine.isEnableAppletDebug()
    }

    fun isServiceReady(): Boolean {
        return isServiceReady
    }

    fun isV8Engine(): Boolean {
        return isV8Engine
    }

    fun loadGameService() {
        jsEngine.loadGameService()
    }

    fun loadJavaScript(js: String) {
        jsEngine.loadJavaScript(js)
    }

    fun loadJsFile(path: String): String? {
        return jsEngine.loadJsFile(path)
    }

    fun loadPackageJs(
        packages: List<Package>,
        valueCallback: ValueCallback<String>
    ) {
        jsEngine.loadPackageJs(packages, valueCallback)
    }

    fun loadService() {
        jsEngine.loadService()
        // The service bridge is told the service loaded only after the engine's loadService
        // returns.
        activity.getFinAppletContainer().getServiceManager().getServiceBridge().onServiceLoaded()
    }

    /**
     * Removes the child views and destroys the engine; the object is not usable for scripts
     * afterwards.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        jsEngine.onDestroy()
    }

    fun preLoadService() {
        // Preloading applies only to the WebView engine; J2V8 engines skip it.
        if (jsEngine is WebViewJSEngine) {
            FLog.d(TAG, "preLoadService")
            jsEngine.preLoadService()
        }
    }

    fun setServiceReady(isServiceReady: Boolean) {
        this.isServiceReady = isServiceReady
    }

    fun setWebViewBackgroundColor(@ColorInt color: Int) {
        jsEngine.setWebViewBackgroundColor(color)
    }

    override fun subscribeHandler(
        event: String?,
        params: String?
    ) {
        // Defaults viewId to 0.
        subscribeHandler(event, params, 0)
    }

    override fun subscribeHandler(
        event: String?,
        params: String?,
        viewId: Int?
    ) {
        val s = "service subscribeHandler('%s',%s,%s)".format(event, params, viewId)
        FLog.d(TAG, s)
        // Only the event is quoted, and params is spliced in raw, so it must already be a
        // JavaScript literal; a null params or viewId becomes null. Example: event onShow, params
        // {"a":1} and viewId 0 give
        // javascript:ServiceJSBridge.subscribeHandler('onShow',{"a":1},0).
        val format = "javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)".format(
            event,
            params,
            viewId
        )
        // Sent through loadJavaScript, so no result comes back to the caller.
        loadJavaScript(format)
    }

    override fun subscribeHandler(
        event: String?,
        params: String?,
        viewId: Int?,
        valueCallback: ValueCallback<String>?
    ) {
        val s = "service subscribeHandler('%s',%s,%s)".format(event, params, viewId)
        FLog.d(TAG, s)
        val format = "javascript:ServiceJSBridge.subscribeHandler('%s',%s,%s)".format(
            event,
            params,
            viewId
        )
        // Unlike the overloads without a callback, this goes through evaluateJavascript, so the
        // script's result reaches valueCallback on the main thread.
        evaluateJavascript(format, valueCallback)
    }

}
