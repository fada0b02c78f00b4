/*
 * Runs an interactive live-room screen. It fetches a token and then the live detail through
 * PortViewModel, lays out one or two video players by the live's type, and plays, loops or covers
 * them by the live's status. Later changes arrive as LiveData from LiveViewModel and the
 * LiveDataBus: statistics, partial detail JSON, style switches, operational items and task posts.
 * They are applied by patching the bean held in portVM.liveData in place and re-running
 * isShowPlaceholder. Taps that need a login jump to the login route with a request code, and
 * onActivityResult replays the tap once the user is logged in. Several handlers read the selected
 * camera index back from rcvCameraPosition's tag.
 */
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
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.SidePattern
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.LogUtils
import com.pribevan.utils.log
import com.pribevan.utils.toast
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomTaskDetailDialogFragment
import com.alibaba.fastjson.JSON
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType
import transformations.BlurTransformation
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pribevan.xsb_live.mvvm.delData
import com.pribevan.xsb_live.mvvm.parseColor
import com.pribevan.xsb_live.mvvm.setData
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog
import com.pribevan.xsb_live.mvvm.view.dialog.DanmakuSettingDialog
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ThreadUtils
import com.google.android.exoplayer2.Player
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.xsb_live.utils.ShareUtils
import com.pribevan.xsb_live.utils.dp2PxInt
import android.app.Activity
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.utils.EmojiUtils
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.destroy
import com.pribevan.xsb_live.mvvm.uploadNewsReadTime

/**
 * Screen built on BaseActivity's hooks initView, initObserve, initOnClick, initStateBar and
 * initData, all overridden here. The three view models are scoped to this activity's
 * ViewModelStore, so they outlive configuration changes.
 */
class InteractiveLiveActivity : BaseActivity() {

    // region 属性
    val binding: ActivityInteractiveLiveBinding by lazy { ActivityInteractiveLiveBinding.inflate(layoutInflater) }

    /**
     * Built lazily from LoginReceiverProvider. initView registers it with LocalBroadcastManager
     * for the "com.pribevan.xsb.login.result" action, and onDestroy unregisters it.
     */
    private val receiver: BroadcastReceiver by lazy(LoginReceiverProvider(this))

