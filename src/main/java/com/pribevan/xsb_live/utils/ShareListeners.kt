package com.pribevan.xsb_live.utils

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R

/**
 * 分享回调：开始时通知 onShareStart，成功后执行分享任务并通知 onShareResult
 */
class ShareSimpleListener(
    private val onShareStart: (PlatformType?, targetId: String?) -> Unit,
    private val targetId: String?,
    private val context: Activity,
    private val onShareResult: (PlatformType?) -> Unit
) : UMengShareSimpleListener() {
    override fun onStart(platformType: PlatformType?) {
        onShareStart.invoke(platformType, targetId)
    }

    override fun onResult(platformType: PlatformType?) {
        ShareUtils.doShareTask(targetId, context)
        onShareResult.invoke(platformType)
    }
}

/**
 * 分享到论坛：登录后带着分享图、标题和链接打开发帖页，未登录先去登录
 */
class ShareForumFunction(
    private val onShareStart: (PlatformType?, targetId: String?) -> Unit,
    private val targetId: String?,
    private val context: Activity,
    private val shareBean: UMengToolsInit.ShareBean
) : (XSBBottomGridDialog.GridItem, AppCompatDialog) -> Unit {
    override fun invoke(item: XSBBottomGridDialog.GridItem, dialog: AppCompatDialog) {
        if (!XSBCoreApplication.getInstance().isLogin()) {
            JumpUtils.activityJump(context, R.string.loginregister_login_path)
            return
        }
        onShareStart.invoke(null, targetId)
        ShareUtils.doShareTask(targetId, context)
        val appLogo = XSBCoreApplication.getInstance().getTag(R.id.app_appLogo, false)
        val cover = if (shareBean.imgUrl.isNullOrEmpty()) appLogo?.toString() ?: "" else shareBean.imgUrl
        val bundle = Bundle()
        bundle.putStringArray("FromNews_Key", arrayOf(cover, shareBean.title, shareBean.link))
        JumpUtils.activityJump(context, R.string.are_router_post_link_forum, bundle)
        dialog.dismiss()
    }
}
