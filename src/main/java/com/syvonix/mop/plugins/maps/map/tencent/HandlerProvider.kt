/*
 * Creates a new Handler, bound to the calling thread's Looper, on each invocation.
 */
package com.syvonix.mop.plugins.maps.map.tencent

import android.os.Handler

internal object HandlerProvider : (() -> Handler) {
    override fun invoke(): Handler {
        return Handler()
    }
}
