package com.pribevan.xsb_main

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.listener.IBaseTaskListener

/**
 * The first look at every result before its handlers: a tag that is an IBaseTaskListener gets
 * the result through its own methods (it has no @MvpNetResult handlers).
 */
class IsInterceptResponse {
    companion object {
        @Suppress("UNCHECKED_CAST")
        fun isInterceptResponse(app: XSBApplication, task: BaseTask<*>?, view: Any?, netRequestCode: Int,
                                isSuccess: Boolean, isJson: Boolean, datas: Array<out Any?>?): Boolean {
            val listener = view as? IBaseTaskListener<Any?> ?: return false
            if (isSuccess) {
                listener.onSuccess(datas?.getOrNull(0), netRequestCode)
            } else {
                listener.onFail(datas?.getOrNull(0) as? String, datas?.getOrNull(1) as? Int ?: -1, netRequestCode)
            }
            return true
        }
    }
}
