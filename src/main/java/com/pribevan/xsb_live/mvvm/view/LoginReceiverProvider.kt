/*
 * Supplies a new broadcast receiver on each call. Each broadcast removes the stored "token" entry
 * and asks the view model for a token, then stores the returned bean on the activity.
 */
package com.pribevan.xsb_live.mvvm.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.utils.log

class LoginReceiverProvider(val activity: InteractiveLiveActivity) :()-> BroadcastReceiver {
    override fun invoke(): BroadcastReceiver {
        //去掉sp中登录失效的token
        return object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                "loginBroadcast!".log()
                SPUtil_MMKV.get().remove("token")
                activity.portVM.getToken({
                    activity.loginByClientBean = it
                    // A null bean leaves banStatus null, so comments are disabled; only banStatus
                    // 0 enables them.
                    activity.canComment = it?.banStatus == 0
                })

            }
        }
    }

}
