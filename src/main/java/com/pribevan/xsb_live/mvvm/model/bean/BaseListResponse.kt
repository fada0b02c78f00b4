package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 分页列表
 */
data class BaseListResponse<T>(
    var list: List<T>? = null,
    var total: Int? = null,
    var hasMore: Boolean? = null
)
