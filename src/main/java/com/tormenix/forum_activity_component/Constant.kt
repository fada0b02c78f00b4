package com.tormenix.forum_activity_component

/** State of the activity component (vote) module: environment and the session the editor hands it. */
object Constant {
    /** True in every environment but production; picks the pre-release tool host. */
    @JvmField
    var debug = false

    val isDebug: Boolean get() = debug

    @JvmField
    var session_id: String = ""

    @JvmField
    var app_id: String = ""
}
