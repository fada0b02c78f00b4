/*
 * Answers the H5 "bindWx" call from an account-info lookup. An account whose third_parties list
 * has an entry with auth_type 1 is reported as already bound; otherwise the proxy starts WeChat
 * binding. A null account or a failed lookup both answer code 12002 with isBind false.
 */
package com.pribevan.web.weblistener

import com.pribevan.web.bean.JsResponse
import com.selrovel.passport.Entity.AccountInfo
import com.selrovel.passport.listener.ZbGetAccountInfoListener

/**
 * desc : 绑定微信帐号监听类
 */
internal class BindWechatAccountListener(private val proxy: JsProxy<*>) : ZbGetAccountInfoListener {
    override fun onSuccess(info: AccountInfo?) {
        if (info != null) {
            // A null third_parties list yields null here, so that account is treated as unbound
            // and binding starts.
            val thirdPartiesBean = info.third_parties?.find {
                it.auth_type == 1
            }
            if (thirdPartiesBean != null) {
                val response = JsResponse(1).put("isBind", true).toJsonString()
                proxy.onResult("bindWx", response)
            } else {
                //未绑定，发起绑定
                proxy.doBindWechat()
            }
        } else {
            val response = JsResponse(12002).put("isBind", false).put("bindError", "用户未登录").toJsonString()
            proxy.onResult("bindWx", response)
        }
    }

    override fun onFailure(errorCode: Int, errorMessage: String?) {
        val response = JsResponse(12002).put("isBind", false).put("bindError", "用户未登录").toJsonString()
        proxy.onResult("bindWx", response)
    }
}
