package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Built on first access and shared, with Gson's default settings only.
 */
val GsonL: Gson by lazy {
    GsonBuilder().create()
}

/**
 * The shared Gson under the name its callers use.
 */
object GsonProvider {
    @JvmStatic
    fun getGson(): Gson = GsonL
}
