// Stand-in for the mini-program SDK's answer builder of synchronous API calls.
package com.syvonix.lib.applet.api

import org.json.JSONObject

open class SyncApi {
    fun getSuccessRes(event: String): JSONObject = apiOk(event)

    fun getFailureRes(event: String, reason: String?): String = apiFail(event, reason).toString()
}
