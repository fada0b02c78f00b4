package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播间互动数据：观看、点赞、评论、分享总量
 */
data class LiveDataBean(
    var watchTotal: Long? = null,
    var praiseTotal: Long? = null,
    var commentTotal: Long? = null,
    var shareTotal: Long? = null
)
