/*
 * Runs the native V8 runtime in debug mode on its own HandlerThread and relays DevTools protocol
 * messages between a remote debug socket and that runtime. A main-looper handler is the hub:
 * DevTools input is filtered and forwarded to the v8 thread, V8 output goes to DevToolsBridge, and
 * MSG_INIT_V8 builds the v8 thread and runtime. The order is constructor (load library, create
 * main handler), then init(Bundle) (open the socket for remote debugging), then MSG_INIT_V8.
 * Buffer methods post onto the v8 thread, so they need v8ThreadHandler, which exists only after
 * MSG_INIT_V8 is handled. onDestroy drains both handlers and closes the runtime on its own thread.
 */
package com.syvonix.lib.applet.service.j2v8

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.webkit.ValueCallback
import androidx.annotation.Keep
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.debugger.inspector.DevToolsBridge
import com.syvonix.lib.applet.debugger.inspector.Inspector
import com.syvonix.lib.applet.debugger.inspector.RuntimeMethods
import com.syvonix.lib.applet.debugger.inspector.V8Messenger
import com.syvonix.lib.applet.debugger.remote.DebugServer
import com.syvonix.lib.applet.debugger.v8.V8StartCallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.WebViewHelper
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.AppService
import com.syvonix.lib.applet.utils.SoLibraryNames
import com.syvonix.lib.applet.utils.SoLibraryUtils
import org.json.JSONObject

@SuppressLint("UnsafeDynamicallyLoadedCode")
@Keep
open class J2V8DebuggerEngine(appService: AppService) : J2V8Engine(appService) {

    companion object {
        private const val TAG = "J2V8DebuggerEngine"

        /**
         * mainHandler handles the first five codes; only v8ThreadHandler handles
         * MSG_FROM_DEV_TOOL_V8_HANDLER.
         */
        const val MSG_FROM_DEV_TOOL = 0x01
        const val MSG_FROM_V8 = 0x02
        const val MSG_INIT_V8 = 0x03
        const val MSG_DEBUGGER_ENABLE = 0x04
        const val MSG_ON_DISCONNECT = 0x05
        const val MSG_FROM_DEV_TOOL_V8_HANDLER = 0x06
    }

    /**
     * Set only by MSG_DEBUGGER_ENABLE on the main thread.
     */
    private var isDebuggerEnabled = false
    /**
     * Becomes true at the end of the second block posted in initV8, and is reset in onDestroy.
     */
    private var isV8Initialized = false
    private var mainHandler: Handler? = null
    /**
     * Assigned in initV8; reading it before MSG_INIT_V8 is handled throws
     * UninitializedPropertyAccessException.
     */
    lateinit var v8ThreadHandler: Handler
    lateinit var handlerThread: HandlerThread
    /**
     * Assigned inside the first block posted to the v8 thread, yet read on the main thread when
     * DevTools messages arrive, so it must be set before any message reaches onRuntimeNotify or
     * dispatchMessage.
     */
    lateinit var v8Messenger: V8Messenger

    init {
        try {
            // If loading throws, initHandler is skipped and mainHandler stays null.
            val path = SoLibraryUtils.getSoFilePath(activity.applicationContext, SoLibraryNames.getJ2V8Name())
            System.load(path)
            initHandler()
        } catch (e: Throwable) {
            FLog.e(TAG, "load j2v8 so failed", e)
        }
    }

