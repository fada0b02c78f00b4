package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 推荐版位详情
 */
data class RecommendSeat(
    var id: Int? = null,
    var name: String? = null,
    var url: String? = null,
    var taskList: List<TaskBean>? = null
)
