/*
 * Base activity for an applet that talks to an AIDL server in its own package, in both directions.
 * onCreate binds the server and asks it for transition animations. invokeAidlServerApi runs a call
 * at once when connected, or queues it until onServiceConnected replays the queue. Incoming calls
 * arrive on AppAidlCallback, which is registered with the server; process-bound requests become
 * task objects handed to checkFinAppProcess, and wrapper callbacks carry the answers back.
 * Subclasses must supply appContext and the open hooks, which do nothing or return defaults here.
 */
package com.syvonix.lib.applet.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.webkit.ValueCallback
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.core.app.ActivityOptionsCompat
import com.syvonix.lib.applet.ipc.AidlServerApi
import com.syvonix.lib.applet.ipc.FinAppProcess
import com.syvonix.lib.applet.ipc.IBitmapCallback
import com.syvonix.lib.applet.ipc.IFinAppAidlCallback
import com.syvonix.lib.applet.ipc.IFinAppAidlServer
import com.syvonix.lib.applet.ipc.IResultCallback
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.cast
import com.syvonix.lib.applet.modules.ext.containIn
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.webview.WebViewChecker
import com.syvonix.lib.applet.sdk.model.Performance
import com.syvonix.lib.applet.utils.beforeMoveTaskToBack
import com.syvonix.lib.applet.widget.ToastView
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import org.json.JSONObject

@Keep
@Suppress("MemberVisibilityCanFit")
@SuppressLint("Registered")
open class FinAppBaseActivity : BaseActivity(), FinAppContextProvider {

    /**
     * Set in onCreate right after the first bind; a queued call only rebinds once more than 1000
     * ms have passed since then, so calls made early wait for that first bind.
     */
    private var initialBindServiceTime = 0L
    /**
     * True from onServiceConnected until onServiceDisconnected; decides whether
     * invokeAidlServerApi calls now or queues.
     */
    private var isServiceConnected: Boolean = false
    /**
     * Assigned on each connection; onDestroy checks isInitialized first because the server may
     * never have connected.
     */
    private lateinit var appAidlServer: IFinAppAidlServer
    /**
     * Calls made before a connection, replayed in order and then cleared in onServiceConnected;
     * entries named registerListener or unregisterListener are dropped, not replayed.
     */
    private var toBeInvokedAidlServerApis: ArrayList<AidlServerApi> = arrayListOf()
    /**
     * Animation resource ids for moving the task to front or back; each starts at 0, which means
     * no custom animation, until the server's getActivityTransitionAnim reply fills them.
     */
    private val activityTransitionAnim: MutableMap<String, Int> = mutableMapOf(
        MAP_KEY_TO_FRONT_ENTER_ANIM to 0,
        MAP_KEY_TO_FRONT_EXIT_ANIM to 0,
        MAP_KEY_TO_BACK_ENTER_ANIM to 0,
        MAP_KEY_TO_BACK_EXIT_ANIM to 0
    )

    /**
     * One stub instance, so onDestroy unregisters the same object that onServiceConnected
     * registered.
     */
    private val callback: IFinAppAidlCallback = AppAidlCallback(this)

    /**
     * Throws here; every path that reads appContext, such as setUserId2, reportPerformance or the
     * applet tasks, needs a subclass that overrides it.
     */
    override val appContext: FinAppContext
        get() = throw NotImplementedError()

    /**
     * Receives the calling process and the task to run; empty here, so a task only runs if a
     * subclass calls f.
     */
    open fun checkFinAppProcess(process: FinAppProcess, f: () -> Unit) {
    }

    /**
     * Called from binderDied just before the rebind; empty here.
     */
    open fun checkBindAppletWithMainProcess() {
    }

    open fun killDuplicateApplet(process: FinAppProcess) {
    }

    open fun capturePicture(function: (Bitmap?) -> Unit) {
    }

    open fun capturePicture(isCompact: Boolean, function: (Bitmap?) -> Unit) {
    }

    open fun webSubscribeCallbackHandlerCompat(
        event: String?,
        params: String?,
        viewId: Int,
        valueCallback: OnValueCallback<String>?
    ) {
    }

