/*
 * Builds and shows the share dialog for a forum post, and handles its extra grid actions: edit,
 * delete, copy link, report and dislike. shareForumDetailData turns a ForumDetailData into a share
 * bean and appends an image-processing query to the picture address. It picks the grid items from
 * ownership and audit status, and wires the share callbacks to ForumDetailActivity's task,
 * analytics and success hooks. Grid clicks go to handleBottomItemClick, which dispatches on the
 * item's title text, so the titles created here must match the strings it compares. Delete and
 * dislike finish the same way: inside ForumDetailActivity they return RESULT_OK with the post id
 * and close it; elsewhere delSuccess receives the post with 0 for delete or 1 for dislike.
 */
package com.tormenix.xsb_richEditText.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.ext.getShareTitle
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.dialog.ShareUtil
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener
import com.pribevan.utils.toast
import com.pribevan.utils.ToastUtils
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.NetGoCallBack
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_core_net.NetGo

/**
 * Prefix for the share content when the author has a nickname; for example, nickname "Ann" gives
 * "来自@Ann".
 */
const val shareComeFrom: String = "来自"
/**
 * Sends the dislike request only for non-null data, so null data does nothing. On success it
 * either closes ForumDetailActivity with the post id as its result or calls delSuccess with code
 * 1. On failure it toasts the server message.
 */
