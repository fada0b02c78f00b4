/*
 * Flow: onCreate reads the post id and the audit flag, wires the title bar and the bottom bar,
 * then shows a progress dialog and fetches the detail from the audit or normal endpoint.
 * showDetail stores the result in forumDetailData, fills the title and bottom bar, and swaps in a
 * link fragment or an image-text fragment. Like and favorite changes from the bottom bar, or from
 * outside through setZanNum, update forumDetailData in place and redraw the bar. The companion
 * holds static helpers used from elsewhere: audit and author checks, the share task and share
 * count, and analytics events.
 */
package com.tormenix.xsb_richEditText.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.BaseTaskRequest
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.mvp.widget.CustomProgressDialog
import com.pribevan.mvp.widget.TitleView
import com.pribevan.umeng_tools.common.PlatformType
import com.pribevan.utils.toast
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.fragment.ForumNewImageTextDetailFragment
import com.tormenix.xsb_richEditText.fragment.ForumNewLinkDetailFragment
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.shareForumDetailData
import com.tormenix.xsb_richEditText.widget.DetailBottomView

/**
 * A forum post (`id`, from the route's extras or query): loads `bbs/api/post/detail` (the audit path with
 * `isForumVerify`), shows it in the detail fragment of its post type above the bottom bar (comment, like,
 * favorite); the title bar's more button opens the post's share sheet.
 */
