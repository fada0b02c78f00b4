/*
 * Loads and caches one network-request handler, named by class, through reflection.
 */
package com.syvonix.lib.applet.api.task

import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler

object NetworkRequestHandlerLoader {

    private var handler: IAppletNetWorkRequestHandler? = null

    /**
     * A loaded handler is returned on every later call, whatever name is passed. A null result is
     * not cached, so the next call tries again.
     */
    fun loadHandler(className: String?): IAppletNetWorkRequestHandler? = handler ?: run {
        if (className.isNullOrEmpty()) {
            null
        } else {
            try {
                // The class needs a public no-argument constructor. A load, construction or cast
                // failure is printed and yields null.
                Class.forName(className).newInstance() as IAppletNetWorkRequestHandler
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.also {
            handler = it
        }
    }

}
