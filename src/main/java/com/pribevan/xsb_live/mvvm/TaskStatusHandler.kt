/*
 * Handles the task-status query result. A list containing 0 marks the task finished and hides
 * textView19. Otherwise it builds a TaskCountDownTimer, stores it in right.countDownTimer and
 * decides from the task's time window when to start it. A delayed start goes through
 * ShowTimeCountDownTimer, which relies on that stored timer.
 */
package com.pribevan.xsb_live.mvvm

import android.view.View
import com.zhpan.bannerview.BannerViewPager
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_live.databinding.ViewLiveBannerPageBinding
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class TaskStatusHandler(
    private val right: Right,
    private val task: TaskBean,
    private val binding: ViewLiveBannerPageBinding,
    private val pager: BannerViewPager<Any>
) : (MutableList<Int>?) -> Unit {
    override fun invoke(list: MutableList<Int>?) {
        right.isLoadQueryComplete = true//查询状态完成
        task.taskIsFinish = list?.contains(0) ?: false

        if (task.taskIsFinish) {
            binding.textView19.visibility = View.GONE
        } else {
            //计算倒计时总时间
            try {
                // taskContent is taken as minutes, and a null or non-numeric value gives 0. For
                // example, "5" gives 5 * 60 * 1000 = 300000 ms.
                val mMillisInFuture = (task.taskContent?.toIntOrNull() ?: 0) * 60 * 1000L
                right.countDownTimer = TaskCountDownTimer(
                    pager, right, binding,
                    task, millisInFuture = mMillisInFuture
                )
                //倒计时文案显示场景
                // 1.未配置开始或结束时间，直接显示倒计时
                // 2.当前时间在开始时间与结束时间之间，直接显示倒计时
                // 3.当前时间<开始时间，到开始时间后再显示倒计时
                if (task.startTime.isNullOrEmpty() || task.endTime.isNullOrEmpty()) {
                    right.currentTimeText?.visibility = View.VISIBLE
                    right.countDownTimer?.start()
                } else {
                    // Both times are parsed as yyyy-MM-dd HH:mm:ss. A parse failure lands in the
                    // catch, and the stored timer is never started.
                    val startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .parse(task.startTime!!)
                    val endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .parse(task.endTime!!)
                    val currentTime = Date()
                    // If the current time equals a boundary or is after endTime, neither branch
                    // runs and the countdown never starts.
                    if (currentTime.after(startDate) && currentTime.before(endDate)) {
                        right.currentTimeText?.visibility = View.VISIBLE
                        right.countDownTimer?.start()
                    } else if (currentTime.before(startDate)) {
                        val showCountDownTime =
                            (startDate?.time ?: currentTime.time) - currentTime.time
                        ShowTimeCountDownTimer(showCountDownTime, right).start()
                    }
                }
            } catch (e: Exception) {
                LogUtils.log(e.toString())
            }
        }
    }
}
