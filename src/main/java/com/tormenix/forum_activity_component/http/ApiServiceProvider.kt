/*
 * Builds the Api Retrofit service, taking the base URL from one of two string resources depending
 * on Constant.isDebug.
 */
package com.tormenix.forum_activity_component.http

import com.tormenix.forum_activity_component.Constant
import com.tormenix.forum_activity_component.ModuleContextHolder
import com.tormenix.forum_activity_component.R

/**
 * api 接口服务提供者
 */
internal object ApiServiceProvider : (() -> Api) {

    override fun invoke(): Api {
        // Retrofit requires a base URL that ends in a slash, which is why "/" is appended to each
        // host string.
        val base = "${ModuleContextHolder.context.getString(R.string.xsb_Static_resource_library_scheme_host_pre_tool)}/"
        val produce = "${ModuleContextHolder.context.getString(R.string.xsb_Static_resource_library_scheme_host_tool)}/"
        return ApiClient.getRetrofitInstance(if (Constant.isDebug) base else produce)
                .create(Api::class.java)
    }
}
