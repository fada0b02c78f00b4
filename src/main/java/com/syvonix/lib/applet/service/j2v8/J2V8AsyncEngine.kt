/*
 * Runs a V8 runtime on a separate executor and sends script, buffer and timer work to it, so that
 * work happens on the executor's thread. `init` must be called first. It picks a game or app
 * executor, and the executor's `initV8` registers `MessageHandler` under the name also given to
 * the executor. It then sets `isV8Initialized`, which the script methods poll every 20 ms through
 * `handler` before posting. `evaluateJavascript` stores its callback under a unique key and sends
 * that key along with the script. `MessageHandler` runs the script and posts the string result to
 * `CallbackHandler`, which removes the callback and calls it.
 */
package com.syvonix.lib.applet.service.j2v8

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.webkit.ValueCallback

import androidx.annotation.Keep

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.eclipsesource.v8.V8Value
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.page.view.webview.generateUserAgent
import com.syvonix.lib.applet.service.AppService
import java.util.concurrent.atomic.AtomicInteger

@Keep
class J2V8AsyncEngine(appService: AppService) : J2V8Engine(appService) {

    /**
     * Pending script callbacks, keyed by the id sent with each script. An entry leaves the map
     * when its reply arrives or when `onDestroy` clears the map.
     */
    private lateinit var postMessageValueCallbacks: MutableMap<String, ValueCallback<String>>
    /**
     * Sequence number that keeps keys unique even when the same callback object is passed for
     * several calls.
     */
    private val valueCallbackSeq = AtomicInteger()

    private lateinit var handler: CallbackHandler
    private lateinit var v8Executor: V8Executor
    /**
     * Set on the executor side once the Java method is registered and the base `init` has run.
     * `loadJavaScript` and `evaluateJavascript` wait until it is true.
     */
    private var isV8Initialized: Boolean = false

    override fun init(params: Bundle) {
        super.init(params)

        // Warning: 初始化前不能支持回调
        postMessageValueCallbacks = linkedMapOf()
        handler = CallbackHandler(this)

        var userAgent: String? = FinAppEnv.userAgent
        // If no user agent is known yet, `generateUserAgent` is called on the context and
        // `FinAppEnv.userAgent` is read again.
        if (TextUtils.isEmpty(FinAppEnv.userAgent)) {
            finAppDataSource.getContext().generateUserAgent()
            userAgent = FinAppEnv.userAgent
        }
        // This runs through the executor's `initV8`. It registers `messageHandler` before the base
        // `init(v8, userAgent)`, and marks the runtime ready before `preLoadService`.
        val init = { v8: V8 ->
            v8.registerJavaMethod(
                    MessageHandler(this),
                    "messageHandler",
                    "messageHandler",
                    arrayOf(V8Array::class.java)
            )

            this.init(v8, userAgent)
            isV8Initialized = true
            preLoadService()
        }

        // The "isGame" flag, false by default, picks the executor type. Both variants route
        // `initV8` to the same lambda.
        v8Executor = if (params.getBoolean("isGame", false)) {
            object : V8GameExecutor(activity, "messageHandler") {
                override fun initV8(v8: V8) {
                    init(v8)
                }
            }
        } else {
            object : V8AppExecutor(activity, "messageHandler") {
                override fun initV8(v8: V8) {
                    init(v8)
                }
            }
        }

        // `isV8Initialized` stays false until the executor calls `initV8`.
        v8Executor.start()
    }

    @Keep
    class MessageHandler(private val engine: J2V8AsyncEngine) {
        /**
         * Both getters read the engine's fields on each access, so they see the values assigned in
         * `init`.
         */
        private val handler: CallbackHandler get() = engine.handler
        private val v8: V8 get() = engine.v8