    open fun serviceSubscribeCallbackHandlerCompat(
        event: String?,
        params: String?,
        viewId: Int,
        valueCallback: OnValueCallback<String>?
    ) {
    }

    /**
     * Default false, which is also what the server gets through AppAidlCallback.
     */
    open fun ifLoadingStatusMoveTaskToFront(appId: String?): Boolean {
        return false
    }

    /**
     * Empty by default; fillIntent and the AIDL getAppId both return or store this value.
     */
    open fun getAppId(): String {
        return ""
    }

    /**
     * Called on every service connection and on request from the server; empty here.
     */
    open fun syncApp() {
    }

    open fun serviceEvaluateJavascript(js: String, callback: FinSimpleCallback<String>) {
    }

    open fun getCurrentWebViewURLCompat(valueCallback: OnValueCallback<String>?) {
    }

    /**
     * Called with false after an openRoom call runs through invokeAidlServerApi; empty here.
     */
    open fun closeApplet(swipeBack: Boolean = false) {
    }

    open fun reportEvent(eventId: String, data: String) {
    }

    /**
     * Wraps the platform ValueCallback in WebSubscribeCallbackAdapter so subclasses only override
     * the compat hook.
     */
    fun webSubscribeCallbackHandler(
        event: String?,
        params: String?,
        viewId: Int,
        valueCallback: ValueCallback<String>?
    ) {
        webSubscribeCallbackHandlerCompat(event, params, viewId, WebSubscribeCallbackAdapter(valueCallback))
    }

    fun serviceSubscribeCallbackHandler(
        event: String?,
        params: String?,
        viewId: Int,
        valueCallback: ValueCallback<String>?
    ) {
        serviceSubscribeCallbackHandlerCompat(event, params, viewId, ServiceSubscribeCallbackAdapter(valueCallback))
    }

    /**
     * Wraps the platform ValueCallback in ValueCallbackAdapter for the compat hook;
     * CurrentWebViewUrlTask reaches the hook through this method.
     */
    fun getCurrentWebViewURL(valueCallback: ValueCallback<String>?) {
        getCurrentWebViewURLCompat(ValueCallbackAdapter(valueCallback))
    }

