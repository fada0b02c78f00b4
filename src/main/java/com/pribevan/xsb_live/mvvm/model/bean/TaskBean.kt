package com.pribevan.xsb_live.mvvm.model.bean

import java.io.Serializable

/**
 * 推荐版位的任务：0 观看时长（taskContent 为分钟数）1 评论 2 点赞 3 分享
 */
data class TaskBean(
    var taskType: Int? = null,
    var taskName: String? = null,
    var taskContent: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var taskIsFinish: Boolean = false
) : Serializable {
    /** Minutes already watched; -1 until it is read from the watch timer. */
    var watched: Long = -1L

    /** Minutes shown as watched on the task row. */
    var watchTimeInMinutes: Long? = 0L
}
