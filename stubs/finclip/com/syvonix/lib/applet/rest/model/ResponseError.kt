// Stand-in for the mini-program SDK's error body of the store server ({"error": ..., "errcode": ...}).
package com.syvonix.lib.applet.rest.model

import org.json.JSONObject

class ResponseError(val error: String?, val errcode: String?)

/** The error a response body names, or null when the body is not one. */
fun getResponseError(body: String?): ResponseError? {
    if (body.isNullOrBlank()) return null
    return try {
        val json = JSONObject(body)
        val error = json.optString("error").ifEmpty { json.optString("errMsg") }.ifEmpty { null }
        if (error == null) null else ResponseError(error, json.optString("errcode").ifEmpty { null })
    } catch (e: Exception) {
        null
    }
}
