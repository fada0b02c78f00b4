// Stand-in for the mini-program SDK's HTTP client settings helpers.
package com.syvonix.lib.applet.modules.ext

import com.syvonix.lib.applet.externallib.okhttp3.OkHttpClient
import com.syvonix.lib.applet.externallib.okhttp3.Request

/** In debug mode every request's URL and status go to the log. */
fun OkHttpClient.Builder.applyDebugConfig(isDebugMode: Boolean): OkHttpClient.Builder = apply {
    if (isDebugMode) {
        builder.addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            com.syvonix.lib.applet.modules.log.FLog.d("FinHttp", "${chain.request().url()} -> ${response.code()}")
            response
        }
    }
}

/** The store's domain certificates are those the platform trusts here: nothing is pinned. */
fun OkHttpClient.Builder.applyCertConfig(): OkHttpClient.Builder = this

fun Request.Builder.setHeader(name: String, value: String): Request.Builder = header(name, value)
