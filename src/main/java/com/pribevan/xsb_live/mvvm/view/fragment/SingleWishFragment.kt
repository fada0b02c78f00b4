/*
 * Shows one wish with its author header and a paged list of replies inside a closable panel.
 * newInstance stores the comment and live ids in the arguments, and onCreate copies them into
 * fields before createView and loadData use them. createView sets up click handlers, each of which
 * sends logged-out users to the login route first. It also connects the reply list's refresh and
 * load-more to wishViewModel.getSubWishList and observes the detail, like, subscribe, toast and
 * reply-list LiveData. Like results are sent either to the header or to an adapter row by
 * comparing comment ids, and the header's like and subscribe state is written back into the cached
 * detail value.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.dp
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.DialogPersonalWishBinding
import com.pribevan.xsb_live.itemDecoration.HorizontalDividerItemDecoration
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.model.bean.LikeResult
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.showError
import com.pribevan.xsb_live.mvvm.view.adapter.SingleWishAdapter
import com.pribevan.xsb_live.mvvm.view.dialog.TextInputDialog
import com.pribevan.xsb_live.widget.danmaku.engine.utils.dp2px
import com.pribevan.xsb_news_common.utils.GlideAppUtils
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

/**
 * desc:单条留言详情及其回复的面板
 */
class SingleWishFragment : BaseWishFragment<DialogPersonalWishBinding>() {
    companion object {
        private const val TAG = "SingleWishFragment"
        private const val COMMENT_ID = "comment_id"
        private const val LIVE_ID = "live_id"
        /**
         * The ids go into the arguments bundle so that onCreate can read them back, including when
         * the framework recreates the fragment.
         */
        fun newInstance(commentId: Long, liveId: Long): SingleWishFragment {
            val args = Bundle()
            args.putLong(COMMENT_ID, commentId)
            args.putLong(LIVE_ID, liveId)
            val fragment = SingleWishFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * These stay 0 until onCreate runs, and also if the arguments lack the key, because getLong
     * returns 0 for an absent key.
     */
    var commentId = 0L
    var liveId = 0L

    /**
     * The lambda's commentId parameter shadows the field: it is the tapped reply's id, sent along
     * with that row's current liked flag.
     */
    private val adapter by lazy {
        SingleWishAdapter { commentId: Long, liked: Boolean ->
            if (XSBCoreApplication.getInstance().isLogin()) {
                likeSubscribeViewModel.like(commentId, liked)
            } else {
                JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPersonalWishBinding {
        return DialogPersonalWishBinding.inflate(inflater)
    }

    /**
     * Registers the observers with this fragment as the lifecycle owner, so updates arrive only
     * while the fragment is active.
     */
    override fun createView() {
        binding.run {
            rtvPersonalTitle.text = "个人${wishName}"
            ivCloseWish.setOnClickListener { closeBottomSheet() }
            authorRoot.itlZan.setOnClickListener {
                if (XSBCoreApplication.getInstance().isLogin()) {
                    // Sends the header's current liked flag, or false while the detail has not
                    // loaded yet.
                    likeSubscribeViewModel.like(commentId, wishViewModel.wishDetailLiveData.value?.liked ?: false)
                } else {
                    JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
                }
            }
            authorRoot.ivSubscribe.setOnClickListener {
                if (XSBCoreApplication.getInstance().isLogin()) {
                    likeSubscribeViewModel.subscribe(
                            commentId,
                            wishViewModel.wishDetailLiveData.value?.subscribed ?: false,
                            wishName
                    )
                } else {
                    JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
                }
            }

            authorRoot.llWishComment.setOnClickListener {
                if (XSBCoreApplication.getInstance().isLogin()) {
                    // A muted user gets a toast and no input dialog.
                    if (!canComment) {
                        showToast("您已被禁言")
                        return@setOnClickListener
                    }
                    TextInputDialog(
                            object : TextInputDialog.ISubmitListener {
                                override fun submit(
                                        text: String?,
                                        images: List<MediaData>,
                                        videos: List<MediaData>,
                                        originList: List<MediaData>, syncPoster: Boolean
                                ) {
                                    // Only the text is used, and the media lists are ignored; a
                                    // null text sends nothing.
                                    text?.let {
                                        likeSubscribeViewModel.commentWish(commentId, text)
                                    }

                                }

                                override fun onDismiss() {
                                }
                            },
                            defaultHint = liveDetailViewModel.liveData.value?.defaultInputText
                    ).show(childFragmentManager, TextInputDialog::class.java.simpleName)
                } else {
                    JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
                }
            }

            xrvWish.adapter = adapter
            xrvWish.setFlashEnable(true)
            xrvWish.addItemDecoration(
                    HorizontalDividerItemDecoration(
                            dp2px(1f)
                    )
            )
            xrvWish.setXsb_view_xRecyclerView_load_more_no("去留下一条${wishName}吧~")
            // Refresh restarts from the first page with a null lastId, while load-more pages
            // onward from the adapter's last item id.
            xrvWish.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
                override fun onFlash() {
                    wishViewModel.getSubWishList(
                            commentId, null, liveId, LoadType.FLASH
                    )
                }

                override fun loadMore() {
                    wishViewModel.getSubWishList(
                            commentId, adapter.lastItemId(), liveId, LoadType.MORE
                    )
                }
            })

            // A null detail resets the header: the pin icon and subscribe button are hidden, the
            // time is blank and the counts show 0.
            wishViewModel.wishDetailLiveData.observe(this@SingleWishFragment) {
                authorRoot.ivTop.isVisible = it?.top ?: false
                authorRoot.civAuthorAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // The avatar's top margin is 15dp when the pin icon is visible and 7dp
                    // otherwise.
                    this.topMargin = dp(if (it?.top ?: false) 15f else 7f).toInt()
                }
                GlideAppUtils.disCirclePlay(
                        it?.head,
                        authorRoot.civAuthorAvatar,
                        R.mipmap.personalpage_personalimage_default
                )
                authorRoot.rtvAuthorNickname.text = it?.name
                authorRoot.rtvWishTime.text = if (it == null) "" else NewsCommonUtils.newTimeFormat(it.createdAt)
                authorRoot.rtvWishContent.text = it?.text
                authorRoot.rtvWishCommentCount.text = (it?.replyCount ?: 0).formatNumber()
                updateLikeStatus(it?.liked ?: false, it?.likeCount ?: 0)
                authorRoot.ivSubscribe.isSelected = it?.subscribed ?: false
                authorRoot.ivSubscribe.isVisible = it?.canSubscribe ?: false
            }

            // A result whose id matches the detail's own id updates the header; any other id is
            // treated as a reply row in the adapter.
            likeSubscribeViewModel.likeLiveData.observe(this@SingleWishFragment) {
                //留言详情本身的id
                val currentLikeId = wishViewModel.wishDetailLiveData.value?.id
                if (currentLikeId == it.commentId) {//留言本身点赞
                    updateAuthorLike(it)
                } else {//回复条目点赞
                    adapter.updateLikeStatus(it.commentId, it.liked)
                }
            }
            // Only the header has a subscribe button, so results for other ids are ignored.
            // Writing into the cached detail lets the next tap send the new state.
            likeSubscribeViewModel.subscribeLiveData.observe(this@SingleWishFragment) {
                //留言本身的订阅状态
                if (wishViewModel.wishDetailLiveData.value?.id == it.commentId) {
                    authorRoot.ivSubscribe.isSelected = it.subscribed
                    wishViewModel.wishDetailLiveData.value?.subscribed = it.subscribed
                }
            }
            likeSubscribeViewModel.toastLiveData.observe(this@SingleWishFragment) {
                showToast(it)
            }
            // On error, the refresh or load indicator is stopped first. Only a failed initial LOAD
            // replaces the panel with a retry error, whose retry reruns LOAD and returns true.
            // Failed refreshes or pages still pass their data and hasMore to the list, and the
            // return skips the success path.
            wishViewModel.subWishListLiveData.observe(this@SingleWishFragment) {
                if (it.showError) {
                    xrvWish.stopFlashOrLoad(it.loadType)
                    if (it.loadType == LoadType.LOAD) {
                        loadingView.showError(
                                errorCode = it.errorCode,
                                retry = {
                                    wishViewModel.getSubWishList(
                                            commentId, null, liveId, LoadType.LOAD
                                    )
                                    true
                                },
                                errorText = it.errorMsg
                        )
                    } else {
                        xrvWish.notifyComplete(
                                it.loadType,
                                it.newData,
                                it.hasMore
                        )
                    }
                    return@observe
                }
                loadingView.stopLoading()
                xrvWish.notifyComplete(
                        it.loadType,
                        it.newData,
                        it.hasMore
                )
                // An initial load that returns no replies reuses the error view with code 0 as the
                // empty-state message.
                if (it.newData.isNullOrEmpty() && it.loadType == LoadType.LOAD) {
                    loadingView.showError(errorCode = 0, errorText = "暂无${wishName}哟~")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view is built, so createView and loadData see the real ids.
        arguments?.let { it ->
            commentId = it.getLong(COMMENT_ID)
            liveId = it.getLong(LIVE_ID)
        }
    }

    override fun provideContentView(): View = binding.llContent

    override fun provideLiveId(): Long = liveId

    /**
     * Requests the wish detail and the first page of replies, independently of each other.
     */
    override fun loadData() {
        wishViewModel.getWishDetail(commentId, liveId)
        loadSubList(loadType = LoadType.LOAD)
    }

    private fun loadSubList(lastId: Long? = null, loadType: LoadType) {
        wishViewModel.getSubWishList(
                parentId = commentId, lastId = lastId, liveId = liveId, loadType = loadType
        )
    }

    /**
     * Adjusts the cached count by one instead of refetching. For example, 4 likes plus a like
     * gives 5, and an unlike then gives 4. With no detail loaded the count starts at 0, so an
     * unlike yields -1, which updateLikeStatus shows as "赞". The new values are written into the
     * LiveData's current object without posting it, so the detail observer does not rerun.
     */
    private fun updateAuthorLike(result: LikeResult) {
        var likeCount = wishViewModel.wishDetailLiveData.value?.likeCount ?: 0
        likeCount = if (result.liked) {
            likeCount + 1
        } else {
            likeCount - 1
        }
        updateLikeStatus(result.liked, likeCount)
        wishViewModel.wishDetailLiveData.value?.likeCount = likeCount
        wishViewModel.wishDetailLiveData.value?.liked = result.liked
    }

    /**
     * Shows the formatted count only when it is above 0, and otherwise the "赞" label.
     */
    private fun updateLikeStatus(liked: Boolean, likeCount: Int) {
        binding.authorRoot.itlZan.run {
            isChoose = liked
            setText(if (likeCount > 0) likeCount.formatNumber() else "赞")
        }
    }
}
