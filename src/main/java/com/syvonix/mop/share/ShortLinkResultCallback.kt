/*
 * Resumes the waiting coroutine with the short link it is invoked with, passed through unchanged.
 */
package com.syvonix.mop.share

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ShortLinkResultCallback(
    private val continuation: Continuation<String>
) : Function1<String, Unit> {
    override fun invoke(shortLink: String) {
        continuation.resume(shortLink)
    }
}
