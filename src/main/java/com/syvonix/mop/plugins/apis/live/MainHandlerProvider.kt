package com.syvonix.mop.plugins.apis.live

import android.os.Handler
import android.os.Looper

// Supplies the main-thread handler used by the pusher's lazy property.
internal object MainHandlerProvider : () -> Handler {
    /**
     * Each call builds a new Handler, always bound to the main looper.
     */
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
