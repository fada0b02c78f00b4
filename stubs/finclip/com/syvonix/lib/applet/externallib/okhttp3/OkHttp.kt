// Stand-in for the mini-program SDK's bundled (relocated, partly name-obfuscated) OkHttp: thin wrappers
// over the OkHttp the app uses, with the member names the SDK's files call.
package com.syvonix.lib.applet.externallib.okhttp3

import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

class OkHttpClient internal constructor(internal val client: okhttp3.OkHttpClient) {

    fun newCall(request: Request): Call = Call(client.newCall(request.request))

    class Builder {
        internal val builder = okhttp3.OkHttpClient.Builder()

        /** Connect timeout. */
        fun a(timeout: Long, unit: TimeUnit) = apply { builder.connectTimeout(timeout, unit) }

        /** Read timeout. */
        fun c(timeout: Long, unit: TimeUnit) = apply { builder.readTimeout(timeout, unit) }

        /** Write timeout. */
        fun d(timeout: Long, unit: TimeUnit) = apply { builder.writeTimeout(timeout, unit) }

        fun build(): OkHttpClient = OkHttpClient(builder.build())
    }
}

class Request internal constructor(internal val request: okhttp3.Request) {
    fun url(): String = request.url().toString()

    class Builder {
        internal val builder = okhttp3.Request.Builder()

        fun url(url: String) = apply { builder.url(url) }

        /** Adds a header. */
        fun a(name: String, value: String) = apply { builder.addHeader(name, value) }

        fun header(name: String, value: String) = apply { builder.header(name, value) }

        fun build(): Request = Request(builder.build())
    }
}

class Call internal constructor(private val call: okhttp3.Call) {
    fun enqueue(callback: Callback) {
        call.enqueue(object : okhttp3.Callback {
            override fun onFailure(c: okhttp3.Call, e: IOException) = callback.onFailure(this@Call, e)
            override fun onResponse(c: okhttp3.Call, response: okhttp3.Response) = callback.onResponse(this@Call, Response(response))
        })
    }

    fun cancel() = call.cancel()
}

interface Callback {
    fun onFailure(call: Call, e: IOException)
    fun onResponse(call: Call, response: Response)
}

class Response internal constructor(private val response: okhttp3.Response) {
    fun code(): Int = response.code()
    fun message(): String? = response.message()
    fun isSuccessful(): Boolean = response.isSuccessful
    fun body(): ResponseBody? = response.body()?.let { ResponseBody(it) }
}

class ResponseBody internal constructor(private val body: okhttp3.ResponseBody) {
    fun string(): String = body.string()
    fun byteStream(): InputStream = body.byteStream()
}