        @Keep
        fun messageHandler(params: V8Array) {
            val dataLen = params.length()
            val method = params[0]

            if (method?.equals("add") == true) {
                if (dataLen < 3) return

                val objId = params[1]?.toString() ?: return
                val value = params[2]
                // Only these five value types are stored. Any other value, including null, is
                // silently dropped.
                when (value) {
                    is V8Object -> v8.add(objId, value)
                    is String -> v8.add(objId, value)
                    is Int -> v8.add(objId, value)
                    is Double -> v8.add(objId, value)
                    is Boolean -> v8.add(objId, value)
                }
            } else if (method?.equals("executeScript") == true) {
                if (dataLen < 2) return

                val expression = params[1]?.toString()
                if (expression.isNullOrBlank()) {
                    return
                }

                var ret: Any? = null
                try {
                    // On a script error a null result is posted back to any waiting callback.
                    ret = v8.executeScript(expression)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val errKey = if (dataLen > 2) params[2]?.toString() else null
                    if (!errKey.isNullOrBlank()) {
                        val map = mapOf("valueCallbackId" to errKey, "result" to null)
                        handler.obtainMessage(MSG_POST_MESSAGE_VALUE_CALLBACK, map).sendToTarget()
                    }
                    return
                }

                // With no key the result has no reader, so only its native handle is released.
                val key = if (dataLen > 2) params[2]?.toString() else null
                if (key.isNullOrBlank()) {
                    (ret as? V8Value)?.release()
                    return
                }

                // Arrays are turned into JSON text through the runtime's `JSON.stringify`, with
                // `ret` wrapped as the argument list. For example, a script returning [1,2] sends
                // "[1,2]". Other values, objects included, go through `toString` instead.
                if (ret is V8Array) {
                    val json = v8.getObject("JSON")
                    val v8Array = V8Array(v8).push(ret)
                    val retString = json.executeFunction("stringify", v8Array)?.toString()
                    val map = mapOf("valueCallbackId" to key, "result" to retString)
                    handler.obtainMessage(MSG_POST_MESSAGE_VALUE_CALLBACK, map).sendToTarget()

                    // The three handles are released after the message is sent, because the map
                    // carries only the string.
                    json.release()
                    v8Array.release()
                    ret.release()
                } else {
                    val map = mapOf("valueCallbackId" to key, "result" to ret?.toString())
                    handler.obtainMessage(MSG_POST_MESSAGE_VALUE_CALLBACK, map).sendToTarget()
                    (ret as? V8Value)?.release()
                }
            }
        }
    }

