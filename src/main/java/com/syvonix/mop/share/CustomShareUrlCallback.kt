/*
 * Turns FinCallback results for a custom share URL into a coroutine resume value: the URL, or
 * null.
 */
package com.syvonix.mop.share

import com.syvonix.lib.applet.interfaces.FinCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CustomShareUrlCallback(private val continuation: Continuation<String?>) :
    FinCallback<String> {
    override fun onError(code: Int, message: String?) {
        // Any error becomes null, and its code and message are dropped.
        continuation.resume(null)
    }

    override fun onSuccess(result: String?) {
        continuation.resume(result)
    }

    override fun onProgress(progress: Int, message: String?) {
    }
}
