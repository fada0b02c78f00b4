/*
 * Used as a plain function, this resumes the waiting coroutine with the given ShareAppletType,
 * which may be null.
 */
package com.syvonix.mop.share

import com.syvonix.mop.share.model.ShareAppletType
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ShareAppletTypeCallback(
    private val continuation: Continuation<ShareAppletType?>
) : Function1<ShareAppletType?, Unit> {
    override fun invoke(type: ShareAppletType?) {
        continuation.resume(type)
    }
}
