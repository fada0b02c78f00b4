/*
 * Shows a forum post as a scrolling list whose header holds the post body in a web view and whose
 * rows are comments. When post data arrives through onGetForumDetail, the header is filled in: hot
 * tag, author, location, topics, likes and the challenge banner. The page may then scroll to the
 * comments. Comment pages come back through onGetForumReply; the header tab sets commentLoadType,
 * which both the first load and every load-more reuse. The comment count text lives in
 * commentCount and moves with the adapter's add and delete callbacks. Activity and permission
 * results go to the web view and its JavaScript interface, then login-gated follow and like clicks
 * are replayed.
 */
package com.tormenix.xsb_richEditText.fragment

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.tormenix.xsb_richEditTex.R
import com.tormenix.xsb_richEditTex.databinding.ForumDetailContentNewImgTextLayoutBinding
import com.tormenix.xsb_richEditTex.databinding.FragmentForumNewImgTextDetailBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.request.ForumIdRequest
import com.tormenix.xsb_richEditText.utils.repairHtmlContent
import com.tormenix.xsb_richEditText.utils.RequestUtil
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter
import com.tormenix.xsb_richEditText.widget.ForumDetailCallback
import com.tormenix.xsb_richEditText.widget.ForumDetailContentView
import com.tormenix.xsb_richEditText.widget.addTopicText
import com.tormenix.xsb_richEditText.widget.getPlaceText
import com.pribevan.mvp.netcallback.NetCallBack
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.Utils
import com.pribevan.view.RoundTextView
import com.pribevan.view.webview.IBaseWebView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.web.BaseWebPresenter
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface
import com.pribevan.web.weblistener.NewsOnWebOperationListener
import com.pribevan.xsb_core_net.annotation.MvpNetResult
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_core_net.factory.CreateTaskFactory
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView

/**
 * Subclasses supply initForumDetailType, which onGetForumDetail calls after the shared header
 * fields and the like bar are set.
 */
abstract class BaseNewsRichTextDetailFragment : BaseForumDetailFragment<FragmentForumNewImgTextDetailBinding>() {

    /**
     * Re-read from the URL parameters each time non-empty content arrives and handed to the web
     * view through setUrlJsAndCss.
     */
    var jsjs: String? = null
    var csscss: String? = null
    /**
     * Set by initHtmlWebView only when the post has content, so it stays null for empty posts; it
     * is passed along on activity and permission results.
     */
    var javaScriptObjectInterface_: NewsJavaScriptObjectInterface<*>? = null

    var contentLayoutBinding: ForumDetailContentNewImgTextLayoutBinding? = null
    /**
     * Kept as the server string. The adapter callbacks parse it as Int, so "12" becomes "13" on
     * add and "11" on delete; a value that does not parse is left unchanged.
     */
    internal var commentCount: String? = "0"
    /**
     * Holds 0 or 1 from the header tab; loadMore reuses it, so later pages follow the tab chosen
     * last.
     */
    var commentLoadType = 0

    private var events: Zjrb_Save_cp_subscribe_event? = null
    /**
     * Built lazily on first use in initView, when getForumDetailData() may still be null;
     * onGetForumDetail later overwrites showCommentPic and forumDetail with real data.
     */
    private val commentAdapter: ForumCommentAdapter by lazy {
        ForumCommentAdapter(
            false, getForumDetailData()?.allowReplyImg==1, getForumDetailData(),
            onNotifyList = { _ ->
                setCommentUm(commentCount?.toIntOrNull()?.let { (it + 1).toString() } ?: commentCount)
            }
        ).apply {
            // Delete callback, the mirror of onNotifyList: it lowers the shown count by one, so
            // "5" becomes "4".
            delCallBackLambda = { _, _ ->
                setCommentUm(commentCount?.toIntOrNull()?.let { (it - 1).toString() } ?: commentCount)
            }
        }
    }

