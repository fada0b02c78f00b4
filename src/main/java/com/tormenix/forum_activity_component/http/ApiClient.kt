/*
 * Caches one Retrofit per base URL, each with a Gson converter. The map is guarded by its own
 * lock, so concurrent callers share one instance per URL.
 */
package com.tormenix.forum_activity_component.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** One Retrofit per tool host. */
internal object ApiClient {
    private val instances = HashMap<String, Retrofit>()

    fun getRetrofitInstance(baseUrl: String): Retrofit = synchronized(instances) {
        instances.getOrPut(baseUrl) {
            Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        }
    }
}
