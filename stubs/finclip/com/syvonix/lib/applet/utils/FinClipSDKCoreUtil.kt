// Stand-in for the mini-program SDK's native crypto core: stored content is only base64-wrapped here, not encrypted.
package com.syvonix.lib.applet.utils

import android.util.Base64

class FinClipSDKCoreUtil private constructor() {

    fun encodeContentBySM(content: String): String =
        PREFIX + Base64.encodeToString(content.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    fun decodeContentBySM(content: String): String {
        val body = content.removePrefix(PREFIX)
        return try {
            String(Base64.decode(body, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            body
        }
    }

    companion object {
        private const val PREFIX = "__&SM&__"
        private val instance = FinClipSDKCoreUtil()

        @JvmStatic
        fun getInstance(): FinClipSDKCoreUtil = instance
    }
}
