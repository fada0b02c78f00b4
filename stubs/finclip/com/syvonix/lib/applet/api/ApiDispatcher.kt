// Stand-in for the mini-program SDK's API entry: routes one call to the module that serves its event.
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.IBridge
import com.syvonix.lib.applet.model.Event

interface ApiDispatcher {
    fun callApi(event: Event, bridge: IBridge)
    fun callSyncApi(event: Event): String?
}
