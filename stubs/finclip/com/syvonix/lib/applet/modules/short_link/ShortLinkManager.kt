// Stand-in for the mini-program SDK's short-link service of the applet store. There is no store server
// here, so every request answers through the error listener with the link it was given.
package com.syvonix.lib.applet.modules.short_link

import com.syvonix.lib.applet.main.FinAppContext

class ShortLinkManager private constructor() {

    fun requestShortLink(
        link: String,
        context: FinAppContext,
        successListener: (String) -> Unit,
        errorListener: (String) -> Unit
    ) {
        errorListener(link)
    }

    companion object {
        private val instance = ShortLinkManager()

        @JvmStatic
        fun getInstance(): ShortLinkManager = instance
    }
}
