package com.pribevan.xsb_live.mvvm.view

import android.view.MotionEvent
import android.view.View
import com.pribevan.utils.log

/**
 * Every touch action is logged. UP and CANCEL leave the flag as it was, and drag end clears it.
 */
class InteractiveLiveEasyFloatDragAction(private val activity: InteractiveLiveActivity) : (View, MotionEvent) -> Unit{
    override fun invoke(view: View, motionEvent: MotionEvent) {
        // only a move in progress marks the float window as being dragged
        if (motionEvent.action!=MotionEvent.ACTION_UP&&motionEvent.action!=MotionEvent.ACTION_CANCEL)
            activity.floatWindowIsDraging=true
        "drag ${motionEvent.action}".log()
    }
}
