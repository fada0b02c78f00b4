/*
 * Handles a finished share: runs the caller's callback, bumps and shows the share count, reports
 * the share task, then sends an analytics event. Live fields come from portVM.liveData cast to a
 * nullable LiveDetailsBean, so a null value gives null ids.
 */
package com.pribevan.xsb_live.mvvm.view

import cn.torvavel.news.analytics.Analytics
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.utils.ShareUtils

private class ShareSuccessCallback(private val shareSuccess: () -> Unit, private val activity: InteractiveLiveActivity) : (PlatformType?, String?) -> Unit {
    override fun invoke(type: PlatformType?, msg: String?) {
        shareSuccess()
        activity.mineShareCount++
        activity.setShareNum(activity.mineShareCount)
        // The result is not used here; accountId and liveId may be null.
        Network().goWithHeader(ApiService.api.getDetailShareTask(mapOf(
            "accountId" to XSBCoreApplication.getInstance().account?.id,
            "liveId" to (activity.portVM.liveData.value as LiveDetailsBean?)?.id?.toString()
        )))
        // Null msg with null type means the link was copied; null msg with a type names the
        // platform via ShareUtils; otherwise msg is the platform text.
        val desc = when {
            msg == null -> {
                if (type == null) "复制链接"
                else "分享到${ShareUtils.getShareName(type)}成功"
            }
            else -> {
                "分享到$msg" + "成功"

            }
        }
        // A null type selects event A0030, otherwise A0022; action falls back from msg to the
        // platform name.
        Analytics.create(
            activity, if (type == null) "A0030" else "A0022"
        , "新闻详情页",false)
            .name(desc)
            .action(msg ?: type?.let { ShareUtils.getShareName(it) })
            .objectID((activity.portVM.liveData.value as LiveDetailsBean?)?.id)
            .selfObjectID((activity.portVM.liveData.value as LiveDetailsBean?)?.articleId)
            .classID((activity.portVM.liveData.value as LiveDetailsBean?)?.channelId)
            .classShortName((activity.portVM.liveData.value as LiveDetailsBean?)?.channelName)
            .objectShortName((activity.portVM.liveData.value as LiveDetailsBean?)?.name)
            .ilurl((activity.portVM.liveData.value as LiveDetailsBean?)?.link)
            .objectType("C01")
            .build().send()
    }
}
