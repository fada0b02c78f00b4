package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播间顶部配置
 */
data class TopConfig(
    var liveStatusSwitch: Boolean? = null,
    var seeTotalSwitch: Boolean? = null,
    var commentTotalSwitch: Boolean? = null,
    var praiseTotalSwitch: Boolean? = null,
    var shareTotalSwitch: Boolean? = null,
    var countdownSwitch: Boolean? = null,
    var countdownContent: String? = null
)
