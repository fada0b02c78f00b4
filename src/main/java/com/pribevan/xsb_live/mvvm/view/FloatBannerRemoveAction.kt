/*
 * When invoked, passes the activity's current live id, the held Right, the activity lifecycle and
 * removeFloatStrategy to delData on the recommend banner. Nothing runs if the binding or the
 * banner is null.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.delData

class FloatBannerRemoveAction(  private val activity: InteractiveLiveActivity, private val right: Right) :  () -> Unit {
    override fun invoke() {
        activity.recommendFloatBinding?.bannerRecommend?.run {
            delData(
                activity.portVM.currentLiveId,
                this@FloatBannerRemoveAction.right,
                activity.lifecycle,
                removeFloatStrategy
            )
        }
    }
}
