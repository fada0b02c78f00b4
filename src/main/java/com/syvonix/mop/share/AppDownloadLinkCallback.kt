/*
 * Adapts a FinCallback to a suspended coroutine, resuming it with the download link or with null.
 */
package com.syvonix.mop.share

import com.syvonix.lib.applet.interfaces.FinCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AppDownloadLinkCallback(private val continuation: Continuation<String?>) :
    FinCallback<String> {
    override fun onError(code: Int, message: String?) {
        // Failures reach the caller only as null, and the code and message are dropped.
        continuation.resume(null)
    }

    override fun onSuccess(result: String?) {
        continuation.resume(result)
    }

    override fun onProgress(progress: Int, message: String?) {
    }
}
