/*
 * Receives a component id from a network call and starts the next step. It asks the activity's
 * view model for that component's detail, passing the post's componentDataBO and a
 * VoteDetailHandler that fills the screen. Failures are ignored.
 */
package com.tormenix.xsb_richEditText.activities

import com.tormenix.forum_activity_component.Constant
import com.tormenix.xsb_richEditTex.databinding.ActivityPublishNewImageTextBinding
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication

class ActivityComponentIdCallBack(
    private val activity: PublishForumNewImageTextActivity,
    private val data: ForumDetailData,
    private val mViewBinding: ActivityPublishNewImageTextBinding?
) :
    NetGoCallBack() {
    @MvpNetResult
    fun onNetSuccess(componentId: String?) {
        // Any environment value other than 10 turns the shared debug flag on before the detail
        // request.
        Constant.debug = XSBCoreApplication.getInstance().currentEnvironment != 10
        activity.forumActivityComponentViewModel.getActivityComponentDetail(
            componentId!!,
            data.componentDataBO,
            VoteDetailHandler(activity, data, mViewBinding)
        )
    }

    @MvpNetResult(isSuccess = false)
    fun onFail(message: String?, code: Int) {

    }
}
