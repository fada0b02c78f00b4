// Stand-in for the mini-program SDK's relocated OkHttp body types, under their obfuscated names.
package com.syvonix.lib.applet.f.d

typealias b0 = okhttp3.RequestBody
typealias v = okhttp3.MediaType

/** Multipart bodies: only the form part the net-disk uploads use. */
class w private constructor() {
    object Part {
        @JvmStatic
        fun createFormData(name: String, filename: String?, body: okhttp3.RequestBody): okhttp3.MultipartBody.Part =
            okhttp3.MultipartBody.Part.createFormData(name, filename, body)
    }
}
