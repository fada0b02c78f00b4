/*
 * Resumes the coroutine with a failure pair made of false and the received error message.
 */
package com.syvonix.mop.share

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UploadErrorCallback(
    private val continuation: Continuation<Pair<Boolean, CharSequence>>
) : Function1<String, Unit> {
    override fun invoke(error: String) {
        continuation.resume(false to error)
    }
}
