package com.pribevan.xsb_live.mvvm.view

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.utils.dp
import com.pribevan.video.VideoInfoListener
import com.pribevan.video.VideoPlayerView
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveTaskAdapterPostType
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import com.pribevan.xsb_live.mvvm.vm.WishViewModel
import com.pribevan.xsb_live.utils.dp2PxInt

class LiveRoomActivity : BaseActivity() {

    var topSecond: XSBBottomGridDialog.GridItem? = null

    var clickCurrentRight: Right? = null

    @JvmField
    var liveType: Int = 0

    var fromPage: String? = null

    /**
     * Detail failures are deliberately swallowed; the callback ignores both the message and the
     * code.
     */
    private val onDetailFail: (String, Int) -> Unit = { _, _ -> }
    val binding: ActivityLiveVerticalRoomBinding by lazy { ActivityLiveVerticalRoomBinding.inflate(layoutInflater) }

    var resumeTime: Long = 0

    var startReadTime: Long = 0

    // the getter is renamed so it does not clash with Activity.getFragmentManager()
    @get:JvmName("getFragmentManager_2")
    var fragmentManager: FragmentManager? = null

    var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    var shareDialog: ShareDialog? = null


    var doPause = false

    var uploadLoadTimePair: Pair<Handler, Runnable>? = null

    var recommendFloatBinding: LayoutRecommendBannerBinding? = null

    var showLiveStatus: Boolean = false

    /**
     * 浮窗是否被拖动
     */
    var floatWindowIsDraging = false

    var analytics: Analytics? = null

    /**
     * 是否显示 视频、图片 键盘的输入按钮
     */
    var inputShowVideoButton = false


    /**
     * 打开画中画的时机
     */
    var floatWindowInvoker: () -> Unit = {}

    var videoPlayerSeekTo: Long = 0

    /**
     * 用于恢复全屏控制器时候的进度条
     */
    var videoPlayerFullSeekTo: Long = 0

    var loginByClientBean: LoginByClientBean? = null

    /**
     * All four view models are scoped to this activity and survive configuration changes.
     */
    val liveVM: LiveViewModel by viewModels()
    val portVM: PortViewModel by viewModels()
    val danmakuViewModel: DanmakuViewModel by viewModels()
    val wishViewModel: WishViewModel by viewModels()