fun doDisLike(
    activity: Activity?,
    forumDetailData: ForumDetailData?,
    delSuccess: ((ForumDetailData, Int) -> Unit)? = null
) {
    if (forumDetailData != null) {
        NetGo.go(NetApiInstance.netApi.dislikePost(ForumIdRequest(forumDetailData.id)), {
            when (activity) {
                is ForumDetailActivity -> {
                    val intent = Intent()
                    intent.putExtra("id", forumDetailData.id)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
                else -> delSuccess?.invoke(forumDetailData, 1)
            }
        }) { msg: String?, code: Int ->
            ToastUtils.show(activity, msg)
        }
    }
}

/**
 * 构建ForumDetailData
 */
fun getForumDetailData(
    id: String,
    apiSimpleUserVOId: String?,
    title: String?,
    temporarilyTitle: String?,
    shareLinkUrl: String?,
    linkPic: String?,
    postType: Int?,
    url: String?,
    linkUrl: String?,
    isReporter : Int?
): ForumDetailData? = ForumDetailData(
    apiSimpleUserVO = SimpleUserData(userId = apiSimpleUserVOId),
    id = id,
    title = title,
    temporarilyTitle = temporarilyTitle,
    shareLinkUrl = shareLinkUrl,
    linkPic = linkPic,
    postType = postType,
    url = url,
    linkUrl = linkUrl,
    isReporter = isReporter
)
/**
 * Returns null when detail is null or when ShareUtil gives no dialog; otherwise returns the dialog
 * after show() has already been called on it.
 */
fun shareForumDetailData(
    activity: Activity?,
    fragment: Fragment?,
    detail: ForumDetailData?,
    delSuccess: ((ForumDetailData, Int) -> Unit)? = null,
    jumpForumReport: ((String?) -> Unit)? = null,
    disLike: ((ForumDetailData) -> Unit)? = null,
    onShareStart: ((ForumDetailData, PlatformType?) -> Unit)? = null,
    onCopyClick: ((ForumDetailData) -> Unit)? = null,
    onShareResult: ((ForumDetailData, PlatformType?) -> Unit)? = null,
    onShareError: ((ForumDetailData, PlatformType?) -> Unit)? = null,
    hasBottomItems: Boolean = true
): ShareDialog? {
    detail ?: return null
    val shareTitle: String = detail.getShareTitle()
    val shareUrl: String? = detail.shareLinkUrl
    val shareImageUrl: String? = detail.pic
    // Authors without a nickname, whether null or empty, get the generic share text from resources
    // instead of the "来自@" form.
    val shareContent = if (detail.apiSimpleUserVO?.nickname.isNullOrEmpty()) {
        XSBCoreApplication.getInstance().resources.getString(R.string.forum_detail_share_content)
    } else {
        "$shareComeFrom@${detail.apiSimpleUserVO?.nickname}"
    }
    val shareBean = UMengToolsInit.ShareBean(shareTitle, shareUrl, shareImageUrl, shareContent)
    // 获取分享图片添加阿里压缩
    val imgOssProcess =
        XSBCoreApplication.getInstance().getString(R.string.news_share_img_x_oss_process)
    // The address is left untouched when either the image address or the process string is empty.
    if (!TextUtils.isEmpty(shareBean.imgUrl) && !TextUtils.isEmpty(imgOssProcess)) {
        var imgUrl = shareBean.imgUrl
        // '#' is escaped before parsing so that Uri keeps the text after it in the path rather
        // than splitting it off as a fragment.
        if (imgUrl.contains("#")) {
            imgUrl = imgUrl.replace("#".toRegex(), "%23")
        }
        // The existing query is kept and the process parameter is joined after it with '&'. For
        // example, "?w=1" becomes "?w=1&x-oss-process=P", and an address with no query gets
        // "?x-oss-process=P".
        val uri = Uri.parse(imgUrl)
        // The process string is added as it is, so it keeps its own characters, and the rest of
        // the address keeps its own encoding.
        var decodeUrl = uri.buildUpon()
            .encodedQuery(listOfNotNull(uri.encodedQuery, "x-oss-process=$imgOssProcess").joinToString("&"))
            .build().toString()
        // Every %23 in the built address is turned into '#', both the ones escaped above and any
        // that were already encoded in the source address.
        if (decodeUrl.contains("%23")) {
            //把字符串中的 %23 替换成 #
            decodeUrl = decodeUrl.replace("%23".toRegex(), "#")
        }
        shareBean.imgUrl = decodeUrl
    }
    // True unless bottom items are on and the post is the user's own, or whenever auditStatus is
    // 1. Despite the name, true makes the top bar VISIBLE further down. For example, an own post
    // with auditStatus 0 gives false, so the bar is hidden; another user's post gives true.
    val forceNoAuthHideTopRecyclerView =
        !(hasBottomItems && ForumDetailActivity.isSelfForum(detail)) || detail.auditStatus == 1 //自己发的帖子仅在 auditStatus 为 1 时显示顶部分享栏
    // With no bottom items the grid is empty. An own post gets delete only when auditStatus is 0,
    // and edit plus delete otherwise. Any other post gets report and dislike.
    val moreShareItems = when {
        !hasBottomItems -> arrayOf<XSBBottomGridDialog.GridItem>()
        //自己发的帖子 auditStatus 为 0 时不显示编辑按钮
        ForumDetailActivity.isSelfForum(detail) ->
            if (detail.auditStatus == 0)
                arrayOf(XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_del_dialog, "删除"))
            else
                arrayOf(
                    XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_edit_dialog, "编辑"),
                    XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_del_dialog, "删除")
                )
        else -> {
            arrayOf(
                XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, "举报"),
                XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_dislike_dialog, "不感兴趣")
            )
        }
    }

    return ShareUtil.showShareDialog(
        activity,
        shareBean,
        object : UMengShareSimpleListener() {
            // The share task and analytics run before the caller's onShareStart hook, so they fire
            // even if the share is later cancelled or fails.
            override fun onStart(platformType: PlatformType?) {
                ForumDetailActivity.doShareTask(detail.id, XSBCoreApplication.getInstance())
                ForumDetailActivity.onShareResultAnalytics(XSBCoreApplication.getInstance(),platformType , detail)
                onShareStart?.invoke(detail, platformType)
            }

            // The success report is sent first, then the caller's hook runs with the same post and
            // platform.
            override fun onResult(platformType: PlatformType?) {
                ForumDetailActivity.shareSuccess(
                    detail.id, platformType, detail, XSBCoreApplication.getInstance()
                )
                onShareResult?.invoke(detail, platformType)
            }

            // The failure toast is always shown; errorMsg is not passed on to the caller.
            override fun onError(platformType: PlatformType?, errorMsg: String?) {
                "分享失败".toast()
                onShareError?.invoke(detail, platformType)
            }
        },
        { view, item, pos, dialog ->
            handleBottomItemClick(
                activity,
                fragment,
                jumpForumReport,
                detail,
                disLike,
                detail,
                onCopyClick,
                delSuccess,
                view,
                item,
                pos,
                dialog
            )  // 实现列表项的点击事件
        },
        forceNoAuthHideTopRecyclerView,
        *moreShareItems
    )?.apply {
        // Runs only when a dialog was returned. The visibility follows
        // forceNoAuthHideTopRecyclerView, and this setting replaces whatever the dialog set
        // itself.
        topRecyclerView?.let {
            it.visibility = if (!forceNoAuthHideTopRecyclerView) View.GONE else View.VISIBLE
        }
    }.apply {
        this?.show()
    }
}

/**
 * Dispatches on the clicked item's title string, and titles that match no branch do nothing. The
 * caller passes the same post as both detail and it.
 */
