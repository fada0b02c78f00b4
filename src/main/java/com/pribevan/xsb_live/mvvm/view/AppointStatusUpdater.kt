/*
 * Maps a reservation status, compared by its string form, onto the activity's summaryState tag,
 * text and visibility and the countdown appoint label, choosing via showLiveStatus which view
 * shows the label.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View

internal class AppointStatusUpdater(private val activity: InteractiveLiveActivity) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        // Values other than 0, 1 and 2, including null, change nothing; 0 and 1 do not reset
        // visibility that 2 set to GONE.
        when (t.toString()) {
            "0" -> {
                activity.binding.summaryState.tag = false
                if (activity.showLiveStatus) {
                    activity.binding.summaryState.text = "预约"
                    activity.binding.includeCountdown.tvAppoint.text = ""
                } else {
                    activity.binding.includeCountdown.tvAppoint.text = "  |  预约"
                }
            }
            "1" -> {
                activity.binding.summaryState.tag = true
                if (activity.showLiveStatus) {
                    activity.binding.summaryState.text = "已预约"
                    activity.binding.includeCountdown.tvAppoint.text = ""
                } else {
                    activity.binding.includeCountdown.tvAppoint.text = "  |  已预约"
                }
            }

            "2" -> {
                activity.binding.summaryState.visibility = View.GONE
                activity.binding.includeCountdown.tvAppoint.text = ""
            }
        }

    }
}
