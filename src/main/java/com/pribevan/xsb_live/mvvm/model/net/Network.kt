/*
 * Sends live API tasks through NetGo, and can first add the stored login token as the
 * Authorization header. Each overload without onFail drops failures silently.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.core.network.BaseTask
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.basebean.RT

/**
 * 直播接口请求：go 直接发起，goWithHeader 带上直播登录拿到的 token
 */
class Network {

    fun <T> go(task: BaseTask<RT<T>>, onSuccess: (T) -> Unit = {}) = go(task, onSuccess) { _, _ -> }

    @Suppress("UNCHECKED_CAST")
    fun <T> go(task: BaseTask<RT<T>>, onSuccess: (T) -> Unit, onFail: (String?, Int) -> Unit) {
        // The success value is cast to T without a runtime check.
        NetGo.go(task, { onSuccess(it as T) }, onFail)
    }

    fun <T> goWithHeader(task: BaseTask<RT<T>>, onSuccess: (T) -> Unit = {}) = goWithHeader(task, onSuccess) { _, _ -> }

    fun <T> goWithHeader(task: BaseTask<RT<T>>, onSuccess: (T) -> Unit, onFail: (String?, Int) -> Unit) {
        // Reads the token stored under TOKEN_KEY; if none is stored, the empty default is sent.
        task.addHeader(AUTHORIZATION, SPUtil_MMKV.get().getString(TOKEN_KEY, ""))
        // The header is added before the call, so it goes out with this request.
        go(task, onSuccess, onFail)
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
        /** MMKV key of the token that auth/loginByClient returns. */
        const val TOKEN_KEY = "token"
    }
}
