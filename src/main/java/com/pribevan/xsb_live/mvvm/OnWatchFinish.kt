/*
 * Runs with the result of a request. It hides textView19, marks the task finished and reposts the
 * result to "watchFinish" subscribers on LiveDataBus.
 */
package com.pribevan.xsb_live.mvvm

import android.view.View
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_live.databinding.ViewLiveBannerPageBinding
import com.pribevan.xsb_live.mvvm.model.bean.TaskBean

internal class OnWatchFinish(
    private val binding: ViewLiveBannerPageBinding,
    private val task: TaskBean
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        LogUtils.log("-------------watchFinish---------->")
        binding.textView19.visibility = View.GONE
        task.taskIsFinish = true
        LiveDataBus.with("watchFinish").postData(result)
    }
}
