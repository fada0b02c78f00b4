package com.pribevan.xsb_live.mvvm.model.bean

import androidx.annotation.Keep

/**
 * 弹幕消息，不一定是用户弹幕，也可以是系统消息（发送打赏）
 */
@Keep
data class DanmakuBean(
        val type: Int,
        val commentId: Long,
        val accountName: String = "",
        val commentText: String = "",
        val commentIconUrl: String = "")
