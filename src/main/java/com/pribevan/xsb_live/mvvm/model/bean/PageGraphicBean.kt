package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 图文直播的一条内容
 */
data class PageGraphicBean(
    var id: Long? = null,
    var text: String? = null,
    var img: List<String>? = null,
    var createdAt: String? = null
)
