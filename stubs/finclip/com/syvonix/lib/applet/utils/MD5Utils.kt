// Stand-in for the mini-program SDK's MD5 helper.
package com.syvonix.lib.applet.utils

import java.security.MessageDigest

object MD5Utils {
    @JvmStatic
    fun getMD5String(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
}
