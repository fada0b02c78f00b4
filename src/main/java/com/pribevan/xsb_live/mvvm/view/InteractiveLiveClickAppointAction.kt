/*
 * Flips the appointment state kept in summaryState.tag, with the flag passed in choosing the
 * direction, while showLiveStatus decides whether the countdown label or summaryState shows the
 * new text.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.utils.toast

class InteractiveLiveClickAppointAction(
    private val tag: Boolean,
    private val activity: InteractiveLiveActivity
) : () -> Unit {
    override fun invoke() {
        // True leads to the cancelled state, so tag becomes false; false sets it true.
        if (tag) {
            activity.binding.summaryState.tag = false
            if (!activity.showLiveStatus) {
                activity.binding.includeCountdown.tvAppoint.text = "  |  预约"
            } else {
                activity.binding.summaryState.text = "预约"

            }

            "预约已取消".toast()
        } else {
            activity.binding.summaryState.tag = true
            if (!activity.showLiveStatus) {
                activity.binding.includeCountdown.tvAppoint.text = "  |  已预约"
            } else {
                activity.binding.summaryState.text = "已预约"

            }

            "预约成功".toast()
        }
    }
}
