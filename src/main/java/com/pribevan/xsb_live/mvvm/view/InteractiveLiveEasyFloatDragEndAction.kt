/*
 * Handles the end of a float window drag: logs it, clears the activity's dragging flag, then runs
 * floatWindowInvoker.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.pribevan.utils.log

class InteractiveLiveEasyFloatDragEndAction(private val activity: InteractiveLiveActivity) : (View) -> Unit{
    override fun invoke(view: View) {
        "dragend".log()
        activity.floatWindowIsDraging = false
        activity.floatWindowInvoker.invoke()
    }
}
