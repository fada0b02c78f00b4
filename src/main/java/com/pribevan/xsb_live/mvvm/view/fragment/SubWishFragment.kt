/*
 * Shows a paged list of wishes for one live stream, with a latest/hot sort switch shown only when
 * the fragment type is 1. onCreate reads the live id and type from the arguments. createView wires
 * up the selector, the recycler view and the adapter's like, comment, detail and subscribe
 * callbacks, and loadData starts the first request. Every request goes through requestList, which
 * builds a WishListRequest from liveId, fragmentType and selectType. Results come back through the
 * observers set up in observeData, which update the list, the loading view and the like or
 * subscribe state of single items.
 */
package com.pribevan.xsb_live.mvvm.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.xrecyclerview.LoadType
import com.pribevan.view.xrecyclerview.XRecyclerView
import com.pribevan.widget.CommentSelector
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.FragmentSubWishBinding
import com.pribevan.xsb_live.itemDecoration.HorizontalDividerItemDecoration
import com.pribevan.xsb_live.mvvm.showError
import com.pribevan.xsb_live.mvvm.model.bean.MediaData
import com.pribevan.xsb_live.mvvm.model.net.WishListRequest
import com.pribevan.xsb_live.mvvm.view.adapter.AllWishAdapter
import com.pribevan.xsb_live.mvvm.view.dialog.TextInputDialog
import com.pribevan.xsb_live.widget.danmaku.engine.utils.dp2px

