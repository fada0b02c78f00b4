package com.pribevan.xsb_live.mvvm.model.bean

/**
 * article/detail 的结果里直播间只用到阅读计时 t（秒）
 */
data class NewsDetailResponse(var t: Long? = null)
