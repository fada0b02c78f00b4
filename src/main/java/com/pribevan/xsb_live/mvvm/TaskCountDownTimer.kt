/*
 * Counts down a task's duration in one-second ticks and writes mm:ss into right.currentTimeText.
 * When it finishes, it reports completion through the watchFinish API, and OnWatchFinish handles
 * the response. Every tick and the finish first check that the pager's context is an Activity that
 * is neither destroyed nor finishing. If it is not, they cancel right.countDownTimer instead.
 */
package com.pribevan.xsb_live.mvvm

import android.app.Activity
import android.os.CountDownTimer
import com.zhpan.bannerview.BannerViewPager
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_live.databinding.ViewLiveBannerPageBinding
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import java.util.Locale

/**
 * 任务类倒计时-倒计时结束后上报完成
 */
class TaskCountDownTimer(
    private val pager: BannerViewPager<Any>,
    private val right: Right,
    private val binding: ViewLiveBannerPageBinding,
    private val task: TaskBean,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        if (pager.context is Activity &&
            !(pager.context as Activity).isDestroyed &&
            !(pager.context as Activity).isFinishing
        ) {

            // The cast to Account throws if the account is null or of another type.
            val getParams = mutableMapOf<String, Any?>(
                "liveId" to PortViewModel.liveInfo?.id,
                "recommendSeatId" to right.id,
                "accountId" to (XSBCoreApplication.getInstance().getAccount() as Account).id
            )

            // The flag is set before the request, so this timer reports completion at most once
            // per Right, even if onFinish runs again.
            if (right.taskUploaded.not()) {
                right.taskUploaded = true
                //上报完成
                Network().go(
                    ApiService.api.watchFinish(getParams),
                    OnWatchFinish(binding, task)
                )
            }
        } else {
            //页面已销毁，取消倒计时
            right.countDownTimer?.cancel()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        if (pager.context is Activity &&
            !(pager.context as Activity).isDestroyed &&
            !(pager.context as Activity).isFinishing
        ) {
            // For example, 125000 ms is 125 s and shows as 02:05. Minutes are not capped at 59.
            val countDownTimeText = String.format(
                Locale.getDefault(), "%02d:%02d",
                (millisUntilFinished / 1000) / 60, (millisUntilFinished / 1000) % 60
            )
            right.currentTimeText?.text = countDownTimeText
        } else {
            //页面已销毁，取消倒计时
            right.countDownTimer?.cancel()
        }
    }
}
