/*
 * Renders forum comments as list rows and handles what a user can do on a row: like, reply, copy,
 * delete, report and reward. setViewData binds each ReplyData and builds a nested
 * ForumCommentAdapter, with isReplyPage set, for the comment's replies. A successful reply from
 * doReply's CommentWindowDialog goes to assembleReplyList, which inserts the new item and signals
 * the change through onNotifyList and notifyDataSetChanged. Actions that need a login store the
 * tapped view in zanView, ivForumComment or an application tag first. The host must forward
 * onActivityForResult so that the matching click is replayed after login succeeds.
 */
package com.tormenix.xsb_richEditText.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.torvavel.news.analytics.Analytics
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumCommentLayoutBinding
import com.tormenix.xsb_richEditText.adapters.CommentPicAdapter
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.dialog.CommentWindowDialog
import com.tormenix.xsb_richEditText.fragment.BaseForumDetailFragment
import com.tormenix.xsb_richEditText.models.CommentDialogBean
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.models.ReplyPage
import com.tormenix.xsb_richEditText.models.SimpleUserData
import com.tormenix.xsb_richEditText.request.DelReplyRequest
import com.tormenix.xsb_richEditText.utils.ForumUtils
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.application.NewsApplication
import com.pribevan.mvp.BaseFragment
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.LogUtils
import com.pribevan.utils.Utils
import com.pribevan.utils.copyToClipBoard
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.utils.toastTop
import com.pribevan.view.dialog.XSBBottomDialog
import com.pribevan.view.dialog.XSBBottomDialog_New
import com.pribevan.view.dialog.XSBDialog
import com.pribevan.view.divider.RecycleItemDecoration
import com.pribevan.view.item.ImgTextLayout
import com.pribevan.view.setImages
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.basebean.Account
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_core_net.annotation.MvpNetResult

/**
 * isReplyPage styles a row as a nested reply (smaller avatar and text, no divider, no side
 * padding) and changes which ids a reply is sent with. quoteReplyData is the parent comment when
 * this adapter lists that comment's replies. onNotifyList receives true when a nested reply list
 * changed and false when a top-level item was inserted.
 */
