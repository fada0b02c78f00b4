/*
 * Describes an action from a recommend-seat task button. It carries the action type, the task, the
 * row binding and adapter it came from, the row position, and optional comment text. Each subclass
 * fixes the type to a LiveTaskAdapter constant: comment, like or share. success() marks the task
 * finished and redraws its row.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import com.pribevan.xsb_live.databinding.ActivityLiveTaskItemBinding
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean

/**
 * 推荐版位任务按钮发出的动作；type 见 LiveTaskAdapter 的 0 点赞 1 评论 2 分享，完成后 success 刷新该行
 */
open class LiveTaskAdapterPostType(
    val type: Int,
    val taskBean: TaskBean?,
    val viewDataBinding: ActivityLiveTaskItemBinding?,
    val adapter: LiveTaskAdapter?,
    val adapterPosition: Int,
    val content: String? = null
) {
    /**
     * Sets taskIsFinish, flushes the row binding's pending bindings, then rebinds adapterPosition.
     * Each step is skipped when its target is null.
     */
    fun success() {
        taskBean?.taskIsFinish = true
        viewDataBinding?.executePendingBindings()
        adapter?.notifyItemChanged(adapterPosition)
    }
}

/** 评论任务 */
class RecommendSeatCommentTask(taskBean: TaskBean?, viewDataBinding: ActivityLiveTaskItemBinding?, adapter: LiveTaskAdapter?, adapterPosition: Int, content: String?) :
    LiveTaskAdapterPostType(LiveTaskAdapter.LiveTaskAdapterClickType_COMMENT, taskBean, viewDataBinding, adapter, adapterPosition, content)

/** 点赞任务 */
class RecommendSeatLikeTask(taskBean: TaskBean?, viewDataBinding: ActivityLiveTaskItemBinding?, adapter: LiveTaskAdapter?, adapterPosition: Int) :
    LiveTaskAdapterPostType(LiveTaskAdapter.LiveTaskAdapterClickType_ZAN, taskBean, viewDataBinding, adapter, adapterPosition)

/** 分享任务 */
class RecommendSeatShareTask(taskBean: TaskBean?, viewDataBinding: ActivityLiveTaskItemBinding?, adapter: LiveTaskAdapter?, adapterPosition: Int) :
    LiveTaskAdapterPostType(LiveTaskAdapter.LiveTaskAdapterClickType_SHARE, taskBean, viewDataBinding, adapter, adapterPosition)
