/*
 * Resumes the coroutine with an upload result pair, where success depends only on the response
 * path.
 */
package com.syvonix.mop.share

import com.syvonix.lib.applet.netdisk.NetDiskUploadResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UploadResponseCallback(
    private val continuation: Continuation<Pair<Boolean, CharSequence>>
) : Function1<NetDiskUploadResponse, Unit> {
    override fun invoke(response: NetDiskUploadResponse) {
        // An empty path counts as failure and yields false to "", while any other path yields true
        // to that path.
        if (response.path.isEmpty()) {
            continuation.resume(false to "")
        } else {
            continuation.resume(true to response.path)
        }
    }
}
