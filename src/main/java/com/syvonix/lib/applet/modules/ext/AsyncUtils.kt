/*
 * Runs blocks on the main thread or on TaskExecutor's pool. Async blocks receive their value only
 * through a WeakReference inside WeakTarget.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Future

object AsyncUtils {

    @JvmStatic
    fun runOnMainThread(context: Context, block: Context.() -> Unit) {
        // When this is called on the main thread, the block runs at once; otherwise it is posted
        // and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block(context)
        } else {
            HandlerHolder.mainHandler.post {
                block(context)
            }
        }
    }

    private val defaultErrorHandler: (Throwable) -> Unit =
        { it.printStackTrace() }

    @JvmStatic
    fun <T> runAsync(value: T, onError: ((Throwable) -> Unit)? = defaultErrorHandler, block: WeakTarget<T>.() -> Unit): Future<Unit> {
        val packedValue = WeakTarget(WeakReference(value))
        return TaskExecutor.submit {
            try {
                packedValue.block()
            } catch (e: Throwable) {
                onError?.invoke(e)
            }
        }
    }
}
