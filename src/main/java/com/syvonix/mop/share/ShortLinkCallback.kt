package com.syvonix.mop.share

import com.syvonix.lib.applet.main.FinAppHomeActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Invoke at most once: resuming the continuation a second time throws IllegalStateException.
 */
internal class ShortLinkCallback(
    private val continuation: Continuation<String>,
    private val originLink: String,
    private val activity: FinAppHomeActivity
) :
    Function1<String, Unit> {
    override fun invoke(link: String) {
        // Resumes with the original link; the received value is not used.
        continuation.resume(originLink)
    }
}