private fun handleBottomItemClick(
    activity: Activity?,
    fragment: Fragment?,
    jumpForumReport: ((String?) -> Unit)? = null,
    detail: ForumDetailData,
    disLike: ((ForumDetailData) -> Unit)? = null,
    it: ForumDetailData,
    onCopyClick: ((ForumDetailData) -> Unit)? = null,
    delSuccess: ((ForumDetailData, Int) -> Unit)? = null,
    view: View?,
    item: XSBBottomGridDialog.GridItem,
    pos: Int,
    dialog: XSBBottomDialog<*>,
) {
    when (item.title) {
        "编辑" -> {
            // postType 2, 3 and 4 each have their own router string. Any other value, null
            // included, uses the ImageText route.
            val router = when (detail.postType) {
                2, 3, 4 -> when (detail.postType) {
                    2 -> R.string.are_router_post_link_forum
                    3 -> R.string.are_router_post_video_forum
                    else -> R.string.are_router_post_NewImageText_forum
                }
                else -> R.string.are_router_post_ImageText_forum
            }
            val bundle = Bundle().apply {
                putString("id", detail.id)
            }
            // A non-null fragment is preferred as the jump source; otherwise the activity is used.
            fragment?.let { f -> JumpUtils.activityJump(f, router, bundle) }
                ?: JumpUtils.activityJump(activity, router, bundle)
        }
        "删除" -> {
            // The confirm callback's own parameter, the clicked view, shadows the outer it.
            // deleteForumDetail uses that view to decide whether the delete request is sent.
            Util.showConfirmDialog(activity, {
                deleteForumDetail(detail, activity, delSuccess, it)
            }, "确定删除?", "取消", "删除")
        }
        "复制链接" -> {
            ForumDetailActivity.doShareTask(detail.id, XSBCoreApplication.getInstance())
            ForumDetailActivity.onShareResultAnalytics(XSBCoreApplication.getInstance(), null, it)
            onCopyClick?.invoke(detail)
        }
        "举报" -> {
            // When the login check returns true, the handler stops here and neither the report
            // hook nor the report page is reached.
            if (RequestUtil.checkLoginAndToLogin(
                    fragment ?: activity, 135
                )
            ) {
                return
            }
            // A caller-supplied hook takes precedence. The default route is used only when no hook
            // was given, and it needs a non-empty post id.
            if (null != jumpForumReport) {
                jumpForumReport.invoke(detail.id)
            } else {
                if (detail.id.isNullOrEmpty()) return
                val bundle = Bundle()
                bundle.putString("id", detail.id)
                fragment?.let { f -> JumpUtils.activityJump(f, R.string.are_router_forum_report, bundle) }
                    ?: JumpUtils.activityJump(activity, R.string.are_router_forum_report, bundle)
            }
        }
        "不感兴趣" -> {
            // Same login gate as report: a true result ends the click before any dislike handling.
            if (RequestUtil.checkLoginAndToLogin(
                    fragment ?: activity, 136
                )
            ) {
                return
            }
            // When disLike is null, the elvis falls through to doDisLike, whose success forwards
            // code 1 to delSuccess. A non-null disLike returns Unit, so the default request is not
            // sent.
            disLike?.invoke(detail) ?: doDisLike(activity, detail) { data, pos ->
                delSuccess?.invoke(data, pos)
            }
        }
    }
}

private fun deleteForumDetail(
    detail: ForumDetailData,
    activity: Activity?,
    delSuccess: ((ForumDetailData, Int) -> Unit)? = null,
    it: View?
) {
    // The request is sent only when the confirm dialog's rt_ok view was clicked. Any other view,
    // or a null view, does nothing.
    when (it?.id) {
        R.id.rt_ok -> CreateTaskFactory.createTask(
            object : NetGoCallBack() {
                // The failure callback only toasts the message; the activity stays open and
                // delSuccess is not called.
                @MvpNetResult(isSuccess = false)
                fun onFail(msg: String?, code: Int) {
                    ToastUtils.show(activity, msg)
                }

                @MvpNetResult
                fun onNetSuccess(data: String?) {
                    // The server's success data is shown as the toast text, then the same
                    // close-or-callback pattern as dislike runs, with code 0.
                    data?.toast()
                    when (activity) {
                        is ForumDetailActivity -> {
                            val intent = Intent()
                            intent.putExtra("id", detail.id)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        else -> delSuccess?.invoke(detail, 0)
                    }
                }
            },
            NetApiInstance.netApi.deletePost(ForumIdRequest(detail.id)),
            0
        )
    }
}
