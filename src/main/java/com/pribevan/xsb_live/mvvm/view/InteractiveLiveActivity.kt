package com.pribevan.xsb_live.mvvm.view

import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.dp
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityInteractiveLiveBinding
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.adapter.CameraPositionAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveInfoBOAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomDialogFragment
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_live.mvvm.view.dialog.LiveHistoryRecommendDialogFragment
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView

class InteractiveLiveActivity : BaseActivity() {

    // region 属性
    val binding: ActivityInteractiveLiveBinding by lazy { ActivityInteractiveLiveBinding.inflate(layoutInflater) }

    private val receiver: BroadcastReceiver by lazy { createReceiver(this) }

    /**
     * These ViewModels are scoped to this activity's viewModelStore, so they outlive configuration
     * changes.
     */
    private val liveVM: LiveViewModel by ViewModelLazy(LiveViewModel::class, this::viewModelStore, this::defaultViewModelProviderFactory, this::defaultViewModelCreationExtras)

    val portVM: PortViewModel by ViewModelLazy(PortViewModel::class, this::viewModelStore, this::defaultViewModelProviderFactory, this::defaultViewModelCreationExtras)

    /**
     * 弹幕VM
     */
    private val danmakuViewModel: DanmakuViewModel by ViewModelLazy(DanmakuViewModel::class, this::viewModelStore, this::defaultViewModelProviderFactory, this::defaultViewModelCreationExtras)

    internal var currentLiveId = 0L
    private var clickCurrentRight: Right? = null
    private var loginByClientBean: LoginByClientBean? = null

    internal var fromNoticeCommentId: Long? = null
    private var analytics: Analytics? = null
    private var analyticsBuilder: Analytics.AnalyticsBuilder? = null
    private val onDetailFail = onDetailFailCallback()
    private var mineLikeClickCount = -1L //点赞数的数量
    internal var mineShareCount = -1L //分享数量
    internal var currentLikeClickCount = 0 //当前点赞次数
    private var showLiveStatus = true
    private var topSecond: XSBBottomGridDialog.GridItem? = null
    private var shareDialog: ShareDialog? = null
    private var fragmentManager: FragmentManager? = null
    private var recommendFloatBinding: LayoutRecommendBannerBinding? = null
    private var doPause = false
    private var floatWindowInvoker: () -> Unit = {}
    private var canComment = true
    private var currentVolume = 1.0f

    private var inputShowVideoButton = true
    private var resumeTime: Long = 0//操作恢复时间

    private fun clickLike(
        onSuccess: (Any?) -> Unit = {},
        isLikeClickByOne: Boolean
    ) {
        if (portVM.liveData.value == null) {
            return
        }
        // The login check comes before the counters change, so a tap while logged out leaves the
        // like counts untouched. The result comes back under REQUEST_CODE_LIKE.
        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(
                this, R.string.loginregister_bridge_path, REQUEST_CODE_LIKE
            )
            return
        }

        // Both counters change and the number on screen updates before any request. When
        // isLikeClickByOne is false, no request is sent here, so currentLikeClickCount keeps
        // growing across clicks.
        currentLikeClickCount++
        mineLikeClickCount += 1

        setLikeNum(mineLikeClickCount)
        if (isLikeClickByOne){
            likeClickNetSubmit(currentLikeClickCount,onSuccess)
        }

