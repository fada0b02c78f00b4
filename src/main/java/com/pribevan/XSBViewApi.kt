/*
 * Declares a GET request whose entire path is the passed host, returning a string result.
 */
package com.pribevan

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.basebean.RT

interface XSBViewApi {
    @GET("%s")
    fun getJSCSSText(host: String?): BaseTask<RT<String>>
}