    override fun FragmentForumNewImgTextDetailBinding.initView() {
        // Inflated with xrvContent as parent but not attached; addHeaderView attaches it. Later
        // code uses this binding with !!, so initView must run before onGetForumDetail.
        contentLayoutBinding =
            ForumDetailContentNewImgTextLayoutBinding.inflate(layoutInflater, xrvContent, false)
        xrvContent.run {
            // Pull-to-refresh is turned off, which is why onFlash has no body.
            setFlashEnable(false).setIsHuiTan(false)
            addHeaderView(contentLayoutBinding?.root)
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
            setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun onFlash() {

                }

                // Paging keeps the current tab's load type, so switching tabs and then scrolling
                // fetches more of the new list.
                override fun loadMore() {
                    getReplyData(LoadType.MORE, commentLoadType)
                }
            })
        }
        // Tabs 0 and 1 store their load type and reload the list from scratch with LoadType.LOAD;
        // any other position is ignored.
        contentLayoutBinding?.forumNewHotTitle?.setOnItemSelect { position ->
            when (position) {
                0 -> {
                    commentLoadType = 0
                    getReplyData(LoadType.LOAD, commentLoadType)
                }

                1 -> {
                    commentLoadType = 1
                    getReplyData(LoadType.LOAD, commentLoadType)
                }
            }
        }
        addReadCountdown()
    }

    private fun addReadCountdown() {
        // In verify mode the whole function returns here, so no timer is added. Otherwise the time
        // is read from the URL found in the activity intent and passed through the default-time
        // helper.
        val countdownTime = if (isForumVerify()){
            return
        }else  NewsCommonUtils.getDefaultReadCountdownTime(
            NewsCommonUtils.getReadCountdownFromUrl(
                JumpUtils.getString(
                    null, activity?.intent
                )
            )
        )
        // A zero or negative time means no countdown for this post.
        if (countdownTime <= 0) {
            return
        }
        val commonReadCountdownView = NewsReadCountdownView(requireContext())
        commonReadCountdownView.setCountdownTime(countdownTime.toLong())
        // The view goes into the flCountdown container and starts counting at once.
        getMBinding().flCountdown.addView(commonReadCountdownView)
        commonReadCountdownView.startCountdown()
    }

    /**
     * header是否是撰稿人的时候可以被悬赏
     */
    private fun initHeaderIsReporter(forumDetailData: ForumDetailData?) {
        // Uses !!, so it must only run after initView has inflated the header.
        contentLayoutBinding!!.apply {
            ForumDetailContentView.rewardAuthor(
                this@BaseNewsRichTextDetailFragment, imgRewardReporter, forumDetailData,
                includeUser.root
            )
            // The like bar is hidden in verify mode and shown otherwise.
            includeLike.root.visibility=if (isForumVerify()) View.GONE else View.VISIBLE
        }
    }

    /**
     * 点击点赞
     */
    private fun onClickLike() {
        // Acts only when post data exists. checkLoginAndToLogin with request code 10 returns true
        // when the user must log in first, and the click stops there. Otherwise likeForum is sent
        // for the post id as task 0, matching the netRequestCode of both annotated handlers.
        getForumDetailData()?.let {
            if (RequestUtil.checkLoginAndToLogin(context, 10)) {
                return
            }
            getForumDetailData()?.let { forumDetailData ->
                val oldNum =
                    if (forumDetailData.zanNum == "0") "0" else getForumDetailData()?.zanNum.toString()
                CreateTaskFactory.createTask(object : NetCallBack() {
                    @MvpNetResult(isSuccess = false, netRequestCode = 0)
                    fun fail(errorMsg: String?, errorCode: Int) {
                    }

                    @MvpNetResult(isSuccess = true, netRequestCode = 0)
                    fun success(baseResponse: BaseResponse?) {
                    }
                }, NetApiInstance.netApi.likeForum(ForumIdRequest(forumDetailData.id)), 0)
            }
        }
    }

    override fun onGetForumDetail(forumDetailData: ForumDetailData?) {
        // Refreshes the adapter, which may have been created before data existed; reply images are
        // allowed only when allowReplyImg is 1.
        commentAdapter.showCommentPic = forumDetailData?.allowReplyImg==1
        commentAdapter.isReport = 0
        commentAdapter.forumDetail = forumDetailData
        forumDetailData?.let { forumDetailData ->
            var isContentEmpty =
                forumDetailData.content == null || forumDetailData.content?.isEmpty() == true
            var content = forumDetailData.content
            val recommendHotTag = forumDetailData.recommendHotTag
            // With the hot tag set, an empty post shows the hot image. A post with text wraps it
            // in a div with class isFormHotTag and hides the image, so the marker travels inside
            // the HTML.
            if (recommendHotTag != null && recommendHotTag == 1) {
                if (isContentEmpty) {
                    contentLayoutBinding?.imgForumHot?.visibility = View.VISIBLE
                } else {
                    content = "<div class='isFormHotTag'>" + forumDetailData.content + "</div>"
                    contentLayoutBinding?.imgForumHot?.visibility = View.GONE
                }
            } else {
                contentLayoutBinding?.imgForumHot?.visibility = View.GONE
            }
            if (isContentEmpty) {
                contentLayoutBinding?.webView?.visibility = View.GONE
            } else {
                // Both parameters are looked up only when there is content to render.
                jsjs = ForumDetailContentView.getUrlParamsString("jsjs", context)
                csscss = ForumDetailContentView.getUrlParamsString("csscss", context)
                contentLayoutBinding?.webView?.apply {
                    requestFocus()
                    requestFocusFromTouch()
                    requestFocus(View.FOCUS_DOWN)
                    setUrlJsAndCss(jsjs, csscss)
                    setTextSize(
                        resources.getInteger(R.integer.are_forum_default_text_size)
                    )
                }
                contentLayoutBinding?.webView?.visibility = View.VISIBLE
                // The content is cleaned by repairHtmlContent, then loaded with the post's own JS
                // and CSS URLs and the fragment's JS proxy; the returned interface is kept for
                // later result forwarding.
                val basePresenter = BaseWebPresenter(this)
                javaScriptObjectInterface_ = basePresenter.initHtmlWebView(
                    contentLayoutBinding?.webView,
                    repairHtmlContent(content),
                    forumDetailData.contentJsUrl,
                    forumDetailData.contentCssUrl,
                    null,
                    getJsProxy()
                )
                // Web operations are routed back to this fragment.
                contentLayoutBinding?.webView?.setOnWebOperationListener(
                    NewsOnWebOperationListener.create(
                        this,
                        true
                    )
                )
            }
            ForumDetailContentView.setTitleStatus(
                null,
                contentLayoutBinding?.tvAuthorFail, forumDetailData, isForumVerify()
            )
            contentLayoutBinding?.tvLocation?.text = forumDetailData.location
            // Location is hidden when it is null or empty.
            contentLayoutBinding?.tvLocation?.visibility = if (TextUtils.isEmpty(forumDetailData.location)) View.GONE else View.VISIBLE
            // Resets the local counter to the server value, dropping any change made through the
            // adapter callbacks.
            setCommentUm(forumDetailData.commentNum)
            ForumDetailContentView.setUserNameWithMedalBean(
                contentLayoutBinding?.includeUser!!,
                forumDetailData.apiSimpleUserVO,
                isForumVerify(), this
            )
            ForumDetailContentView.tvStateText(forumDetailData, contentLayoutBinding?.includeUser!!)
            // When the user intro line is visible, tvState drops its left-to-right constraint and
            // aligns to the left edge of flHeader with no margin.
            if (contentLayoutBinding?.includeUser?.tvUserIntro!!.visibility == View.VISIBLE) {
                (contentLayoutBinding?.includeUser?.tvState?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    leftToRight = ConstraintLayout.LayoutParams.UNSET
                    leftToLeft = contentLayoutBinding?.includeUser?.flHeader!!.id
                    leftMargin = 0
                }
            }
            initHeaderIsReporter(forumDetailData)
            ForumDetailContentView.setSubjectName(
                contentLayoutBinding!!.llSubjectName,
                contentLayoutBinding!!.imgTopicIcon,
                contentLayoutBinding!!.rtvSubjectName,
                forumDetailData
            )
            // Passes whether the user liked the post (isZan == 1) and the like count.
            updateLikeContainer(forumDetailData.isZan == 1, forumDetailData.zanNumCount)
            initForumDetailType(forumDetailData)
            // When the subject label is visible, work waits for layout through post so
            // measuredWidth is real; getPlaceText uses that width to shape the topic text.
            // Otherwise topics are added without it.
            if (contentLayoutBinding!!.llSubjectName.visibility == View.VISIBLE) {
                contentLayoutBinding!!.llSubjectName.post {
                    val llSubjectWidth = contentLayoutBinding!!.llSubjectName.measuredWidth
                    val placeText = getPlaceText(
                        llSubjectWidth,
                        contentLayoutBinding!!.rtvTopicText
                    )
                    addTopicText(
                        contentLayoutBinding!!.rtvTopicText,
                        forumDetailData.relatedTopicList,
                        placeText
                    )
                }

            } else {
                addTopicText(contentLayoutBinding!!.rtvTopicText, forumDetailData.relatedTopicList)
            }
            // The shared row is shown when either the subject or the topic text is visible.
            contentLayoutBinding!!.topicAndSubjectLayout.visibility =
                if (contentLayoutBinding!!.llSubjectName.visibility == View.VISIBLE ||
                    contentLayoutBinding!!.rtvTopicText.visibility == View.VISIBLE
                ) View.VISIBLE else View.GONE
            scrollToComment()
            //挑战活动信息
            if(forumDetailData.challengeDetailVO?.day!=null){
                forumDetailData.challengeDetailVO?.let { challengeVO ->
                    if (contentLayoutBinding!!.vschallengeTag.parent != null) contentLayoutBinding!!.vschallengeTag.inflate()
                    contentLayoutBinding!!.root.findViewById<RoundTextView>(R.id.tvchallengeDay)?.run {
                        text="Day "+challengeVO.day
                    }
                    contentLayoutBinding!!.root.findViewById<RoundTextView>(R.id.tvchallengeName)?.run {
                        // Type 2 gets the task prefix. For example, a name X with 1200 joiners
                        // gives "任务 | X | " plus the formatted count and "人参与". A null joiner
                        // count is treated as 0.
                        val prefix=if (challengeVO.activityType==2) "任务 | " else ""
                        val text=prefix+challengeVO.challengeActivityName+" | "+Utils.formatCount(challengeVO.joinUserNum ?: 0L, false)+"人参与"
                        val sBuilder= SpannableString(text)
                        if (challengeVO.activityType==2){
                            val color =this.resources.getColor(R.color.color_normal_theme)
                            // Colors characters 0 to 2 of the text, which fall inside the prefix,
                            // with the theme color.
                            sBuilder.setSpan(ForegroundColorSpan(color),0,3,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                        this.text=sBuilder
                    }
                    contentLayoutBinding!!.root.findViewById<ViewGroup>(R.id.clchallengeInfo)?.run {
                        this.setOnClickListener{
                            // Tapping the banner opens the challenge's activityLinkUrl.
                            JumpUtils.activityJump(this@BaseNewsRichTextDetailFragment,challengeVO.activityLinkUrl)
                        }
                    }
                }

            }
        }
        (activity as? ForumDetailActivity)?.disMissProgress()
    }

    private fun scrollToComment() {
        val scrollToTarget = getScrollToTarget()
        // Target 1 only scrolls to the comments; target 3 also opens the comment input. The 500 ms
        // delay gives the list time to lay out. Adapter position 2 is scrolled to, offset by the
        // comment title height.
        if (scrollToTarget == 1 || scrollToTarget == 3) {
            getMBinding().xrvContent.postDelayed({
                (getMBinding().xrvContent.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    2, resources.getDimensionPixelOffset(R.dimen.forum_detail_comment_title_height)
                )
                if (scrollToTarget == 3) {
                    openCommentInputDialog()
                }
            }, 500)
        }
    }

    internal fun setCommentUm(commentum: String?) {
        commentCount = commentum
        contentLayoutBinding?.tvComment?.text = String.format("评论·%s", commentCount)
        // The comment bar visibility is checked again on every count change and is hidden in
        // verify mode.
        contentLayoutBinding?.llComment?.visibility = if (isForumVerify()) View.GONE else View.VISIBLE
    }

    /**
     * Formats the count only when it is above zero; liked is not read here.
     */
    fun updateLikeContainer(liked: Boolean, likeCount: Long) {
        if (likeCount > 0L) {
            Utils.formatCount(likeCount, true)
        }
    }

    /**
     * Left empty: this screen registers no network receiver.
     */
    override fun registerNetReceiver() {}

    /**
     * Left empty: data reaches this class through onGetForumDetail and onGetForumReply.
     */
    override fun initRequestData() {}

    override fun addComment(replyData: ReplyData) {
        // A newly posted reply is merged into the adapter's list; the count changes through
        // onNotifyList.
        commentAdapter.assembleReplyList(replyData)
    }

    override fun onGetForumReply(
        replyListData: ReplyListData?,
        loadType: LoadType,
        hasMore: Boolean
    ) {
        // The records list is passed as null when the reply data is null; hasMore decides whether
        // paging stays on.
        getMBinding().xrvContent.notifyComplete(
            loadType,
            replyListData?.records,
            hasMore
        )
    }

    override fun onGetForumReplyFail(loadType: LoadType) {
        // The error text comes from the application instance, not the fragment's context.
        getMBinding().xrvContent.stopFlashOrLoad(
            loadType,
            XSBCoreApplication.getInstance()
                .getString(R.string.news_load_more_error)
        )
    }

    override fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean) {
        // Forwards to the base overload with this screen's like bar binding.
        clickAddForumLikes(zanClick, isLike, contentLayoutBinding?.includeLike)
    }

    override fun onGetForumLikes(forumLikeListData: ForumLikeListData) {
        // Request code 133 matches the case in onActivityResult that clicks ivLike again after
        // login. The callback stores isZan, reloads the like list and updates the activity's like
        // count.
        ForumDetailContentView.setForumLikes(
            this,
            getForumDetailData(), forumLikeListData, contentLayoutBinding?.includeLike,
            object : ForumDetailCallback {
                override fun onClickLike(isLikeStatus: Boolean) {
                    getForumDetailData()?.isZan = if (isLikeStatus) 1 else 0
                    getLikeList(true, isLikeStatus)
                    (activity as? ForumDetailActivity)?.setZanNum(isLikeStatus)
                }

            }, 133
        )
    }

    override fun onGetLikeList() {
        // A plain reload that carries no click state.
        getLikeList(false, false)
    }

    override fun hasJsProxy(): Boolean = true

    override fun getWebView(): IBaseWebView? {
        return contentLayoutBinding?.webView
    }

    override fun getWebViewParentView(): View? {
        return contentLayoutBinding?.topContainer
    }

    override fun onLoadUrlTitle(view: IBaseWebView?, title: String?) {}

    /**
     * Pairs with saveSubscribeEvent; the web layer stores and reads its subscription event here.
     */
    override fun getSubscribeEvent(): Zjrb_Save_cp_subscribe_event? {
        return events
    }

    override fun saveSubscribeEvent(event: Zjrb_Save_cp_subscribe_event?) {
        events = event
    }

    override fun subscribe_event(
        event: String?,
        dataKey: String?,
        dataValue: String?,
        _cp_event: String?
    ) {
        // A new presenter is built for each call and acts on the current web view.
        val basePresenter = BaseWebPresenter(this)
        basePresenter.subscribe_event(getWebView(), event, dataKey, dataValue, _cp_event)
    }

    override fun getJavaScriptObjectInterface(): NewsJavaScriptObjectInterface<*>? {
        return javaScriptObjectInterface_
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web view gets the result first, even for codes handled below.
        if (contentLayoutBinding != null) {
            val webView = contentLayoutBinding?.webView
            webView?.onActivityResult(requestCode, resultCode, data)
        }
        // Codes 1001, 3001 and 4001 skip the JavaScript interface. All other codes go to it; note
        // that this call takes resultCode before requestCode.
        when (requestCode) {
            1001,
            3001,
            4001 -> {

            }

            else -> {
                NewsJavaScriptObjectInterface.onActivityResult(
                    javaScriptObjectInterface_,
                    resultCode,
                    requestCode,
                    contentLayoutBinding?.webView,
                    data
                )
            }
        }
        // Only a successful result from a logged-in user reaches the adapter. Code 13 then replays
        // the follow click and 133 replays the like click that had sent the user to log in.
        if (resultCode == Activity.RESULT_OK && XSBCoreApplication.getInstance().isLogin) {
            commentAdapter.onActivityForResult(requestCode, resultCode, data)
            when (requestCode) {
                13 -> {
                    contentLayoutBinding?.includeUser?.tvAddNotice?.performClick()
                }

                133 -> {
                    contentLayoutBinding?.includeLike?.ivLike?.performClick()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val webView = contentLayoutBinding?.webView
        webView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // webView!! makes this throw if the header binding or its web view is missing, so it needs
        // initView to have run.
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(
            javaScriptObjectInterface_,
            requestCode,
            permissions,
            grantResults,
            webView!!
        )
    }

    /**
     * Called from onGetForumDetail with non-null data, after the like bar is updated and before
     * the topic layout.
     */
    abstract fun initForumDetailType(forumDetailData: ForumDetailData)
}
