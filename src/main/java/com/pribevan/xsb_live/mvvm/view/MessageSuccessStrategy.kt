package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast
import com.pribevan.xsb_live.R

internal fun messageSuccessStrategy(activity: InteractiveLiveActivity):(Any?)->Unit=object : (Any?) -> Unit {
    // The result is ignored; only the toast and analytics run.
    override fun invoke(result: Any?) {
        toast(activity.resources.getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }
}
