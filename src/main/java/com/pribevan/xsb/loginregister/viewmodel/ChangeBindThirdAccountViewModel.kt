/*
 * Sends an account-merge request and exposes its outcome as a StateFlow. On failure,
 * requestAccountMerge sets accountMergeFlow to StatedResponseFail. On success it first publishes
 * StatedResponseSuccess, then rewrites the app-wide account and session held by
 * XSBCoreApplication. Because the flow changes before the cache is rewritten, code reacting to
 * success should not assume the cached account and session already hold the merged values.
 */
package com.pribevan.xsb.loginregister.viewmodel

import androidx.lifecycle.ViewModel

import com.pribevan.xsb.loginregister.application.LoginRegisterApplication
import com.pribevan.xsb.loginregister.request.AccountMergeRequest
import com.pribevan.xsb.loginregister.response.AccountMergeResponse
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_core_net.basebean.Session
import com.pribevan.xsb_core_net.factory.CreateTaskFactory

import kotlinx.coroutines.flow.MutableStateFlow

class ChangeBindThirdAccountViewModel : ViewModel() {
    /**
     * Created lazily and started at Init, so collectors always get a value. StateFlow skips values
     * equal to the current one, so two identical failures in a row emit only once.
     */
    val accountMergeFlow by lazy { MutableStateFlow<StatedResponse>(StatedResponse.Init) }

    /**
     * Each call starts a new task, and the flow keeps only the latest outcome.
     */
    fun requestAccountMerge(request: AccountMergeRequest) {
        val accountMergeTask = LoginRegisterApplication.getApi().accountMerge(request)

        CreateTaskFactory.createTask(object : NetGoCallBack() {
            @MvpNetResult(isSuccess = false)
            fun onFail(msg: String?, code: Int) {
                accountMergeFlow.value = StatedResponse.StatedResponseFail(msg, code)
            }

            @MvpNetResult
            fun onNetSuccess(response: Any?) {
                // A null response returns early, leaving the flow at its previous value and the
                // cache untouched.
                val accountMergeResponse = (response as AccountMergeResponse?) ?: return
                accountMergeFlow.value = StatedResponse.StatedResponseSuccess(accountMergeResponse)

                //获取成功时,设置app内缓存的account和session

                val accountResponse = accountMergeResponse.account
                val sessionResponse = accountMergeResponse.session

                // null视为空： account
                if (accountResponse == null) {
                    // A null account replaces the cache with an empty Account, clearing any
                    // previous user.
                    XSBCoreApplication.getInstance().account = Account()
                } else {
                    // The cached account is kept when it is the merged one. Returned fields are
                    // copied when nothing or another reader is cached.
                    if (XSBCoreApplication.getInstance().account?.id != accountResponse.id) {
                        // 新建账户对象，复制返回的账户属性
                        val localAccount = Account().apply {
                            id = accountResponse.id
                            image_url = accountResponse.image_url
                            invitation_number = accountResponse.invitation_number
                            nick_name = accountResponse.nick_name
                            phone_number = accountResponse.phone_number
                            // mobile is also filled from phone_number, so both fields hold the
                            // same number.
                            mobile =
                                accountResponse.phone_number
                            ref_code = accountResponse.ref_code
                            ref_user_code = accountResponse.ref_user_code
                            ref_user_uid = accountResponse.ref_user_uid
                            total_score = accountResponse.total_score
                        }

                        //  set account;
                        XSBCoreApplication.getInstance().account = localAccount
                    }
                }

                // Unlike the account, the session is replaced on every success with no id
                // comparison; a null session installs an empty Session.
                if (sessionResponse == null) {
                    XSBCoreApplication.getInstance().setSessionId(Session())
                } else {
                    // Copies five fields into a fresh Session rather than storing the response
                    // object.
                    XSBCoreApplication.getInstance().setSessionId(Session().apply {
                        account_id = sessionResponse.account_id
                        anonymous = sessionResponse.anonymous
                        device_id = sessionResponse.device_id
                        expired = sessionResponse.expired
                        id = sessionResponse.id
                    })
                }
            }
        }, accountMergeTask, 0)
    }

    /**
     * Sealed, so a when over these states can be exhaustive. Success is generic, and here it
     * carries an AccountMergeResponse. errorCode is nullable even though onFail always passes an
     * Int.
     */
    sealed class StatedResponse {
        //初始值
        object Init : StatedResponse()

        // 成功
        data class StatedResponseSuccess<T>(val data: T) : StatedResponse()

        // 失败
        data class StatedResponseFail(val exception: String?, val errorCode: Int?) :
            StatedResponse()
    }
}
