/*
 * Callback that asks the activity to update the sunrise view's position each time it is invoked.
 */
package com.pribevan.xsb_live.mvvm.view

/**动态更新 日出的位置*/
class SunraisePositionUpdater(private val activity: LiveRoomActivity): Function1<Int, Unit> {
    override fun invoke(availableVerticalSpace: Int) {
        activity.updateSunraisePosition()
    }
}
