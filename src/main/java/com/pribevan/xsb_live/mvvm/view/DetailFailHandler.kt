/*
 * Handles a failed detail load as a (message, code) callback. It shows the loading view's error
 * state with the 404 image, flags whether the network is down, and toasts the message. For code
 * 10010 it also closes the activity two seconds later.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.lifecycle.lifecycleScope

import com.pribevan.utils.NetUtils
import com.pribevan.utils.ToastUtils
import com.pribevan.xsb_live.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DetailFailHandler(val activity: InteractiveLiveActivity) :(String?,Int)->Unit{
    override fun invoke(message: String?, code: Int) {
        //加载失败
        activity.binding.loadingView.stopLoadingError(R.drawable.defaultpage_404, message, !NetUtils.isNetworkConnected(activity))
        ToastUtils.show(activity, message)

        if (10010 == code) {
            //关闭当前页
            activity.lifecycleScope.launch {
                delay(2000L)
                activity.finish()
            }

        }
    }

}
