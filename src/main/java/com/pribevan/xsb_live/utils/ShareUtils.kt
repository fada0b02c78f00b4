/*
 * Builds and shows the bottom share dialog for an Activity. show reads a resource flag for the
 * report item and builds the forum grid item from tags on the application singleton. It then
 * appends an OSS image-processing parameter to the share image URL and passes everything to
 * ShareUtil.showShareDialog, with a click handler for the copy-link and report items. Copy-link
 * clicks and doShareTask send the same BaseTaskRequest through UMengToolsInit, but only when a
 * target id is present.
 */
package com.pribevan.xsb_live.utils

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDialog
import com.pribevan.mvp.BaseTaskRequest
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.dialog.ShareUtil
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R

object ShareUtils {
    const val SHARE_DIALOG_SHARE_FORUM = 892192

    /**
     * 分享到论坛的入口项，开关未打开时返回 null
     */
    fun getShareForumGridItem(shareForId: ((XSBBottomGridDialog.GridItem, dialog: AppCompatDialog) -> Unit)?): XSBBottomGridDialog.GridItem? {
        // The tag defaults to false, so the item is shown only when an Int other than 0 was
        // stored; a Boolean or any other value returns null.
        val forumSwitch = XSBCoreApplication.getInstance().getTag(R.id.news_share_to_star_forum_switch,false)
        return if(forumSwitch is Int && 0 != forumSwitch){
            val icon = XSBCoreApplication.getInstance().getTag(R.id.news_share_to_star_forum_icon,false)
            val name = XSBCoreApplication.getInstance().getTag(R.id.news_share_to_star_forum_name,false)
            // Missing icon or name tags become empty strings rather than null.
            val iconString = icon?.toString()?:""
            val nameString = name?.toString()?:""
            val function = shareForId
            if(function==null){
                XSBBottomGridDialog.createUrlItem(iconString,nameString,1)
            }else{
                XSBBottomGridDialog.createUrlItem(iconString,nameString,1, function)
            }
        }else null
    }
    /**
     * 获得可读的平台名
     */
    fun getShareName(platformType: PlatformType?): String {
        // null stands for the copy-link entry, the same title the click handler in show matches;
        // platform types not listed map to an empty string.
        return when (platformType) {
            null -> "复制链接"
            PlatformType.WEIXIN -> "微信"
            PlatformType.WEIXIN_CIRCLE -> "朋友圈"
            PlatformType.QQ -> "QQ"
            PlatformType.QZONE -> "QQ空间"
            PlatformType.SINA -> "微博"
            PlatformType.DINGDING -> "钉钉"
            else -> ""
        }
    }

    /**
     * 执行分享任务
     */
    fun doShareTask(targetId: String?, context: Activity){
        // Nothing is sent for a null or empty id; the request fields match the copy-link branch in
        // show.
        if (! targetId.isNullOrEmpty()) {
            BaseTaskRequest().apply {
                member_type = 3
                memberType = 3
                target_id = targetId
            }.let { UMengToolsInit.doTask(context, it) }
        }
    }


    /**
     * 显示 底部分享弹窗
     * @param targetId 目标ID，用于分享任务和举报，可传 null
     * @param context  当前 Activity
     * shareBean ：分享信息实体
     * onShareStart :分享开始的回调
     * onShareResult :分享结果的回调
     */
    fun show(targetId:String?,context: Activity,shareBean:UMengToolsInit.ShareBean, onShareStart:((PlatformType?,targetId:String?) -> Unit) = { _, _ -> }, onShareResult:((PlatformType?) -> Unit) = {},): ShareDialog {
        // When this resource flag is false, the report item passed to the dialog is null.
        val hasReport = XSBCoreApplication.getInstance().resources.getBoolean(R.bool.xsbLive_shareHasReport)

        val mIShareListener = ShareSimpleListener(onShareStart, targetId, context, onShareResult)
        val shareForId: ((XSBBottomGridDialog.GridItem, dialog: AppCompatDialog) -> Unit) =
            ShareForumFunction(onShareStart, targetId, context,shareBean)
        // This is null when the forum switch is off, and the same value is set on the dialog again
        // after it is built.
        val topForumShareItem: XSBBottomGridDialog.GridItem? = getShareForumGridItem(shareForId)

        // 分享图片地址追加 x-oss-process 参数
        val ossProcess = XSBCoreApplication.getInstance().getString(R.string.news_share_img_x_oss_process)
        if (! TextUtils.isEmpty(shareBean.imgUrl) && ossProcess.isNotEmpty() && !shareBean.imgUrl.contains("x-oss-process=")) {

            var imgUrl=shareBean.imgUrl
            // # 编码后路径乱的处理
            if (imgUrl.contains("#")) {
                // Escaping # keeps Uri.parse from treating the rest of the address as a fragment,
                // which would put the new query in front of that part.
                imgUrl = imgUrl.replace("#".toRegex(), "%23")
            }
            // The process string is added as it is, and the rest of the address keeps its own
            // encoding.
            val uri = Uri.parse(imgUrl)
            val uriBuild = uri.buildUpon()
                .encodedQuery(listOfNotNull(uri.encodedQuery, "x-oss-process=$ossProcess").joinToString("&"))
                .build()
            imgUrl = uriBuild.toString()
            // Turns the escaped # back into a literal # once the query has been attached.
            if (imgUrl.contains("%23")) {
                imgUrl = imgUrl.replace("%23".toRegex(), "#")
            }
            // Writes back into the caller's bean; showing the same bean again skips the append
            // because the parameter is already present.
            shareBean.imgUrl=imgUrl

        }


        // Items are told apart by their title text, so these strings must match the titles the
        // dialog gives its copy-link and report items.
        return ShareUtil.showShareDialog(context,shareBean, mIShareListener,
            { resultContext, gridItem, position, dialog ->
                when (gridItem.title) {
                    "复制链接" -> {
                        // Both callbacks get a null platform, which getShareName reports as copy
                        // link.
                        onShareStart.invoke(null,null)
                        onShareResult.invoke(null)
                        if (targetId.isNullOrEmpty()) {
                            // This returns from the click lambda only; the callbacks above have
                            // already run.
                            return@showShareDialog
                        }
                        val task = BaseTaskRequest().apply {
                            member_type = 3
                            memberType = 3
                            target_id = targetId
                        }
                        UMengToolsInit.doTask(context,task)

                    }
                    "举报"->{
                        val bundle = Bundle()
                        // targetId may be null here, for example when the overload without an id
                        // was used.
                        bundle.putString("id",targetId)
                        bundle.putInt("target_type",1)
                        JumpUtils.activityJump(context,R.string.news_ReportNewsOrCommentActivity,bundle)
                    }
                }
            }, topForumShareItem, true,
            if(hasReport)XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog,"举报")else null,
        ).let { shareDialog->
            shareDialog.setTopForumShareItem(topForumShareItem)
            shareDialog.setTopForumShareItemFunction2(shareForId)
            shareDialog
        }
    }
    /**
     * 显示 底部分享弹窗
     * @param context  当前 Activity
     * shareBean ：分享信息实体
     * onShareStart :分享开始的回调
     * onShareResult :分享结果的回调
     */
    fun show(context: Activity,shareBean:UMengToolsInit.ShareBean, onShareStart: (PlatformType? ,targetId:String?)->Unit={type,id->}, onShareResult: (PlatformType?)->Unit={}) =show(null,context,shareBean,onShareStart,onShareResult)

}