    private fun initHandler() {
        // Bound to the main looper, so DevTools routing and initV8 run on the main thread.
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_FROM_DEV_TOOL -> {
                        val jsonString = msg.obj as String
                        onReceivedMessageFromDevTools(jsonString)
                    }
                    MSG_FROM_V8 -> {
                        val jsonString = msg.obj as String
                        DevToolsBridge.dispatchMessageToDevTools(jsonString)
                    }
                    MSG_INIT_V8 -> {
                        initV8()
                    }
                    MSG_DEBUGGER_ENABLE -> {
                        isDebuggerEnabled = true
                    }
                    MSG_ON_DISCONNECT -> {
                        DevToolsBridge.onDisconnect()
                    }
                }
            }
        }
    }

    private fun initV8() {
        handlerThread = HandlerThread("v8Thread")
        handlerThread.start()
        v8ThreadHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_FROM_DEV_TOOL_V8_HANDLER -> {
                        val jsonString = msg.obj as String
                        v8Messenger.dispatchMessage(jsonString)

                    }
                }
            }
        }

        // Registered before the runtime exists; the runtime is created later on the v8 thread.
        DevToolsBridge.setOnDebugInfoInitializedListener(V8StartCallback(this))

        // init v8 in v8Thread
        v8ThreadHandler.post {
            // The runtime is created on the v8 thread because a J2V8 runtime is tied to the thread
            // that created it through its locker, and every later runtime call is posted to the
            // same thread.
            v8 = V8.createV8RuntimeForSyvonix(
                null,
                SoLibraryUtils.getSoFilePath(activity.applicationContext, SoLibraryNames.getJ2V8Name())
            )
            // V8 output reaches the main thread through mainHandler as MSG_FROM_V8.
            v8Messenger = V8Messenger(v8, mainHandler)
            DevToolsBridge.setupEntrance(v8Messenger, v8ThreadHandler)
        }

        // Read on the main thread; when it is empty, a WebView is provided and the value is read
        // again.
        var userAgent = FinAppEnv.userAgent
        if (TextUtils.isEmpty(FinAppEnv.userAgent)) {
            WebViewHelper.provideWebView(finAppDataSource.getAppContext())
            userAgent = FinAppEnv.userAgent
        }

        // The looper runs posts in order, so this block runs after the one that assigns v8.
        v8ThreadHandler.post {
            init(v8, userAgent)
            preLoadService()
            isV8Initialized = true
        }
    }

    /**
     * Routing: an empty string is ignored, the Runtime console method is dropped, and
     * runtimeNotify goes only to the messenger. The waitComplete, notifyComplete and resume
     * methods go to callDevTools and then also fall through to the v8 thread, like every other
     * method.
     */
    private fun onReceivedMessageFromDevTools(result: String) {
        if (result == "") {
            return
        }
        // Malformed JSON or a missing "method" key throws here on the main thread and is not
        // caught.
        val json = JSONObject(result)
        val method = json.getString("method")
        if (method.startsWith("Runtime")) {
            if (method == RuntimeMethods.TYPE_CONSOLE) {
                return
            }
        }
        if (method == Inspector.runtimeNotify) {
            val id = json.optLong("id")
            v8Messenger.onRuntimeNotify(id, method, json.optJSONObject("params"))
            return
        }
        if (method == Inspector.runtimeWaitComplete) {
            DevToolsBridge.callDevTools(method, json)
        }
        if (method == Inspector.runtimeNotifyComplete) {
            DevToolsBridge.callDevTools(method, json)
        }
        if (method == Inspector.debuggerResume) {
            DevToolsBridge.callDevTools(method, json)
        }

        // Every other DevTools message is handled on the v8 thread
        v8ThreadHandler.sendMessage(v8ThreadHandler.obtainMessage(MSG_FROM_DEV_TOOL_V8_HANDLER, result))
    }

    /**
     * These three scheduling methods always throw, so callers must not schedule tasks through this
     * engine.
     */
    override fun post(task: Runnable) {
        throw UnsupportedOperationException("Not support yet")
    }

    override fun postDelay(delay: Long, task: Runnable) {
        throw UnsupportedOperationException("Not support yet")
    }

    override fun cancel(task: Runnable) {
        throw UnsupportedOperationException("Not support yet")
    }

    @SuppressLint("UnsafeDynamicallyLoadedCode")
    override fun init(params: Bundle) {
        super.init(params)
        // Only the remoteDebug app type opens the socket; the !! on mainHandler throws if the
        // library failed to load.
        if (finAppInfo.appType == "remoteDebug") {
            val debugInfo = finAppInfo.debugInfo
            DebugServer.useSocket(
                activity,
                debugInfo?.channelId,
                debugInfo?.url
            )
            DebugServer.onSocketConnected(mainHandler!!)
        }
    }

    /**
     * The immediately invoked lambda runs on the caller's thread, not on the v8 thread.
     */
    override fun evaluateJavascript(js: String, valueCallback: ValueCallback<String>?) {
        { super.evaluateJavascript(js, valueCallback) }.invoke()
    }

    override fun injectPackageJss(result: List<Package>) {
        { super.injectPackageJss(result) }.invoke()
    }

    @Keep
    override fun createAudioDataBuffer(size: Int) {
        // Like the other buffer methods, this runs later on the v8 thread, after the init blocks
        // and in call order.
        v8ThreadHandler.post {
            super.createAudioDataBuffer(size)
        }
    }

    @Keep
    override fun injectAudioDataBuffer(
        frameBuffer: String,
        byteArray: ByteArray,
        finish: Boolean
    ) {
        v8ThreadHandler.post {
            super.injectAudioDataBuffer(frameBuffer, byteArray, finish)
        }
    }

    @Keep
    override fun releaseAudioDataBuffer() {
        v8ThreadHandler.post {
            super.releaseAudioDataBuffer()
        }
    }

    override fun createBigDataBuffer(size: Int) {
        v8ThreadHandler.post {
            super.createBigDataBuffer(size)
        }
    }

    override fun injectBigDataBuffer(
        bufferFieldName: String,
        byteArray: ByteArray,
        startIndex: Int,
        length: Int
    ) {
        v8ThreadHandler.post {
            super.injectBigDataBuffer(bufferFieldName, byteArray, startIndex, length)
        }
    }

    override fun releaseBigDataBuffer() {
        v8ThreadHandler.post {
            super.releaseBigDataBuffer()
        }
    }

    override fun createZipDataBuffer(frameBufferName: String, size: Int) {
        v8ThreadHandler.post {
            super.createZipDataBuffer(frameBufferName, size)
        }
    }

    override fun injectArrayBufferMap(
        frameBufferName: String,
        data: MutableMap<String, Any>,
        subPkgName: String,
        path: String
    ) {
        v8ThreadHandler.post {
            super.injectArrayBufferMap(frameBufferName, data, subPkgName, path)
        }
    }

    override fun injectArrayBufferTriple(
        frameBufferName: String,
        data: List<Triple<String, Any, String>>,
        path: String
    ) {
        v8ThreadHandler.post {
            super.injectArrayBufferTriple(frameBufferName, data, path)
        }
    }

    override fun releaseZipDataBuffer() {
        v8ThreadHandler.post {
            super.releaseZipDataBuffer()
        }
    }

    override fun loadJavaScript(js: String, url: String) {
        { super.loadJavaScript(js, url) }.invoke()
    }


    override fun loadJavaScript(js: String) {
        { super.loadJavaScript(js) }.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Inside the try: the handler and thread are unset when the library failed to load or
        // the init message was never handled. Pending work is dropped before the close is posted,
        // so quitSafely still runs the close.
        try {
            v8ThreadHandler.removeCallbacksAndMessages(null)
            v8ThreadHandler.post {
                // The close is posted so that it runs on the thread that created the runtime.
                v8.close()
            }
            handlerThread.quitSafely()
        } catch (e: Throwable) {
            FLog.e(TAG, "quit handler", e)
        }

        // Drops pending DevTools and V8 messages so none reach a destroyed engine.
        mainHandler?.removeCallbacksAndMessages(null)
        isV8Initialized = false
    }

}
