/*
 * Handles the client login result: stores it, sets comment permission, joins the room, then
 * requests live details.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean

class InteractiveLiveInitDataAction(private val activity: InteractiveLiveActivity) : (LoginByClientBean?) -> Unit  {
    override fun invoke(bean: LoginByClientBean?) {
        activity.loginByClientBean = bean
        // A null bean or a nonzero banStatus blocks commenting.
        activity.canComment = bean?.banStatus == 0
        activity.liveVM.joinRoom()
        activity.getLiveDetail()
    }
}
