/*
 * URL-encodes text as UTF-8 form data, so spaces become plus signs.
 */
package com.syvonix.mop.share

import java.net.URLEncoder

internal object ShareUrlEncoder : Function1<String, String> {
    override fun invoke(content: String): String {
        return URLEncoder.encode(content, Charsets.UTF_8.name())
    }
}
