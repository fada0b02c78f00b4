/*
 * Models an applet share report: an Event whose type key is always "applet_share", with a fixed
 * description and the caller's timestamp, applet, environment and payload fields.
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * The generic argument fixes this event's payload to EventPayload; copy keeps the share type key.
 */
data class AppletShareEvent(
    override val timestamp: Long,
    override val applet_id: String,
    override val applet_ver: String,
    override val applet_sequence: Int,
    override val is_gray: Boolean,
    override val basic_pack_version: String,
    override val organ_id: String,
    override val api_url: String,
    override val payload: EventPayload,
    override val ext_data: ExtDataEventInfo
) : Event<EventPayload>(
    "applet_share", "小程序分享", timestamp, applet_id, applet_ver, applet_sequence,
    is_gray, basic_pack_version, organ_id, api_url, payload, ext_data
)
