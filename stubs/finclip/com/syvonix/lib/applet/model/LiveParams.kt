// Stand-in for the mini-program SDK's attributes of the <live-player>/<live-pusher> components as the
// page sends them.
package com.syvonix.lib.applet.model

class LivePlayerParams(
    var src: String? = null,
    var mode: String? = null,
    var autoplay: Boolean? = null,
    var muted: Boolean? = null,
    var hide: Boolean? = null,
    var orientation: String? = null,
    var objectFit: String? = null,
    var soundMode: String? = null,
    var minCache: Double? = null,
    var maxCache: Double? = null
)

class LivePusherParams(
    var url: String? = null,
    var mode: String? = null,
    var autopush: Boolean? = null,
    var enableCamera: Boolean? = null,
    var enableMic: Boolean? = null,
    var devicePosition: String? = null,
    var hide: Boolean? = null
)