        Analytics.create(
            applicationContext, "A0021", "新闻详情页", false
        ).name("点击点赞").objectID(portVM.liveData.value?.id)
            .selfObjectID(portVM.liveData.value?.articleId)
            .classID(portVM.liveData.value?.channelId)
            .classShortName(portVM.liveData.value?.channelName)
            .objectShortName(portVM.liveData.value?.name)
            .ilurl(portVM.liveData.value?.link).objectType("C01").build().send()
    }

    private var hasAddCountdown = false
    private var floatWindowIsDraging = false

    private var startReadTime = 0L;
    companion object {
        const val BLUR_SAMPLING = 30
        const val REQUEST_CODE_LANDSCAPE = 2997
        const val REQUEST_CODE_HISTORY = 30541
        const val REQUEST_CODE_LIKE = 31062
        const val REQUEST_CODE_SHOP = 31063
        const val REQUEST_CODE_APPOINT = 31066
        const val TAG_FLOAT_WINDOW = "tag_float_window"
    }

    //打点参数
    private var uploadLoadTimePair: Pair<Handler, Runnable>? = null
    //endregion 属性

    //region 核心逻辑
    //调整视频大小
    private fun adjustPlayerSize(detailsBean: LiveDetailsBean) {
        // Types 5 to 8 each choose a player layout. Any other value, including null, is only
        // logged and leaves the player where it was.
        when (detailsBean.type?.toInt()) {
            5 -> locateSingleVerticalPlayer()
            6 -> locateSingleHorizontalPlayer()
            7 -> locateFullScreenPlayer()
            8 -> locateDualPlayer()
            else -> {
                Log.e("InteractiveLiveActivity", "错误的直播类型：" + detailsBean.type)
            }
        }
    }

    internal fun addReadCountdown() {
        // This guard stops repeated calls from adding a second countdown view. The flag is set
        // only after the view is added, so a zero or negative countdown lets a later call check
        // again.
        if (hasAddCountdown) {
            return
        }
        val countDown = NewsCommonUtils.getDefaultReadCountdownTime(NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null, this.intent)))
        if (countDown <= 0) {
            return
        }
        val readCountdown = NewsReadCountdownView(this)
        readCountdown.setCountdownTime(countDown);
        binding.flCountdown.addView(readCountdown);
        readCountdown.startCountdown()
        hasAddCountdown = true;
    }

    /**
     * 显示历史推荐弹窗
     */
    private fun clickHistory() {
        // Nothing happens without loaded details and a bottomConfig. This is true even when the
        // user is logged out, because the login check comes after this one.
        if (portVM.liveData.value != null && portVM.liveData.value?.bottomConfig != null) {
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(
                    this, R.string.loginregister_bridge_path, REQUEST_CODE_HISTORY
                )
                return
            }

            LiveHistoryRecommendDialogFragment(
                portVM.currentLiveId, portVM.liveData.value?.bottomConfig?.historyTabName
            ).show(supportFragmentManager, "LiveHistoryRecommendDialogFragment")
        }
    }

    /**
     * 跳转店铺
     */
    private fun clickShopping() {
        if (portVM.liveData.value == null) {
            return
        }
        if (portVM.liveData.value?.bottomConfig != null) {
            // Only an explicit false opens the product list as a web page. A null productListType,
            // or a missing bottomConfig, falls through to the native product dialog.
            if (portVM.liveData.value?.bottomConfig?.productListType == false) {
                val right = Right()
                right.url = portVM.liveData.value?.bottomConfig?.productListUrl;
                LiveBottomWebDialogFragment(right).show(
                    supportFragmentManager, "LiveBottomWebDialogFragment"
                )
                return
            }

        }
        LiveBottomDialogFragment(portVM.currentLiveId).show(
            supportFragmentManager, "LiveBottomDialogFragment"
        )
    }

    /**
     * 评论成功打点
     */
    internal fun commentAnalytics() {
        if (portVM.liveData.value == null) {
            return
        }
        Analytics.create(
            applicationContext, "A0023", "新闻详情页", false
        ).name("发表评论成功").objectID(portVM.liveData.value?.id)
            .selfObjectID(portVM.liveData.value?.articleId)
            .classID(portVM.liveData.value?.channelId)
            .classShortName(portVM.liveData.value?.channelName)
            .objectShortName(portVM.liveData.value?.name)
            .ilurl(portVM.liveData.value?.link).objectType("C01").build().send()
    }

    /**
     * 预约
     */
    private fun clickAppoint() {
       // Quick repeated taps are ignored, so only one reservation request is sent.
       if (ClickTracker.isDoubleClick()) return
        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(
                this, R.string.loginregister_bridge_path, REQUEST_CODE_APPOINT
            )
            return
        }
        // Any tag other than Boolean true counts as not reserved. The request asks for the
        // opposite state, and the callback receives the old state.
        val reserves = binding.summaryState.tag == true
        portVM.reserves(!reserves,clickAppointCallback(reserves))
    }

    internal fun getLiveDetail() {
        portVM.getLiveDetail(getLiveDetailCallback(),onDetailFail)
    }

    private fun initBo(it: LiveDetailsBean) {

        // A null list or one with fewer than two feeds hides the camera selector.
        if ((it.liveInfo?.size ?: 0) < 2) {
            binding.rcvCameraPosition.visibility = View.GONE
        } else {
            binding.rcvCameraPosition.apply {
                visibility = View.VISIBLE
                var adapter: RecyclerView.Adapter<*>
                layoutManager = LinearLayoutManager(this@InteractiveLiveActivity, RecyclerView.HORIZONTAL, false)
                // initBo can run again after each detail reload, so the divider is added only
                // once; otherwise the spacing between items would grow with every reload.
                if (itemDecorationCount == 0) addItemDecoration(
                    NewsVideoDividerItemDecoration(
                        this@InteractiveLiveActivity,
                        RecyclerView.HORIZONTAL,
                        4f.dp,
                        false
                    )
                )

                // liveInfo is non-null here, because the size check above needs at least two
                // entries.
                adapter = CameraPositionAdapter(
                    it.type!!, it.liveInfo!!, listener = newCameraAdapterListener()
                )

                // The camera list is used for every type except 7. For type 7 this adapter
                // replaces it, and its clicks switch the current live feed.
                val adapter1 = LiveInfoBOAdapter()
                adapter1.setData(it.liveInfo)
                adapter1.setOnItemClickListener { view1, o1, i ->

                    if (it.liveInfo!![i].status != 1) {
                        toastShort("当前摄像头直播暂未开启")
                        return@setOnItemClickListener
                    }
                    adapter1.selectPostion(i = i)
                    // A null liveId ends the handler here. Otherwise the new id is copied to the
                    // activity so both ids match before local data and details are loaded again.
                    portVM.currentLiveId = it.liveInfo!![i].liveId?:return@setOnItemClickListener
                    currentLiveId = portVM.currentLiveId
                    initLocalData(initHistory());
                    getLiveDetail()

                }
                if (it.type == 7) {
                    adapter = adapter1
                }
                this.adapter = adapter
            }
        }
    }
    //endregion 核心逻辑

    /**
     * 打开横版直播间页
     */
    private fun goFullScreen() {
        // Quick repeated taps are ignored, so the landscape page is not opened twice.
        if (ClickTracker.isDoubleClick()) return

        val intent = Intent(this, LiveFullScreenActivity::class.java)
        // This block needs liveData to be loaded, because of the !! accesses. args_seek_to falls
        // back to 0 when the position tag is not a Long. args_live_end is true when liveEnd equals
        // 0.
        val bundle = bundleOf(
            "args_title" to binding.includeTop.liveTitle.text,
            "args_player_status" to binding.singleVideoPlayer.isPlaying,
            //args_url 视频地址
            "args_url" to binding.singleVideoPlayer.path,
            "args_seek_to" to (if (binding.singleVideoPlayer.positionView.getTag(com.pribevan.video.R.id.videoPosition) is Long) binding.singleVideoPlayer.positionView.getTag(
                com.pribevan.video.R.id.videoPosition
            ) as Long else 0L),
            "args_is_status" to (portVM.liveData.value!!.getLiveStatus()),
            "args_live_end" to (portVM.liveData.value!!.liveEnd == 0),
            "args_live_id" to (currentLiveId)
            ,"args_live_type" to portVM.liveData.value!!.type
            ,"args_wish_name" to portVM.liveData.value!!.customCommentName
        )
        intent.putExtras(bundle)
        startActivityForResult(intent, REQUEST_CODE_LANDSCAPE)
        // Playback here is paused once the landscape page is started. Its result returns under
        // REQUEST_CODE_LANDSCAPE.
        pauseVideo()
    }
}
