/*
 * onCreateView inflates the binding named by the subclass's type argument through BindingReflex.
 * onViewCreated then drives the subclass hooks in a fixed order: initView, registerNetReceiver,
 * initRequestData and onGetForumDetail. Outside verify mode, the first page of newest comments and
 * onGetLikeList follow. Network answers reach the subclass hooks only while the fragment still has
 * a view. replyPage and the cached likes list are the state shared between loads and later like
 * clicks.
 */
package com.tormenix.xsb_richEditText.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.pribevan.mvp.view.IBaseView
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.web.IWebView
import com.pribevan.web.weblistener.JsProxy
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.mvp.utils.JumpUtils
import com.tormenix.xsb_richEditTex.databinding.IncludeForumLikesBinding
import com.tormenix.xsb_richEditText.activities.ForumDetailActivity
import com.tormenix.xsb_richEditText.api.NetApiInstance
import com.tormenix.xsb_richEditText.ext.BindingReflex
import com.tormenix.xsb_richEditText.models.ForumDetailData
import com.tormenix.xsb_richEditText.models.ForumLikeListData
import com.tormenix.xsb_richEditText.models.PostListQuoteVO
import com.tormenix.xsb_richEditText.models.ReplyData
import com.tormenix.xsb_richEditText.models.ReplyListData
import com.tormenix.xsb_richEditText.widget.ForumCommentAdapter

/**
 * Host of the post detail fragments of ForumDetailActivity: the post (argument KEY_FORUM_DETAIL) is handed to
 * onGetForumDetail once the view is bound, then its comments (newest or hot, paged) and its likes are loaded.
 */
abstract class BaseForumDetailFragment<V : ViewBinding> : Fragment(), IWebView {
    /**
     * The JVM names of these accessors are changed so they don't clash with the explicit
     * getMBinding() below.
     */
    @get:JvmName("mBindingValue")
    @set:JvmName("setMBindingValue")
    lateinit var mBinding: V
    var parentViewGroup: ViewGroup? = null
    private var replyPage = 1
    private var likes: ForumLikeListData? = null

    fun getMBinding(): V = mBinding

    abstract fun V.initView()
    abstract fun registerNetReceiver()
    abstract fun initRequestData()
    abstract fun onGetForumDetail(forumDetailData: ForumDetailData?)
    abstract fun addComment(replyData: ReplyData)
    abstract fun onGetForumReply(replyListData: ReplyListData?, loadType: LoadType, hasMore: Boolean)
    abstract fun onGetForumReplyFail(loadType: LoadType)
    abstract fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean)
    abstract fun onGetForumLikes(forumLikeListData: ForumLikeListData)
    abstract fun onGetLikeList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = BindingReflex.reflexViewBinding(javaClass, inflater)
        parentViewGroup = mBinding.root as? ViewGroup
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.initView()
        registerNetReceiver()
        initRequestData()
        onGetForumDetail(forumDetailData)
        if (!isForumVerify()) {
            getReplyData(LoadType.LOAD, 0)
            onGetLikeList()
        }
    }

    /**
     * Read from the arguments on every access; the JVM getter is renamed to leave room for
     * getForumDetailData().
     */
    @get:JvmName("forumDetailDataValue")
    val forumDetailData: ForumDetailData?
        get() = arguments?.getSerializable(KEY_FORUM_DETAIL) as? ForumDetailData

    fun getForumDetailData(): ForumDetailData? = forumDetailData

    fun isForumVerify(): Boolean = ForumDetailActivity.isForumVerify(activity?.intent)

    /** 1: open at the comments; 3: and open the comment input. */
    fun getScrollToTarget(): Int = JumpUtils.getInt("scrollToTarget", activity?.intent)

    fun getJsProxy(): JsProxy<IBaseView>? = if (hasJsProxy()) JsProxy.getInstance(this) else null

    override fun getMyContext(): Context? = context

    /** A comment on the post itself, from the comment dialog. */
    fun openCommentInputDialog() {
        val detail = forumDetailData ?: return
        // A missing postType is passed as 0, and allowReplyImg equal to 1 turns on the doReply
        // flag. The saved comment comes back through addComment.
        val quote = PostListQuoteVO(detail.channelArticleUrl, detail.id, detail.linkPic, detail.linkUrl, detail.postType ?: 0, detail.title)
        quote.isReporter = detail.isReporter
        ForumCommentAdapter.doReply(quote, "", "", "", detail.allowReplyImg == 1, requireActivity()) { addComment(it) }
    }

    /** One page of comments: type 0 the newest, 1 the hot ones. */
    fun getReplyData(loadType: LoadType, type: Int) {
        val postId = forumDetailData?.id ?: return
        // MORE asks for replyPage + 1, and every other load type restarts at page 1. replyPage is
        // shared by the newest and hot lists, and it advances only when a page arrives while the
        // view exists.
        val page = if (loadType == LoadType.MORE) replyPage + 1 else 1
        val task = if (type == 1) NetApiInstance.netApi.getHotReplyList(page.toString(), PAGE_SIZE, postId)
        else NetApiInstance.netApi.getReplyList(page, PAGE_SIZE, postId)
        NetGo.go(task, { data ->
            if (view == null) return@go
            replyPage = page
            val total = data?.total ?: 0
            // hasMore compares the rows fetched so far with the total. Page 2 of 20 against a
            // total of 45 gives 40 < 45, so more remain; against a total of 40 none remain.
            onGetForumReply(data, loadType, page * PAGE_SIZE < total)
        }) { _, _ ->
            if (view != null) onGetForumReplyFail(loadType)
        }
    }

    /** The users who liked the post, read again after this reader's like was saved (zanClick). */
    fun getLikeList(zanClick: Boolean, isLike: Boolean) {
        val postId = forumDetailData?.id ?: return
        NetGo.go(NetApiInstance.netApi.getLikeList(1, PAGE_SIZE, postId), { data ->
            likes = data
            if (view != null && data != null) onGetForumLikes(data)
        })
    }

    /** This reader liked the post elsewhere (the bottom bar, whose request is still on its way): the like row counts it. */
    fun clickAddForumLikes(zanClick: Boolean, isLike: Boolean, includeLike: IncludeForumLikesBinding?) {
        forumDetailData?.isZan = if (isLike) 1 else 0
        includeLike?.ivLike?.isSelected = isLike
        val shown = likes
        if (zanClick && shown != null) {
            // With a cached list, the count moves locally and is clamped at zero: 5 becomes 6 on a
            // like, and 0 stays 0 on an unlike. Without a cached list, or when zanClick is false,
            // the list is fetched again.
            shown.total = ((shown.total ?: 0) + if (isLike) 1 else -1).coerceAtLeast(0)
            onGetForumLikes(shown)
        } else getLikeList(zanClick, isLike)
    }

    companion object {
        const val KEY_FORUM_DETAIL = "forumDetailData"
        const val PAGE_SIZE = 20
    }
}
