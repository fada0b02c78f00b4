// Stand-in for the mini-program SDK's store reply envelope and error.
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.f.f.l

class ApiResponse<T>(
    val errcode: String? = null,
    val error: String? = null,
    val data: T? = null
) {
    val isOk: Boolean get() = errcode.isNullOrEmpty() || errcode == "OK" || errcode == "0"
    val errMsg: String get() = error.orEmpty()
}

class ApiError(val errorCode: Int, val errorMsg: String, val bodyError: String) {
    companion object {
        /** The error of a failed store response: its status, its error text, and its raw body. */
        @JvmStatic
        fun convert(response: l<*>): ApiError {
            val body = response.errorBody().orEmpty()
            return ApiError(response.code(), getResponseError(body)?.error.orEmpty(), body.ifEmpty { response.message().orEmpty() })
        }
    }
}

/** A user's feedback on an applet. */
class FeedbackReq(
    val appId: String? = null,
    val content: String? = null,
    val contact: String? = null,
    val images: List<String>? = null
)
