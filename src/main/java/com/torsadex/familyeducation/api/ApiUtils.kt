/*
 * Lazily creates one Api service through CreateTaskFactory and keeps it in the companion for
 * reuse.
 */
package com.torsadex.familyeducation.api

import com.pribevan.xsb_core_net.factory.CreateTaskFactory

/**
 * The family education api.
 */
class ApiUtils {
    companion object {
        private var api: Api? = null

        fun getApi(): Api = api ?: CreateTaskFactory.createService(Api::class.java).also { api = it }
    }
}
