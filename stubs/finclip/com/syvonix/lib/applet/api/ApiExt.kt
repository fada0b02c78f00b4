// Stand-in for the mini-program SDK's API result helpers: "<event>:ok" and "<event>:fail <reason>" answers.
package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONArray
import org.json.JSONObject

fun apiOk(event: String): JSONObject = JSONObject().put("errMsg", "$event:ok")

fun apiFail(event: String, reason: String? = null): JSONObject =
    JSONObject().put("errMsg", if (reason.isNullOrEmpty()) "$event:fail" else "$event:fail $reason")

fun ICallback.fail(reason: String?) {
    onFail(JSONObject().put("errMsg", reason ?: ""))
}

fun ICallback.unauthorized(event: String, deniedScopes: Array<String>? = null) {
    val result = apiFail(event, "auth deny")
    if (!deniedScopes.isNullOrEmpty()) {
        result.put("deniedList", JSONArray(deniedScopes.toList()))
    }
    onFail(result)
}

fun ICallback.authDeny(event: String) {
    onFail(apiFail(event, "auth deny"))
}

fun ICallback.apiUnimplemented(event: String) {
    onFail(apiFail(event, "unimplemented"))
}
