package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 评论里的图片或视频：type 1 图片 2 视频；视频的 img 为封面，originPath 为本地原始路径
 */
data class MediaData(
    var type: Int? = null,
    var url: String? = null,
    var img: String? = null,
    var originPath: String? = null
)
