/*
 * Creates a new Handler on every call, bound to the calling thread's Looper.
 */
package com.syvonix.mop.plugins.maps.map.baidu

import android.os.Handler

internal object HandlerFactory : () -> Handler {

    override fun invoke(): Handler {
        return Handler()
    }
}
