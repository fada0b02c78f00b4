// Stand-in for the mini-program SDK's call record: an API event name, its JSON params and the JS callback id.
package com.syvonix.lib.applet.model

data class Event @JvmOverloads constructor(
    val name: String?,
    val params: String?,
    val callbackId: String? = null
)
