package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast
import com.pribevan.xsb_live.R

/**
 * 执行发送语音评论成功后的回调
 */
internal fun voiceSuccessStrategy(activity: InteractiveLiveActivity):(Any?)->Unit =object : (Any?) -> Unit {
    // The result is ignored; shows the same tip and analytics as text comments.
    override fun invoke(result: Any?) {
        toast(activity.resources.getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }
}
