package com.pribevan.xsb_live.mvvm.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.StatusBarUtils
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.utils.EmojiUtils
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.video.VideoPlayerView
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityInteractiveLiveBinding
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

class InteractiveLiveActivity : BaseActivity() {
    /** 这是直播id*/
    private var currentLiveId = 0L

    /** 从通知进入时的评论id*/
    private var fromNoticeCommentId: Long? = 0L

    var loginByClientBean: LoginByClientBean? = null
    val binding by lazy { ActivityInteractiveLiveBinding.inflate(layoutInflater) }
    val liveVM: LiveViewModel by lazy { bindViewModel(vmClazz = LiveViewModel::class.java) }
    val portVM: PortViewModel by lazy { bindViewModel(vmClazz = PortViewModel::class.java) }
    val danmakuViewModel: DanmakuViewModel by lazy { bindViewModel(vmClazz = DanmakuViewModel::class.java) }
    var fragmentManager: FragmentManager? = null
    var showLiveStatus: Boolean = false
    var inputShowVideoButton: Boolean = false
    var shareDialog: ShareDialog? = null
    var floatWindowInvoker: () -> Unit = { }
    var analytics: Analytics? = null
    var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    var doPause = false
    var clickCurrentRight: Right? = null
    var resumeTime = 0L
    /**
     * Starts at 0, so unmuting before any continue click restores a volume of 0.
     */
    private var currentVolume: Float = 0f//记录播放器音量

    var topSecond: XSBBottomGridDialog.GridItem? = null
    var recommendFloatBinding: LayoutRecommendBannerBinding? = null
    var floatWindowIsDraging: Boolean = false
    var uploadLoadTimePair: Pair<Handler, Runnable>? = null
    var startReadTime: Long = 0

    /**
     * Both the message and the code are ignored. Any detail failure just shows the error state.
     */
    private val onDetailFail: (String, Int) -> Unit = { _, _ ->
        binding.loadingView.startError()
    }

    companion object

    /**
     * 当前模板主题，默认1
     */
    val currentTheme: Int
        get() = portVM.liveData.value?.liveThemeConfig?.templateTopic ?: 1

