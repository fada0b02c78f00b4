/*
 * Starts network tasks whose payload is wrapped in RT by passing each to CreateTaskFactory with a
 * NetGoCallBack. The first overload passes a plain callback; the other two pass an anonymous
 * subclass whose annotated methods forward the payload, or the failure message and code, to the
 * caller's lambdas.
 */
package com.pribevan.xsb_core_net

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

object NetGo {
    /**
     * 只管发起请求，结果交由NetGoCallBack处理
     */
    @JvmStatic
    fun <T> go(baseTask: BaseTask<RT<T>>) {
        CreateTaskFactory.createTask(NetGoCallBack(), baseTask, 0)
    }

    /**
     * 提供了成功与失败的快捷回调处理
     * @param onSuccess
     * @param onFail
     */
    @JvmStatic
    fun <T> go(
        baseTask: BaseTask<RT<T>>,
        onSuccess: (response: T?) -> Unit = { Unit },
        onFail: (msg: String?, code: Int) -> Unit = { _, _ -> }
    ) {
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: T?) {
                onSuccess.invoke(response)
            }

            // isSuccess = false marks this method as the failure counterpart of onNetSuccess.
            @MvpNetResult(isSuccess = false)
            fun onFailResult(msg: String?, code: Int) {
                onFail.invoke(msg, code)
            }
        }, baseTask, 0)
    }

    /**
     * 提供了成功回调与可选的失败回调处理
     * @param onSuccess
     * @param onFail
     */
    @JvmStatic
    fun <T> goSuccess(
        baseTask: BaseTask<RT<T>>,
        onFail: ((msg: String?, code: Int) -> Unit)? = null,
        onSuccess: (response: T?) -> Unit = { Unit }
    ) {
        // Because onSuccess is the last parameter, a trailing lambda at the call site becomes
        // onSuccess, and onFail can be left out.
        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult
            fun onNetSuccess(response: T?) {
                onSuccess.invoke(response)
            }

            @MvpNetResult(isSuccess = false)
            fun onFailResult(msg: String?, code: Int) {
                // With the default null onFail, failures are dropped without any handling here.
                onFail?.invoke(msg, code)
            }
        }, baseTask, 0)
    }
}
