package com.pribevan.xsb_live.mvvm.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.torvavel.news.analytics.Analytics
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.view.dialog.XSBBottomGridDialog
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveVerticalRoomBinding
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomDialogFragment
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomWebDialogFragment
import com.pribevan.xsb_live.mvvm.view.dialog.LiveHistoryRecommendDialogFragment
import com.pribevan.xsb_live.mvvm.vm.DanmakuViewModel
import com.pribevan.xsb_live.mvvm.vm.LiveViewModel
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import com.pribevan.xsb_live.mvvm.vm.WishViewModel
import com.pribevan.xsb_live.utils.dp2PxInt
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView

class LiveRoomActivity : BaseActivity() {

    /**
     * Each request code marks which action started the login or full-screen screen, so the
     * returned result can be matched to it.
     */
    companion object {
        const val BLUR_SAMPLING = 30
        const val REQUEST_CODE_APPOINT = 31066
        const val REQUEST_CODE_HISTORY = 30541
        const val REQUEST_CODE_LANDSCAPE = 2997
        const val REQUEST_CODE_LIKE = 31062
        const val REQUEST_CODE_SHOP = 31063
        const val TAG_FLOAT_WINDOW = "tag_float_window"
    }

    /**
     * The first read of binding inflates the layout and sets it as the content view, so no view
     * may be touched before binding is first used.
     */
    val binding: ActivityLiveVerticalRoomBinding by lazy {
        ActivityLiveVerticalRoomBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val liveVM: LiveViewModel by viewModels<LiveViewModel>()
    val portVM: PortViewModel by viewModels<PortViewModel>()
    private val danmakuViewModel: DanmakuViewModel by viewModels<DanmakuViewModel>()

    val wishViewModel: WishViewModel by viewModels<WishViewModel>()

    private var analytics: Analytics? = null
    private var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    //点赞
    private var mineLikeClickCount = -1L //我的点赞次数
    private var currentLikeClickCount = 0 //当前点赞次数

    //转发
    private var mineShareCount = -1L //我的转发次数

    private var shareDialog: ShareDialog? = null

    private var topSecond: XSBBottomGridDialog.GridItem? = null
    private var uploadLoadTimePair: Pair<Handler, Runnable>? = null

    private var floatWindowInvoker: () -> Unit = {}

    private var doPause = false
    private var floatWindowIsDraging = false
    private var fragmentManager: FragmentManager? = null
    private var fromNoticeCommentId: Long? = null
    private var hasAddCountdown = false
    private var liveType = 0
    private var recommendFloatBinding: LayoutRecommendBannerBinding? = null
    private var wishName: String? = null

    private var currentVolume: Float = 1F //当前音量
    private var upVolume: Float = 1F //加音量
    private var downVolume: Float = 1F //减音量

    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    LiveConstant.ACTION_LONG_PRESS_DOWN -> {
                        pauseVideo()
                    }

                    LiveConstant.ACTION_VOLUME_UP -> {
                        // Each broadcast steps 0.1 from currentVolume, so 1.0 gives 1.1 here and
                        // 0.9 below.
                        upVolume = currentVolume + 0.1F
                    }

                    LiveConstant.ACTION_VOLUME_DOWN -> {
                        downVolume = currentVolume - 0.1F
                    }
                }
            }
        }
    }

    private var videoPlayerSeekTo = -1L
    private var videoPlayerFullSeekTo = -1L

    private var loginByClientBean: LoginByClientBean? = null

    private var startReadTime = 0L //开始阅读时间

    private var resumeTime: Long = 0

    private var currentLiveId = 0L

    private var isLandscape = false //是否横屏
    private var clickCurrentRight: Right? = null
    private var showLiveStatus = true

    private var inputShowVideoButton = true //显示隐藏按钮

    private var canComment = true

    private var fromPage: String? = "其他"

    /**
     * Only a deleted live room replaces the player with the empty view. Any other failure leaves
     * the screen as it is.
     */
    private val onDetailFail: ((msg: String, msgCode: Int) -> Unit) = { msg: String, _: Int ->
        (portVM.liveData.value as? LiveDetailsBean?)?.let {
            if (it.statusEnd == LiveConstant.END_TYPE_LIVE_DELETED) {
                binding.vClass.visibility = View.GONE
                binding.flPlayer.visibility = View.GONE
                binding.layoutEmpty.startEmpty(msg)
            }
        }
    }

    private fun addReadCountdown() {
        // Detail loads call this on every success, so the flag stops a second countdown view from
        // being added.
        if (hasAddCountdown) return
        val defaultReadCountdownTime = NewsCommonUtils.getDefaultReadCountdownTime(
                NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null, intent)))
        // A time of zero or less adds nothing and leaves hasAddCountdown false, so a later detail
        // load checks again.
        if (defaultReadCountdownTime <= 0) return
        val countdownView = NewsReadCountdownView(this)
        countdownView.setCountdownTime(defaultReadCountdownTime)
        binding.flCountdown.addView(countdownView)
        countdownView.startCountdown()
        hasAddCountdown = true
    }

    /**
     * 播放器底部到发送框之间可用的高度
     */
    private fun calAvailableSpace(): Int {
        // Type 5 measures against the full-size player with a lower 120dp cap, instead of 206dp.
        val playerView: FrameLayout = if (liveType == 5) binding.videoPlayerFull else binding.videoPlayer
        val maxSpace = dp2PxInt(if (liveType == 5) 120 else 206)
        val playerRect = Rect()
        playerView.getGlobalVisibleRect(playerRect)
        val playerBottom = playerRect.bottom
        val sendMsgRect = Rect()
        binding.sendMsg.getGlobalVisibleRect(sendMsgRect)
        // Keeps a 40dp margin above the send box and caps the result at maxSpace. For example,
        // with a density of 3, sendMsg top 1500px and player bottom 900px, this gives min(618,
        // 1500 - 120 - 900 = 480) = 480px. The result goes negative when the gap is under 40dp.
        return Math.min(maxSpace, sendMsgRect.top - dp2PxInt(40) - playerBottom)
    }

    private fun clickLike(onSuccess: (Any) -> Unit = {}, isLikeClickByOne: Boolean) {
        portVM.liveData.value?.let { _ ->
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(this@LiveRoomActivity, R.string.loginregister_bridge_path, REQUEST_CODE_LIKE)
            } else {
                // Counts go up before any network submit, and only a single-click like submits
                // here. The analytics event is sent on every click either way.
                currentLikeClickCount++
                mineLikeClickCount++ //自己本次点击了
                setLikeNum(mineLikeClickCount)
                if (isLikeClickByOne) {
                    likeClickNetSubmit(currentLikeClickCount, onSuccess)
                }
                //新闻详情-点击点赞
                Analytics.create(applicationContext, "A0021", "新闻详情页", false)
                        .name("点击点赞")
                        .objectID(portVM.liveData.value?.id) //对象ID   直播间ID
                        .selfObjectID(portVM.liveData.value?.articleId) //当前栏目对象ID
                        .classID(portVM.liveData.value?.channelId) //当前对象所属栏目ID
                        .classShortName(portVM.liveData.value?.channelName) //	当前对象所属栏目简称
                        .objectShortName(portVM.liveData.value?.name) //具体名称
                        .ilurl(portVM.liveData.value?.link)
                        .objectType("C01") //对象类型   C01-资讯新闻类,C02-服务类,C03-活动类,C04-点播,C05-直播
                        .build().send()
            }
        }
    }

    private fun clickHistory() {
        portVM.liveData.value?.let {
            // Without bottomConfig, or without live data, the tap does nothing.
            if (it.bottomConfig != null) {
                if (!XSBCoreApplication.getInstance().isLogin) {
                    JumpUtils.activityJump(this@LiveRoomActivity, R.string.loginregister_bridge_path, REQUEST_CODE_HISTORY)
                } else {
                    LiveHistoryRecommendDialogFragment(portVM.currentLiveId, portVM.liveData.value?.bottomConfig?.historyTabName).show(supportFragmentManager,
                        "LiveHistoryRecommendDialogFragment")
                }
            }
        }
    }

    private fun clickAppoint() {
        // Repeated quick taps are dropped so the reserve request is not sent twice.
        if (ClickTracker.isDoubleClick()) return

        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(this@LiveRoomActivity, R.string.loginregister_bridge_path, REQUEST_CODE_APPOINT)
        } else {
            // The reservation state lives in the view tag. Anything other than true, including
            // null, counts as not reserved.
            val currentSelect = binding.summaryState.tag == true
            portVM.reserves(!currentSelect) {
                // The tag flips only in the success callback, so a failed request keeps the old
                // state.
                binding.summaryState.tag = !currentSelect
            }
        }
    }

    private fun clickShopping() {
        portVM.liveData.value?.let {
            if (it.bottomConfig != null) {
                // A missing productListType counts as true. Only an explicit false opens the web
                // list, and a null bottomConfig also falls through to the native list.
                val productListType = it.bottomConfig?.productListType ?: true
                if (productListType == false) {
                    LiveBottomWebDialogFragment(Right().apply { url = portVM.liveData.value?.bottomConfig?.productListUrl }).show(supportFragmentManager, "LiveBottomWebDialogFragment")
                    return
                }
            }
            LiveBottomDialogFragment(portVM.currentLiveId).show(supportFragmentManager, "LiveBottomDialogFragment")
        }
    }

    private fun commentAnalytics() {
        portVM.liveData.value?.let { _ ->
            //新闻详情-发表评论成功
            Analytics.create(applicationContext, "A0023", "新闻详情页", false)
                    .name("发表评论成功")
                    .objectID(portVM.liveData.value?.id)
                    .selfObjectID(portVM.liveData.value?.articleId)
                    .classID(portVM.liveData.value?.channelId)
                    .classShortName(portVM.liveData.value?.channelName)
                    .objectShortName(portVM.liveData.value?.name)
                    .ilurl(portVM.liveData.value?.link)
                    .objectType("C01")
                    .build().send()
        }
    }

    private fun getLiveDetail() = portVM.getLiveDetail({ addReadCountdown() }, onDetailFail)

    /**
     * 当前选中的机位,保存在列表的 tag 中
     */
    private fun getSelectPosition(): Int {
        return if (isWishLive(liveType)) {
            // A null tag gives 0. A tag that is not a number makes toInt throw.
            binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
        } else {
            binding.includeTabView.multiStationList.tag?.toString()?.toInt() ?: 0
        }
    }

    private fun goFullScreen(videoPath: String?, seekTo: Long, isPlaying: Boolean) {
        if (ClickTracker.isDoubleClick()) return
        val fullScreenIntent = Intent(this, LiveFullScreenActivity::class.java)
        fullScreenIntent.putExtras(bundleOf(
                "args_title" to binding.includeTop.liveTitle.text,
                "args_player_status" to isPlaying,
                "args_url" to videoPath,
                "args_seek_to" to seekTo,
                "args_is_status" to portVM.liveData.value!!.getLiveStatus(),
                "args_live_end" to (portVM.liveData.value!!.liveEnd == 0),
                "args_live_id" to currentLiveId,
                "args_live_type" to portVM.liveData.value!!.type,
                "args_wish_name" to portVM.liveData.value!!.customCommentName
        ))
        // The result comes back under REQUEST_CODE_LANDSCAPE. Local playback is paused so it does
        // not play alongside the full-screen player.
        startActivityForResult(fullScreenIntent, REQUEST_CODE_LANDSCAPE)
        pauseVideo()
    }

    private fun gotoWishDetail(commentId: Long) {
        // The status callback is empty, so the check's result is not used here.
        wishViewModel.checkWishStatus(currentLiveId, commentId) { }
    }
}
