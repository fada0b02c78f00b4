/*
 * Answers the pending "bindWx" call with code 0 and isBind false; both callback arguments are
 * ignored.
 */
package com.pribevan.web.weblistener

import com.pribevan.web.bean.JsResponse

/**
 * 绑定微信网络错误回调
 */
internal class BindWechatErrorCallback(private val proxy: JsProxy<*>) : Function2<String?, Int, Unit> {
    override fun invoke(p1: String?, p2: Int) {
        val response = JsResponse(0).put("isBind", false).put("bindError", "网络异常").toJsonString()
        proxy.onResult("bindWx", response)
    }
}