    private fun showBottomVideoControlView() {
        //类型5、7使用40dp的底部控制栏
        val isTallControl = portVM.liveData.value?.type == 5 || portVM.liveData.value?.type == 7
        val isDualStream = portVM.liveData.value?.type == 8
        binding.singleVideoPlayer.apply {
            setIsLive(false)
            setLoop(false)
            setBottomControlHeight(if (isTallControl) 40f.dp() else 30f.dp())
            // Full screen is hidden for tall and dual-stream layouts, matching the listener below,
            // which never opens full screen for dual stream.
            img_full.visibility = if (isTallControl || isDualStream) View.GONE else View.VISIBLE
            showSpeed(8)
            visibility = View.VISIBLE
        }
        // Mute and continue clicks record 0 or 1 in currentVolume, which muteVideo later restores.
        // The listener returns true only when it opened full screen itself.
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
        // This listener is attached even when the dual player stays hidden. It always returns
        // false.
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
    private fun String?.showCountTextView(): Boolean {
        // For example, null, "" and "0" hide the count, while "00" or "12" show it.
        if (isNullOrEmpty()) {
            return false
        }
        return this != "0"
    }

    private fun updateAppointStatus() {
        portVM.getReservesStatus { }
    }

    /**
     * The players are released right after super.finish(), so playback stops as soon as the page
     * is finishing rather than when it is later destroyed.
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
        val shareImg_custom =
            XSBCoreApplication.getInstance().getTag(R.id.news_share_icon_custom, false)
        // A non-empty custom icon string stored on the application overrides the passed-in image.
        if (shareImg_custom is String && !TextUtils.isEmpty(shareImg_custom)) {
            return shareImg_custom
        }
        return shareImg
    }

    override fun initData() {
        binding.loadingView.startLoading()
        // The stored "token" is removed before getToken runs, so no earlier value is left in
        // storage while the new request is in flight.
        SPUtil_MMKV.get().remove("token")
        portVM.getToken({ loginByClientBean = it }, onDetailFail)
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        LiveDataBus.with("likeClickNetSubmit")
            .observe(this) { onLikeClickNetSubmit(this, it) }

        LiveDataBus.with("isLive")
            .observe(this) { onIsLive(this, it) }

        LiveDataBus.with("isEnd")
            .observe(this) { onIsEnd(this, it) }

        LiveDataBus.with("centerDialog")
            .observe(this) { onCenterDialog(this, it) }
        binding.sendMsg.setShowVoice(false)
        portVM.liveData.observe(this) { onPortLiveData(this, it) }
        //复播状态改变
        liveVM.liveReplayStatusChangeLiveData.observe(this) { onReplayStatusChanged(this, it) }

        //统计信息
        liveVM.liveStatisticsInfoLiveData.observe(this) { onStatisticsInfoChanged(this, it) }

        liveVM.liveBasicInfoChangeLiveData.observe(this) { onBasicInfoChanged(this, it) }

        liveVM.liveStyleInfoChangeLiveData.observe(this) { onStyleInfoChanged(this, it) }

        LiveDataBus.with("recommendSeat")
            .observe(this) { onRecommendSeat(this, it) }

        portVM.immediatelyLD.observe(this) { onImmediatelyChanged(this, it) }
        liveVM.operationalItemOnlineLiveData.observe(this) { onOperationalItemOnline(this, it) }

        liveVM.operationalItemOfflineDeleteLiveData.observe(this) { onOperationalItemOfflineDelete(this, it) }
        binding.sendMsg.registerInputListener { showState, viewHeight, isShow ->
            binding.liveView.inputShowState(showState, viewHeight, isShow)
            // When the input hides and the flag is set, the control bar is rebuilt. The flag is
            // set only if the input opens while doPause is true.
            if (!showState) {
                if (inputShowVideoButton) {
                    showBottomVideoControlView()
                }
            } else {
                if (doPause) {
                    inputShowVideoButton = true
                }
            }
        }
    }

    override fun initOnClick() {
        binding.singleVideoPlayer.setVideoInfoListener {
            fullScreenLiveStatusChange(it, binding.singleVideoPlayer)
        }
        binding.dualVideoPlayer.setVideoInfoListener {
            fullScreenLiveStatusChange(it, binding.dualVideoPlayer)
        }
        binding.apply {
            //暂停摘要
            summaryState.tag = false
            summaryState.setOnClickListener { onSummaryStateClick(this@InteractiveLiveActivity, it) }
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

    override fun initStateBar() {
        // 开始计时
        WatchTimeManager.startWatchTime(this)
        setStateBar(topView = binding.includeTop.clTopBar)
        StatusBarUtils.getStatusBarHeight(this)
    }

    override fun initView() {
        if (EmojiUtils.getAllEmojiMaps().isNullOrEmpty()) {
            EmojiUtils.getNetJson(this, null)
        }
        this.setContentView(binding.root)
        //记录开始阅读时间
        startReadTime = System.currentTimeMillis()
        portVM.setLiveId(JumpUtils.getString("id", this.intent))
        JumpUtils.getString("id", this.intent)?.let {
            // toLong() throws on a non-numeric id. A missing id leaves currentLiveId at 0.
            currentLiveId = it.toLong()
        }
        val intentNoticeCommentId = JumpUtils.getString("commentId", this.intent)
        // An empty or missing commentId keeps the default 0L. A non-numeric value throws.
        if (!intentNoticeCommentId.isNullOrEmpty()) {
            fromNoticeCommentId = intentNoticeCommentId.toLong()
        }
        binding.loadingView.setListener { view -> onLoadingRetry(this, view) }

        //弹幕绑定直播id
        binding.danmakuView.setLiveId(currentLiveId)


        val filter = IntentFilter()
        // Registers for the login result action on the local broadcast manager.
        filter.addAction("com.pribevan.xsb.login.result")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, filter)
    }


    /**
     * 静音视频播放器
     * muteIndex 0：主流播放器，其他：副流播放器
     */
    fun muteVideo(isMute: Boolean, muteIndex: Int) {
        // 0 selects the main player and any other value the dual player. A null player is left
        // alone.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        // Each request code repeats the action that needed login, and only when the user is logged
        // in on return.
        if (requestCode == 31062 && XSBCoreApplication.getInstance().isLogin) {
            binding.liveView.addFavor()
            clickLike(null, false)
            // The pending right and its fragment manager are cleared after use, so a later login
            // result cannot open the same task again.
            clickCurrentRight?.let {
                it.openTask(portVM.currentLiveId, this, fragmentManager)
                clickCurrentRight = null
                fragmentManager = null
            }
        }
        //预约
        if (requestCode == 31066 && XSBCoreApplication.getInstance().isLogin) {
            clickAppoint()
        }

        //历史记录
        if (requestCode == 30541 && XSBCoreApplication.getInstance().isLogin) {
            clickHistory()
        }

        //购物
        if (requestCode == 31063 && XSBCoreApplication.getInstance().isLogin) {
            clickShopping()
        }

        //返回后恢复播放状态与进度
        if (requestCode == 2997) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing "args_seek_to" extra gives 0, which seeks to the start.
                val seekTo = data.getLongExtra("args_seek_to", 0)
                val isPlaying = data.getBooleanExtra("args_player_status", false)

                seekTo.log()

                if (binding.singleVideoPlayer.player != null) {
                    if (isPlaying) binding.singleVideoPlayer.player.play() else binding.singleVideoPlayer.player.pause()

                    // Play or pause is applied at once, but the seek waits until the activity is
                    // resumed and is skipped if the player is null by then.
                    lifecycleScope.launchWhenResumed {
                        binding.singleVideoPlayer.player?.seekTo(seekTo)
                    }
                }
            }
        }
        //论坛分享回调
        if (requestCode == 892192 && XSBCoreApplication.getInstance().isLogin) {
            // The forum share is repeated only while the dialog is still showing and has both the
            // item and its callback.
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


}