    /**
     * Stub the server calls into. Process-bound requests become task objects passed to
     * checkFinAppProcess; the others act on the activity directly on the calling thread.
     */
    private inner class AppAidlCallback(private val activity: FinAppBaseActivity) : IFinAppAidlCallback.Stub() {
        override fun webSubscribeCallbackHandler(
            process: FinAppProcess,
            event: String?,
            params: String?,
            webviewId: Int,
            callback: IResultCallback
        ) {
            checkFinAppProcess(process, WebSubscribeTask(event, params, webviewId, callback))
        }

        override fun serviceSubscribeCallbackHandler(
            process: FinAppProcess,
            event: String?,
            params: String?,
            webviewId: Int,
            callback: IResultCallback
        ) {
            checkFinAppProcess(process, ServiceSubscribeTask(event, params, webviewId, callback))
        }

        override fun serviceEvaluateJavascript(process: FinAppProcess, js: String, callback: IResultCallback) {
            checkFinAppProcess(process, ServiceEvaluateJavascriptTask(js, callback))
        }

        override fun getCurrentWebViewURL(process: FinAppProcess, callback: IResultCallback) {
            checkFinAppProcess(process, CurrentWebViewUrlTask(callback))
        }

        override fun evaluateWebJavascript(process: FinAppProcess, events: String, params: String) {
            checkFinAppProcess(process, EvaluateWebJavascriptTask(events, params))
        }

        override fun getProcessId(): Int {
            return android.os.Process.myPid()
        }

        /**
         * Sets the user id in both the context config and the global FinAppEnv config, then writes
         * the config back to the intent extra as JSON so later reads of the intent see the new id.
         */
        override fun setUserId2(userId: String?) {
            activity.appContext.finAppConfig.userId = userId
            FinAppEnv.finAppConfig.userId = userId
            activity.intent.putExtra(EXTRA_FIN_APP_CONFIG, gSon.toJson(activity.appContext.finAppConfig))
        }

        override fun capturePicture(process: FinAppProcess, isCompact: Boolean, callback: IBitmapCallback) {
            checkFinAppProcess(process, CapturePictureTask(isCompact, callback))
        }

        /**
         * Answers synchronously with the performance list serialised as JSON.
         */
        override fun getPerformanceList2(callback: IResultCallback) {
            callback.onSuccess(gSon.toJson(activity.appContext.performanceManager.performanceList))
        }

        override fun reportPerformance(type: String, appPerformance: String) {
            val performance = gSon.fromJson(appPerformance, Performance::class.java)
            // For example, type "start" opens a traced event and "end" closes it; any other type,
            // such as an empty string, goes to addPerformance.
            when (type) {
                "start" -> activity.appContext.performanceManager.traceEventStart(performance)
                "end" -> activity.appContext.performanceManager.traceEventEnd(performance)
                else -> activity.appContext.performanceManager.addPerformance(performance)
            }
        }

        override fun moveTaskToFront() {
            activity.moveTaskToFront()
        }

        override fun getAppId(): String {
            return activity.getAppId()
        }

        override fun syncApp() {
            activity.syncApp()
        }

        override fun ifLoadingStatusMoveTaskToFront(appId: String?): Boolean {
            return activity.ifLoadingStatusMoveTaskToFront(appId)
        }

        override fun releaseProcess(process: FinAppProcess) {
            checkFinAppProcess(process, ReleaseProcessTask())
        }

        override fun killDuplicateApplet(process: FinAppProcess) {
            activity.killDuplicateApplet(process)
        }

        override fun invokeAppletEvent(process: FinAppProcess, event: String, params: String) {
            checkFinAppProcess(process, InvokeAppletEventTask(event, params))
        }

        override fun callAppletApi(process: FinAppProcess, apiName: String, params: String?, callback: IResultCallback?) {
            checkFinAppProcess(process, CallAppletApiTask(apiName, params, callback))
        }

        /**
         * Blocks the calling thread until a check posted to the main looper reports back. The
         * answer is true only when the checker gives exactly true; a null or false value yields
         * false, and an interrupted or failed wait yields true.
         */
        override fun isWebViewAvailable(pageId: String?): Boolean {
            // A one-element array so the callback can store the value that the waiting thread
            // reads after the latch opens.
            val result = booleanArrayOf(false)
            val countDownLatch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                WebViewChecker().checkAvailable(object : ValueCallback<Boolean> {
                    override fun onReceiveValue(value: Boolean?) {
                        result[0] = value == true
                        countDownLatch.countDown()
                    }
                })
            }
            return try {
                countDownLatch.await()
                result[0]
            } catch (t: Throwable) {
                true
            }
        }

        override fun getFinAppInfoJson(): String? {
            return Gson().toJson(activity.appContext.finAppInfo)
        }