class ForumCommentAdapter(
    private val isReplyPage: Boolean,
    var showCommentPic: Boolean,
    var forumDetail: ForumDetailData?,
    private val quoteReplyData: ReplyData? = null,
    var onNotifyList: (Boolean) -> Unit = {}//是否刷新全列表
) : BaseRecyclerAdapter<ReplyData, ForumCommentAdapter.ForumCommentViewHolder>(R.layout.forum_comment_layout) {

    // Called after the server confirms a delete and the item has been removed from its adapter,
    // with the row's holder and the removed item.
    var delCallBackLambda: ((ForumCommentViewHolder, ReplyData) -> Unit)? = null
    // Holds the most recently built action sheet; it is replaced each time a row's comment button
    // is tapped.
    var bottomDialog: XSBBottomDialog_New<String>? = null
    var commentWindowDialog: CommentWindowDialog? = null
    // When true, rows do not render their nested reply lists, and assembleReplyList puts every new
    // reply into the first item's reply page.
    var isListForComment: Boolean? = null
    // Fallback for the quote's isReporter flag, used when the row is not hosted in a
    // BaseForumDetailFragment.
    var isReport: Int? = 0
    // Last tapped like view, clicked again by onActivityForResult after a login started with
    // request code 17.
    var zanView: View? = null
    // Last tapped row root or comment button, clicked again after a login started with request
    // code 16 or 18.
    var ivForumComment: View? = null

    // Returns this so the call can be chained onto the constructor.
    fun setIsListForComment(isListForComment: Boolean): ForumCommentAdapter {
        this.isListForComment = isListForComment
        return this
    }

    // Changes the item and the view only after the server reports success, so a failed request
    // leaves the count unchanged and only shows the error message. There is no unlike path here.
    private fun doLike(item: ReplyData, itlZan: ImgTextLayout) {
        CreateTaskFactory.createTask(
            object : NetCallBack() {
                @MvpNetResult(isSuccess = true)
                fun success(response: BaseResponse?) {
                    item.isZan = 1
                    // A null count is treated as 0, so null becomes 1 and 9 becomes 10.
                    item.zanCount = (item.zanCount ?: 0L) + 1
                    itlZan.setChoose(true)
                    itlZan.setText(ForumUtils.formatCount(item.zanCount ?: 0L))
                }

                @MvpNetResult(isSuccess = false)
                fun fail(errorMsg: String?, code: Int?) {
                    errorMsg?.toastTop()
                }
            },
            NetApiInstance.netApi.zanReply(item.id),
            0
        )
    }

    // Reads the SimpleUserData that the reward icon stored as the view's tag. Nothing happens when
    // the tag is missing or is another type.
    private fun rewardAuthorNet(view: View?) {
        val simpleUserData = view?.tag as? SimpleUserData
        simpleUserData?.let {
            ForumDetailContentView.rewardAuthorNet(it, view as? ImageView)
        }
    }


    // Places a newly posted reply in one of three ways: into the first item's reply page
    // (list-for-comment mode), at the top of this list (a top-level comment, or any reply on a
    // more-replies page), or at the top of the matching parent's reply page.
    fun assembleReplyList(replyData: ReplyData?) {
        if (replyData != null) {
            if (isListForComment == true) {
                // Expects the list to hold at least one item, whose reply page receives the new
                // reply.
                data[0].replyPage?.records?.add(0, replyData)
                onNotifyList.invoke(true)
            } else {
                // A null replyId marks a comment on the post itself. When quoteReplyData is set,
                // this adapter is the parent's reply list, so replies also go straight into this
                // list.
                if (replyData.replyId == null || quoteReplyData != null) {//一级评论评论
                    if (data == null) {
                        data = arrayListOf()
                    }
                    // On the more-replies page, each added reply raises the parent's total, which
                    // keeps the "view all N replies" count in step.
                    if (replyData.replyId != null && quoteReplyData != null) {//列表查看更多页 添加楼层评论
                        quoteReplyData.replyPage!!.total += 1
                    }
                    // Inserted at index 0, so the newest item appears first.
                    data.add(0, replyData)
                    onNotifyList.invoke(false)
                    notifyDataSetChanged()
                } else {//楼层评论回复
                    // Only the first parent whose id equals the reply's replyId receives it, and
                    // the return stops the scan there. If no parent matches, the reply is not
                    // added and nothing is refreshed.
                    data.forEach { replyData2 ->
                        if (replyData2?.id == replyData.replyId) {
                            if (replyData2.replyPage == null) {
                                // A parent that has never had replies gets an empty page, so the
                                // insert below has a list to add to.
                                replyData2.replyPage = ReplyPage(0, 0, ArrayList(), true, 1, 1)
                            }
                            if (replyData2.replyPage?.records == null) {
                                replyData2.replyPage?.records = arrayListOf()
                            }
                            replyData2.replyPage?.records!!.add(0, replyData)
                            onNotifyList.invoke(true)
                            notifyDataSetChanged()
                            return
                        }
                    }

                }
            }
        }
    }

    // Returns null when the fragment is not a BaseForumDetailFragment. Returns 0 when it is one
    // but has no detail data or no flag. Callers fall back to isReport on null.
    fun getIsReport(fragment: Fragment?): Int? =
        (fragment as? BaseForumDetailFragment<*>)?.let { it.forumDetailData?.isReporter ?: 0 }

    /**
     * get RecyclerView
     * @param view view
     * @return RecyclerView?
     */
    fun getParentRecyclerView(view: View?): RecyclerView? {
        // Climbs the view's parent chain recursively until the direct parent is a RecyclerView.
        // This finds the list, outer or nested, that holds a row.
        if (view == null) {
            return null
        }
        return if (view.parent is RecyclerView) {
            view.parent as RecyclerView
        } else {
            getParentRecyclerView(view.parent as View)
        }
    }

    /**
     * 是否是自己的评论
     */
    fun isSelfComment(userId: String?) =
        XSBCoreApplication.getInstance().isLogin && userId == XSBCoreApplication.getInstance().account.id

    // Acts only when the user is now logged in and the result is RESULT_OK. The request code picks
    // which stored click to replay, so the action the user started before logging in continues.
    fun onActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (XSBCoreApplication.getInstance().isLogin && resultCode == Activity.RESULT_OK) {
            if (requestCode == on_reply_dialog_to_login) {
                ivForumComment?.performClick()
            }
            if (requestCode == on_reply_to_login) {
                ivForumComment?.performClick()
            }
            if (requestCode == on_reply_zan_to_login) {
                zanView?.performClick()
            }
            if (requestCode == on_forum_RewardComment_to_login) {
                // The view is the one the reward icon stored in the application tag before
                // redirecting to login.
                rewardAuthorNet(XSBCoreApplication.getInstance().getTag(R.id.rewardCommentView) as View)
            }
        }
    }

    override fun getViewHolder(itemView: View, viewType: Int): ForumCommentViewHolder = ForumCommentViewHolder(itemView, viewType)

    // Binds one row in a fixed order: images, quality badges, avatar, author line, like state,
    // click handlers, nested replies, padding, more-replies link, action sheet and reward icon.
    // All listeners capture this bind's data, so a recycled row always acts on its current item.
    @SuppressLint("SetTextI18n")
    override fun setViewData(holder: ForumCommentViewHolder, data: ReplyData?, position: Int) {
        // A null item leaves the holder untouched.
        data ?: return
        holder.mBinding.apply {
            // The image strip is shown only when the comment has images. A new CommentPicAdapter
            // is created on every bind.
            rvImgs.isVisible = !data.replyImages.isNullOrEmpty()
            if (!data.replyImages.isNullOrEmpty()) {
                val adapter = CommentPicAdapter(false)
                // 设置评论图片
                adapter.setData(data.replyImages)
                // Opens the picture browser at the tapped image, with the full image list for
                // paging.
                adapter.setOnItemClickListener { view, item, i ->
                    if (Utils.getSize(adapter.data) > 0) {
                        val list = ArrayList(adapter.data)
                        JumpUtils.activityJump(
                            root.context, R.string.NewsPicBrowseActivity,
                            bundleOf("STRING_KEY" to adapter.data[i], "STRING_ARRAY_LIST_KEY" to list)
                        )
                    }
                }
                rvImgs.layoutManager = LinearLayoutManager(rvImgs.context, LinearLayoutManager.HORIZONTAL, false)
                // Recycled views keep their decorations, so adding one on every bind would pile up
                // spacing between images.
                if (rvImgs.itemDecorationCount == 0) {
                    rvImgs.addItemDecoration(RecycleItemDecoration(8f.dp()))
                }
                rvImgs.adapter = adapter
            }
            //精评
            llQuality.visibility = if (data.isQuality == 1 || data.hasIntegral() || data.hasExperience()) View.VISIBLE else View.GONE
            // The outer quality bar shows if any of quality, points or experience applies. Each
            // inner part is then shown only for its own case.
            imgQuality.visibility = if (data.isQuality == 1) View.VISIBLE else View.GONE
            tvIntegralName.apply {
                isVisible = data.hasIntegral()
            }
            tvIntegral.apply {
                isVisible = data.hasIntegral()
            }
            // The trailing spaces separate the points text from the experience text that follows
            // it.
            tvIntegral.text = if (data.hasIntegral()) "+${data.qualityScore}   " else ""
            tvExperienceName.apply {
                isVisible = data.hasExperience()
            }
            tvExperience.apply {
                isVisible = data.hasExperience()
            }
            tvExperience.text = if (data.hasExperience()) "+${data.qualityExp}" else ""
            val lp = ivHeader.layoutParams
            // Nested replies use a 24dp avatar; top-level comments use 30dp.
            lp.height = DensityUtil.dp2px(ivHeader.context, if (isReplyPage) 24f else 30f)
            lp.width = DensityUtil.dp2px(ivHeader.context, if (isReplyPage) 24f else 30f)
            ivHeader.layoutParams = lp
            //头像
            Glide.with(ivHeader)
                .load(data.simpleUser?.headimgurl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(ivHeader)
            //加V
            setImages(llVAuthenticationImg, 13, data.simpleUser?.authenticationIcons?.size
                ?: 0) { iv: ImageView, i: Int ->
                Glide.with(iv).load(data.simpleUser?.authenticationIcons!![i]).into(iv)
            }
            //头像跳转
            ivHeader.setOnClickListener {
                // The jump target is the user's link, which may be null.
                JumpUtils.activityJump(it.context, data.simpleUser?.link)
            }
            //评论
            tvContent.isVisible = !data.content.isNullOrEmpty()
            // Nested replies use 14sp text; top-level comments use 16sp.
            tvContent.textSize = if (isReplyPage) 14f else 16f
            EmojiUtils.setText(tvContent, data.content ?: "", null)
            //地址+时间
            tvFrom.text = (if (data.location.isNullOrEmpty()) "" else "来自${data.location} ") + data.time
            //用户名+鉴权
            if (data.replyUser == null) {
                // A comment without a replyUser shows the plain author name with medals. A reply
                // to someone shows "A 回复 B" in bold, with a grey keyword.
                ForumDetailContentView.setUserMedalBean(data.simpleUser, flAuthor, flAuthor.root.context)
            } else {
                // The rich name view is hidden so that the HTML text view alone shows the "replied
                // to" line.
                flAuthor.tvAuthor.isVisible = true
                flAuthor.textWithImageAuthor.isVisible = false
                // Both nicknames are HTML-encoded so that markup characters in a name show as text
                // instead of changing the formatting.
                val html =
                    "<b>${TextUtils.htmlEncode(data.simpleUser?.nickname.toString())} <font color=\"#9CA1A7\">回复</font> ${TextUtils.htmlEncode(data.replyUser?.nickname.toString())}</b>"
                // The two-argument fromHtml exists from API 24 (N); older devices use the
                // single-argument form.
                flAuthor.tvAuthor.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html)
            }
            //点赞
            itlZan.setChoose(data.isZan == 1)
            // A null or zero count shows the placeholder string instead. For example, 0 shows the
            // text and 12 shows formatCount(12).
            val zanText = data.zanCount.let {
                if (it != null && it > 0) {
                    ForumUtils.formatCount(it)
                } else {
                    itlZan.context.getString(R.string.news_comment_zan_text)
                }
            }
            itlZan.setText(zanText)
            //监听
            itlZan.setOnClickListener {
                // The view is stored before the login check so that onActivityForResult can click
                // it again after login.
                zanView = it
                // A true result means login was required, and the tap stops here. The like is sent
                // only when the call returns false.
                if (RequestUtil.checkLoginAndToLogin(BaseFragment.findAttachFragmentByView(root) ?: root.context, on_reply_zan_to_login)) {
                    return@setOnClickListener
                }
                doLike(data, itlZan)
            }
            //评论
            root.setOnClickListener {
                // Stored so that a login started with code 18 can replay this reply tap.
                this@ForumCommentAdapter.ivForumComment = it
                val fragment = BaseFragment.findAttachFragmentByView(it)
                if (RequestUtil.checkLoginAndToLogin(fragment ?: it.context, on_reply_to_login)) {
                    return@setOnClickListener
                }
                // On a top-level row, the reply targets data.id with an empty relation id. On a
                // nested row, it targets the parent (data.replyId) and records this reply's id as
                // relationReplyId. For example, reply r2 under comment c1 sends (c1, r2).
                val replyId = if (isReplyPage) {
                    data.replyId
                } else {
                    data.id
                }
                val relationReplyId = if (isReplyPage) {
                    data.id ?: ""
                } else {
                    ""
                }
                // Sets the quote's isReporter flag, which doReply's analytics turn into object
                // type C01 or C61.
                data.postListQuoteVO.let {
                    it?.isReporter = getIsReport(fragment) ?: isReport
                }
                // Needs the row's context to be a FragmentActivity, because the dialog is shown
                // through its supportFragmentManager. A posted reply returns to this adapter's
                // assembleReplyList.
                doReply(data.postListQuoteVO, replyId, relationReplyId, data.simpleUser?.nickname, showCommentPic, it.context as FragmentActivity) { replyData ->
                    assembleReplyList(replyData)
                }
            }
            //长按
            root.setOnLongClickListener {
                // Inside the binding scope this refers to the row's comment button, so a long
                // press opens the same action sheet as tapping the button.
                ivForumComment.performClick()
                true
            }
            //评论整理
            val showReplyList = !data.replyPage?.records.isNullOrEmpty() && isListForComment != true
            if (showReplyList) {
                rvReply.isVisible = true
                // The child adapter shows this comment's replies in nested style, with this
                // comment as its quoteReplyData. Its change callback refreshes this adapter and
                // reports true upward. A new child adapter is built on every bind.
                rvReply.adapter = ForumCommentAdapter(true, showCommentPic, forumDetail, data) { _ ->
                    rvReply.context.let {
                        this@ForumCommentAdapter.notifyDataSetChanged()
                        onNotifyList.invoke(true)
                    }
                }
                (rvReply.adapter as ForumCommentAdapter).setData(data.replyPage?.records)//回复的列表
            } else {
                rvReply.isVisible = false
            }
            // Nested replies have no divider and no side padding; only their top padding stays.
            viewLine.isVisible = !isReplyPage
            if (isReplyPage) {
                root.setPadding(
                    0,
                    root.resources.getDimensionPixelOffset(R.dimen.are_comment_top),
                    0,
                    0
                )
            } else {
                val left_right = root.resources.getDimensionPixelOffset(R.dimen.are_comment_left_right)
                root.setPadding(
                    left_right,
                    root.resources.getDimensionPixelOffset(R.dimen.are_comment_top),
                    left_right,
                    0
                )
            }
            // The link shows only when inline replies are visible and the total is above 2. For
            // example, a total of 3 shows "查看全部 3 条回复", while a total of 2 hides the link.
            rtvMoreReply.isGone = !showReplyList || (data.replyPage?.total ?: 0) <= 2
            rtvMoreReply.text = "查看全部 ${data.replyPage?.total ?: 0} 条回复"
            rtvMoreReply.setOnClickListener {
                val report = getIsReport(BaseFragment.findAttachFragmentByView(it))
                // The input is cleared before leaving, and the reply list page receives the flags,
                // the post details and this comment.
                NewsApplication.clearInput()
                JumpUtils.activityJump(holder.itemView.context, R.string.are_router_reply_list, Bundle().apply {
                    putBoolean("showCommentPic", showCommentPic)
                    putInt("isReport", report ?: 0)
                    putSerializable("forumDetail", forumDetail)
                    putSerializable("intent_reply_data", data)
                })
            }
            // When the user is logged out, the button is stored and login starts with code 16.
            // onActivityForResult later clicks the button again to open the sheet.
            ivForumComment.setOnClickListener { iv ->
                if (!(XSBCoreApplication.getInstance().isLogin)) {
                    this@ForumCommentAdapter.ivForumComment = iv
                    RequestUtil.checkLoginAndToLogin(BaseFragment.findAttachFragmentByView(root) ?: iv.context, on_reply_dialog_to_login)
                    return@setOnClickListener
                }
                // Both flags compare user ids with the current account id. One checks the
                // comment's author and the other checks the post's author.
                val isSelfComment = data.simpleUser?.userId == XSBCoreApplication.getInstance().account.id
                LogUtils.log("------------1111-----${forumDetail}------>")
                val isSelfPost = forumDetail?.apiSimpleUserVO?.userId == XSBCoreApplication.getInstance().account.id
                val strings = ArrayList<String>()
                strings.add("回复")
                strings.add("复制")
                // Reply and copy are always offered. The post's author can delete any comment and
                // can also report comments by others. A comment's own author can delete it.
                // Everyone else can only report.
                when {
                    isSelfPost -> {
                        if (isSelfComment) {
                            strings.add("删除")
                        } else {
                            strings.add("删除")
                            strings.add("举报")
                        }
                    }
                    isSelfComment -> {
                        strings.add("删除")
                    }
                    else -> {
                        strings.add("举报")
                    }
                }
                bottomDialog = XSBBottomDialog.createNewDialog(
                    iv.context,
                    XSBBottomDialog.OnItemClickListener<String> { v: View?, it: String?, position: Int, dialog: XSBBottomDialog<*>? ->
                        dialog?.dismiss()
                        // Options are matched by their label text, so these branches must use the
                        // same strings that were added to the list above.
                        when (it) {
                            "回复" -> {
                                // Clicking the root starts the same reply flow as tapping the row.
                                root.performClick()
                            }
                            "复制" -> {
                                // Empty comments are not copied, and no toast is shown for them.
                                if (!data.content.isNullOrEmpty()) {
                                    iv.context.copyToClipBoard(data.content!!)
                                    iv.context.resources.getString(R.string.news_comment_copy_success).toast()
                                }
                            }
                            "删除" -> {
                                // which is true only for the confirm button. The dialog is
                                // dismissed after either choice.
                                XSBDialog.showDialog(holder.itemView.context, "确定删除评论吗？", null, "取消", "确定").setOnDialogClickListener { dialog: XSBDialog, which: Boolean ->
                                    if (which) {
                                        CreateTaskFactory.createTask(object : NetCallBack() {
                                            @MvpNetResult(isSuccess = true)
                                            fun success(baseResult: String?) {
                                                holder.itemView.resources.getString(R.string.forum_comment_delete_success).toast()
                                                Analytics.create(holder.itemView.context, "A0123", "评论页", false)
                                                    .name("删除评论")
                                                    .objectID(data.postListQuoteVO?.id)
                                                    .objectShortName(data.postListQuoteVO?.title)
                                                    .ilurl(data.postListQuoteVO?.url ?: data.postListQuoteVO?.linkUrl)
                                                    .objectType(if (data.postListQuoteVO?.isReporter == 1) "C01" else "C61")
                                                    .build().send()
                                                (getParentRecyclerView(root)?.let { (it as? XRecyclerView)?.innerAdapter ?: it.adapter } as? BaseRecyclerAdapter<ReplyData, *>)?.let { adapter ->
                                                    adapter.data.remove(data)
                                                    adapter.notifyDataSetChanged()
                                                    delCallBackLambda?.invoke(holder, data)
                                                }
                                            }

                                            @MvpNetResult(isSuccess = false)
                                            fun fail(message: String?, code: Int?) {
                                                if (message != null) {
                                                    message.toastTop()
                                                }
                                            }

                                        }, NetApiInstance.netApi.delReply(DelReplyRequest().apply {
                                            // The delete request carries this single comment's id.
                                            ids = data.id
                                        }), 0)
                                    }
                                    dialog.dismiss()
                                }
                            }
                            "举报" -> {
                                // Opens the report page for this comment with report type "1".
                                JumpUtils.activityJump(v?.context, R.string.are_router_forum_report, Bundle().apply {
                                    putString("id", data.id)
                                    putString("ReportType", "1")
                                })
                            }
                            else -> {
                            }
                        }
                    },
                    *strings.toTypedArray()
                )
                bottomDialog?.show()
            }
            // The reward icon shows only when the comment allows rewards and was not written by
            // the current user. The icon is larger on top-level rows.
            if (data.sendScoreStatus == true && !isSelfComment(data.simpleUser?.userId)) {
                imgRewardCommentReporter.apply {
                    isVisible = true
                    setImageResource(if (!isReplyPage) R.mipmap.forum_reward_comment_user_icon else R.mipmap.forum_reward_comment_user_icon_small)
                    setOnClickListener {
                        // The author is stored on the view, and the view is stored in the
                        // application tag, so that a login started with code 21 can replay the
                        // reward.
                        setTag(data.simpleUser)
                        XSBCoreApplication.getInstance().setTag(R.id.rewardCommentView, it)
                        // The reward is sent right away only when no login redirect was needed.
                        if (!RequestUtil.checkLoginAndToLogin(BaseFragment.findAttachFragmentByView(root) ?: root.context, on_forum_RewardComment_to_login)) {
                            rewardAuthorNet(it)
                        }
                    }
                }
            } else {
                imgRewardCommentReporter.isVisible = false
            }
        }

    }

    inner class ForumCommentViewHolder(itemView: View, viewType: Int) : BaseRecycleViewHolder(itemView, viewType) {
        /**
         * The layout binding is created once per holder and reused on every rebind.
         */
        var mBinding: ForumCommentLayoutBinding = ForumCommentLayoutBinding.bind(itemView)
    }

    // Request codes passed to the login flow. onActivityForResult uses them to choose which stored
    // click to replay, so they must stay distinct.
    companion object {
        const val on_reply_dialog_to_login = 16
        const val on_reply_to_login = 18
        const val on_reply_zan_to_login = 17
        const val on_forum_replyList_to_login = 19
        const val on_forum_RewardComment_to_login = 21

        /**
         * Returns null and shows nothing when the quote or its id is missing. Otherwise it shows
         * the comment dialog and returns it. The callback runs only after a successful post, once
         * the input is cleared, the word count is reset, analytics are sent and the dialog is
         * dismissed.
         */
        @JvmStatic
        fun doReply(
                forumDetailData: PostListQuoteVO?,
                replyId: String?,
                relationReplyId: String?,
                nickname: String?,
                showCommentPic: Boolean = false,
                activity: FragmentActivity,
                onCommentSuccess: (data: ReplyData) -> Unit
        ): CommentWindowDialog? {
            if (forumDetailData == null || TextUtils.isEmpty(forumDetailData.id)) {
                return null
            }
            val commentWindowDialog = CommentWindowDialog.newInstance(CommentDialogBean(forumDetailData.id, replyId, relationReplyId, nickname, showCommentPic))
            commentWindowDialog.setOnCommentListener { postSuccess, data, v ->
                if (postSuccess) {
                    v.binding.etInput.setText("")
                    v.setWordCount(0)
                    // The comment counts as a post-level comment only when replyId,
                    // relationReplyId and nickname are all empty. This selects the page name and
                    // event name reported to analytics.
                    val isPostComment = TextUtils.isEmpty(replyId) && TextUtils.isEmpty(relationReplyId) && TextUtils.isEmpty(nickname)
                    Analytics.create(activity, "A0023", if (isPostComment) "新闻详情页" else "评论页", false)
                        .name(if (isPostComment) "文章评论成功" else "发表评论成功")
                        .objectID(forumDetailData.id)
                        .objectShortName(forumDetailData.analyticsTitle)
                        .ilurl(forumDetailData.url ?: forumDetailData.linkUrl)
                        .objectType(if (forumDetailData.isReporter == 1) "C01" else "C61")
                        .build().send()
                    v.dismiss()
                    // Runs after dismiss, so the caller updates its list once the dialog has
                    // closed.
                    onCommentSuccess.invoke(data)
                }
            }.show(activity.supportFragmentManager, "CommentWindowDialog")
            return commentWindowDialog
        }
    }
}
