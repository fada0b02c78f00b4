/*
 * Same as the other updater: each invocation makes the activity update the sunrise position.
 */
package com.pribevan.xsb_live.mvvm.view

/**动态更新 日出的位置*/
class SunraisePositionUpdaterAlt(private val activity: LiveRoomActivity): Function1<Int, Unit> {
    override fun invoke(value: Int) {
        activity.updateSunraisePosition()
    }
}