    /**
     * Built with `Handler()`, so it handles messages on the looper of the thread that ran `init`.
     * Removing the callback by key makes each reply fire at most once. A key that is unknown or
     * already cleared is ignored.
     */
    private class CallbackHandler(private val engine: J2V8AsyncEngine) : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_POST_MESSAGE_VALUE_CALLBACK) {
                val data = msg.obj as? Map<*, *> ?: return
                val keyId = data["valueCallbackId"] as? String?
                val callback = engine.postMessageValueCallbacks.remove(keyId)
                callback?.onReceiveValue(data["result"] as? String?)
            }
        }
    }

    /**
     * This and the buffer overrides below defer the base implementation onto the executor thread,
     * in posting order.
     */
    @Keep
    override fun createAudioDataBuffer(dataBufferSize: Int) {
        v8Executor.post { super.createAudioDataBuffer(dataBufferSize) }
    }

    @Keep
    override fun injectAudioDataBuffer(name: String, data: ByteArray, isLast: Boolean) {
        v8Executor.post { super.injectAudioDataBuffer(name, data, isLast) }
    }

    @Keep
    override fun releaseAudioDataBuffer() {
        v8Executor.post { super.releaseAudioDataBuffer() }
    }

    override fun createBigDataBuffer(dataBufferSize: Int) {
        v8Executor.post { super.createBigDataBuffer(dataBufferSize) }
    }

    override fun injectBigDataBuffer(name: String, data: ByteArray, offset: Int, length: Int) {
        v8Executor.post { super.injectBigDataBuffer(name, data, offset, length) }
    }

    override fun releaseBigDataBuffer() {
        v8Executor.post { super.releaseBigDataBuffer() }
    }

    override fun createZipDataBuffer(key: String, dataBufferSize: Int) {
        v8Executor.post { super.createZipDataBuffer(key, dataBufferSize) }
    }

    override fun releaseZipDataBuffer() {
        v8Executor.post { super.releaseZipDataBuffer() }
    }

    override fun injectArrayBufferMap(key: String, map: Map<String, Any>, name: String, type: String) {
        v8Executor.post { super.injectArrayBufferMap(key, map, name, type) }
    }

    override fun injectArrayBufferTriple(name: String, tripleList: List<Triple<String, Any?, String>>, storeKey: String) {
        v8Executor.post { super.injectArrayBufferTriple(name, tripleList, storeKey) }
    }

    /**
     * The script is sent without a key, so its result is discarded.
     */
    override fun loadJavaScript(javascript: String) {
        val loadScriptTask = Runnable {
            try {
                v8Executor.postMessage("executeScript", javascript)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Retries until the V8 runtime has been initialized
        fun postLoadScript() {
            if (isV8Initialized) {
                loadScriptTask.run()
            } else {
                // The check repeats every `EXECUTE_SCRIPT_DELAY` ms on `handler` with no limit.
                // `onDestroy` removes retries that are still queued.
                handler.postDelayed({ postLoadScript() }, EXECUTE_SCRIPT_DELAY)
            }
        }

        postLoadScript()
    }

    /**
     * Same path as the one-argument overload.
     */
    override fun loadJavaScript(javascript: String, filePath: String) {
        val loadScriptTask = Runnable {
            try {
                v8Executor.postMessage("executeScript", javascript)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Retries until the V8 runtime has been initialized
        fun postLoadScript() {
            if (isV8Initialized) {
                loadScriptTask.run()
            } else {
                handler.postDelayed({ postLoadScript() }, EXECUTE_SCRIPT_DELAY)
            }
        }

        postLoadScript()
    }

    override fun evaluateJavascript(value: String, callback: ValueCallback<String>?) {
        if (value.isBlank()) {
            // A blank script is answered at once with null and never reaches V8.
            callback?.onReceiveValue(null)
            return
        }

        val executeScriptTask = Runnable {
            try {
                if (callback == null) {
                    v8Executor.postMessage("executeScript", value)
                } else {

                    // The key combines the callback's hashCode with a sequence number, so each
                    // pending call has its own entry and reply.
                    val key = callback.hashCode().toString() + "_" + valueCallbackSeq.incrementAndGet()
                    // The callback is stored before the script is posted, so the reply cannot
                    // arrive before its entry exists.
                    postMessageValueCallbacks[key] = callback
                    v8Executor.postMessage("executeScript", value, key)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Retries until the V8 runtime has been initialized
        fun postExecuteScript() {
            if (isV8Initialized) {
                executeScriptTask.run()
            } else {
                handler.postDelayed({ postExecuteScript() }, EXECUTE_SCRIPT_DELAY)
            }
        }

        postExecuteScript()
    }

    /**
     * The executor is shut down first. Then pending callbacks are dropped without being called,
     * and queued retries and replies are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        v8Executor.shutdown()
        postMessageValueCallbacks.clear()
        handler.removeCallbacksAndMessages(null)
        isV8Initialized = false
    }

    /**
     * `post`, `postDelay` and `cancel` schedule on the executor thread, not on `handler`.
     */
    override fun post(runnable: Runnable) {
        v8Executor.post(runnable)
    }

    override fun postDelay(delay: Long, runnable: Runnable) {
        v8Executor.postDelayed(delay, runnable)
    }

    override fun cancel(runnable: Runnable) {
        v8Executor.remove(runnable)
    }

    companion object {
        private const val TAG = "J2V8AsyncEngine"
        private const val MSG_POST_MESSAGE_VALUE_CALLBACK = 1
        /**
         * Milliseconds between readiness checks.
         */
        private const val EXECUTE_SCRIPT_DELAY = 20L
    }
}
