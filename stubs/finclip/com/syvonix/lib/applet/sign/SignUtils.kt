// Stand-in for the mini-program SDK's request signing: a digest of the sorted "key=value" fields and the
// store secret (MD5 when the store's encryption type says so, else SHA-256), as lower-case hex.
package com.syvonix.lib.applet.sign

import java.security.MessageDigest

object SignUtils {
    @JvmStatic
    fun generateSign(sdkSecret: String, encryptionType: String, fields: Array<String>): String {
        val text = fields.sorted().joinToString("&") + "&secret=$sdkSecret"
        val algorithm = if (encryptionType.equals("MD5", ignoreCase = true)) "MD5" else "SHA-256"
        return MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