    /**
     * Same scoping as by viewModels(): the owner, factory and creation extras all come from this
     * activity.
     */
    val liveVM: LiveViewModel by ViewModelLazy(LiveViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Holds liveData, the detail bean that most methods read and mutate in place, along with
     * currentLiveId, liveId and immediatelyLD.
     */
    val portVM: PortViewModel by ViewModelLazy(PortViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * 弹幕VM
     */
    val danmakuViewModel: DanmakuViewModel by ViewModelLazy(DanmakuViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Live id of the camera being shown. initView parses it from the intent's "id" extra, and
     * toLong throws on a non-numeric value. A camera pick in initBo replaces it, and it is passed
     * to the danmaku view and the full-screen activity.
     */
    internal var currentLiveId = 0L
    private var clickCurrentRight: Right? = null

    /**
     * Set in initView from the intent's "commentId" extra when that is non-empty; otherwise it
     * stays null.
     */
    internal var fromNoticeCommentId: Long? = null
    /**
     * Page-duration event built by onPageStart. onPause sends it when the elapsed time exceeds 10
     * ms and then nulls it, so a second pause without a fresh onPageStart sends nothing.
     */
    private var analytics: Analytics? = null
    /**
     * Builder kept from the same onPageStart call that produced analytics.
     */
    private var analyticsBuilder: Analytics.AnalyticsBuilder? = null
    /**
     * One failure handler shared by getToken in initData and getLiveDetail, so both requests fail
     * through the same path.
     */
    private val onDetailFail = DetailFailHandler(this)
    /**
     * Displayed like total, where -1 means not yet seeded. The first statistics push copies the
     * server total in, each local tap adds 1, and later pushes can only raise it. Example: server
     * total 100 plus three taps gives 103. A push of 101 keeps 103, while a push of 110 lifts it
     * to 110.
     */
    private var mineLikeClickCount = -1L //点赞数的数量
    /**
     * Same -1 seeding and raise-only rule as mineLikeClickCount, applied to the share total by
     * handleLiveData and observeWatch.
     */
    internal var mineShareCount = -1L //分享数量
    /**
     * Likes tapped in this session. likeClickNetSubmit sends this running value as the "count"
     * parameter. That happens right after a task-driven like, or when the "likeClickNetSubmit" bus
     * fires.
     */
    internal var currentLikeClickCount = 0 //当前点赞次数
    private var topSecond: XSBBottomGridDialog.GridItem? = null
    /**
     * Kept so onActivityResult and onRequestPermissionsResult can forward forum-share and
     * permission results to the dialog that is showing.
     */
    private var shareDialog: ShareDialog? = null
    /**
     * Paired with clickCurrentRight. After a login for a like, onActivityResult opens the pending
     * task with this manager and then clears both fields.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Set only when pauseVideo actually paused a playing player. resumeVideo restarts players only
     * in that case and then clears it.
     */
    private var doPause = false
    /**
     * Volume that muteVideo restores on unmute. The player control listeners set it to 0 on
     * CLICK_NO_VOICE and to 1 on CLICK_CONTINUE.
     */
    private var currentVolume = 1.0f

    /**
     * Holds the timestamp taken in onPageStart. onPause overwrites it with the elapsed
     * milliseconds before deciding whether to send.
     */
    private var resumeTime: Long = 0//操作恢复时间

    /**
     * Adds one like locally and reports it; nothing happens until the detail has loaded. A
     * logged-out user is sent to login with REQUEST_CODE_LIKE, and onActivityResult then calls
     * this again with isLikeClickByOne false. Each accepted tap raises both counters, refreshes
     * the label and sends an A0021 analytics event. The network submit happens here only when
     * isLikeClickByOne is true; otherwise onSuccess is not called and the count waits for the
     * "likeClickNetSubmit" bus.
     */
    private fun clickLike(
        onSuccess: (Any?) -> Unit = {},
        isLikeClickByOne: Boolean
    ) {
        if (portVM.liveData.value == null) {
            return
        }
        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(
                this, R.string.loginregister_bridge_path, REQUEST_CODE_LIKE
            )
            return
        }

        // Both counters move together: currentLikeClickCount is what the server is sent, and
        // mineLikeClickCount is what the label shows.
        currentLikeClickCount++
        mineLikeClickCount += 1

        setLikeNum(mineLikeClickCount)
        // True on the task path from observeTask, whose success action must run after the server
        // accepts the like. Button taps pass false.
        if (isLikeClickByOne){
            likeClickNetSubmit(currentLikeClickCount,onSuccess)
        }

        // Sent for every accepted tap, including the replay after login, with the detail's ids,
        // channel, name and link.
        Analytics.create(
            applicationContext, "A0021", "新闻详情页", false
        ).name("点击点赞").objectID(portVM.liveData.value?.id)
            .selfObjectID(portVM.liveData.value?.articleId)
            .classID(portVM.liveData.value?.channelId)
            .classShortName(portVM.liveData.value?.channelName)
            .objectShortName(portVM.liveData.value?.name)
            .ilurl(portVM.liveData.value?.link).objectType("C01").build().send()
    }

    /**
     * Guards addReadCountdown so repeated calls cannot add a second countdown view.
     */
    private var hasAddCountdown = false

    /**
     * Set in initView and passed to uploadNewsReadTime in onDestroy as the start of the reading
     * session.
     */
    private var startReadTime = 0L;
    /**
     * The request codes tell onActivityResult which tap to replay after the login route returns.
     * REQUEST_CODE_LANDSCAPE instead marks the return from the full-screen activity.
     */
    companion object {
        const val BLUR_SAMPLING = 30
        const val REQUEST_CODE_LANDSCAPE = 2997
        const val REQUEST_CODE_HISTORY = 30541
        const val REQUEST_CODE_LIKE = 31062
        const val REQUEST_CODE_SHOP = 31063
        const val REQUEST_CODE_APPOINT = 31066
        /**
         * Same value as the literal tag passed to EasyFloat in initEasyFloat.
         */
        const val TAG_FLOAT_WINDOW = "tag_float_window"

        private fun initBoItemClick(
            detailsBean: LiveDetailsBean,
            thisApply: RecyclerView,
            activity: InteractiveLiveActivity,
            adapter: LiveInfoBOAdapter,
            view: View, data: Any?,
            position: Int
        ) {
            detailsBean.liveInfo!![position].let {
                //记录、来做设置
                thisApply.tag = position
                val liveData = activity.portVM.liveData.value!!
                // 未开始时不切换机位
                if (getLiveStatus(liveData) != "未开始") {
                    activity.isShowPlaceholder(it, true)
                }
                adapter.apply {
                    selectPosition = position
                    notifyDataSetChanged()
                }
            }
        }
    }

    //endregion 属性

    //region 核心逻辑
    //调整视频大小
    private fun adjustPlayerSize(detailsBean: LiveDetailsBean) {
        // Chooses the player layout from the live type: 5 vertical single, 6 horizontal single, 7
        // full screen, 8 two stacked players. A null type, or any other value, lands in the else
        // branch; it is only logged and the layout is left unchanged.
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

    /**
     * Adds the reading countdown view to flCountdown once. The duration comes from NewsCommonUtils
     * reading the URL carried by the intent. Zero or a negative value adds nothing and leaves
     * hasAddCountdown false, so a later call tries again.
     */
    internal fun addReadCountdown() {
        if (hasAddCountdown) {
            return
        }
        val countDown = NewsCommonUtils.getDefaultReadCountdownTime(NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null, this.intent)))
        if (countDown <= 0) {
            return
        }
        val readCountdown = NewsReadCountdownView(this)
        readCountdown.setCountdownTime(countDown.toLong());
        binding.flCountdown.addView(readCountdown);
        readCountdown.startCountdown()
        hasAddCountdown = true;
    }

    /**
     * 显示历史推荐弹窗
     */
    private fun clickHistory() {
        // Acts only when the detail and its bottomConfig are present; otherwise the tap does
        // nothing. A logged-out user goes to login with REQUEST_CODE_HISTORY, and onActivityResult
        // calls this again after login. The dialog gets portVM.currentLiveId and the configured
        // tab name.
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
        // Only an explicit productListType of false opens productListUrl in a web dialog. True,
        // null or a missing bottomConfig falls through to the native LiveBottomDialogFragment for
        // portVM.currentLiveId. Login is checked by onShoppingClick and onActivityResult before
        // this runs, not here.
        if (portVM.liveData.value == null) {
            return
        }
        if (portVM.liveData.value?.bottomConfig != null) {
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
        // Sends the A0023 "comment published" analytics event with the same object fields
        // clickLike uses. With no detail loaded it sends nothing.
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
       // Toggles the reservation. summaryState.tag holds the current state as a Boolean, and any
       // value other than true counts as not reserved. reserves is asked for the opposite, and the
       // action object receives the old state. A logged-out user is sent to login with
       // REQUEST_CODE_APPOINT, and onActivityResult calls this again.
       if (ClickTracker.isDoubleClick()) return
        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(
                this, R.string.loginregister_bridge_path, REQUEST_CODE_APPOINT
            )
            return
        }
        val reserves = binding.summaryState.tag == true
        portVM.reserves(!reserves,InteractiveLiveClickAppointAction(reserves, this@InteractiveLiveActivity))
    }

    internal fun getLiveDetail() {
        // Fetches the detail for portVM's current live. Success is handled by
        // InteractiveLiveLiveDetailAction and failure by the shared onDetailFail.
        portVM.getLiveDetail(InteractiveLiveLiveDetailAction(this),onDetailFail)
    }

    /**
     * Fills the camera switcher. With fewer than two cameras, or no list at all, the row is
     * hidden; otherwise it becomes a horizontal list. Type 7 uses LiveInfoBOAdapter, whose click
     * handler below switches camera. Every other type uses CameraPositionAdapter with
     * InteractiveLiveNewAdapterAction.
     */
    private fun initBo(it: LiveDetailsBean) {

        if ((it.liveInfo?.size ?: 0) < 2) {
            binding.rcvCameraPosition.visibility = View.GONE
        } else {
            binding.rcvCameraPosition.apply {
                visibility = View.VISIBLE
                var adapter: RecyclerView.Adapter<*>
                layoutManager = LinearLayoutManager(this@InteractiveLiveActivity, RecyclerView.HORIZONTAL, false)
                // This method runs on every detail load, so the divider is added only when none
                // exists; otherwise dividers would stack.
                if (itemDecorationCount == 0) addItemDecoration(
                    NewsVideoDividerItemDecoration(
                        this@InteractiveLiveActivity,
                        RecyclerView.HORIZONTAL,
                        4f.dp,
                        false
                    )
                )

                // it.type!! throws when the detail has no type. initLiveType calls this only for
                // types 5, 6 and 7.
                adapter = CameraPositionAdapter(
                    it.type!!, it.liveInfo!!, itemClickListener = InteractiveLiveNewAdapterAction(this, this@InteractiveLiveActivity)
                )

                val adapter1 = LiveInfoBOAdapter()
                adapter1.setData(it.liveInfo)
                adapter1.setOnItemClickListener { view1, o1, i ->

                    if (it.liveInfo!![i].status != 1) {
                        toast("当前摄像头直播暂未开启")
                        return@setOnItemClickListener
                    }
                    adapter1.selectPostion(i = i)
                    // The highlight has already moved at this point. A null liveId then returns
                    // without changing ids. Otherwise both portVM.currentLiveId and currentLiveId
                    // switch, and the detail is fetched again for the new camera.
                    portVM.currentLiveId = it.liveInfo!![i].liveId?:return@setOnItemClickListener
                    currentLiveId = portVM.currentLiveId.toLong()
                    getLiveDetail()

                }
                // Both adapters are built on every call, but only type 7 installs
                // LiveInfoBOAdapter.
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
        // Opens LiveFullScreenActivity with the title, play state, stream path, position and live
        // fields, then pauses playback here. It requires a loaded detail (liveData!!). The
        // position comes from the positionView tag and is 0 when that tag is not a Long.
        // "args_live_end" is true when liveEnd equals 0. pauseVideo sets doPause, so resumeVideo
        // in onResume can restart playback on return.
        if (ClickTracker.isDoubleClick()) return

        val intent = Intent(this, LiveFullScreenActivity::class.java)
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
        pauseVideo()
    }

    /**
     * 底部菜单配置
     */
    private fun initBottomView(detailsBean: LiveDetailsBean) {
        // Sets the bottom bar from bottomConfig; nothing changes when it is null. Each button
        // needs both bottomSwitch and its own switch to be true. Each count label also needs
        // showCountTextView to accept its current text, so an empty label or one reading "0" stays
        // hidden. setLikeNum and setShareNum return early while their button is hidden, so this
        // must run before them, as onLiveDetailsLoaded does.
        detailsBean.bottomConfig?.let {
            //底部菜单是否显示
            binding.bmShoping.visibility =
                if ((it.bottomSwitch == true) && (it.productListSwitch == true)) View.VISIBLE else View.GONE
            binding.bmShare.visibility =
                if ((it.bottomSwitch == true) && (it.shareSwitch == true)) View.VISIBLE else View.GONE
            binding.tvShareCount.visibility =
                if ((it.bottomSwitch == true) && (it.shareSwitch == true) && showCountTextView(binding.tvShareCount.text.toString()))
                    View.VISIBLE
                else
                    View.GONE

            binding.bmLike.visibility =
                if ((it.bottomSwitch == true) && (it.praiseSwitch == true))
                    View.VISIBLE
                else
                    View.GONE
            binding.tvLikeCount.visibility =
                if ((it.bottomSwitch == true) && (it.praiseSwitch == true) && showCountTextView(binding.tvLikeCount.text.toString()))
                    View.VISIBLE
                else
                    View.GONE
            binding.bmHistory.visibility =
                if ((it.bottomSwitch == true) && (it.historySwitch == true))
                    View.VISIBLE
                else
                    View.GONE
            //输入框 文字 语音
            binding.sendMsg.apply {
                visibility =
                    if ((it.bottomSwitch == true) && (it.textSwitch == true)) View.VISIBLE else View.GONE
                setShowVoice(false)
            }
            // Read later by onRequestPermissionsResult when it opens the input dialog.
            inputShowVideoButton = it.videoSwitch == true
        }
    }

    /**
     * Shows the place-0 recommendation banner as a draggable floating window when
     * recommendFloatBinding is set. It starts 10 dp below the lowest visible header piece: the
     * countdown, else the live state, else the top bar. Horizontal drag runs from 14 dp to the
     * screen width minus 15 dp. Vertical drag runs from topLimit to the input bar's top minus the
     * status bar height. Exceptions from EasyFloat are printed and swallowed.
     */
    private fun initEasyFloat() {
        recommendFloatBinding?.run {
            val topOffset = if (binding.includeCountdown.root.visibility == View.VISIBLE) {
                binding.includeCountdown.root.bottom + 10f.dp()
            } else if (binding.liveState.visibility == View.VISIBLE) {
                binding.liveState.bottom + 10f.dp()
            } else {
                binding.includeTop.root.bottom + 10f.dp()
            }

            //设置高度
            var topLimit = (binding.includeTop.clTopBar.height)
            val arr = IntArray(2)
            binding.includeTop.clTopBar.getLocationOnScreen(arr)
            if (arr[1]>0){
                // When the top bar sits below the screen top, its on-screen y is added to the drag
                // limit, less BarUtils.getStatusBarHeight(); e.g. height 120, y 80, k() 60 gives 140.
                topLimit =   binding.includeTop.clTopBar.height + arr[1] - BarUtils.getStatusBarHeight()
                "topLimit:${topLimit}---${arr[1]}".log()
            }
            try {
                EasyFloat.with(this@InteractiveLiveActivity)
                    //        // 设置浮窗的布局样式及对应id
                    .setLayout(this.root) {
                    }
                    //        // 设置侧边浮窗的贴边类型，即是否固定在两边，默认不固定，如果设置了，拖动结束后就自动靠边
                    .setSidePattern(SidePattern.DEFAULT)
                    //        // 设置浮窗的标签，用于区分多个浮窗
                    .setTag("tag_float_window")
                    //        // 设置浮窗是否可拖拽
                    .setDragEnable(true)
                    .setLocation(15f.dp(), topOffset)
                    //        // 设置对齐方式
                    .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
                    //        // 布局大小变化后的对齐方式
                    .setLayoutChangedGravity(Gravity.END)
                    //        // 设置浮窗的拖拽边界
                    .setBorder(
                        14f.dp(), topLimit,
                        DensityUtil.getScreenWidth(this@InteractiveLiveActivity) - 15f.dp(),
                        binding.sendMsg.top - BarUtils.getStatusBarHeight()
                    )
                    .setMatchParent(false, false)
                    //        // 设置浮窗出现、消失、拖拽时的动画
                    .setAnimator(DefaultAnimator())
                    //        // 设置浮窗各种状态的监听，例如创建、显示、关闭等
                    .registerCallback {
                        // The dismiss callback clears recommendFloatBinding, so the next place-0
                        // item inflates a fresh binding.
                        InteractiveLiveEasyFloatCallbacks(this@InteractiveLiveActivity).invoke(this)
                        dismiss {
                            recommendFloatBinding = null
                        }
                    }
                    //        // 按照上面的属性，构建浮窗
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //配置全屏/ 竖屏
    private fun initLiveType(detailsBean: LiveDetailsBean) {
        // Hides both players and the camera list and resets root.tag. It then configures players
        // for types 5 to 8 and calls adjustPlayerSize, plus initBo for 5 to 7. Any other type
        // toasts and finishes the activity. liveInfo?.get(0) throws on an empty list. Only type 7
        // sets isVertical, giving the live state and countdown a 10 dp top margin; other types get
        // -15 dp. setupSunRaise runs afterwards in every case.
        binding.run {
            LogUtils.log("--------------initLiveType--------->")
            singleVideoPlayer.visibility = View.GONE
            dualVideoPlayer.visibility = View.INVISIBLE
            rcvCameraPosition.visibility = View.GONE
            root.tag = ""
            var isVertical = false
            when (detailsBean.type) {
                8 -> {
                    // root.tag becomes "mustShowFaceUrl" for types 8 and 5 and stays empty
                    // otherwise. isShowPlaceholder clears it when a theme video plays before the
                    // start.
                    root.tag = "mustShowFaceUrl"

                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        visibility = View.VISIBLE
                    }
                    dualVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                    }
                    // Type 8 goes dual only with at least two cameras. With one camera no second
                    // info is passed, and only the first plays.
                    val length = (detailsBean.liveInfo?.size ?: 0)
                    val isDoubleVideo = length > 1
                    val firstLiveInfo = detailsBean.liveInfo?.get(0)
                    val secondLiveInfo = if (length > 1) detailsBean.liveInfo?.get(1) else null
                    isShowPlaceholder(firstLiveInfo, isDoubleVideo, secondLiveInfo)
                    //隐藏角标
                    rcvCameraPosition.visibility = View.GONE
                    adjustPlayerSize(detailsBean)
                }
                7 -> {

                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        //设置竖屏全部展示
                        pv_playerView.setResizeModeRaw(3)
                        val liveInfo = detailsBean.liveInfo?.get(0)
                        isShowPlaceholder(liveInfo)
                        visibility = View.VISIBLE
                        isVertical = true
                    }
                    // 动态调整屏幕尺寸
                    adjustPlayerSize(detailsBean)
                    initBo(detailsBean)

                }
                6 -> {
                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        val liveInfo = detailsBean.liveInfo?.get(0)
                        isShowPlaceholder(liveInfo)
                        visibility = View.VISIBLE
                    }
                    adjustPlayerSize(detailsBean)
                    initBo(detailsBean)
                }
                5 -> {
                    root.tag = "mustShowFaceUrl"
                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(2)
                        val liveInfo = detailsBean.liveInfo?.get(0)
                        isShowPlaceholder(liveInfo)
                        visibility = View.VISIBLE
                    }
                    // 动态调整屏幕尺寸
                    adjustPlayerSize(detailsBean)
                    initBo(detailsBean)

                }

                else -> {
                    "类型错误".toast()
                    finish()
                }
            }
            (liveState.layoutParams as ConstraintLayout.LayoutParams).topMargin = if (isVertical) {
                10f.dp()
            } else {
                (-15f).dp()
            }
            binding.liveState.requestLayout()
            (includeCountdown.root.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin = if (isVertical) {
                10f.dp()
            } else {
                (-15f).dp()
            }
            includeCountdown.root.requestLayout()
        }
        setupSunRaise()
    }

    // 有未提交的点赞时提交
    private fun onLikeSubmit(b: Boolean?) {
        // Handler for the "likeClickNetSubmit" bus: sends the session tap count once at least one
        // tap has happened. The Boolean payload is ignored.
        val count = currentLikeClickCount
        if (count > 0) {
            likeClickNetSubmit(count)
        }
    }

    // 倒计时结束：隐藏倒计时并刷新当前机位
    private fun onCountdownEnd(b: Boolean?) {
        // Handler for the "isLive" bus: hides the countdown and restarts the camera at the tag
        // index, which is 0 when unset. Nothing happens before the detail has a camera list.
        portVM.liveData.value?.liveInfo?.let { liveInfo ->
            binding.includeCountdown.root.visibility = View.GONE
            val position = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
            isShowPlaceholder(liveInfo[position])
        }
    }

    // 刷新直播状态，非回放时提示直播结束
    private fun onLiveStatusChanged(b: Boolean?) {
        // Handler for the "isEnd" bus: refreshes the state label from the bean's times. Unless
        // playback is true, it then calls notifyLiveEnd, which acts only when liveEnd is 1.
        binding.liveState.getLiveStatus(
            portVM.liveData.value?.playback,
            portVM.liveData.value?.startTime,
            portVM.liveData.value?.endTime
        )
        LogUtils.log("----------initObserve----getLiveStatus------->")
        if (portVM.liveData.value?.playback != true) {
            notifyLiveEnd()
        }
    }

    // 显示底部任务详情
    private fun showBottomTaskDetail(data: Any?) {
        // Handler for the "centerDialog" bus. The payload is cast to Right, so any other type
        // throws ClassCastException. The id comes from PortViewModel's class-level liveInfo and
        // becomes the text "null" when that is null.
        val liveId = PortViewModel.liveInfo?.id.toString()
        LiveBottomTaskDetailDialogFragment(liveId, data as Right).show(supportFragmentManager, "")
    }

    // 直播详情加载后初始化页面
    private fun onLiveDetailsLoaded(bean: LiveDetailsBean) {
        // Runs on every detail emission, including refetches after a camera switch, and the order
        // matters. The theme comes first, then the top bar, which sets showLiveStatus. Next comes
        // the bottom bar, whose visibility gates setLikeNum and setShareNum, then the players via
        // initLiveType. Only after that are statistics, seats and reservation status requested.
        // Null wish texts fall back to the defaults given.
        initThemeConfig(bean)
        initTopView(bean)
        initBottomView(bean)
        initLiveType(bean)
        onPageStart()
        joinLiveTip()
        binding.sendMsg.setShowWish(
            bean.defaultInputText ?: "许下一个愿望吧",
            bean.customCommentName ?: "心愿",
            bean.commentListIconUrl
        )
        portVM.getImmediately()
        portVM.querySeat()
        updateAppointStatus()
    }

    // 回放状态变化后刷新当前机位
    private fun onPlaybackChanged(bean: LiveDetailsBean) {
        // Copies the new playback flag into the held bean and restarts the current camera, so
        // isShowPlaceholder picks the matching status branch. Nothing happens without a camera
        // list.
        val position = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
        portVM.liveData.value?.liveInfo?.let { liveInfo ->
            portVM.liveData.value?.playback = bean.playback
            isShowPlaceholder(liveInfo[position])
        }
    }

    /**
     * 观看、点赞、评论、分享
     */
    private fun handleLiveData(liveData: LiveDataBean) {
        // Merges a statistics push. The local like and share counters are seeded on the first push
        // and only raised afterwards, and the labels show the larger of the server and local
        // values. Writing immediatelyLD also reaches observeWatch, which sets the same labels
        // again. The watch count defaults to 1 and the comment count to 0 when missing.
        binding.includeTop.run {
            val sysLikeCount = liveData.praiseTotal ?: 0
            val sysShareCount = liveData.shareTotal ?: 0
            //首次赋值
            if (mineLikeClickCount == -1L) mineLikeClickCount = sysLikeCount
            if (mineLikeClickCount != -1L && sysLikeCount > mineLikeClickCount) {
                mineLikeClickCount = sysLikeCount
            }
            //首次赋值
            if (mineShareCount == -1L) mineShareCount = sysShareCount
            if (mineShareCount != -1L && sysShareCount > mineShareCount) {
                mineShareCount = sysShareCount
            }
            portVM.immediatelyLD.value = liveData

            tvWatchNum.text =
                "观看${formatNumber(liveData.watchTotal ?: 1)}"
            setLikeNum(maxOf(sysLikeCount, mineLikeClickCount))
            tvCommentNum.text = "评论${formatNumber(liveData.commentTotal ?: 0)}"
            setShareNum(maxOf(sysShareCount, mineShareCount))
        }
    }

    /**
     * 直播名称、机位列表、开始时间、结束时间
     */
    private fun handleLiveInfoJson(jsons: String?) {
        // Applies a partial detail update sent as JSON; only keys that are present change
        // anything. A non-empty liveInfoList replaces the bean's cameras and, for types 5 to 8,
        // restarts the first camera; a null type is outside that range. A changed startTime or
        // endTime is written into the bean, and the camera at the tag index is restarted. A new
        // startTime also re-decides the countdown, and a new endTime clears
        // WatchTimeManager.hasNotifyEnd.
        val json = JSON.parseObject(jsons)
        val name = json.getString("name")
        if (name != null) binding.includeTop.liveTitle.text = name
        // The array is serialised back to a string and parsed again to get typed LiveInfo objects.
        val liveInfos = JSON.parseArray(JSON.toJSONString(json.getJSONArray("liveInfoList")), LiveInfo::class.java)
        if (liveInfos?.isNotEmpty() == true) {
            portVM.liveData.value?.liveInfo = liveInfos
            if (portVM.liveData.value?.type in 5..8) isShowPlaceholder(liveInfos[0])
        }
        val startTime = json.getString("startTime")
        if (startTime != null) {
            if (portVM.liveData.value?.startTime != startTime) {
                val pos = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
                portVM.liveData.value?.let {
                    it.liveInfo?.run {
                        portVM.liveData.value?.startTime = startTime
                        isShowPlaceholder(this[pos])
                    }
                    it.topConfig?.let { topConfig ->
                        val show = topConfig.countdownSwitch == true && shouldShowReservation(startTime)
                        binding.includeCountdown.root.visibility = if (show) View.VISIBLE else View.GONE
                    }
                    binding.includeCountdown.countdownTime.text = getStartTimeData(startTime)
                }
                binding.liveState.getLiveStatus(portVM.liveData.value?.playback,portVM.liveData.value?.startTime,portVM.liveData.value?.endTime)

            }
        }
        val endTime = json.getString("endTime")
        if (endTime != null) {
            if (portVM.liveData.value?.endTime != endTime) {
                val pos = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
                portVM.liveData.value?.let {
                    it.liveInfo?.run {
                        portVM.liveData.value?.endTime = endTime
                        isShowPlaceholder(this[pos])
                    }
                }
                WatchTimeManager.hasNotifyEnd = false
                binding.liveState.getLiveStatus(portVM.liveData.value?.playback,portVM.liveData.value?.startTime,portVM.liveData.value?.endTime)
            }
        }
    }

    /**
     * Applies a style-config push. Each key is read as a string and acted on only when present.
     * Boolean keys go through String.toBoolean, so only "true" in any letter case counts as true.
     * Keys are applied in this order, so a later switch overrides an earlier one: bottomSwitch
     * "true" followed by praiseSwitch "false" leaves the like button hidden. Several values are
     * also written into the held bean, so later detail-driven code sees them.
     */
    private fun observeConfig(activity: InteractiveLiveActivity, config: String) {
        val jsonObject = JSON.parseObject(config)
        val source = jsonObject.getString("video")
        source?.let {
            // A new "video" value becomes the theme video, and the current camera is restarted so
            // the change takes effect.
            val postion: Int = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
           val liveInfoList=(portVM.liveData.value as LiveDetailsBean?)?.liveInfo
           if (liveInfoList != null){
               //找到当前输入的直播源liveInfo
               (portVM.liveData.value as LiveDetailsBean?)?.liveThemeConfig?.video=source
               isShowPlaceholder(liveInfoList[postion])
           }

        }
        val bottomSwitch = jsonObject.getString("bottomSwitch")
        bottomSwitch?.let {
            //底部区域总开关 Boolean true 是 功能描述：false关闭后底部区域不展示
            binding.sendMsg.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.bmLike.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.tvLikeCount.visibility = if (bottomSwitch.toBoolean()) {
                if (showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else View.GONE
            } else View.GONE
            binding.bmShare.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.tvShareCount.visibility = if (bottomSwitch.toBoolean()) {
                if (showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else View.GONE
            } else View.GONE
            binding.bmShoping.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE
            binding.bmHistory.visibility =
                if (bottomSwitch.toBoolean()) View.VISIBLE else View.GONE

        }
        val textSwitch = jsonObject.getString("textSwitch")
        textSwitch?.let {
            //	文字发布开关	Boolean	true 是 功能描述：false关闭后不能发表文字消息
            binding.sendMsg.visibility =
                if (textSwitch.toBoolean()) View.VISIBLE else View.GONE
        }
        // Whenever this key is present, whatever its value, voice input stays off.
        val videoSwitch = jsonObject.getString("soundsSwitch")
        videoSwitch?.let {
            //	语音发布开关	Boolean	false是 功能描述：true关闭后不能发表语音消息   //目前固定false
            binding.sendMsg.setShowVoice(false)
        }
        // The "videoSwitch" key sets inputShowVideoButton, which is used when the input dialog
        // opens.
        val soundsSwitch = jsonObject.getString("videoSwitch")
        soundsSwitch?.let {
            //	同期声发布开关	Boolean	true 是
            //功能描述：false关闭后隐藏同期声按钮
            inputShowVideoButton = it.toBoolean()
        }
        val praiseSwitch = jsonObject.getString("praiseSwitch")
        praiseSwitch?.let {
            //	赞功能开关	Boolean	true 是 功能描述：false关闭后点赞按钮隐藏
            binding.bmLike.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
            binding.tvLikeCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }

        val shareSwitch = jsonObject.getString("shareSwitch")
        shareSwitch?.let {
            //	分享功能开关	Boolean	true 是 功能描述：false关闭后分享按钮隐藏
            binding.bmShare.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
            binding.tvShareCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }

        val productListSwitch = jsonObject.getString("productListSwitch")
        productListSwitch?.let {
            //          商品列表开关	Boolean	true 是 功能描述：false关闭后购物按钮隐藏
            binding.bmShoping.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }

        val productListType = jsonObject.getString("productListType")
        productListType?.let {
            //	商品列表类型	Boolean
            if (productListType.isNotEmpty()) portVM.liveData.value?.bottomConfig?.productListType =
                productListType.toBoolean()
        }

        val productListUrl = jsonObject.getString("productListUrl")
        productListUrl?.let {
            //	商品列表url	String	false 是
            //功能描述：商品列表链接
            portVM.liveData.value?.bottomConfig?.productListUrl = productListUrl
        }

        val historySwitch = jsonObject.getString("historySwitch")
        historySwitch?.let {
            //浏览记录开关	Boolean	true 是 功能描述：false关闭后浏览记录按钮隐藏
            binding.bmHistory.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }

        val historyTabName = jsonObject.getString("historyTabName")
        historyTabName?.let {
            //	浏览记录按钮名称	String	false 是
            //功能描述：浏览记录按钮名称
            portVM.liveData.value?.bottomConfig?.historyTabName = historyTabName
        }

        //顶部区域配置

        val liveStatusSwitch = jsonObject.getString("liveStatusSwitch")
        // showLiveStatus is updated before judgeStatusButton runs, so the reservation controls
        // follow the new value.
        liveStatusSwitch?.let {
            //	顶部区域直播状态开关	Boolean	true 是
            //功能描述：false关闭后不显示直播状态标识
            portVM.liveData.value?.topConfig?.liveStatusSwitch = it.toBoolean()
            showLiveStatus = it.toBoolean()
            binding.liveState.visibility = if (it.toBoolean()) View.VISIBLE else View.GONE
            portVM.liveData.value?.let {
                judgeStatusButton(it)
            }
            updateAppointStatus()
        }
        val commentTotalSwitch = jsonObject.getString("commentTotalSwitch")
        commentTotalSwitch?.let {
            //	顶部区域评论总量开关	Boolean	true 是
            //功能描述：评论总数开关
            portVM.liveData.value?.topConfig?.commentTotalSwitch = it.toBoolean()
            binding.includeTop.groupCommentNum.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }
        val praiseTotalSwitch = jsonObject.getString("praiseTotalSwitch")
        praiseTotalSwitch?.let {
            //顶部区域点赞总量开关	Boolean	true 是 功能描述：false关闭后点赞总量不显示
            portVM.liveData.value?.topConfig?.praiseTotalSwitch = it.toBoolean()
            binding.tvLikeCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }
        val seeTotalSwitch = jsonObject.getString("seeTotalSwitch")
        seeTotalSwitch?.let {
            //顶部区域看过总量开关	Boolean	true 是 功能描述：false关闭后看过总量不显示（流量）
            portVM.liveData.value?.topConfig?.seeTotalSwitch = it.toBoolean()
            binding.includeTop.groupWatchNum.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }
        val shareTotalSwitch = jsonObject.getString("shareTotalSwitch")
        shareTotalSwitch?.let {
            //	顶部区域分享总量开关	Boolean	true 是 功能描述：false关闭后分享总量不显示
            portVM.liveData.value?.topConfig?.shareTotalSwitch = it.toBoolean()
            binding.tvShareCount.visibility =
                if (it.toBoolean()) {
                    if (showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else View.GONE
                } else View.GONE
        }
        //倒计时
        val countdownSwitch = jsonObject.getString("countdownSwitch")
        countdownSwitch?.let {
            //	倒计时开关	Boolean	功能描述：直播未开始时，false关闭后倒计时不显示
            portVM.liveData.value?.topConfig?.countdownSwitch = it.toBoolean()
            // Requires a loaded detail. The countdown is toggled only while the status is "未开始".
            if (portVM.liveData.value!!.getLiveStatus() == "未开始") binding.includeCountdown.root.visibility =
                if (it.toBoolean()) View.VISIBLE else View.GONE
        }
        val countdownArea = jsonObject.getString("countdownArea")
        countdownArea?.let {
            //倒计时位置，暂不处理
        }
        val countdownContent = jsonObject.getString("countdownContent")
        countdownContent?.let {
            portVM.liveData.value?.topConfig?.countdownContent = it
            binding.includeCountdown.countdownTitle.text = it
        }
        val liveIcon = jsonObject.getString("liveIcon")
        liveIcon?.let {
            // 直播头像
            Glide.with(baseContext).load(liveIcon)
                .into(binding.includeTop.liveIcon)
        }
        val templateTopic = jsonObject.getString("templateTopic")
        templateTopic?.let {
            // A non-numeric template id is ignored.
            val templateId = templateTopic.toIntOrNull()
            templateId?.let {
                // 直播主题模板配置接口
                initThemeTemplate(templateId)
            }
        }
        val backgroundUrl = jsonObject.getString("backgroundUrl")
        backgroundUrl?.let {
            // 直播主题背景图地址
            portVM.liveData.value?.liveThemeConfig?.backgroundUrl = it
            Glide.with(this).load(it)
                .transform(BlurTransformation(1, 30), CenterCrop()).into(binding.liveBg)
        }
        // The same "historyTabName" value stored above is also posted on the LiveDataBus key of
        // that name for its observers.
        val historyTabNameNotify = jsonObject.getString("historyTabName")
        historyTabNameNotify?.let {
            //通知更新浏览记录tab名称
            LiveDataBus.with("historyTabName")
                .postValue(historyTabNameNotify)

        }
        //重新开始滚动
        binding.includeTop.liveTitle.restart()
    }

    /**
     * Handles posts on the "recommendSeat" bus by their type: 1 submits the text as a comment for
     * portVM.currentLiveId, 0 performs a like with an immediate submit, and 2 opens sharing. Other
     * values are ignored. Each branch passes on a success action built from the post.
     */
    private val observeTask: (activity: InteractiveLiveActivity, type: LiveTaskAdapterPostType) -> Unit = { activity, type ->
        when (type.type) {
            1 -> {
                val content = CommentContent().apply {
                    // With no account, the accountId sent is an empty string.
                    accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                    this.type = 0
                    text = type.content
                    liveId = portVM.currentLiveId.toInt()
                }
                Network()
                    .goWithHeader(
                        ApiService.api.submitDetailComment(content),
                        InteractiveLiveCommentSuccessAction(activity, type), InteractiveLiveToastAction
                    )
            }
            0 -> {
                clickLike(InteractiveLivePostSuccessAction(type), true)

            }
            2 -> {
                shareClick(InteractiveLiveSuccessAction(type))
            }
        }
    }

    /**
     * Observer of portVM.immediatelyLD that writes the watch, like, comment and share labels. It
     * seeds the local counters when they are still -1 but, unlike handleLiveData, never raises
     * them, so the labels take the larger of the server and local values.
     */
    private val observeWatch: (activity: InteractiveLiveActivity, bean: LiveDataBean) -> Unit = { activity, bean ->
        //          看过总量
        //          观看人数
        binding.includeTop.tvWatchNum.text = "观看" + (bean.watchTotal ?: 1L).formatNumber()
        //          点赞总量
        //          点赞数
        if (mineLikeClickCount == -1L) {
            mineLikeClickCount = bean.praiseTotal ?: 0L
        }
        if (mineShareCount==-1L) {
            mineShareCount=bean.shareTotal?:0L
        }
        setLikeNum(
            maxOf(bean.praiseTotal ?: 0L, mineLikeClickCount)
        )
        //          评论总量
        //          评论数
        binding.includeTop.tvCommentNum.text = "评论" + (bean.commentTotal ?: 0L).formatNumber()
        //          分享总量
        //          分享数
        setShareNum(
            maxOf(bean.shareTotal ?: 0L, mineShareCount)
        )

    }

    /**
     * Listener given to loadingView. It re-runs initData, which clears the token and fetches
     * again, and returns false.
     */
    private fun onLongClickInitData(activity: InteractiveLiveActivity, view: View):Boolean{
        initData()
        return false
    }

    private fun isAudioLive(it: LiveInfo?) {
        val isLiveType3 = (portVM.liveData.value as LiveDetailsBean?)?.type == 3
        if (!isLiveType3) {
            val isLiveType1 = (portVM.liveData.value as LiveDetailsBean?)?.type == 1
            if (!isLiveType1) {
                //直播地址为空时读取回放地址
                if (it?.liveStreamUrl.isNullOrEmpty()) {
                    it?.backStreamUrl?.length
                }
            }
        }
    }

    /**
     * 右侧按钮及浮窗配置更新
     */
    private fun onRightUpdated(
        activity: InteractiveLiveActivity,
        right: Right
    ) {
        // Applies an operational item. With showCenter 1 a CenterDialog opens, given centerTime as
        // a Long, or null when absent. Place 0 becomes the floating banner: a new binding replaces
        // recommendFloatBinding and initEasyFloat shows it. Places 1 to 3 fill the matching side
        // slot, and any other place gets only the dialog check.
        if (right.showCenter != null && right.showCenter == 1) {
            CenterDialog(activity, right, if (right.centerTime != null) {
                right.centerTime!!.toLong()
            } else {
                null
            }).show()
        }

        when (right.place) {
            0 -> {
                val floatBinding = LayoutRecommendBannerBinding.inflate(LayoutInflater.from(activity))
                floatBinding.bannerRecommend.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle, asRemoveFloatStrategy)
                recommendFloatBinding = floatBinding
                initEasyFloat()
            }
            1 -> {
                binding.right1.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle)
            }
            2 -> {
                binding.right2.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle)
            }
            3 -> {
                binding.right3.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle)
            }
        }
    }

    /**
     * 移除右侧按钮及浮窗配置，浮窗拖动中时延后到拖动结束再处理
     */
    private fun onRightRemoved(
        activity: InteractiveLiveActivity,
        right: Right
    ) {
        // Removes an operational item. While the float is being dragged, the banner removal is
        // stored in floatWindowInvoker. Otherwise any stored removal is dropped and this one runs
        // at once. delData is called on all three side slots with the same item, each with its own
        // visibility action.
        val func: () -> Unit = FloatBannerRemoveAction(activity, right)
        if (floatWindowIsDraging) {
            floatWindowInvoker = func
        } else {
            floatWindowInvoker = { }
            func()
        }
        binding.right1.delData(activity.portVM.currentLiveId, right, lifecycle, Right1VisibilityAction(activity))
        binding.right2.delData(activity.portVM.currentLiveId, right, lifecycle, Right2VisibilityAction(activity))
        binding.right3.delData(activity.portVM.currentLiveId, right, lifecycle, Right3VisibilityAction(activity))
    }

    /**
     * 全屏按钮
     */
    private fun onFullScreenClick(activity: InteractiveLiveActivity, view: View) {
        activity.goFullScreen()
    }

    /**
     * 预约按钮
     */
    private fun onAppointClick(activity: InteractiveLiveActivity, view: View) {
        activity.clickAppoint()
    }

    /**
     * 购物按钮
     */
    private fun onShoppingClick(activity: InteractiveLiveActivity, view: View) {
        if (ClickTracker.isDoubleClick()) return
        // When not logged in, this jumps to the login route with REQUEST_CODE_SHOP, and
        // clickShopping is not called on this tap.
        if (!XSBCoreApplication.getInstance().isLogin) JumpUtils.activityJump(
            activity, R.string.loginregister_bridge_path, REQUEST_CODE_SHOP
        )
        else {
            activity.clickShopping()
        }
    }

    /**
     * 点赞按钮
     */
    private fun onLikeClick(
        binding: ActivityInteractiveLiveBinding,
        activity: InteractiveLiveActivity,
        view: View
    ) {
        // addFavor runs before clickLike's checks, so it still fires when clickLike returns for a
        // missing detail or a logged-out user. Button likes are not submitted here but later
        // through the bus.
        binding.liveView.addFavor()
        activity.clickLike(isLikeClickByOne = false)
    }

    /**
     * 分享按钮
     */
    private fun onShareClick(activity: InteractiveLiveActivity, view: View) {
        if (ClickTracker.isDoubleClick()) return
        activity.shareClick()
    }

    /**
     * 历史消息按钮
     */
    private fun onHistoryClick(activity: InteractiveLiveActivity, view: View) {
        if (ClickTracker.isDoubleClick()) return
        activity.clickHistory()
    }

    /**
     * 设置弹幕
     */
    private fun onDanmakuSettingClick(activity: InteractiveLiveActivity, view: View) {
        DanmakuSettingDialog.getInstance()
            .show(activity.supportFragmentManager, "DanmakuSettingDialog")
    }

    /**
     * 解析直播主题配置
     */
    private fun initThemeConfig(it: LiveDetailsBean?) {
        // Applies the theme config from the detail; nothing happens when the detail or its
        // liveThemeConfig is null. It needs a loaded liveData (!!). Countdown visibility is set
        // only while the status is "未开始", but its title and time are set regardless. A template
        // id, background colour and blurred background image are each applied when present.
        if (it != null && it.liveThemeConfig != null) {
            val includeCountdown = binding.includeCountdown
            if ((portVM.liveData.value!!).getLiveStatus() == "未开始") {
                includeCountdown.root.visibility =
                    if (it.topConfig?.countdownSwitch == true) View.VISIBLE else View.GONE
            }
            //倒计时
            includeCountdown.countdownTitle.text = it.topConfig?.countdownContent
            includeCountdown.countdownTime.text = getStartTimeData(it.startTime)
            it.liveThemeConfig!!.apply {
                templateTopic?.let { it1 -> initThemeTemplate(it1) }
                backgroundColor?.let { it1 ->
                    binding.liveBg.setBackgroundColor(
                        parseColor(
                            it1
                        )
                    )
                }
                backgroundUrl?.let { it1 ->
                    Glide.with(this@InteractiveLiveActivity)
                        .load(it1)
                        .transform(
                            BlurTransformation(1, 30),
                            CenterCrop()
                        )
                        .into(binding.liveBg)
                }
            }
        }
    }

    /**
     * 直播间样式配置
     */
    private fun initThemeTemplate(templateTopic: Int) {
        (portVM.liveData.value as LiveDetailsBean?)?.liveThemeConfig?.apply {
            // Writes the template id back into the bean, so currentTheme and later reads agree,
            // and passes it to the input bar.
            this.templateTopic = templateTopic
        }
        binding.sendMsg.setTheme(templateTopic)
        var tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_light)
        var tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)
        var tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)

        var bg_top_view = R.drawable.bg_top_view_theme_dark
        var bg_round_gray = R.drawable.bg_round_gray_theme_dark

        // 0 gives black text with light icons and backgrounds, 1 white text with dark backgrounds,
        // and 2 white text with light backgrounds. Any other id keeps the dark background defaults
        // and leaves text colours and icons as they were.
        when (templateTopic) {
            1 -> {
                tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_dark)
                tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                bg_top_view = R.drawable.bg_top_view_theme_dark
                bg_round_gray = R.drawable.bg_round_gray_theme_dark
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_theme_dark))
            }
            2 -> {
                tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_dark)
                tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                bg_top_view = R.drawable.bg_top_view_theme_light
                bg_round_gray = R.drawable.bg_round_gray_theme_light
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_theme_dark))
            }
            0 -> {
                tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_light)
                tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)
                tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)
                bg_top_view = R.drawable.bg_top_view_theme_light
                bg_round_gray = R.drawable.bg_round_gray_theme_light
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_watch_num_theme_light))
                binding.includeTop.tvWatchNum.setTextColor(Color.BLACK)
                binding.includeTop.tvCommentNum.setTextColor(Color.BLACK)
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_comment_num_theme_light))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_theme_light))
            }
        }

        // The top bar and all four round bottom buttons get their background whatever the id.
        binding.includeTop.clTopBar.setBackgroundResource(bg_top_view)
        binding.bmShoping.setBackgroundResource(bg_round_gray)
        binding.bmLike.setBackgroundResource(bg_round_gray)
        binding.bmShare.setBackgroundResource(bg_round_gray)
        binding.bmHistory.setBackgroundResource(bg_round_gray)
    }

    /**
     * 直播头部
     */
    @SuppressLint("SetTextI18n")
    private fun initTopView(it: LiveDetailsBean) {
        // Fills the top bar, and the count labels follow the top switches. When topConfig is null,
        // the watch and comment groups and the state label keep their current visibility, and
        // showLiveStatus is unchanged. judgeStatusButton runs afterwards so it sees the updated
        // showLiveStatus. The close icon finishes the activity.
        binding.tvLikeCount.isVisible = it.topConfig?.praiseTotalSwitch == true
        binding.tvShareCount.isVisible = it.topConfig?.shareTotalSwitch == true
        val includeTop = binding.includeTop
        Glide.with(baseContext).load(it.liveThemeConfig?.liveIcon).into(includeTop.liveIcon)
        includeTop.liveTitle.text = it.name
        it.topConfig?.let { topConfigApp ->
            includeTop.groupWatchNum.isVisible = topConfigApp.seeTotalSwitch == true//在线人数tip
            includeTop.groupCommentNum.isVisible = topConfigApp.commentTotalSwitch == true//评论tip
            showLiveStatus = topConfigApp.liveStatusSwitch == true
            binding.liveState.isVisible =
                topConfigApp.liveStatusSwitch == true//直播状态tip
            getLiveStatus(
                binding.liveState,
                playback = it.playback,
                startTime = it.startTime,
                endTime = it.endTime
            )
        }
        //判断播放窗口底部按钮
        judgeStatusButton(it)
        includeTop.close.setOnClickListener {
            this@InteractiveLiveActivity.finish()
        }
    }

    /**
     * Restarts playback for one camera, or two in dual mode, according to the current status. It
     * first stops both players, hides the covers and the full-screen button, and refreshes the
     * reservation controls, state label and background. It then branches on getLiveStatus, and
     * each playing branch releases both players first. It requires a loaded detail (liveData!!),
     * and an unknown status leaves the players stopped. WatchTimeManager.isLive is false only for
     * "未开始".
     */
    fun isShowPlaceholder(it: LiveInfo?, dualVideo: Boolean = false, dualInfo: LiveInfo? = null) {
        binding.ivSingleCover.visibility = View.INVISIBLE
        binding.ivDualCover.visibility = View.GONE
        binding.singleVideoPlayer.stop()
        binding.dualVideoPlayer.stop(true)
        LogUtils.log("-------------isShowPlaceholder---------->")
        binding.ivFullScreen.visibility = View.GONE
        portVM.liveData.value?.let { data ->
            judgeStatusButton(data)
        }
        val video = portVM.liveData.value?.liveThemeConfig?.video
        portVM.liveData.value?.let { data ->
            binding.liveState.getLiveStatus(data.playback, data.startTime, data.endTime)
        }
        portVM.liveData.value?.liveThemeConfig?.let { themeConfig ->
            themeConfig.backgroundColor?.let { color ->
                binding.liveBg.setBackgroundColor(parseColor(color))
            }
            themeConfig.backgroundUrl?.let { url ->
                Glide.with(this).load(url)
                    .transform(BlurTransformation(1, 30), CenterCrop()).into(binding.liveBg)
            }
        }
        // types 7 and 5 stretch the single player to full size
        val isFullType = portVM.liveData.value?.type == 7 || portVM.liveData.value?.type == 5
        when (portVM.liveData.value!!.getLiveStatus()) {
            "回放" -> {
                // In "回放" each camera prefers its backStreamUrl when non-empty, and
                // showBottomVideoControlView switches the players to on-demand controls.
                binding.singleVideoPlayer.release()
                binding.dualVideoPlayer.release()
                WatchTimeManager.isLive = true
                if (dualVideo) {
                    val singleUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.backStreamUrl else it?.liveStreamUrl
                    val dualUrl = if (dualInfo?.backStreamUrl?.isNotEmpty() == true) dualInfo.backStreamUrl else dualInfo?.liveStreamUrl
                    binding.singleVideoPlayer.play(singleUrl)
                    binding.dualVideoPlayer.play(dualUrl)
                    binding.singleVideoPlayer.visibility = View.VISIBLE
                    binding.dualVideoPlayer.visibility = View.VISIBLE
                } else {
                    binding.dualVideoPlayer.visibility = View.GONE
                    val singleUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.backStreamUrl else it?.liveStreamUrl
                    binding.singleVideoPlayer.play(singleUrl)
                    binding.singleVideoPlayer.visibility = View.VISIBLE
                    if (isFullType) {
                        setVideoPlayerFullWH()
                    }
                }
                showBottomVideoControlView()
                isAudioLive(it)
            }

            "已结束" -> {
                (binding.space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp()
                LogUtils.log("----------已结束-------->")
                binding.singleVideoPlayer.release()
                binding.dualVideoPlayer.release()
                WatchTimeManager.isLive = true
                // A non-zero liveEnd hands over to notifyLiveEnd, which acts only on 1. With
                // liveEnd 0 or null, the ended live keeps playing its liveStreamUrl with live
                // settings.
                if (portVM.liveData.value!!.liveEnd != 0 && portVM.liveData.value!!.liveEnd != null) {
                    notifyLiveEnd()
                } else if (dualVideo) {
                    binding.ivFullScreen.visibility = View.GONE
                    binding.singleVideoPlayer.apply {
                        play(it?.liveStreamUrl)
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        visibility = View.VISIBLE
                    }
                    binding.dualVideoPlayer.apply {
                        play(dualInfo?.liveStreamUrl)
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        visibility = View.VISIBLE
                    }
                } else {
                    binding.dualVideoPlayer.visibility = View.GONE
                    binding.singleVideoPlayer.apply {
                        play(it?.liveStreamUrl)
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        visibility = View.VISIBLE
                        if (isFullType) {
                            setVideoPlayerFullWH()
                        }
                    }
                }
                isAudioLive(it)
            }

            "未开始" -> {
                WatchTimeManager.isLive = false
                val themeVideo = portVM.liveData.value?.liveThemeConfig?.video
                // Before the start, a non-empty theme video is looped in every visible player in
                // place of the camera streams.
                if (!themeVideo.isNullOrEmpty()) {
                    // a theme video is looped while the live has not started
                    binding.root.tag = ""
                    if (dualVideo) {
                        val singleUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.backStreamUrl else it?.liveStreamUrl
                        val dualUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.liveStreamUrl else it?.backStreamUrl
                        binding.singleVideoPlayer.apply {
                            play(video)
                            setLoop(true)
                            visibility = View.VISIBLE
                        }
                        binding.dualVideoPlayer.apply {
                            play(video)
                            setLoop(true)
                            visibility = View.VISIBLE
                        }
                        binding.singleVideoPlayer.visibility = View.VISIBLE
                        binding.dualVideoPlayer.visibility = View.VISIBLE
                    } else {
                        binding.dualVideoPlayer.visibility = View.GONE
                        val singleUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.backStreamUrl else it?.liveStreamUrl
                        binding.singleVideoPlayer.apply {
                            play(video)
                            setLoop(true)
                            visibility = View.VISIBLE
                        }
                        binding.singleVideoPlayer.visibility = View.VISIBLE
                        if (isFullType) {
                            setVideoPlayerFullWH()
                        }
                    }
                    binding.ivSingleCover.visibility = View.INVISIBLE
                    binding.ivDualCover.visibility = View.GONE
                    showBottomVideoControlView()
                } else {
                    // no theme video: show the cover images instead of the players
                    (binding.space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp()
                    binding.singleVideoPlayer.release()
                    binding.dualVideoPlayer.release()
                    binding.singleVideoPlayer.visibility = View.GONE
                    binding.dualVideoPlayer.visibility = View.GONE
                    // Both covers show the first camera's faceUrl.
                    binding.ivDualCover.visibility = if (dualVideo) View.VISIBLE else View.GONE
                    binding.ivSingleCover.visibility = View.VISIBLE
                    Glide.with(this).load(it?.faceUrl).into(binding.ivSingleCover)
                    if (dualVideo) {
                        Glide.with(this).load(it?.faceUrl).into(binding.ivDualCover)
                    }
                }
            }

            "直播中" -> {
                (binding.space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp()
                LogUtils.log("----------直播中-------->")
                binding.singleVideoPlayer.release()
                binding.dualVideoPlayer.release()
                WatchTimeManager.isLive = true
                if (dualVideo) {
                    binding.ivFullScreen.visibility = View.GONE
                    binding.singleVideoPlayer.apply {
                        setIsLive(true)
                        play(it?.liveStreamUrl)
                        visibility = View.VISIBLE
                    }
                    binding.dualVideoPlayer.apply {
                        setIsLive(true)
                        play(dualInfo?.liveStreamUrl)
                        visibility = View.VISIBLE
                    }
                    binding.ivSingleCover.visibility = View.GONE
                } else {
                    binding.dualVideoPlayer.visibility = View.GONE
                    // In single mode the full-screen button shows for type 5 and for non-full
                    // types such as 6, and stays hidden for type 7.
                    if (isFullType) {
                        setVideoPlayerFullWH()
                        if (portVM.liveData.value?.type == 5) {
                            binding.ivFullScreen.visibility = View.VISIBLE
                            binding.ivFullScreen.bringToFront()
                        } else {
                            binding.ivFullScreen.visibility = View.GONE
                        }
                    } else {
                        binding.ivFullScreen.visibility = View.VISIBLE
                        binding.ivFullScreen.bringToFront()
                    }
                    binding.singleVideoPlayer.apply {
                        setIsLive(true)
                        play(it?.liveStreamUrl)
                        visibility = View.VISIBLE
                    }
                }
                isAudioLive(it)
            }

            else -> {}
        }
    }

    /**
     * Decides the countdown and reservation controls from shouldShowReservation; a null start time
     * is passed as an empty string. When a reservation applies and showLiveStatus is true, the
     * summary button shows and countdown taps do nothing. When showLiveStatus is false, the
     * summary hides and a countdown tap calls clickAppoint. When no reservation applies, both are
     * hidden.
     */
    private fun judgeStatusButton(data: LiveDetailsBean) {//判断加入直播间按钮状态
        if (shouldShowReservation(data.startTime ?: "")) {//显示倒计时
            binding.includeCountdown.root.isVisible = data.topConfig?.countdownSwitch == true
            binding.includeCountdown.apply {
                countdownTitle.text = data.topConfig?.countdownContent
                countdownTime.text = getStartTimeData(data.startTime)
            }
            if (showLiveStatus) {//此时是直播中状态
                binding.summaryState.isVisible = true
                binding.includeCountdown.root.setOnClickListener {
                }
            } else {
                binding.summaryState.isVisible = false
                binding.includeCountdown.root.setOnClickListener { clickAppoint() }
            }
        } else {//不显示倒计时
            binding.summaryState.isVisible = false
            binding.includeCountdown.root.isVisible = false
        }
    }

    /**
     * Posts the like count for this account and live; the account id in the map may be null.
     * onSuccess runs only from the success callback, with its response.
     */
    private fun likeClickNetSubmit(count: Int, onSuccess: (Any?) -> Unit = {}) {//记录点赞数的 后台数据
        Network()
            .goWithHeader(
                ApiService.api.getDetailPraise(
                    mapOf(
                        "accountId" to XSBCoreApplication.getInstance().account?.id,
                        "liveId" to portVM.liveData.value?.id?.toString(),
                        "count" to count.toString()
                    )
                )
            ) { onSuccess(it) }
    }

    /**
     * Stacks the two players as a packed vertical chain centred in the parent. Each is full width
     * with a 16:9 height on a black background.
     */
    private fun locateDualPlayer() {
        binding.dualVideoPlayer.isVisible = true
        binding.singleVideoPlayer.isVisible = true
        binding.singleVideoPlayer.layoutParams =
            (binding.singleVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                reset()
                topToTop = ConstraintSet.PARENT_ID
                bottomToTop = binding.dualVideoPlayer.id
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
                verticalBias = 0.5f
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                dimensionRatio = "H,16:9"
            }
        binding.singleVideoPlayer.setBackgroundColor(Color.BLACK)

        binding.dualVideoPlayer.layoutParams =
            (binding.dualVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                reset()
                topToBottom = binding.singleVideoPlayer.id
                bottomToBottom = ConstraintSet.PARENT_ID
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                topMargin = 0
                dimensionRatio = "H,16:9"
            }
        binding.dualVideoPlayer.setBackgroundColor(Color.BLACK)
    }

    /**
     * Stretches the single player over the whole parent and hides the second player.
     */
    private fun locateFullScreenPlayer() {
        binding.dualVideoPlayer.isVisible = false
        binding.singleVideoPlayer.isVisible = true
        binding.singleVideoPlayer.layoutParams =
            (binding.singleVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                reset()

                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID

                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
    }

    /**
     * Full-width 16:9 single player, centred horizontally, with a vertical bias of 0.32 that
     * places it above the middle.
     */
    private fun locateSingleHorizontalPlayer() {
        binding.dualVideoPlayer.isVisible = false
        binding.singleVideoPlayer.isVisible = true
        binding.singleVideoPlayer.layoutParams =
            (binding.singleVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                reset()

                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID

                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                dimensionRatio = "H,16:9"
                verticalBias = 0.32f
            }
    }

    /**
     * Fixed height of 212 dp with width from a 12:16 ratio, capped at 160 dp. 212 × 12 / 16 = 159
     * dp, just under the cap.
     */
    private fun locateSingleVerticalPlayer() {
        binding.dualVideoPlayer.isVisible = false
        binding.singleVideoPlayer.isVisible = true
        binding.singleVideoPlayer.layoutParams =
            (binding.singleVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                reset()
                topToTop = ConstraintSet.PARENT_ID
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID

                height = dp2PxInt(this@InteractiveLiveActivity, 212)
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                dimensionRatio = "W,12:16"
                matchConstraintMaxWidth =
                    dp2PxInt(this@InteractiveLiveActivity, 160)
            }
        binding.singleVideoPlayer.setBackgroundColor(Color.BLACK)
    }

    /**
     * 直播结束时释放并隐藏播放器,显示封面图
     */
    private fun notifyLiveEnd() {
        // Only liveEnd 1 does anything. Both players are released and hidden, and the cover of the
        // camera at the tag index (0 when unset) is shown. For type 8 the second cover shows the
        // same image. An index past the end of the camera list throws.
        if (portVM.liveData.value?.liveEnd == 1) {
            binding.singleVideoPlayer.release()
            binding.dualVideoPlayer.release()
            LogUtils.log("-------------notifyLiveEnd---------->")
            binding.singleVideoPlayer.isVisible = false
            binding.dualVideoPlayer.isVisible = false

            val singleCameraIndex: Int = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
            val isDualLive: Boolean = portVM.liveData.value?.type == 8
            val liveInfo = portVM.liveData.value?.liveInfo?.get(singleCameraIndex)
            Glide.with(this)
                .load(liveInfo?.faceUrl)
                .into(binding.ivSingleCover)
            binding.ivSingleCover.isVisible = true
            if (isDualLive) {
                Glide.with(this)
                    .load(liveInfo?.faceUrl)
                    .into(binding.ivDualCover)
                binding.ivDualCover.isVisible = true
            }
        }
    }

    private fun joinLiveTip() {
        if (!XSBCoreApplication.getInstance().isLogin) {
            return
        }
        ThreadUtils.runOnUiThreadDelayed({
            if (loginByClientBean?.nickName == null) {
                val nickName = XSBCoreApplication.getInstance().account.nick_name
            }
        }, 500)
    }

    /**
     * Rebuilds the page-duration analytics event and restarts its timer. It is called from
     * onLiveDetailsLoaded and onResume, and does nothing until a detail has loaded.
     */
    private fun onPageStart() {
        portVM.liveData.value?.let { data ->
            val builder = Analytics.create(
                applicationContext, "APS0010",
                "新闻详情页", true
            )
                .name("页面停留时长")
                .objectID(data.id)
                .selfObjectID(data.articleId)
                .classID(data.channelId)
                .classShortName(data.channelName)
                .objectShortName(data.name)
                .ilurl(data.link)
                .objectType("C01")
            analytics = builder.build()
            analyticsBuilder = builder
            resumeTime = System.currentTimeMillis()
        }
    }

    /**
     * Shows the like total on the like button, counting null as 0. It returns while the button is
     * hidden, leaving the old text. Without topConfig, or with praiseTotalSwitch true, the label
     * shows only for a positive total; with the switch off it is hidden.
     */
    private fun setLikeNum(num: Long?) {
        if (binding.bmLike.visibility != View.VISIBLE) return
        binding.tvLikeCount.text = formatNumber(num ?: 0).toString()
        when {
            portVM.liveData.value?.topConfig == null -> {
                binding.tvLikeCount.isVisible = (num ?: 0) > 0
            }
            portVM.liveData.value?.topConfig?.praiseTotalSwitch == true -> {
                binding.tvLikeCount.isVisible = true
                binding.tvLikeCount.isVisible = (num ?: 0) > 0
            }
            else -> {
                binding.tvLikeCount.isVisible = false
            }
        }
    }

    /**
     * Same rules as setLikeNum, applied to the share button with shareTotalSwitch.
     */
    internal fun setShareNum(num: Long?) {
        if (binding.bmShare.visibility != View.VISIBLE) return
        binding.tvShareCount.text = formatNumber(num ?: 0).toString()
        when {
            portVM.liveData.value?.topConfig == null -> {
                binding.tvShareCount.isVisible = (num ?: 0) > 0
            }
            portVM.liveData.value?.topConfig?.shareTotalSwitch == true -> {
                binding.tvShareCount.isVisible = true
                binding.tvShareCount.isVisible = (num ?: 0) > 0
            }
            else -> {
                binding.tvShareCount.isVisible = false
            }
        }
    }

    /**
     * Makes the single player's view transparent, and again each time playWhenReady turns true.
     * When the first frame renders, the player is reconstrained to the whole parent with a ratio
     * taken from the video format; for example, a 720x1280 stream gives "720:1280". Nothing is
     * registered while the player is null.
     */
    private fun setVideoPlayerFullWH() {
        binding.singleVideoPlayer.findViewById<View>(R.id.playerView).setBackgroundColor(Color.TRANSPARENT)
        binding.singleVideoPlayer.player?.addListener(object : Player.Listener {

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                if (playWhenReady) {
                    binding.singleVideoPlayer.findViewById<View>(R.id.playerView)?.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                binding.singleVideoPlayer.layoutParams =
                    (binding.singleVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                        reset()
                        topToTop = ConstraintSet.PARENT_ID
                        bottomToBottom = ConstraintSet.PARENT_ID
                        startToStart = ConstraintSet.PARENT_ID
                        endToEnd = ConstraintSet.PARENT_ID

                        width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        height = ConstraintLayout.LayoutParams.MATCH_PARENT
                        dimensionRatio =
                            "${binding.singleVideoPlayer.player?.videoFormat?.width}:${binding.singleVideoPlayer.player?.videoFormat?.height}"
                    }

            }
        })
    }

    /**
     * Places the sunRaise view with width 0, so it stretches between its start and end anchors for
     * types 5 and 6, over the single player's top. Type 7 puts it under the live state with a 12
     * dp gap. Type 8 puts it just above the single player with a 2 dp gap. Other types get no
     * constraints.
     */
    private fun setupSunRaise() {
        val bizType = portVM.liveData.value?.type
        val layout = ConstraintLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            when (bizType) {
                5, 6 -> {
                    startToStart = binding.singleVideoPlayer.id
                    topToTop = binding.singleVideoPlayer.id
                    endToEnd = binding.singleVideoPlayer.id
                }
                7 -> {
                    startToStart = ConstraintSet.PARENT_ID
                    topToBottom = binding.liveState.id
                    topMargin = dp2PxInt(this@InteractiveLiveActivity, 12)
                }
                8 -> {
                    startToStart = binding.singleVideoPlayer.id
                    bottomToTop = binding.singleVideoPlayer.id
                    bottomMargin = dp2PxInt(this@InteractiveLiveActivity, 2)
                }
                else -> {

                }
            }
        }
        binding.sunRaise.layoutParams = layout
    }

    /**
     * Opens the share dialog for the detail's articleId with its name, link and image, preferring
     * a custom icon via getShareImg, and keeps it in shareDialog. shareSuccess runs from the
     * dialog's callback. Nothing happens before the detail loads.
     */
    private fun shareClick(shareSuccess: () -> Unit = {}) {
        if (portVM.liveData.value == null) return
        LogUtils.log("-------------------------分享----shareClick------------>")
        shareDialog = ShareUtils.show("${portVM.liveData.value?.articleId}", this, UMengToolsInit.ShareBean(portVM.liveData.value?.name, portVM.liveData.value?.link, getShareImg(portVM.liveData.value?.faceImgUrl), null)) {
            shareSuccess.invoke()
        }
    }

    var loginByClientBean: LoginByClientBean? = null
    /**
     * Set from topConfig.liveStatusSwitch by initTopView and observeConfig. judgeStatusButton uses
     * it to choose between the summary button and a tappable countdown.
     */
    var showLiveStatus: Boolean = false
    /**
     * Set by initBottomView and observeConfig. onRequestPermissionsResult passes it to
     * showInputDialog.
     */
    var inputShowVideoButton: Boolean = false
    /**
     * Holds a banner removal that onRightRemoved deferred because the float was being dragged.
     * onRightRemoved resets it to a no-op when it can remove at once.
     */
    var floatWindowInvoker: () -> Unit = { }

    /**
     * Binding of the floating place-0 banner. initEasyFloat shows it, the float's dismiss callback
     * clears it, and onDestroy destroys its banner.
     */
    var recommendFloatBinding: LayoutRecommendBannerBinding? = null
    var floatWindowIsDraging: Boolean = false
    /**
     * When set, onDestroy removes its runnable from its handler, so the runnable does not fire
     * after the activity is gone.
     */
    var uploadLoadTimePair: Pair<Handler, Runnable>? = null

    /**
     * 当前模板主题，默认1
     */
    val currentTheme: Int
        get() = portVM.liveData.value?.liveThemeConfig?.templateTopic ?: 1

    /**
     * Switches the players to on-demand controls, used for playback and for a theme video before
     * the start: not live and not looping. Types 5 and 7 get a 40 dp control bar and the others 30
     * dp; the full-screen icon is hidden for types 5, 7 and 8. The single player's listener
     * returns true only after handling CLICK_FULL_SCREEN by opening the landscape screen. The dual
     * player's listener returns false; both record mute state in currentVolume.
     */
    private fun showBottomVideoControlView() {
        //类型5、7使用40dp的底部控制栏
        val isTallControl = portVM.liveData.value?.type == 5 || portVM.liveData.value?.type == 7
        val isDualStream = portVM.liveData.value?.type == 8
        binding.singleVideoPlayer.apply {
            setIsLive(false)
            setLoop(false)
            setBottomControlHeight(if (isTallControl) 40f.dp() else 30f.dp())
            img_full.visibility = if (isTallControl || isDualStream) View.GONE else View.VISIBLE
            showSpeed(8)
            visibility = View.VISIBLE
        }
        binding.singleVideoPlayer.setControlClickListener { _, clickType ->
            if (clickType == VideoPlayerView.CLICK_NO_VOICE) {
                currentVolume = 0f
            }
            if (clickType == VideoPlayerView.CLICK_CONTINUE) {
                currentVolume = 1f
            }
            if (clickType == VideoPlayerView.CLICK_FULL_SCREEN && !isDualStream) {
                goFullScreen()
                true
            } else {
                false
            }
        }
        if (isDualStream) {
            binding.dualVideoPlayer.apply {
                setIsLive(false)
                setLoop(false)
                setBottomControlHeight(30f.dp())
                img_full.visibility = View.GONE
                showSpeed(8)
                visibility = View.VISIBLE
            }
        }
        binding.dualVideoPlayer.setControlClickListener { _, clickType ->
            if (clickType == VideoPlayerView.CLICK_NO_VOICE) {
                currentVolume = 0f
            }
            if (clickType == VideoPlayerView.CLICK_CONTINUE) {
                currentVolume = 1f
            }
            false
        }
    }

    /**
     * 数量为空或为"0"时不显示
     */
    @JvmName("showCountTextViewOf")
    private fun showCountTextView(text: String?): Boolean = text.showCountTextView()

    /**
     * Null or empty text gives false, the exact text "0" gives false, and any other text gives
     * true.
     */
    private fun String?.showCountTextView(): Boolean {
        if (isNullOrEmpty()) {
            return false
        }
        return this != "0"
    }

    /**
     * Asks portVM for the reservation status; AppointStatusUpdater applies the answer.
     */
    private fun updateAppointStatus() {
        portVM.getReservesStatus(AppointStatusUpdater(this))
    }

    /**
     * Releases both players right after finishing instead of waiting for onDestroy, which releases
     * them again.
     */
    override fun finish() {
        super.finish()
        binding.singleVideoPlayer.release()
        binding.dualVideoPlayer.release()
    }

    /**
     * 获取分享icon
     */
    fun getShareImg(shareImg: String?): String? {
        // A non-empty String stored on the application under news_share_icon_custom overrides the
        // detail's image. Any other value falls back to shareImg.
        val shareImg_custom =
            XSBCoreApplication.getInstance().getTag(R.id.news_share_icon_custom, false)
        if (shareImg_custom is String && !TextUtils.isEmpty(shareImg_custom)) {
            return shareImg_custom
        }
        return shareImg
    }

    /**
     * Shows the loading view, removes the stored "token" from the MMKV store and requests a new
     * one. Success is handled by InteractiveLiveInitDataAction and failure by onDetailFail. The
     * loading view's listener also re-runs this.
     */
    override fun initData() {
        binding.loadingView.startLoading()
        SPUtil_MMKV.get().remove("token")
        portVM.getToken(InteractiveLiveInitDataAction(this), onDetailFail)
    }

    /**
     * Registers every observer with this activity as lifecycle owner. Statistics go through
     * handleLiveData into immediatelyLD and on to observeWatch. Partial detail JSON goes to
     * handleLiveInfoJson and style switches to observeConfig. Operational items go to
     * onRightUpdated and onRightRemoved.
     */
    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        LiveDataBus.with<Boolean>("likeClickNetSubmit")
            .observe(this) { onLikeSubmit(it) }

        LiveDataBus.with<Boolean>("isLive")
            .observe(this) { onCountdownEnd(it) }

        LiveDataBus.with<Boolean>("isEnd")
            .observe(this) { onLiveStatusChanged(it) }

        LiveDataBus.with<Any>("centerDialog")
            .observe(this) { showBottomTaskDetail(it) }
        binding.sendMsg.setShowVoice(false)
        portVM.liveData.observe(this) { onLiveDetailsLoaded(it) }
        //复播状态改变
        liveVM.liveReplayStatusChangeLiveData.observe(this) { onPlaybackChanged(it) }

        //统计信息
        liveVM.liveStatisticsInfoLiveData.observe(this) { handleLiveData(it) }

        liveVM.liveBasicInfoChangeLiveData.observe(this) { handleLiveInfoJson(it) }

        liveVM.liveStyleInfoChangeLiveData.observe(this) { observeConfig(this, it) }

        LiveDataBus.with<LiveTaskAdapterPostType>("recommendSeat")
            .observe(this) { observeTask(this, it) }

        portVM.immediatelyLD.observe(this) { observeWatch(this, it) }
        liveVM.operationalItemOnlineLiveData.observe(this) { onRightUpdated(this, it) }

        liveVM.operationalItemOfflineDeleteLiveData.observe(this) { onRightRemoved(this, it) }
        binding.sendMsg.registerInputListener(InteractiveLiveInputListener(this))
    }

    /**
     * summaryState.tag starts as false, which clickAppoint reads as not reserved; the rest wires
     * each bottom and overlay button to its handler.
     */
    override fun initOnClick() {
        binding.singleVideoPlayer.setVideoInfoListener(SingleVideoInfoListener(this))
        binding.dualVideoPlayer.setVideoInfoListener(InitOnClickVideoInfoListener(this))
        binding.apply {
            //暂停摘要
            summaryState.tag = false
            summaryState.setOnClickListener { onAppointClick(this@InteractiveLiveActivity, it) }
            //购物车
            bmShoping.setOnClickListener { onShoppingClick(this@InteractiveLiveActivity, it) }
            //点赞
            bmLike.setOnClickListener { onLikeClick(this, this@InteractiveLiveActivity, it) }
            //分享
            bmShare.setOnClickListener { onShareClick(this@InteractiveLiveActivity, it) }
            //历史记录
            bmHistory.setOnClickListener { onHistoryClick(this@InteractiveLiveActivity, it) }
            //全屏
            ivFullScreen.setOnClickListener { onFullScreenClick(this@InteractiveLiveActivity, it) }
        }

        binding.ivDanmakuSetting.setOnClickListener { onDanmakuSettingClick(this, it) }
    }

    /**
     * Starts WatchTimeManager's watch timer and applies the status bar against the top bar.
     */
    override fun initStateBar() {
        // 开始计时
        WatchTimeManager.startWatchTime(this)
        setStateBar(topView = binding.includeTop.clTopBar)
        StatusBarUtils.getStatusBarHeight(this)
    }

    /**
     * Loads emoji data when none is cached, sets the content view and records the reading start
     * time. The intent's "id" goes to portVM.liveId and, parsed with toLong, to currentLiveId,
     * where a non-numeric id throws. A non-empty "commentId" goes to fromNoticeCommentId. It then
     * binds the danmaku view to currentLiveId and registers the login receiver.
     */
    override fun initView() {
        if (EmojiUtils.getAllEmojiMaps().isNullOrEmpty()) {
            EmojiUtils.getNetJson(this, null)
        }
        this.setContentView(binding.root)
        //记录开始阅读时间
        startReadTime = System.currentTimeMillis()
        portVM.liveId = JumpUtils.getString("id", this.intent)
        JumpUtils.getString("id", this.intent)?.let {
            currentLiveId = it.toLong()
        }
        val intentNoticeCommentId = JumpUtils.getString("commentId", this.intent)
        if (!intentNoticeCommentId.isNullOrEmpty()) {
            fromNoticeCommentId = intentNoticeCommentId.toLong()
        }
        binding.loadingView.setListener { view -> onLongClickInitData(this, view) }

        //弹幕绑定直播id
        binding.danmakuView.setLiveId(currentLiveId)

        val filter = IntentFilter()
        filter.addAction("com.pribevan.xsb.login.result")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, filter)
    }

    /**
     * 静音视频播放器
     * muteIndex 0：主流播放器，其他：副流播放器
     */
    fun muteVideo(isMute: Boolean, muteIndex: Int) {
        // Index 0 is the single player and any other index the dual player. Muting sets the volume
        // to 0, and unmuting restores currentVolume, so a mute chosen from the controls stays at
        // 0. Nothing happens while the chosen player is null.
        if (muteIndex == 0) {
            if (binding.singleVideoPlayer.player != null) {
                if (isMute) {
                    binding.singleVideoPlayer.player.volume = 0f
                } else {
                    binding.singleVideoPlayer.player.volume = currentVolume
                }
            }
        } else {
            if (binding.dualVideoPlayer.player != null) {
                if (isMute) {
                    binding.dualVideoPlayer.player.volume = 0f
                } else {
                    binding.dualVideoPlayer.player.volume = currentVolume
                }
            }
        }

        "currentVolume:$currentVolume".log()
    }

    /**
     * Forwards every result to UMengTools first. Like, appointment, history and shopping requests
     * replay their tap only if the user is now logged in; a replayed like also runs addFavor and
     * opens any pending task. An OK result from the full-screen activity restores play or pause at
     * once and seeks to "args_seek_to" once the lifecycle reaches RESUMED. A forum-share result
     * re-invokes the dialog's stored forum action while the dialog is still showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LIKE && XSBCoreApplication.getInstance().isLogin) {
            binding.liveView.addFavor()
            clickLike({}, false)
            clickCurrentRight?.let {
                it.openTask(portVM.currentLiveId, this, fragmentManager)
                clickCurrentRight = null
                fragmentManager = null
            }
        }
        //预约
        if (requestCode == REQUEST_CODE_APPOINT && XSBCoreApplication.getInstance().isLogin) {
            clickAppoint()
        }

        //历史记录
        if (requestCode == REQUEST_CODE_HISTORY && XSBCoreApplication.getInstance().isLogin) {
            clickHistory()
        }

        //购物
        if (requestCode == REQUEST_CODE_SHOP && XSBCoreApplication.getInstance().isLogin) {
            clickShopping()
        }

        //返回后恢复播放状态与进度
        if (requestCode == REQUEST_CODE_LANDSCAPE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val seekTo = data.getLongExtra("args_seek_to", 0)
                val isPlaying = data.getBooleanExtra("args_player_status", false)

                seekTo.log()

                if (binding.singleVideoPlayer.player != null) {
                    if (isPlaying) binding.singleVideoPlayer.player.play() else binding.singleVideoPlayer.player.pause()

                    lifecycleScope.launchWhenResumed {
                        binding.singleVideoPlayer.player?.seekTo(seekTo)
                    }
                }
            }
        }
        //论坛分享回调
        if (requestCode == ShareUtils.SHARE_DIALOG_SHARE_FORUM && XSBCoreApplication.getInstance().isLogin) {
            if (shareDialog?.isShowing == true
                && shareDialog?.topForumShareItem != null
                && shareDialog?.topForumShareItemFunction2 != null
            ) {
                shareDialog?.topForumShareItemFunction2?.invoke(
                    shareDialog?.topForumShareItem,
                    shareDialog
                )

            }
        }
    }

    // 是否可以评论
    var canComment = false
        set(value) {
            // Mirrors the flag into the input bar.
            field = value
            binding.sendMsg.canComment = value
        }

    /**
     * Cancels the pending upload runnable and leaves the room through liveVM. It then releases the
     * players, destroys the banners and unregisters the receiver, swallowing any exception from
     * that block. Last, when a loaded detail has an articleId, it uploads the read time measured
     * from startReadTime.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (uploadLoadTimePair?.first != null && uploadLoadTimePair?.second != null) uploadLoadTimePair?.first?.removeCallbacks(
            uploadLoadTimePair?.second!!
        )
        liveVM.leaveRoom()
        try {
            LogUtils.log("----------onDestroy-------->")
            binding.singleVideoPlayer.release()
            binding.dualVideoPlayer.release()
            recommendFloatBinding?.bannerRecommend?.destroy()
            binding.right1.destroy()
            binding.right2.destroy()
            binding.right3.destroy()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        if (portVM.liveData.value != null && portVM.liveData.value?.articleId != null) uploadNewsReadTime(
            portVM.liveData.value?.articleId.toString(),
            startReadTime
        )
    }

    /**
     * Also releases both players when the window detaches; release is called from finish, here and
     * onDestroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.singleVideoPlayer.release()
        binding.dualVideoPlayer.release()
    }

    /**
     * Turns resumeTime into elapsed milliseconds and sends the duration event when that exceeds
     * 10. For example, resuming at 1000 and pausing at 5000 gives 4000, which is sent. The event
     * is then dropped, so onPageStart must build a new one on resume.
     */
    override fun onPause() {
        super.onPause()
        analytics?.let {
            resumeTime = System.currentTimeMillis() - resumeTime
            if (resumeTime > 10) {
                analytics?.send()
            }
            analytics = null
        }
    }

    /**
     * Request 114 from a logged-out user, like every other request code, goes to the share dialog
     * if it is showing. For a logged-in user, request 114 goes to the input bar. With no text
     * dialog yet, one opens when the first result is granted (0 is PERMISSION_GRANTED), passing
     * inputShowVideoButton. An existing text dialog receives the result instead.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (114 == requestCode && XSBCoreApplication.getInstance().isLogin) {
            if (binding.sendMsg.textDialog == null) {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) binding.sendMsg.showInputDialog(
                    true, inputShowVideoButton
                )
            } else binding.sendMsg.textDialog
                ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            if (null != shareDialog && shareDialog!!.isShowing) shareDialog!!.onRequestPermissionsResult(
                requestCode, permissions, grantResults
            )
        }
    }

    /**
     * Restarts the page-duration timer and restores any playback that pauseVideo recorded.
     */
    override fun onResume() {
        super.onResume()
        onPageStart()
        resumeVideo()
    }

    /**
     * Pauses whichever players are playing and records that in doPause, so resumeVideo restarts
     * them.
     */
    fun pauseVideo() {
        if (binding.singleVideoPlayer.isPlaying) {
            binding.singleVideoPlayer.pause()
            doPause = true
        }
        if (binding.dualVideoPlayer.isPlaying) {
            LogUtils.log("--------------pauseVideo--------->")
            binding.dualVideoPlayer.pause()
            doPause = true
        }
    }

    /**
     * Runs only after a pause recorded by pauseVideo. It restarts each player that has a player
     * instance, then clears the flag.
     */
    fun resumeVideo() {
        if (doPause) {
            if (binding.singleVideoPlayer.player != null) binding.singleVideoPlayer.play()
            if (binding.dualVideoPlayer.player != null) binding.dualVideoPlayer.play()
            doPause = false
        }

    }

}