    private fun ImageView.syncCoverWithPlayer(
        coverImg: VideoPlayerView
    ) {
        // Covers the player by pinning all four edges to it. Copying the player's width and height
        // afterwards replaces the MATCH_CONSTRAINT sizes given to the constructor.
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            topToTop = coverImg.id
            startToStart = coverImg.id
            endToEnd = coverImg.id
            bottomToBottom = coverImg.id
            width = coverImg.layoutParams.width
            height = coverImg.layoutParams.height
        }
        // The cover always starts hidden, whatever its previous visibility.
        visibility = View.GONE
    }

    private fun ImageView.syncFullScreenWithPlayer(
        coverImg: VideoPlayerView
    ) {
        // Anchors the button to the player's bottom-end corner, 5 dp up and 15 dp in from the
        // right.
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = dp2PxInt(5)
            rightMargin = dp2PxInt(15)
            bottomToBottom = coverImg.id
            endToEnd = coverImg.id
        }
    }

    /**
     * Applies the same corner placement as syncFullScreenWithPlayer, but accepts any View as the
     * anchor.
     */
    private fun View.syncMuteWithAnchor(
        coverImg: View
    ) {
        this.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = dp2PxInt(5)
            rightMargin = dp2PxInt(15)
            bottomToBottom = coverImg.id
            endToEnd = coverImg.id
        }
    }


    fun tryAddFullScreenInfoListener() {
        binding.videoPlayerFull.setVideoInfoListener(object : VideoInfoListener {
            override fun liveStateChanged(state: Int) {
            }

            override fun privateVideoExpireErr() {
            }

            override fun updateUI(currentState: Int?) {
            }

            override fun fadeInOrOutUI(isFadeIn: Boolean) {
            }

            override fun statusChangeEnd() {
            }

            override fun showTitleAndStatusBar(b: Boolean) {
            }

            override fun resetRateLayout() {
            }

            override fun updateWindowToolStatus() {
            }

            // Returning false reports that no other float window is open.
            override fun popContainsOtherFloatWindow(): Boolean {
                return false
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }

            override fun onSeekComplete() {
            }

            override fun startPlay() {
            }
        })
        // The camera controls are wired only inside this method, so they stay inactive until it is
        // called.
        if (liveType == 7) {
            binding.ivCameraControl.setOnClickListener {
                // Clicking the control flips the camera list's visibility, and the control's
                // selected state then mirrors whether the list is hidden. This is only wired when
                // liveType is 7.
                binding.rcvCameraPosition.isGone = binding.rcvCameraPosition.isVisible
                binding.ivCameraControl.isSelected = binding.rcvCameraPosition.isGone
            }
        }
    }

    /**
     * 查询是否预约过
     */
    private fun updateAppointStatus() {
        portVM.getReservesStatus { }
    }


    /**
     * 重置sunrise的位置
     */
    fun updateSunraisePosition() {
        // Runs 30 ms later, so the visibility of the state and countdown views is read when the
        // runnable runs, not at call time.
        binding.root.postDelayed({
            val showBroadcast = binding.liveState.visibility == View.VISIBLE
            val showCountdown = binding.includeCountdown.root.visibility == View.VISIBLE
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                constrainedWidth = true
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = dp(12f)
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginEnd = dp(12f)
                horizontalBias = 0f
            }
            // The countdown wins over the live state. sunRaise goes below whichever of the two is
            // visible, 12 dp down.
            if (showCountdown) {
                layoutParams.topToBottom = binding.includeCountdown.root.id
                layoutParams.topMargin = dp2PxInt(12)
            } else if (showBroadcast) {
                layoutParams.topToBottom = binding.liveState.id
                layoutParams.topMargin = dp2PxInt(12)
            } else {
                // With neither shown, sunRaise is centred vertically on ivDanmakuSetting and its
                // end is pinned to that view's start. A zero bias keeps it left-aligned, and
                // constrainedWidth stops it from overlapping the setting icon.
                layoutParams.topToTop = binding.ivDanmakuSetting.id
                layoutParams.bottomToBottom = binding.ivDanmakuSetting.id
                layoutParams.endToStart = binding.ivDanmakuSetting.id
                layoutParams.marginEnd = dp(12f)
                layoutParams.horizontalBias = 0f
            }
            binding.sunRaise.layoutParams = layoutParams
        }, 30L)
    }


    /**
     * Both players are released after super.finish(), so they stop even when only the full-screen
     * one was active.
     */
    override fun finish() {
        super.finish()
        binding.videoPlayerFull.release()
        binding.videoPlayer.release()
    }

    // theme 1 is used when the live details carry no template topic
    fun getCurrentTheme(): Int {
        return portVM.liveData.value?.liveThemeConfig?.templateTopic ?: 1
    }

    // a custom share icon stored on the application takes precedence over the given one
    fun getShareImg(shareImg: String?): String? {
        val tag = XSBCoreApplication.getInstance().getTag(R.id.news_share_icon_custom, false)
        // A tag that is not a String, or is empty, falls back to the given shareImg, which may
        // itself be null.
        if (tag is String && !TextUtils.isEmpty(tag)) {
            return tag
        }
        return shareImg
    }

    override fun initData() {
        // The stored token is removed before getToken is called, and failures go to onDetailFail,
        // which ignores them.
        binding.loadingView.startLoading()
        SPUtil_MMKV.get().remove("token")
        portVM.getToken({ }, onDetailFail)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        // Nothing is observed if the activity is already finishing or destroyed. Every observer
        // uses this activity as owner and stops with its lifecycle.
        if (!isDestroyed && !isFinishing) {
            LiveDataBus.with<Boolean>("likeClickNetSubmit").observe(this) { onLikeClickNetSubmit(it) }
            LiveDataBus.with<Boolean>("isLive").observe(this) { onIsLiveChanged(it) }
            LiveDataBus.with<Boolean>("isEnd").observe(this) { onIsEndChanged(it) }
            LiveDataBus.with<Any>("centerDialog").observe(this) { onCenterDialog(it) }
            // The voice input button is offered only for non-wish lives.
            binding.sendMsg.setShowVoice(!isWishLive(liveType))
            portVM.liveData.observe(this) { onLiveDetails(it) }
            liveVM.liveReplayStatusChangeLiveData.observe(this) { onLiveReplayStatusChange(it) }
            liveVM.liveStatisticsInfoLiveData.observe(this) { onLiveStatisticsInfo(it) }
            liveVM.liveBasicInfoChangeLiveData.observe(this) { onLiveBasicInfoChange(it) }
            liveVM.liveStyleInfoChangeLiveData.observe(this) { onLiveStyleInfoChange(it) }
            LiveDataBus.with<LiveTaskAdapterPostType>("recommendSeat").observe(this) { onRecommendSeat(it) }
            portVM.querySeatLD.observe(this) { onQuerySeat(it) }
            portVM.immediatelyLD.observe(this) { onImmediately(it) }
            liveVM.operationalItemOnlineLiveData.observe(this) { onOperationalItemOnline(it) }
            liveVM.operationalItemOfflineDeleteLiveData.observe(this) { onOperationalItemOfflineDelete(it) }
            binding.sendMsg.registerInputListener { }
            liveVM.liveTabData.observe(this) { onLiveTabData(it) }
        }
    }

    override fun initOnClick() {
        binding.videoPlayer.setVideoInfoListener(object : VideoInfoListener {
            override fun liveStateChanged(state: Int) {
            }

            override fun privateVideoExpireErr() {
            }

            override fun updateUI(currentState: Int?) {
            }

            override fun fadeInOrOutUI(isFadeIn: Boolean) {
            }

            override fun statusChangeEnd() {
            }

            override fun showTitleAndStatusBar(b: Boolean) {
            }

            override fun resetRateLayout() {
            }

            override fun updateWindowToolStatus() {
            }

            override fun popContainsOtherFloatWindow(): Boolean {
                return false
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
            }

            override fun onSeekComplete() {
            }

            override fun startPlay() {
            }
        })
        binding.apply {
            // The tag is seeded with false before the listener is attached, so the first click
            // finds a Boolean there.
            summaryState.tag = false
            summaryState.setOnClickListener { onSummaryStateClick(it) }
            bmShoping.setOnClickListener { onShoppingClick(it) }
            bmLike.setOnClickListener { onLikeClick(this, it) }
            bmShare.setOnClickListener { onShareClick(it) }
            bmHistory.setOnClickListener { onHistoryClick(it) }
            // For wish lives the hidden button gets no click listener.
            if (!isWishLive(liveType)) {
                includeTabView.ivHiddenButton.setOnClickListener { onHiddenButtonClick(this, it) }
            }
            ivFullScreen.setOnClickListener { onFullScreenClick(it) }
            ivFullScreenFull.setOnClickListener { onFullScreenFullClick(it) }
            ivMutePlayer.registerMuteStatus { }
            ivMutePlayerFull.registerMuteStatus { }
            danmakuView.registerClickListener { }
        }
        wishViewModel.toastLiveData.observe(this) { onWishToast(it) }
    }

    override fun initStateBar() {
        // Watch time starts counting as soon as the status bar is set up.
        WatchTimeManager.startWatchTime(this)
        setStateBar(topView = binding.includeTop.clTopBar)
        // The top margins are increased rather than set, so this must run only once. For example,
        // a 24 px status bar on a 16 px margin gives 40 px; a second call would make it 64 px.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        (binding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        binding.videoPlayer.requestLayout()
        (binding.ivCoverImg.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        binding.videoPlayer.requestLayout()
    }

}
