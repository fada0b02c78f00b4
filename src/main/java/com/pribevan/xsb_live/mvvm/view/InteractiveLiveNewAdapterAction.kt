/*
 * Per-item callback for the live list: records the index in the RecyclerView tag and, when the
 * live status is anything but not-started, asks the activity about a placeholder.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo

class InteractiveLiveNewAdapterAction(private val view: RecyclerView, private val activity: InteractiveLiveActivity) : (Int,LiveInfo) -> Unit {
    override fun invoke(index: Int, liveInfo: LiveInfo) {
        view.tag=index
        if (activity.portVM.liveData.value!!.getLiveStatus()!="未开始") {
            activity.isShowPlaceholder(liveInfo)
        }
    }
}
