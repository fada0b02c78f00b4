/*
 * Callbacks for comment and voice sends. On success they show the post tip and log analytics; on
 * failure they show the server's message.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast
import com.pribevan.xsb_live.R

/**
 * 直播间评论、语音发送成功：提示并打点
 */
class SendMessageSuccessHandler(private val activity: LiveRoomActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        toast(activity.resources.getString(R.string.post_send_msg_tip))
        activity.commentAnalytics()
    }
}

/** 发送失败：提示服务端的原因 */
object SendMessageErrorHandler : (String?, Int) -> Unit {
    override fun invoke(msg: String?, code: Int) {
        // A null message shows nothing.
        msg?.run { toast(this) }
    }
}

/**
 * Voice sends reuse the comment handlers unchanged.
 */
typealias SendVoiceSuccessHandler = SendMessageSuccessHandler

val SendVoiceErrorHandler = SendMessageErrorHandler
