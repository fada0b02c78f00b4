// Stand-in for the mini-program SDK's request to start an applet: by its id, or by the URL of its QR code.
package com.syvonix.lib.applet.sdk.api.request

import android.net.Uri

class IFinAppletRequest private constructor(
    val appId: String,
    val qrCode: String?
) {
    /** The page to open first, when the request names one. */
    var startPath: String? = null
    var startQuery: String? = null

    companion object {
        @JvmStatic
        fun fromAppId(appId: String): IFinAppletRequest = IFinAppletRequest(appId, null)

        /**
         * A store QR code URL carries the applet id in its "appid"/"appId"/"id" query parameter, or as
         * its last path segment; "path" and "query" name the first page.
         */
        @JvmStatic
        fun fromQrCode(url: String): IFinAppletRequest {
            val uri = Uri.parse(url)
            val appId = listOf("appid", "appId", "id")
                .firstNotNullOfOrNull { key -> runCatching { uri.getQueryParameter(key) }.getOrNull()?.takeIf { it.isNotBlank() } }
                ?: uri.lastPathSegment.orEmpty()
            return IFinAppletRequest(appId, url).apply {
                startPath = runCatching { uri.getQueryParameter("path") }.getOrNull()
                startQuery = runCatching { uri.getQueryParameter("query") }.getOrNull()
            }
        }
    }
}
