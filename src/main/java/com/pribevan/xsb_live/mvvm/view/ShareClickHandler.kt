/*
 * Opens the share dialog for the current live room and keeps it in activity.shareDialog. On a
 * successful share it runs shareSuccess, bumps and displays mineShareCount, reports the share to
 * the server and sends an Analytics event built from liveData.
 */
package com.pribevan.xsb_live.mvvm.view

import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.utils.ShareUtils

internal class ShareClickHandler(
    private val activity: LiveRoomActivity,
    private val shareSuccess: () -> Unit
) : (UMengToolsInit.ShareBean) -> Unit {

    override fun invoke(shareBean: UMengToolsInit.ShareBean) {
        // If liveData has no value, articleId is null and toString passes the text "null".
        activity.shareDialog = ShareUtils.show(
            activity.portVM.liveData.value?.articleId.toString(),
            activity, shareBean,
            { platformType: PlatformType?, shareName: String? ->//分享成功回调
                shareSuccess.invoke()
                // 分享成功 增加分享数量
                activity.mineShareCount++
                activity.setShareNum(activity.mineShareCount)
                // The request is only dispatched and its result isn't used here. liveId is sent as
                // a string and accountId may be null.
                Network().goWithHeader(
                    ApiService.api.getDetailShareTask(
                        mapOf(
                            "accountId" to XSBCoreApplication.getInstance().account?.id,
                            "liveId" to activity.portVM.liveData.value?.id?.toString()
                        )
                    )
                )
                // The message prefers shareName. For example, shareName "微信" gives "分享到微信成功", both
                // null gives "复制链接", and otherwise the platform's name from ShareUtils is used.
                val message =
                    if (shareName != null) "分享到" + shareName + "成功"
                    else if (platformType == null) "复制链接" else "分享到" + ShareUtils.getShareName(
                        platformType
                    ) + "成功"
                // The event code depends only on platformType: null gives A0030 and anything else
                // gives A0022. A non-null shareName with a null platformType still logs A0030 with
                // a "分享到…成功" name.
                Analytics.create(
                    activity,
                    if (platformType == null) "A0030" else "A0022",
                    "新闻详情页",
                    false
                )
                    .name(message)
                    .action(
                        when {
                            // The action mirrors the message choice, except that the copy-link
                            // case sends null instead of text.
                            shareName != null -> shareName
                            platformType == null -> null
                            else -> ShareUtils.getShareName(platformType)
                        }
                    )
                    .objectID(activity.portVM.liveData.value?.id)
                    .selfObjectID(activity.portVM.liveData.value?.articleId)
                    .classID(activity.portVM.liveData.value?.channelId)
                    .classShortName(activity.portVM.liveData.value?.channelName)
                    .objectShortName(activity.portVM.liveData.value?.name)
                    .ilurl(activity.portVM.liveData.value?.link)
                    .objectType("C01")
                    .build().send()
            }
        )
    }
}
