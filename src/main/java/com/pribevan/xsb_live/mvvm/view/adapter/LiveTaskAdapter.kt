/*
 * Binds each live-stream task row and starts the matching action when its button is tapped. For
 * watch-duration tasks (type 0), setViewData compares watched minutes with the target held in
 * taskContent. It fills in the watched value from WatchTimeManager while that value is still -1,
 * and shows either the progress group or the done badge. For types 1 to 3, a tap inside the task's
 * time window posts a task object to the "recommendSeat" LiveDataBus key. That object carries the
 * item, this row's binding, the adapter and the position.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import cn.torvavel.news.listen.ClickTracker
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.toast
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveTaskItemBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * onSuccess defaults to a no-op, so callers that do not track watch progress can leave it out.
 */
class LiveTaskAdapter(layoutId: Int = R.layout.activity_live_task_item,
                      var onSuccess: (Int?) -> Unit = {}
) : BaseRecyclerAdapter<TaskBean, BaseRecycleViewHolder>(
    layoutId
) {
    companion object {
        const val LiveTaskAdapterClickType_ZAN: Int = 0 //点赞回调
        const val LiveTaskAdapterClickType_COMMENT: Int = 1 //评论回调
        const val LiveTaskAdapterClickType_SHARE: Int = 2 //分享回调
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun setViewData(holder: BaseRecycleViewHolder, item: TaskBean?, position: Int) {
        // The ?.run skips the whole row if no binding is returned for the item view.
        DataBindingUtil.bind<ActivityLiveTaskItemBinding?>(holder.itemView)?.run {
            task = item
            // This is reset first because holders are reused; only an unfinished watch task turns
            // it back on.
            groupWatch.visibility = View.GONE
            // Task types 0 to 3 each map to their own icon; any other type, or a null item, clears
            // the image.
            var drawable = when (item?.taskType) {
                0 -> ContextCompat.getDrawable(root.context, R.drawable.ic_task_watch_duration)
                1 -> ContextCompat.getDrawable(root.context, R.drawable.ic_task_comment)
                2 -> ContextCompat.getDrawable(root.context, R.drawable.ic_task_like)
                3 -> ContextCompat.getDrawable(root.context, R.drawable.ic_task_forward)
                else -> null
            }
            ivTaskTitle.setImageDrawable(drawable)

            val s = item?.taskContent

            if (item?.taskType == 0) {
                // For watch tasks, taskContent holds the target minutes; a non-numeric value gives
                // null, and the task is then never treated as finished.
                val watchMinutes = s?.toIntOrNull()
                tvTotalTime.text = "/" + item.taskContent + "分钟"
                tvWatched.text = item.watchTimeInMinutes.toString()


                // The value -1 means watched is not yet filled. It is taken from WatchTimeManager
                // when no start time is set, or only when now falls strictly between startTime and
                // endTime. A parse failure or a null endTime lands in the empty catch and leaves
                // it at -1.
                if(item.watched==-1L){
                    try {
                        val currentTimeMillis = System.currentTimeMillis()
                        val sdf = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
                        if(item.startTime.isNullOrBlank()){
                            item.watched=WatchTimeManager.getWatchTimeInMinutes()
                        }else{
                            val startDate = item.startTime?.let { sdf.parse(it) }
                            val endDate = item.endTime?.let { sdf.parse(it) }

                            if(currentTimeMillis>startDate!!.time&&currentTimeMillis<endDate!!.time){
                                item.watched=WatchTimeManager.getWatchTimeInMinutes()
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // For example, a target of 30 with 45 watched minutes counts as finished; a target
                // of 30 with 12 does not.
                val taskIsFinish = if (watchMinutes == null) false else item.watchTimeInMinutes!!.let {
                    it >= watchMinutes
                }
                if (!taskIsFinish) {
                    groupWatch.visibility = View.VISIBLE
                    btnTaskStatus.visibility = View.GONE
                    // This fires on every bind of an unfinished watch task, so the same row can
                    // report it many times.
                    onSuccess(watchMinutes)
                } else {
                    groupWatch.visibility = View.GONE
                    btnTaskStatus.visibility = View.VISIBLE
                    // The flag is written back into the item, and executePendingBindings pushes it
                    // to the layout at once instead of on the next frame.
                    task?.taskIsFinish = true
                    executePendingBindings()
                }

            } else {
                // Non-watch tasks rely on the finished flag already stored in the item.
                btnTaskStatus.visibility =if(item?.taskIsFinish == true) View.VISIBLE else View.GONE
            }
            // Only non-watch tasks whose flag is exactly false get the action button; a null flag
            // also hides it. INVISIBLE keeps the button's space so the row does not shift.
            if (item?.taskType != 0 && item?.taskIsFinish == false) {
                btnTask.visibility = View.VISIBLE
            } else {
                btnTask.visibility = View.INVISIBLE
            }
            btnTask.setOnClickListener {
                // Rapid repeated taps are dropped through ClickTracker.
                if(ClickTracker.isDoubleClick()) return@setOnClickListener

                try {
                    val currentTimeMillis = System.currentTimeMillis()
                    val sdf = SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.getDefault())
                    // 只有配置了开始时间才校验参与时间
                    if(!item?.startTime.isNullOrBlank()){
                        val startDate = item?.startTime?.let { sdf.parse(it) }
                        val endDate = item?.endTime?.let { sdf.parse(it) }
                        // Bounds are inclusive here, unlike the strict check on bind. A time
                        // outside them, or any parse error, shows the toast and stops the tap.
                        if(currentTimeMillis<startDate!!.time||currentTimeMillis>endDate!!.time){
                            "不在参与时间内".toast()
                            return@setOnClickListener
                        }
                    }
                } catch (e: Exception) {
                    "不在参与时间内".toast()
                    return@setOnClickListener
                }

                // Each type posts its own task object on the same key, giving the receiver this
                // row's binding, adapter and position; type 0 and unknown types do nothing.
                when (item?.taskType) {
                    1 -> {
                        //做推荐网点1评论
                        LiveDataBus.with("recommendSeat")
                            .postValue(
                                RecommendSeatCommentTask(taskBean = item,
                                    viewDataBinding = this,
                                    adapter = this@LiveTaskAdapter,
                                    adapterPosition = position, content = item.taskContent)
                            )
                    }
                    2 -> {
                        //做推荐网点2点赞
                        LiveDataBus.with("recommendSeat")
                            .postValue(RecommendSeatLikeTask(taskBean = item,
                                viewDataBinding = this,
                                adapter = this@LiveTaskAdapter,
                                adapterPosition = position))
                    }
                    3 -> {
                        //做推荐网点3分享
                        LiveDataBus.with("recommendSeat")
                            .postValue(RecommendSeatShareTask(taskBean = item,
                                viewDataBinding = this,
                                adapter = this@LiveTaskAdapter,
                                adapterPosition = position))
                    }
                }
            }
        }

    }


}
