/*
 * Registers EasyFloat callbacks: create, show, hide and dismiss get stateless no-op objects, while
 * the two drag handlers hold the activity.
 */
package com.pribevan.xsb_live.mvvm.view

import com.lzf.easyfloat.interfaces.FloatCallbacks

class InteractiveLiveEasyFloatCallbacks(private val activity: InteractiveLiveActivity) : (FloatCallbacks.Builder) -> Unit{
    override fun invoke(registerCallback: FloatCallbacks.Builder) {
        registerCallback.createResult(InteractiveLiveEasyFloatResultAction)
        registerCallback.show(InteractiveLiveEasyFloatShowAction)
        registerCallback.hide(InteractiveLiveEasyFloatHideAction)
        registerCallback.dismiss(InteractiveLiveEasyFloatDismissAction)
        // The drag handler sets the activity's floatWindowIsDraging flag while moving, and drag
        // end clears it.
        registerCallback.drag(InteractiveLiveEasyFloatDragAction(activity))
        registerCallback.dragEnd(
            InteractiveLiveEasyFloatDragEndAction(
                activity
            )
        )
    }
}
