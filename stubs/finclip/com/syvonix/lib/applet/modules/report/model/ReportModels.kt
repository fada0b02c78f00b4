// Stand-in for the mini-program SDK's report event base types: the fields every reported applet event
// carries (type key, name, time, applet and store facts, payload, extra data), as the event classes pass them.
package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

abstract class Event<Payload>(
    val type: String,
    val name: String,
    open val timestamp: Long,
    open val applet_id: String,
    open val applet_ver: String,
    open val applet_sequence: Int,
    open val is_gray: Boolean,
    open val basic_pack_version: String,
    open val organ_id: String,
    open val api_url: String,
    open val payload: Payload,
    open val ext_data: ExtDataEventInfo,
    open val custom_data: JsonObject? = null
)

/** An event's own fields; the plain events carry none. */
open class EventPayload

/** Extra data the host attaches to an event. */
open class ExtDataEventInfo
