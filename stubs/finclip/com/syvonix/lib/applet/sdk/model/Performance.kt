// Stand-in for the mini-program SDK's performance record (one timed entry: launch, script, render, ...).
package com.syvonix.lib.applet.sdk.model

class Performance(
    var entryType: String = "",
    var name: String = "",
    var startTime: Long = 0,
    var duration: Long = 0
) {
    var lazyLoadTime: Double? = null
    var tag: String? = null
    var referrerPageId: Int? = null
    var referrerPath: String? = null
    var path: String? = null
    var pageId: Int? = null
}