        override fun showGlobalTip(title: String, icon: String) {
            FLog.d(TAG, "callback showGlobalTip")
            activity.showGlobalTip(title, icon)
        }
    }

    /**
     * Deferred subscribe call run by checkFinAppProcess; its value travels back through
     * ServiceSubscribeCallbackAdapter and ValueForwardCallback to the remote IResultCallback.
     */
    private inner class ServiceSubscribeTask(
        val event: String?, val params: String?, val webviewId: Int,
        val callback: IResultCallback
    ) : () -> Unit {
        override fun invoke() {
            serviceSubscribeCallbackHandlerCompat(
                event, params, webviewId,
                ServiceSubscribeCallbackAdapter(ValueForwardCallback(callback))
            )
        }
    }

    /**
     * Same as the service variant, but for the web side, answering through
     * WebSubscribeCallbackAdapter and WebValueForwardCallback.
     */
    private inner class WebSubscribeTask(
        val event: String?,
        val params: String?,
        val webviewId: Int,
        val callback: IResultCallback
    ) : () -> Unit {
        override fun invoke() {
            webSubscribeCallbackHandlerCompat(
                event, params, webviewId,
                WebSubscribeCallbackAdapter(WebValueForwardCallback(callback))
            )
        }
    }

    /**
     * Errors as well as results reach the remote callback, through ErrorForwardCallback.
     */
    private inner class ServiceEvaluateJavascriptTask(val js: String, val callback: IResultCallback) : () -> Unit {
        override fun invoke() {
            serviceEvaluateJavascript(js, ErrorForwardCallback(callback))
        }
    }

    /**
     * Goes through the public getCurrentWebViewURL, which wraps ServiceValueForwardCallback in a
     * ValueCallbackAdapter.
     */
    private inner class CurrentWebViewUrlTask(val callback: IResultCallback) : () -> Unit {
        override fun invoke() {
            getCurrentWebViewURL(ServiceValueForwardCallback(callback))
        }
    }

    /**
     * Runs the script through the applet in the MAIN process, whichever process asked for it.
     */
    private inner class EvaluateWebJavascriptTask(val events: String, val params: String) : () -> Unit {
        override fun invoke() {
            appContext.applet.evaluateWebJavascript(
                FinAppProcess.MAIN,
                events,
                params
            )
        }
    }

    /**
     * The flag is passed on as isCompact; the bitmap returns through BitmapForwardFunction.
     */
    private inner class CapturePictureTask(val quality: Boolean, val function: IBitmapCallback) : () -> Unit {
        override fun invoke() {
            capturePicture(quality, BitmapForwardFunction(function))
        }
    }

    /**
     * Releases the TOOLS process, whichever process made the request.
     */
    private inner class ReleaseProcessTask : () -> Unit {
        override fun invoke() {
            appContext.applet.releaseProcess(FinAppProcess.TOOLS)
        }
    }

    private inner class InvokeAppletEventTask(val event: String, val params: String) : () -> Unit {
        override fun invoke() {
            appContext.applet.invokeAppletEvent(FinAppProcess.MAIN, event, params)
        }
    }

    /**
     * The callback may be null, in which case ResultForwardCallback drops the answer.
     */
    private inner class CallAppletApiTask(
        val apiName: String, val params: String?,
        val callback: IResultCallback?
    ) : () -> Unit {
        override fun invoke() {
            appContext.applet.callApi(
                FinAppProcess.MAIN, apiName, params,
                ResultForwardCallback(callback)
            )
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Stored first so the queued invokers replayed below have a server to call.
            appAidlServer = IFinAppAidlServer.Stub.asInterface(service)
            service?.let { it ->
                try {
                    // When the server dies, the recipient detaches itself, runs the subclass
                    // rebind hook and binds again.
                    it.linkToDeath(object : IBinder.DeathRecipient {
                        override fun binderDied() {
                            it.unlinkToDeath(this, 0)
                            FLog.d(TAG, "binderDied, Binder remote service once again")
                            checkBindAppletWithMainProcess()
                            bindService()
                        }
                    }, 0)
                } catch (exception: RemoteException) {
                    exception.printStackTrace()
                }
            }
            // Marked connected before the replay, so calls made from here on run at once instead
            // of being added to the list being iterated.
            isServiceConnected = true
            syncApp()
            try {
                // Registering lets the server call back into this activity through
                // AppAidlCallback.
                appAidlServer.registerCallback(callback)
            } catch (exception: RemoteException) {
                exception.printStackTrace()
            }
            // Replays queued calls in the order they were made; each goes back through
            // invokeAidlServerApi, so the openRoom close check still applies.
            toBeInvokedAidlServerApis.forEach {
                when (it.apiName) {
                    "unregisterListener", "registerListener" -> {
                        // ignored
                    }
                    else -> {
                        invokeAidlServerApi(it.apiName, it.invoker)
                    }
                }
            }
            // Cleared after the replay so a later reconnect does not run the same calls again.
            toBeInvokedAidlServerApis.clear()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only clears the flag; later calls then queue, and once the first second has passed
            // each one also triggers a rebind.
            isServiceConnected = false
        }
    }

    /**
     * Binds through an implicit intent limited to this app's own package, with an action built
     * from the package name; BIND_AUTO_CREATE starts the service if it is not running.
     */
    private fun bindService() {
        bindService(
            Intent()
                .setPackage(packageName)
                .setAction("${packageName}.action.APP_AIDL_SERVER"), serviceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Exceptions from the invoker are logged, not thrown, and its return value is ignored.
     * Example: with no connection, a call 300 ms after onCreate is only queued, while a call 2000
     * ms after onCreate is queued and also calls bindService again.
     */
    fun invokeAidlServerApi(apiName: String, invoker: IFinAppAidlServer.() -> Any?) {
        fun apiCloseCheck() {
            // After an openRoom call runs, the applet is closed; a queued openRoom closes it when
            // replayed.
            if (listOf("openRoom").contains(apiName)) {
                closeApplet(false)
            }
        }

        fun apiQueueAction() {
            toBeInvokedAidlServerApis.add(AidlServerApi(apiName, invoker))
            if (System.currentTimeMillis() - initialBindServiceTime > 1000) {
                bindService()
            }
        }

        fun apiInvokeAction() {
            try {
                invoker.invoke(appAidlServer)
            } catch (e: Exception) {
                Log.e(TAG, "invokeAidlServerApi:$apiName", e)
            }

            apiCloseCheck()
        }

        if (isServiceConnected) {
            apiInvokeAction()
        } else {
            apiQueueAction()
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds first and then records the time that invokeAidlServerApi uses to throttle rebinds.
        bindService()
        initialBindServiceTime = System.currentTimeMillis()

        // Usually queued because the connection is not up yet. Each of the four keys must map to
        // an Int; a missing or non-Int value throws, apiInvokeAction logs it, and entries already
        // copied keep their new values.
        invokeAidlServerApi("getActivityTransitionAnim") {
            val anim = getActivityTransitionAnim()
            activityTransitionAnim[MAP_KEY_TO_FRONT_ENTER_ANIM] = anim[MAP_KEY_TO_FRONT_ENTER_ANIM] as Int
            activityTransitionAnim[MAP_KEY_TO_FRONT_EXIT_ANIM] = anim[MAP_KEY_TO_FRONT_EXIT_ANIM] as Int
            activityTransitionAnim[MAP_KEY_TO_BACK_ENTER_ANIM] = anim[MAP_KEY_TO_BACK_ENTER_ANIM] as Int
            activityTransitionAnim[MAP_KEY_TO_BACK_EXIT_ANIM] = anim[MAP_KEY_TO_BACK_EXIT_ANIM] as Int
            // The invoker's return value, which invokeAidlServerApi ignores.
            null
        }
    }

    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reads the window style attributes through reflection on framework internals and asks
     * ActivityInfo whether they describe a translucent or floating window; any reflection failure
     * yields false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            val ints = windowField.get(null) as IntArray
            val ta = obtainStyledAttributes(ints)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = (m.invoke(null, ta) as Boolean)
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On Android 8.0 the platform rejects orientation requests from translucent or floating
        // activities, so such activities skip the request; elsewhere any Throwable from the call
        // is printed and ignored.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            FLog.d(TAG, "avoid calling setRequestedOrientation when Oreo.")
            return
        }
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Brings this task forward without counting it as a user action, using the front animations
     * from the server, or 0 if none arrived.
     */
    fun moveTaskToFront() {
        FLog.d(TAG, "onMoveTaskToFront")
        (getSystemService(Activity.ACTIVITY_SERVICE) as? ActivityManager)?.let {
            it.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION,
                ActivityOptionsCompat.makeCustomAnimation(
                    this,
                    activityTransitionAnim[MAP_KEY_TO_FRONT_ENTER_ANIM] ?: 0,
                    activityTransitionAnim[MAP_KEY_TO_FRONT_EXIT_ANIM] ?: 0
                ).toBundle()
            )
        }
    }

    /**
     * Both arguments are ignored by default; the task is simply brought to the front.
     */
    open fun onNavigateBackApp(appId: String, result: String?) {
        moveTaskToFront()
    }

    /**
     * Runs beforeMoveTaskToBack, moves the task, then picks the transition: none for a swipe back,
     * otherwise the back animations from the server. Returns whether the platform moved the task.
     */
    fun moveTaskToBack(nonRoot: Boolean, swipeBack: Boolean = false): Boolean {
        beforeMoveTaskToBack(this)
        val moveToBack = super.moveTaskToBack(nonRoot)
        if (swipeBack) {
            overridePendingTransition(0, 0)
        } else {
            overridePendingTransition(
                activityTransitionAnim[MAP_KEY_TO_BACK_ENTER_ANIM] ?: 0,
                activityTransitionAnim[MAP_KEY_TO_BACK_EXIT_ANIM] ?: 0
            )
        }
        return moveToBack
    }

    @CallSuper
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        // NFC discovery intents do not replace the stored intent, so getIntent keeps the launch
        // extras such as the config; any other non-null intent replaces it.
        if (intent.action containIn arrayOf(
                NfcAdapter.ACTION_NDEF_DISCOVERED,
                NfcAdapter.ACTION_TECH_DISCOVERED,
                NfcAdapter.ACTION_TAG_DISCOVERED
            )
        ) {
            return
        }
        setIntent(intent)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the server connected at least once and its binder is still alive.
        if (::appAidlServer.isInitialized) {
            if (appAidlServer.asBinder().isBinderAlive) {
                try {
                    appAidlServer.unregisterCallback(callback)
                } catch (exception: RemoteException) {
                    exception.printStackTrace()
                }
            }
        }
        // The binding made in onCreate is released whether or not the service is connected.
        try {
            // unbindService throws IllegalArgumentException if the connection is not registered;
            // that case is printed and ignored.
            unbindService(serviceConnection)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
        }
    }

    /**
     * Adds the current app id under KEY_APP_ID to intents aimed at this library's own classes;
     * null intents and intents for other classes are left as they are. Both start overrides below
     * pass through here.
     */
    private fun fillIntent(intent: Intent?) {
        if (intent?.component?.className?.startsWith("com.syvonix.lib.applet") == true) {
            intent.putExtra(KEY_APP_ID, getAppId())
        }
    }

    override fun startActivity(intent: Intent?) {
        fillIntent(intent)
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        fillIntent(intent)
        super.startActivityForResult(intent, requestCode)
    }

    /**
     * Reuses a ToastView found by tag on the decor view, or adds one once, so repeated tips share
     * a single view; the decor view is cast to FrameLayout.
     */
    open fun showGlobalTip(title: String, icon: String) {
        val window = window
        val toastView: FrameLayout =
            window.decorView.findViewWithTag<FrameLayout>(TAG_TOAST_VIEW) ?: ToastView(this).apply {
                tag = TAG_TOAST_VIEW
                window.decorView.cast<FrameLayout>().addView(this)
            }
        toastView.cast<ToastView>().showForever(title, icon)
    }

    /**
     * Empty JSON object by default.
     */
    open fun getCurrentWebViewUserAgent(): JSONObject {
        return JSONObject()
    }

    /**
     * Intent extra keys, action strings, log and view tags, and the animation map keys.
     */
    companion object {
        const val KEY_APP_ID = "fin_app_id"
        const val EXTRA_IS_SINGLE_TASK = "isSingleTask"
        const val EXTRA_IS_SINGLE_PROCESS = "isSingleProcess"
        const val EXTRA_FIN_APP_CONFIG = "finAppConfig"
        const val EXTRA_FIN_APP_INFO = "finAppInfo"
        const val EXTRA_ERROR = "error"
        const val EXTRA_SESSION_ID = "sessionId"
        const val EXTRA_FIN_FROM_REQUESTED_ORIENTATION = "requestedOrientation"
        const val EXTRA_FIN_APP_EXTENSION_API_WHITE_LIST = "finAppExtensionWhiteList"
        const val EXTRA_FIN_HOST_APP_NIGHT_MODE = "hostAppNightMode"

        const val ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER = "ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER"
        const val ACTION_SERVICE_SUBSCRIBE_COOKIE_SET = "ACTION_SERVICE_SUBSCRIBE_COOKIE_SET"
        const val ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE = "ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE"

        private const val TAG = "FinAppBaseActivity"
        private const val TAG_TOAST_VIEW = "finToastView"

        /**
         * Keys shared by the server's getActivityTransitionAnim reply and the local
         * activityTransitionAnim map.
         */
        const val MAP_KEY_TO_FRONT_ENTER_ANIM = "toFrontEnterAnim"
        const val MAP_KEY_TO_FRONT_EXIT_ANIM = "toFrontExitAnim"
        const val MAP_KEY_TO_BACK_ENTER_ANIM = "toBackEnterAnim"
        const val MAP_KEY_TO_BACK_EXIT_ANIM = "toBackExitAnim"
    }
}
