/*
 * Checks a phone number in two steps: QuickLogin is asked for a token for the number, and only on
 * success are the number, token and access code sent to the server's check-phone endpoint through
 * CreateTaskFactory. Both methods report through a callback map of the same shape: "code" -100
 * with "message" when the token step fails, the server's code and message when the request fails,
 * or "code" 0 with "result" on success. The JS variant differs only in its endpoint and an added
 * X-APP-KEY header. No state is kept between calls.
 */
package com.pribevan.xsb.loginregister.utils

import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.pribevan.xsb.loginregister.application.LoginRegisterApplication
import com.pribevan.xsb.loginregister.request.CheckPhoneRequest
import com.pribevan.xsb.loginregister.response.CheckPhoneResponse
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

object CheckPhoneNumberUtils {

    /**
     * 校验手机号
     */
    fun checkPhoneNumber(phoneNumber: String, callback: (Map<String, Any?>) -> Unit) {
        // The network task is built inside onGetTokenSuccess, so a token failure ends the flow
        // without any server call.
        QuickLogin.getInstance().getToken(
            phoneNumber,
            object : QuickLoginTokenListener() {
                override fun onGetTokenError(message: String?, code: String?) {
                    // -100 keeps token failures apart from server codes; the SDK's own string code
                    // is dropped and only its message is passed on.
                    callback(mapOf("code" to -100, "message" to message))
                }

                override fun onGetTokenSuccess(yToken: String?, accessCode: String?) {
                    // Both token values may be null, as the listener signature allows, and are
                    // copied into the request as they are.
                    val request = CheckPhoneRequest().apply {
                        phone = phoneNumber
                        token = yToken
                        access_token = accessCode
                    }
                    val checkPhoneTask = LoginRegisterApplication.getApi().checkPhone(request)
                    // The handlers are matched by @MvpNetResult: isSuccess = false marks the
                    // failure handler and the default marks the success one.
                    CreateTaskFactory.createTask(object : NetGoCallBack() {
                        @MvpNetResult(isSuccess = false)
                        fun onFail(msg: String?, code: Int) {
                            callback(mapOf("code" to code, "message" to msg))
                        }

                        @MvpNetResult
                        fun onNetSuccess(response: Any?) {
                            // A nullable cast: a null response gives a null result, but a response
                            // of another type throws ClassCastException.
                            val checkPhoneResponse = response as CheckPhoneResponse?
                            val isRegistered = checkPhoneResponse?.result
                            // A code of 0 signals success to the caller. "result" can still be
                            // null when the response or its result field is null.
                            callback(mapOf("code" to 0, "result" to checkPhoneResponse?.result))
                        }
                    }, checkPhoneTask, 0)
                }
            })
    }

    /**
     * 校验手机号（用于js调用）
     */
    fun checkPhoneNumberForJs(phoneNumber: String, yAppKey:String = "",callback: (Map<String, Any?>) -> Unit) {
        // Follows the same two-step flow as checkPhoneNumber, so callers can parse both results
        // the same way.
        QuickLogin.getInstance().getToken(
            phoneNumber,
            object : QuickLoginTokenListener() {
                override fun onGetTokenError(message: String?, code: String?) {
                    callback(mapOf("code" to -100, "message" to message))
                }

                override fun onGetTokenSuccess(yToken: String?, accessCode: String?) {
                    val request = CheckPhoneRequest().apply {
                        phone = phoneNumber
                        token = yToken
                        access_token = accessCode
                    }
                    val checkPhoneTask =
                        LoginRegisterApplication.getApi().checkPhoneForJs(request).apply {
                            // The header is added to the task before it is handed to createTask,
                            // so it is set before the request is dispatched.
                            addHeader("X-APP-KEY",yAppKey)
                        }
                    CreateTaskFactory.createTask(object : NetGoCallBack() {
                        @MvpNetResult(isSuccess = false)
                        fun onFail(msg: String?, code: Int) {
                            callback(mapOf("code" to code, "message" to msg))
                        }

                        @MvpNetResult
                        fun onNetSuccess(response: Any?) {
                            val checkPhoneResponse = response as CheckPhoneResponse?
                            val isRegistered = checkPhoneResponse?.result
                            // Uses the same success map as checkPhoneNumber: code 0 plus a
                            // possibly null "result".
                            callback(mapOf("code" to 0, "result" to checkPhoneResponse?.result))
                        }
                    }, checkPhoneTask, 0)
                }
            })
    }
}
