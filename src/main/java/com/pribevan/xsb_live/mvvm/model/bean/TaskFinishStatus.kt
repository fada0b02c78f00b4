package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 推荐版位任务状态：finish 已完成，status false 已下架
 */
data class TaskFinishStatus(
    var finish: Boolean? = null,
    var status: Boolean? = null
)