class ForumDetailActivity : AppCompatActivity() {
    /**
     * Reused by showProgressDialog so a second call works on the same dialog instance; closed
     * again in onDestroy.
     */
    private var progressDialog: CustomProgressDialog? = null
    private lateinit var titleView: TitleView
    private lateinit var bottomView: DetailBottomView
    /**
     * Null until the detail request succeeds, so every reader (the share button, the like and
     * favorite callbacks) tolerates null.
     */
    var forumDetailData: ForumDetailData? = null
    /**
     * The fragment currently shown, set in showDetail. Comment and like updates from the bottom
     * bar are forwarded to it, or dropped while it is null.
     */
    private var fragment: BaseForumDetailFragment<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forum_activity_detail)
        titleView = findViewById(R.id.forum_detail_title)
        bottomView = findViewById(R.id.forum_detail_bottom)
        titleView.imb_left_one.setOnClickListener { finish() }
        titleView.setRightOneImge(R.drawable.news_share_icon_more)
        titleView.imb_right_one.contentDescription = getString(R.string.forum_detail_more)
        titleView.imb_right_one.id = R.id.iv_more
        titleView.imb_right_one.setOnClickListener {
            // Shares whatever is loaded at tap time; before the request returns, forumDetailData
            // and fragment are still null.
            shareForumDetailData(this, fragment, forumDetailData)
        }
        val id = JumpUtils.getString("id", intent)
        bottomView.setPostId(id)
        // In audit mode the bottom bar is hidden, although its callback is still attached.
        bottomView.visibility = if (isForumVerify(intent)) View.GONE else View.VISIBLE
        bottomView.setDetailBottomViewCallback(object : DetailBottomView.DetailBottomViewCallback {
            override fun onRefreshComment(replyData: ReplyData) {
                fragment?.addComment(replyData)
            }

            override fun onBottomLikeClick(isLike: Boolean) {
                // The count never goes below zero. For example, with 0 likes an unlike gives -1,
                // which is coerced to 0; with 5 likes a like gives 6.
                forumDetailData?.let { it.zanNumCount = (it.zanNumCount + if (isLike) 1 else -1).coerceAtLeast(0) }
                bottomView.setForumData(forumDetailData, true)
                fragment?.clickAddForumLikes(true, isLike)
            }

            override fun onBottomCollectClick(isSave: Boolean) {
                // Stored as 1 or 0 rather than a boolean, matching the model's isCollect field.
                forumDetailData?.isCollect = if (isSave) 1 else 0
            }
        })
        showProgressDialog()
        val request = ForumIdRequest(id)
        // The same ForumIdRequest goes to either endpoint; only the audit flag in the intent picks
        // which one.
        val task = if (isForumVerify(intent)) NetApiInstance.netApi.getAuditPostDetail(request)
        else NetApiInstance.netApi.getForumDetail(request)
        // A null response body only closes the dialog. On failure the dialog is closed and the
        // message, if any, is toasted.
        NetGo.go(task, { data -> data?.let { showDetail(it) } ?: disMissProgress() }) { msg, _ ->
            disMissProgress()
            msg?.toast()
        }
    }

    private fun showDetail(data: ForumDetailData) {
        // The response can arrive after the user has left; touching views or committing a fragment
        // then is skipped.
        if (isFinishing || isDestroyed) return
        forumDetailData = data
        titleView.setTitle(data.subjectName ?: "")
        bottomView.setForumData(data, false)
        // postType 2 selects the link layout; every other value, including unknown ones, gets the
        // image-text layout.
        val detailFragment = if (data.postType == 2) ForumNewLinkDetailFragment() else ForumNewImageTextDetailFragment()
        // The fragment gets a copy of all the route extras (such as id and isForumVerify) plus the
        // loaded detail, so it does not fetch the post again.
        detailFragment.arguments = Bundle(intent.extras ?: Bundle()).apply {
            putSerializable(BaseForumDetailFragment.KEY_FORUM_DETAIL, data)
        }
        fragment = detailFragment
        // Allowing state loss lets the commit go through even if the response arrives after the
        // activity has saved its state.
        supportFragmentManager.beginTransaction().replace(R.id.forum_detail_container, detailFragment).commitAllowingStateLoss()
    }

    /** The post's like changed in the like list: the bottom bar follows it. */
    fun setZanNum(isLike: Boolean) {
        // Same non-negative adjustment as the bottom bar's like callback, but the fragment is not
        // notified, because the change came from outside it.
        forumDetailData?.let { it.zanNumCount = (it.zanNumCount + if (isLike) 1 else -1).coerceAtLeast(0) }
        bottomView.setForumData(forumDetailData, true)
    }

    fun showProgressDialog() {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, progressDialog, null, true)
    }

    fun disMissProgress() = ProgressDialogUtils.disProgressDialog(progressDialog)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        bottomView.onActivityForResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        disMissProgress()
        super.onDestroy()
    }

    companion object {
        /** Audit mode: the post is read from the audit path and shown without comments, likes or bottom bar. */
        @JvmStatic
        fun isForumVerify(intent: Intent?): Boolean = JumpUtils.getString("isForumVerify", intent) == "true"

        /** Whether the signed-in user wrote the post. */
        @JvmStatic
        fun isSelfForum(detail: ForumDetailData?): Boolean {
            val app = XSBCoreApplication.getInstance()
            val userId = detail?.apiSimpleUserVO?.userId
            // All three must hold: logged in, the post has an author id, and it equals the account
            // id. An empty author id never matches.
            return app.isLogin && !userId.isNullOrEmpty() && userId == app.account?.id
        }

        /** The share task of the member points (as the news detail's). */
        @JvmStatic
        fun doShareTask(id: String?, context: Context) {
            // Without a target id no task is reported.
            if (id.isNullOrEmpty()) return
            val request = BaseTaskRequest()
            request.memberType = context.resources.getInteger(R.integer.xsb_mvp_task_share_name)
            // The task type is written to both fields with the same value, read from an integer
            // resource.
            request.member_type = request.memberType
            request.target_id = id
            UMengToolsInit.doTask(context, request)
        }

        /** A share was started (or the link copied, platform null). */
        @JvmStatic
        fun onShareResultAnalytics(context: Context, platformType: PlatformType?, detail: ForumDetailData?) {
            analytics(context, "A0022", "分享", detail).action(platformType?.name ?: "复制链接").build().send()
        }

        /** A share went through: the forum counts it (`bbs/api/post/share`). */
        @JvmStatic
        fun shareSuccess(id: String?, platformType: PlatformType?, detail: ForumDetailData?, context: Context) {
            if (id.isNullOrEmpty()) return
            // Only the id is used here; the request is sent without success or failure handlers.
            NetGo.go(NetApiInstance.netApi.sharePost(id))
        }

        @JvmStatic
        fun onZanAnalytics(context: Context, isLike: Boolean, detail: ForumDetailData?) {
            analytics(context, if (isLike) "A0021" else "A0121", if (isLike) "点击点赞" else "取消点赞", detail).build().send()
        }

        @JvmStatic
        fun onCollectionAnalytics(context: Context, isCollect: Boolean, detail: ForumDetailData?) {
            analytics(context, if (isCollect) "A0024" else "A0124", if (isCollect) "点击收藏" else "取消收藏", detail).build().send()
        }

        /**
         * Shared builder for the events above. The object URL falls back from url to linkUrl, and
         * the object type is C01 when isReporter is 1 and C61 otherwise, including when detail is
         * null.
         */
        private fun analytics(context: Context, code: String, name: String, detail: ForumDetailData?) =
            Analytics.create(context, code, "帖子详情页", false).name(name)
                .objectID(detail?.id).objectShortName(detail?.title)
                .ilurl(detail?.url ?: detail?.linkUrl)
                .objectType(if (detail?.isReporter == 1) "C01" else "C61")
    }
}