class SubWishFragment : BaseWishFragment<FragmentSubWishBinding>(){
    var liveId = 0L
    /**
     * Set from the arguments in onCreate and sent as the request type; only type 1 shows the sort
     * selector.
     */
    private var fragmentType = 1
    // sort type of the list: 1 = latest, 2 = hot
    private var selectType=1
    /**
     * Built lazily on first use in createView. The like, comment and subscribe callbacks send a
     * logged-out user to the login page instead of acting, and commenting is refused with a toast
     * when canComment is false.
     */
    private val adapter by lazy {
        AllWishAdapter({ commentWishId, like ->
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
            } else {
                likeSubscribeViewModel.like(commentWishId, like)
            }
        }, { commentWishId ->
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
            } else if (!canComment) {
                showToast("您已被禁言")
            } else {
                commentWish(commentWishId)
            }
        }, {
            // Opens the single-wish dialog only when the status check reports that it can be
            // shown; otherwise nothing happens.
            parentModel.checkWishStatus(liveId, it, { _, can ->
                if (can) {
                    SingleWishFragment.newInstance(it, liveId).show(childFragmentManager,
                            SingleWishFragment::class.java.simpleName)
                }
            })
        },{commentWishId,subscribe->
            if (!XSBCoreApplication.getInstance().isLogin){
                JumpUtils.activityJump(context, R.string.loginregister_bridge_path)
            }else{
                likeSubscribeViewModel.subscribe(commentWishId,subscribe,wishName)
            }
        })
    }

    override fun createView() {
        binding.rlTopSelector.visibility=if (fragmentType== 1){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.wishSelector.noShowIndicator()
        binding.wishSelector.setSelectorListener(object :CommentSelector.SelectorListener{
            override fun selectHot() {
                onChangeRequestType(2)
            }

            override fun selectLatest() {
                onChangeRequestType(1)
            }
        })
        binding.xrvWish.setAdapter(adapter)
        binding.xrvWish.setFlashEnable(true)
        binding.xrvWish.setNestedScrollingEnabled(false)
        binding.xrvWish.addItemDecoration(HorizontalDividerItemDecoration(dp2px(1F), dp2px(14F), dp2px(14F)))
        binding.xrvWish.setXRecyclerViewListener(object : XRecyclerView.XRecyclerViewListener {
            override fun onFlash() {
                requestList(loadType = LoadType.FLASH)
            }

            override fun loadMore() {
                // Pages by passing the adapter's last item id as lastId, so the next page starts
                // after the items already shown.
                requestList(adapter.lastItemId(), LoadType.MORE)
            }
        })
        binding.xrvWish.setXsb_view_xRecyclerView_load_more_no("去留下一条${wishName}吧~")
        observeData()
    }

    private fun observeData() {
        wishViewModel.wishListLiveData.observe(this,{
            // On error the refresh or load-more indicator is stopped first. Only a failed initial
            // LOAD replaces the page with an error view whose retry repeats the LOAD; a failed
            // FLASH or MORE just completes the list with whatever newData holds.
            if (it.showError){
                binding.xrvWish.stopFlashOrLoad(it.loadType)
                if (it.loadType==LoadType.LOAD){
                   binding.loadingView.showError(it.errorCode,errorText=it.errorMsg){
                        requestList(loadType = LoadType.LOAD)
                        true
                    }
                }else{
                    binding.xrvWish.notifyComplete(it.loadType, it.newData, it.hasMore)
                }
            }else{
                binding.loadingView.stopLoading()
                binding.xrvWish.notifyComplete(it.loadType, it.newData, it.hasMore)
                // An empty result shows the empty-state text only for a first load or a refresh;
                // an empty MORE page just ends paging through hasMore.
                if (it.newData.isEmpty() && (it.loadType==LoadType.LOAD || it.loadType==LoadType.FLASH)){
                    binding.loadingView.showError(0, errorText = "暂无${wishName}哟~")
                }
            }
        })
        likeSubscribeViewModel.toastLiveData.observe(this,{
            this.showToast(it)
        })
        // Like and subscribe results update single items by comment id rather than reloading the
        // list.
        likeSubscribeViewModel.likeLiveData.observe(this,{
            adapter.updateLikeStatus(it.commentId,it.liked)
        })
        likeSubscribeViewModel.subscribeLiveData.observe(this,{
            adapter.updateSubscribeStatus(it.commentId,it.subscribed)
        })
    }

    private fun onChangeRequestType(type:Int){
        // Picking the sort that is already selected does nothing, so no duplicate request is sent.
        if (selectType==type){
            return
        }
        selectType=type
        // Clears the shown items and turns off load-more before refreshing, so items from the old
        // sort order never mix with the new first page.
        binding.xrvWish.notifyComplete(LoadType.LOAD, mutableListOf<Any>(),false)
        requestList(loadType = LoadType.FLASH)
    }

    private fun requestList(lastId: Long?=null, loadType: LoadType) {
        // Hides the loading view for a first load or a refresh, so an earlier error or empty state
        // does not stay in front of the new result.
        if (loadType==LoadType.LOAD || loadType==LoadType.FLASH){
            binding.loadingView.visibility=View.GONE
        }
        val request = WishListRequest()
        request.liveId=liveId
        // Null for LOAD and FLASH, which asks for the first page; only loadMore passes an id.
        request.lastId = lastId
        request.type = fragmentType
        request.sortType=selectType
        wishViewModel.getWishList(request, loadType)
    }

    override fun loadData() {
        requestList(loadType = LoadType.LOAD)
    }

    companion object {
        private const val LIVE_ID = "live_id"
        private const val TYPE = "type"
        private const val TAG = "SingleWishFragment"
        fun newInstance(liveId:Long,type:Int):SubWishFragment{
            val args =Bundle()
            args.putLong(LIVE_ID,liveId)
            args.putInt(TYPE,type)
            val fragment =SubWishFragment()
            fragment.arguments=args
            return fragment
        }
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSubWishBinding {
        return FragmentSubWishBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // Without arguments liveId stays 0 and fragmentType stays 1, so the sort selector is
        // shown. A missing key read through getLong or getInt also gives 0.
        if (arguments!=null){
            liveId = arguments.getLong(LIVE_ID)
            fragmentType = arguments.getInt(TYPE)
        }
    }
    override fun limitHeight(): Boolean {
        return false
    }

    override fun provideLiveId(): Long {
        return liveId
    }

    private fun commentWish(commentId:Long){
        // The hint comes from the current live data and is null when no value has been loaded yet.
        val dialog = TextInputDialog(
                object : TextInputDialog.ISubmitListener {
                    override fun submit(text: String?, images: List<MediaData>, videos: List<MediaData>, originList: List<MediaData>, syncPoster: Boolean) {
                        // Only the text is sent: attached images, videos and the sync flag are
                        // ignored, and a null text sends nothing.
                        text?.let {
                            likeSubscribeViewModel.commentWish(commentId, it)
                        }
                    }

                    override fun onDismiss() {

                    }
                }, defaultHint = liveDetailViewModel.liveData.value?.defaultInputText
        )
        dialog.show(childFragmentManager, TextInputDialog::class.java.simpleName)
    }
}
