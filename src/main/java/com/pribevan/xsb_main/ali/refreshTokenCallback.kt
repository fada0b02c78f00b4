package com.pribevan.xsb_main.ali

import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_main.bean.AliLogBean

/** Takes the log service's temporary credentials into the log config; the refresh may run again after either answer. */
internal class refreshTokenCallback {
    @MvpNetResult(netRequestCode = 10)
    fun onToken(bean: AliLogBean?) {
        AliLogUtil.refreshingToken = false
        bean ?: return
        AliLogUtil.logConfig?.resetSecurityToken(bean.access_key_id, bean.access_key_secret, bean.security_token)
        AliLogUtil.printInfo("ali log token until " + bean.expiration)
    }

    @MvpNetResult(netRequestCode = 10, isSuccess = false)
    fun onTokenFail(msg: String?, code: Int) {
        AliLogUtil.refreshingToken = false
        AliLogUtil.printInfo("ali log token failed: $code $msg")
    }
}
