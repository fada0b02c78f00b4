/*
 * Runs the screen of one live room: it reads the room id and options from the launching intent,
 * fetches a token, joins the room and loads the room details, then builds the players, banners,
 * counters and bottom actions from those details. Most methods read and write one shared cache,
 * portVM.liveData.value, which later pushes from liveVM (statistics, basic info, style switches,
 * replay status, operational items) update in place before the affected views are redrawn.
 * isShowPlaceholder is the central renderer: every path that changes the selected camera, the room
 * status or the stream list calls it, and it decides from the status what each player and cover
 * shows. Pending likes, the floating banner and the reservation state are kept in activity fields
 * between these calls, and several methods post their work with a short delay because they read
 * view positions or visibilities that the current pass has not settled yet.
 */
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
import com.pribevan.xsb_live.mvvm.model.bean.QuerySeatBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TabWraps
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
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.SidePattern
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.xsb_live.mvvm.isWishHorizontal
import com.pribevan.xsb_live.mvvm.view.adapter.CameraPositionAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveInfoBOAdapter
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.xsb_live.mvvm.addVisibilityChangeListener
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.adapter.ViewPagerAdapter
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomTaskDetailDialogFragment
import com.alibaba.fastjson.JSON
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import kotlin.jvm.internal.Ref
import kotlin.math.max
import android.view.View.GONE
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.xsb_live.mvvm.LiveDataBus
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.adapter.LiveTaskAdapterPostType
import transformations.BlurTransformation
import android.view.LayoutInflater
import com.pribevan.xsb_live.mvvm.initBanner
import com.pribevan.xsb_live.mvvm.delData
import com.pribevan.xsb_live.mvvm.setData
import com.pribevan.xsb_live.utils.ShareUtils
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.pribevan.xsb_live.mvvm.parseColor
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ThreadUtils
import com.pribevan.xsb_live.mvvm.applyAnimation
import com.pribevan.xsb_live.mvvm.hideErrorView
import com.pribevan.xsb_live.utils.screenHeight
import com.pribevan.xsb_live.widget.RadiusImageView
import com.pribevan.xsb_live.widget.RadiusVideoPlayerView
import java.util.HashMap
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.tabs.TabLayoutMediator
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.mvp.widget.CustomProgressDialog
import com.pribevan.video.VideoPlayerView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_live.mvvm.viewToBitmap
import android.text.TextUtils
import androidx.core.view.isGone
import com.pribevan.mvp.utils.SPUtil_MMKV
import com.pribevan.mvp.utils.StatusBarUtils
import android.app.Activity
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pribevan.umeng_tools.UMengTools
import com.pribevan.utils.EmojiUtils
import com.pribevan.xsb_live.mvvm.destroy
import com.pribevan.xsb_live.mvvm.openTask
import com.pribevan.xsb_live.mvvm.reduceDragSensitivity
import com.pribevan.xsb_live.mvvm.uploadNewsReadTime

/**
 * Fills in the BaseActivity hooks initView, initData, initObserve, initOnClick and initStateBar;
 * the rest of the class consists of helpers reached from those hooks, from LiveData observers and
 * from click listeners.
 */
class LiveRoomActivity : BaseActivity() {

    /**
     * The REQUEST_CODE_* values are passed to startActivityForResult, either through JumpUtils for
     * the login page or directly for the full-screen player, and onActivityResult switches on the
     * same values to repeat the interrupted action once the user returns.
     */
    companion object {
        const val BLUR_SAMPLING = 30
        const val REQUEST_CODE_APPOINT = 31066
        const val REQUEST_CODE_HISTORY = 30541
        const val REQUEST_CODE_LANDSCAPE = 2997
        const val REQUEST_CODE_LIKE = 31062
        const val REQUEST_CODE_SHOP = 31063
        /**
         * initEasyFloat passes the same text to EasyFloat as a literal rather than through this
         * constant, so the two must be changed together.
         */
        const val TAG_FLOAT_WINDOW = "tag_float_window"
    }

    /**
     * The first access inflates the layout and also calls setContentView(root) as a side effect,
     * so whichever hook touches binding first puts the content on screen; initView later calls
     * setContentView(binding.root) again with the same root.
     */
    val binding: ActivityLiveVerticalRoomBinding by lazy {
        ActivityLiveVerticalRoomBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * The view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes.
     */
    private val liveVM: LiveViewModel by viewModels<LiveViewModel>()
    val portVM: PortViewModel by viewModels<PortViewModel>()

    val wishViewModel: WishViewModel by viewModels<WishViewModel>()

    /**
     * Holds the page-stay event built in onPageStart; onPause sends it and then sets it to null,
     * so each resume produces at most one event.
     */
    private var analytics: Analytics? = null
    private var analyticsBuilder: Analytics.AnalyticsBuilder? = null

    //点赞
    private var mineLikeClickCount = -1L //我的点赞次数

    private var topSecond: XSBBottomGridDialog.GridItem? = null

    /**
     * An action held back while the floating banner is being dragged.
     * onOperationalItemOfflineDelete stores its banner removal here during a drag, and onQuerySeat
     * resets it to a no-op whenever a new banner is built.
     */
    private var floatWindowInvoker: () -> Unit = {}

    /**
     * Set only by pauseVideo when at least one player was actually playing, so resumeVideo
     * restarts playback only after this activity paused it.
     */
    private var doPause = false
    /**
     * Read by onOperationalItemOfflineDelete to decide whether a banner removal is deferred;
     * onQuerySeat resets it to false whenever it rebuilds the floating banner.
     */
    private var floatWindowIsDraging = false
    /**
     * Parsed from the "commentId" intent extra in initView and left null when the extra is missing
     * or empty.
     */
    var fromNoticeCommentId: Long? = null
    /**
     * Makes addReadCountdown add its countdown view only once per activity.
     */
    private var hasAddCountdown = false
    /**
     * Binding of the floating recommendation banner. onQuerySeat and the place-0 branch of
     * onOperationalItemOnline replace it, and initEasyFloat returns without showing anything while
     * it is null.
     */
    private var recommendFloatBinding: LayoutRecommendBannerBinding? = null
    var wishName: String? = null

    /**
     * Volume restored by muteVideo when unmuting; the playback control listener sets it to 0 on
     * its no-voice click and back to 1 on its continue click.
     */
    private var currentVolume: Float = 1F //当前音量
    var upVolume: Float = 1F //加音量
    var downVolume: Float = 1F //减音量

    /**
     * Built lazily on first use; initView registers it with LocalBroadcastManager for the actions
     * in its filter, and onDestroy unregisters it inside its try block.
     */
    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    LiveConstant.ACTION_LONG_PRESS_DOWN -> {
                        pauseVideo()
                    }

                    LiveConstant.ACTION_VOLUME_UP -> {
                        upVolume = currentVolume + 0.1F
                    }

                    LiveConstant.ACTION_VOLUME_DOWN -> {
                        downVolume = currentVolume - 0.1F
                    }
                }
            }
        }
    }

    /**
     * Start positions for the two players, read from the intent extras in initView; -1 means no
     * seek, and only the playback branch of isShowPlaceholder applies them.
     */
    private var videoPlayerSeekTo = -1L
    private var videoPlayerFullSeekTo = -1L

    /**
     * Result of portVM.getToken in initData; joinLiveTip prefers its nickName over the account's
     * nick_name.
     */
    private var loginByClientBean: LoginByClientBean? = null

    /**
     * Set in initView and passed to uploadNewsReadTime in onDestroy together with the room's
     * articleId.
     */
    private var startReadTime = 0L //开始阅读时间

    /**
     * onPageStart stores a timestamp here, and onPause overwrites it with the time elapsed since
     * that timestamp before deciding whether to send the analytics event.
     */
    private var resumeTime: Long = 0

    /**
     * Set by initLiveType from the room type: false for the vertical types 0, 1, 5 and 7, true for
     * 2, 3, 4, 6 and 8. It picks the player in muteVideo and notifyLiveEnd and the background
     * style in applyLiveConfig.
     */
    private var isLandscape = false //是否横屏
    fun isLandscape(): Boolean = isLandscape
    /**
     * Evaluated on every read, so it always reflects the tag currently stored on the camera list.
     */
    internal val selectPosition: Int get() = getSelectPosition()
    /**
     * Mirrors topConfig.liveStatusSwitch, set in initTopView and by the liveStatusSwitch push in
     * applyLiveConfig; judgeStatusButton uses it to choose between the reservation button and a
     * tappable countdown.
     */
    private var showLiveStatus = true

    /**
     * Overwritten by getFromPage from the "fromPage" extra, with an empty value mapped back to the
     * same default; onPageStart sends it as the "path" extra of the analytics event.
     */
    private var fromPage: String? = "其他"

    /**
     * Shared failure callback for getToken and getLiveDetail; it ignores both the message and the
     * code.
     */
    private val onDetailFail: (String, Int) -> Unit = { _, _ -> }

    /**
     * Reads the countdown from the URL string that JumpUtils extracts from the intent and converts
     * it to a countdown time. When that time is zero or negative the method returns before setting
     * hasAddCountdown, so a later call can try again.
     */
    fun addReadCountdown() {
        if (hasAddCountdown) return
        val defaultReadCountdownTime = NewsCommonUtils.getDefaultReadCountdownTime(
                NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null, intent)))
        if (defaultReadCountdownTime <= 0) return
        val countdownView = NewsReadCountdownView(this)
        countdownView.setCountdownTime(defaultReadCountdownTime.toLong())
        binding.flCountdown.addView(countdownView)
        countdownView.startCountdown()
        hasAddCountdown = true
    }

    /**
     * 播放器底部到发送框之间可用的高度
     */
    private fun calAvailableSpace(): Int {
        // Returns the room for the camera strip between the active player and the send box. The
        // player is videoPlayerFull with a 120dp cap for type 5, videoPlayer with a 206dp cap
        // otherwise. Example at density 3: player bottom 800px, send box top 1400px gives 1400 -
        // 120 - 800 = 480px, under the 618px cap, so 480. If the two views overlap the result can
        // be negative. It reads on-screen rectangles, so it only makes sense once the views have
        // been laid out.
        val playerView: FrameLayout = if (liveType == 5) binding.videoPlayerFull else binding.videoPlayer
        val maxSpace = dp2PxInt(if (liveType == 5) 120 else 206)
        val playerRect = Rect()
        playerView.getGlobalVisibleRect(playerRect)
        val playerBottom = playerRect.bottom
        val sendMsgRect = Rect()
        binding.sendMsg.getGlobalVisibleRect(sendMsgRect)
        return Math.min(maxSpace, sendMsgRect.top - dp2PxInt(40) - playerBottom)
    }

    /**
     * Does nothing while the room details are not loaded. A logged-out user goes to login with
     * REQUEST_CODE_LIKE, and onActivityResult repeats the like afterwards. Otherwise both counters
     * are incremented and shown at once. A true isLikeClickByOne (task actions) submits the
     * pending count straight away; a false one leaves it pending until the "likeClickNetSubmit"
     * bus event triggers submitPendingLikes.
     */
    private fun clickLike(onSuccess: (Any) -> Unit = {}, isLikeClickByOne: Boolean) {
        portVM.liveData.value?.let { _ ->
            if (!XSBCoreApplication.getInstance().isLogin) {
                JumpUtils.activityJump(this@LiveRoomActivity, R.string.loginregister_bridge_path, REQUEST_CODE_LIKE)
            } else {
                // currentLikeClickCount holds likes not yet sent to the server, while
                // mineLikeClickCount is the total shown to the user; both rise by one for each
                // click.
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

    /**
     * Only acts when the details carry a bottomConfig. A logged-out user is sent to login with
     * REQUEST_CODE_HISTORY, and onActivityResult calls this method again after a successful login.
     */
    private fun clickHistory() {
        portVM.liveData.value?.let {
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

    /**
     * The reservation state is kept as a Boolean in summaryState.tag, which initOnClick seeds with
     * false. The request asks for the opposite state, and the tag is flipped only inside the
     * callback given to reserves, so the button state follows the server response.
     */
    private fun clickAppoint() {
        if (ClickTracker.isDoubleClick()) return

        if (!XSBCoreApplication.getInstance().isLogin) {
            JumpUtils.activityJump(this@LiveRoomActivity, R.string.loginregister_bridge_path, REQUEST_CODE_APPOINT)
        } else {
            val currentSelect = binding.summaryState.tag == true
            portVM.reserves(!currentSelect) {
                binding.summaryState.tag = !currentSelect
            }
        }
    }

    /**
     * A productListType of false opens the configured productListUrl in a web dialog; true, or no
     * value at all, opens the native product list. Without a bottomConfig the native list is shown
     * as well.
     */
    private fun clickShopping() {
        portVM.liveData.value?.let {
            if (it.bottomConfig != null) {
                val productListType = it.bottomConfig?.productListType ?: true
                if (productListType == false) {
                    LiveBottomWebDialogFragment(Right().apply { url = portVM.liveData.value?.bottomConfig?.productListUrl }).show(supportFragmentManager, "LiveBottomWebDialogFragment")
                    return
                }
            }
            LiveBottomDialogFragment(portVM.currentLiveId).show(supportFragmentManager, "LiveBottomDialogFragment")
        }
    }

    /**
     * Called from the success callback of the comment request in handleTaskAction, and available
     * to other code in the module; nothing is sent while the details are not loaded.
     */
    internal fun commentAnalytics() {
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

    /**
     * LiveDetailHandler receives the loaded details; failures go to onDetailFail, which does
     * nothing.
     */
    private fun getLiveDetail() = portVM.getLiveDetail(LiveDetailHandler(this), onDetailFail)

    /**
     * 当前选中的机位,保存在列表的 tag 中
     */
    private fun getSelectPosition(): Int {
        // Wish-type rooms keep the selection on rcvCameraPosition and the others on
        // multiStationList. initBo stores the string "0" and the click listeners store an Int, so
        // going through toString() handles both; no tag yields 0.
        return if (isWishLive(liveType)) {
            binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
        } else {
            binding.includeTabView.multiStationList.tag?.toString()?.toInt() ?: 0
        }
    }

    private fun goFullScreen(videoPath: String?, seekTo: Long, isPlaying: Boolean) {
        // Double taps are dropped. The extras need loaded details because of the !! reads;
        // args_live_end is true when liveEnd equals 0. The result comes back to onActivityResult
        // under REQUEST_CODE_LANDSCAPE, and the player here is paused right after the start
        // request.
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
        startActivityForResult(fullScreenIntent, REQUEST_CODE_LANDSCAPE)
        pauseVideo()
    }

    fun gotoWishDetail(commentId: Long) {
        // Uses the activity's own currentLiveId, parsed from the intent, rather than
        // portVM.currentLiveId.
        wishViewModel.checkWishStatus(currentLiveId, commentId, WishDetailHandler(this))
    }

    /**
     * bo信息
     */
    private fun initBo(details: LiveDetailsBean) {
        // With fewer than two streams (including a null list) there is nothing to switch between,
        // so both the camera list and its toggle are hidden. Wish-type rooms use rcvCameraPosition
        // and return early; every other type uses the multi-station strip in the tab area.
        if ((details?.liveInfo?.size ?: 0) < 2) {
            binding.rcvCameraPosition.visibility = View.GONE
            binding.ivCameraControl.visibility = View.GONE
            return
        }
        if (isWishLive(liveType)) {
            // Resets the selection to the first camera each time the list is rebuilt, which
            // includes every stream push handled by observeJson.
            binding.rcvCameraPosition.tag = "0"
            //  无旋直播,bo容器对齐调整
            if (details.liveInfo!!.size == 2) {
                //  水平 居中
                val layoutParams = binding.rcvCameraPosition.layoutParams as ConstraintLayout.LayoutParams
                // With exactly two cameras the strip is centred horizontally; with three or more
                // it is aligned to the start edge.
                layoutParams.horizontalBias = 0.5F
                binding.rcvCameraPosition.layoutParams = layoutParams
            } else {
                //  水平 居左
                val layoutParams = binding.rcvCameraPosition.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = 0F
                binding.rcvCameraPosition.layoutParams = layoutParams
            }

            // Only type 7 shows the control that hides and shows the camera strip;
            // tryAddFullScreenInfoListener wires its click.
            if (liveType == 7) {
                binding.ivCameraControl.visibility = View.VISIBLE
            }

            // 延时50ms展示机位列表
            binding.root.postDelayed({
                // Runs 50 ms after the post, and calAvailableSpace is called in here, so the space
                // is measured on the laid-out views rather than during the current pass.
                binding.rcvCameraPosition.visibility = View.VISIBLE
                binding.rcvCameraPosition.layoutManager = LinearLayoutManager(this@LiveRoomActivity, RecyclerView.HORIZONTAL, false)

                //                    机位间距
                if (binding.rcvCameraPosition.itemDecorationCount == 0) {
                    // The decoration count check stops spacing from piling up when initBo runs
                    // again on the same list. Type 7 uses 4dp gaps and the other types 12dp.
                    val dividerWidth = dp(if (details.type == 7) 4F else 12F)
                    binding.rcvCameraPosition.addItemDecoration(NewsVideoDividerItemDecoration(this@LiveRoomActivity, RecyclerView.HORIZONTAL, dividerWidth, false))
                }

                // Throws if the details have been cleared since initBo started, because of the !!.
                val viewData = portVM.liveData.value?.run {
                    type
                }!!
                // Both adapters are built, but only one is attached below: type 7 gets the
                // LiveInfoBOAdapter in its new style, and every other wish type gets the
                // CameraPositionAdapter sized by the measured space.
                val adapter = CameraPositionAdapter(viewData, details.liveInfo!!, calAvailableSpace(), WishAdapterItemListener(binding.rcvCameraPosition, this@LiveRoomActivity))
                val multiAdapter = LiveInfoBOAdapter()
                multiAdapter.setNewStyle()
                multiAdapter.setData(details.liveInfo)
                // A tap stores the Int position as the selection tag and redraws the player for
                // that camera. Outside wish-type rooms the redraw is skipped while the status is
                // "未开始", then the adapter's highlight is moved to the tapped position.
                multiAdapter.setOnItemClickListener { _, _, position ->
                    val liveInfo = details.liveInfo!![position]
                    binding.rcvCameraPosition.tag = position
                    if (!isWishLive(liveType)) {
                        if (getLiveStatus(portVM.liveData.value!!) != "未开始") {
                            // 非无旋直播未开始时不显示占位图
                            isShowPlaceholder(liveInfo, isWishHorizontal(liveType))
                        }
                    } else {
                        isShowPlaceholder(liveInfo, isWishHorizontal(liveType))
                    }
                    multiAdapter.selectPosition = position
                    multiAdapter.notifyDataSetChanged()
                }

                binding.rcvCameraPosition.adapter = if (viewData == 7) {
                    multiAdapter
                } else {
                    adapter
                }
            }, 50)
            return
        }
        //  多机位直播
        binding.includeTabView.multiStationList.visibility = View.VISIBLE
        // Multi-station rooms reset their selection to the first camera and show the hide button,
        // whose click handler is set up in initOnClick.
        binding.includeTabView.multiStationList.tag = "0"
        binding.includeTabView.ivHiddenButton.visibility = View.VISIBLE
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.includeTabView.multiStationList.layoutManager = manager
        val multiAdapter = LiveInfoBOAdapter()
        multiAdapter.setData(details.liveInfo)
        binding.includeTabView.multiStationList.adapter = multiAdapter
// 机位间距
        if (binding.includeTabView.multiStationList.itemDecorationCount == 0) {
            binding.includeTabView.multiStationList.addItemDecoration(NewsVideoDividerItemDecoration(this@LiveRoomActivity, RecyclerView.HORIZONTAL, dp(4F), false))
        }
        // A tap redraws the chosen stream in landscape mode, except while the room has not
        // started, and then moves the highlight.
        multiAdapter.setOnItemClickListener { _, _, position ->
            val liveInfo = details.liveInfo!![position]
            binding.includeTabView.multiStationList.tag = position
            // 未开始时不显示占位图
            if (getLiveStatus(portVM.liveData.value!!) != "未开始") {
                isShowPlaceholder(liveInfo, true)
            }
            multiAdapter.selectPosition = position
            multiAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 底部功能配置
     */
    private fun initBottomView(details: LiveDetailsBean) {
        // Does nothing without a bottomConfig. Each button is visible only when bottomSwitch and
        // that button's own switch are both true, so a null value hides it. The like and share
        // counts also need a displayable text, meaning not empty and not "0". inputShowVideoButton
        // is read later when the input dialog opens.
        details.run {
            val bottomConfig1 = bottomConfig
            bottomConfig1?.run {     //底部操作相关配置
                binding.bmShoping.visibility = if ((bottomSwitch == true && productListSwitch == true)) View.VISIBLE else View.GONE
                //                    分享
                val isVisibleShare = bottomSwitch == true && shareSwitch == true
                binding.tvShareCount.visibility = if (isVisibleShare && binding.tvShareCount.text.toString().showCountTextView()) View.VISIBLE else View.GONE
                binding.bmShare.visibility = if (isVisibleShare) View.VISIBLE else View.GONE
                //  点赞
                val isVisibleLike = bottomSwitch == true && praiseSwitch == true
                binding.tvLikeCount.visibility = if (isVisibleLike && binding.tvLikeCount.text.toString().showCountTextView()) View.VISIBLE else View.GONE
                binding.bmLike.visibility = if (isVisibleLike) View.VISIBLE else View.GONE
                //  直播回看
                binding.bmHistory.visibility = if (bottomSwitch == true && historySwitch == true) View.VISIBLE else View.GONE
                //  文字聊天
                binding.sendMsg.visibility = if (bottomSwitch == true && textSwitch == true) View.VISIBLE else View.GONE
                binding.sendMsg.setShowVoice(soundsSwitch == true)      // 语音功能

                inputShowVideoButton = videoSwitch == true // 视频功能

            }
        }
    }

    /**
     * Places the floating banner 15dp from the side and 10dp below the lowest visible header
     * element: the countdown first, then the live state, then the top bar.
     */
    private fun initEasyFloat() {
        val floatBinding = recommendFloatBinding ?: return
        val anThBottom = if (binding.includeCountdown.root.visibility == View.VISIBLE) {
            binding.includeCountdown.root.bottom + dp(10F)
        } else if (binding.liveState.visibility == View.VISIBLE) {
            binding.liveState.bottom + dp(10F)
        } else {
            binding.includeTop.root.bottom + dp(10F)
        }

        val location = Pair(dp(15F), anThBottom)

        // The drag border runs from 14dp on the left to 15dp short of the right edge, and from
        // topLimit down to the send box top minus the status bar height.
        val topDistance = binding.includeTop.clTopBar.height
        val xy = IntArray(2)
        binding.includeTop.clTopBar.getLocationOnScreen(xy)
        var topLimit = topDistance
        // When the top bar has a screen offset, the top limit adds that offset and subtracts
        // BarUtils.getStatusBarHeight(). The bottom limit subtracts the same value from sendMsg.top.
        if (xy[1] > 0) {
            // Example: a top bar 150px high whose top is at screen y 80, with an 80px status bar,
            // gives 150 + 80 - 80 = 150, the same as when the bar has no offset.
            topLimit = binding.includeTop.clTopBar.height + xy[1] - BarUtils.getStatusBarHeight()
            "topLimit:$topLimit---${xy[1]}".log()
        }
        try {
            var orderX = 0
            var order = 0
            // EasyFloat.with(this) scopes the window to this activity, and the tag lets the
            // library find it again. Any exception from the builder is printed and ignored, so the
            // room stays usable without the floating banner.
            EasyFloat.with(this)
                .setLayout(floatBinding.root) { }
                .setSidePattern(SidePattern.DEFAULT)
                .setTag("tag_float_window")
                .setDragEnable(true)
                .setLocation(location.first, location.second)
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, orderX, order)
                .setLayoutChangedGravity(Gravity.END)
                .setBorder(dp(14F), topLimit, DensityUtil.getScreenWidth(this) - dp(15F), binding.sendMsg.top - BarUtils.getStatusBarHeight())
                .setMatchParent(widthMatch = false, heightMatch = false)  // 宽高设为包裹内容
                .setAnimator(DefaultAnimator())
                .registerCallback { }
                .show()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Counts likes not yet submitted. likeClickNetSubmit subtracts the submitted amount on success
     * and never lets the value drop below 0.
     */
    var currentLikeClickCount = 0 // accumulated like count

    /**
     * Chooses the player layout for details.type. The vertical types 0, 1, 5 and 7 use
     * videoPlayerFull, the horizontal types 2, 3, 4 and 6 use videoPlayer, and type 8 shows both.
     * Any other value shows a toast and finishes the activity.
     */
    private fun initLiveType(details: LiveDetailsBean) {
        binding.run {
            LogUtils.log("--------------initLiveType--------->")
            // Both players and the tab-area pieces are hidden first, so only the branch below
            // decides what becomes visible; this matters because observeDetails runs this method
            // again for every details update.
            videoPlayerFull.visibility = View.GONE
            videoPlayer.visibility = View.INVISIBLE

            includeTabView.let {
                it.multiStationList.visibility = View.GONE
                it.tabLayout.visibility = View.GONE
                it.ivHiddenButton.visibility = View.GONE
            }
            // Types 1, 3 and 4 set root.tag to "mustShowFaceUrl" below; the "未开始" branch of
            // isShowPlaceholder clears it again when a theme video plays.
            root.tag = ""

            if (isWishLive(liveType)) includeTabView.root.visibility = View.GONE

            when (details.type) {
                //v
                0 -> {
                    // The plain `.let` after `?.get(0)` means a null liveInfo list passes null to
                    // isShowPlaceholder rather than skipping the call.
                    isLandscape = false
                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, false) }
                        visibility = View.VISIBLE
                    }

                    // Type 0 never calls initTab, so it gets a fixed single-page pager here.
                    includeTabView.viewPager.adapter = ViewPagerAdapter(
                        listOf(Tab("Tab", 1)),
                        supportFragmentManager,
                        lifecycle
                    )
                }
                //V
                5 -> {
                    isLandscape = false
                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, false) }
                        visibility = View.VISIBLE
                    }

                    // initBo must run before locateSingleVerticalPlayer only in the sense that the
                    // camera strip is configured first; the player is then resized to a fixed
                    // portrait frame.
                    initBo(details)

                    locateSingleVerticalPlayer()
                }
                //H
                2 -> {
                    // Horizontal types 2, 3 and 4 build the tab pages through initTab and the
                    // camera switch through initBo.
                    isLandscape = true
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, true) }
                        visibility = View.VISIBLE
                    }

                    initTab(details)
                    initBo(details)

                }
                //V
                1 -> {
                    isLandscape = false
                    // The vertical audio-style type 1 also hides both full-screen buttons below,
                    // and isAudioLive treats types 1 and 3 as cover-only.
                    root.tag = "mustShowFaceUrl"
                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, false) }
                        visibility = View.VISIBLE
                    }

                    includeTabView.viewPager.adapter = ViewPagerAdapter(
                        listOf(Tab("Tab", 1)),
                        supportFragmentManager,
                        lifecycle
                    )

                    // 竖版 视频隐藏全屏按钮
                    ivFullScreen.visibility = View.GONE
                    // Both full-screen buttons are hidden here, and isShowPlaceholder hides them
                    // again at the start of each redraw.
                    ivFullScreenFull.visibility = View.GONE
                }
                //H
                3 -> {
                    isLandscape = true
                    root.tag = "mustShowFaceUrl"
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, true) }
                        visibility = View.VISIBLE
                    }

                    initTab(details)
                    initBo(details)

                    // 隐藏全屏按钮
                    ivFullScreen.visibility = View.GONE
                    ivFullScreenFull.visibility = View.GONE
                }
                //H
                4 -> {
                    isLandscape = true
                    root.tag = "mustShowFaceUrl"
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, true) }
                        visibility = View.VISIBLE
                    }
                    initTab(details)
                    initBo(details)
                }
                //H
                6 -> {
                    // Type 6 skips the tab pages and instead places a single 16:9 player with
                    // locateSingleHorizontalPlayer.
                    isLandscape = true
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, true) }
                        visibility = View.VISIBLE
                    }

                    // 不初始化tab，只添加bo
                    initBo(details)
                    locateSingleHorizontalPlayer()
                }
                //H
                8 -> {
                    // Type 8 makes both players visible and lets locateDualPlayer stack them; the
                    // first stream is the main picture and the optional second one, picked with
                    // getOrNull(1), goes into the lower player.
                    isLandscape = true
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        videoPlayer.visibility = View.VISIBLE
                    }

                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        videoPlayerFull.visibility = View.VISIBLE
                    }

                    locateDualPlayer()

                    // 初始化主摄像头 播放区域的占位
                    isShowPlaceholder(
                        details.liveInfo?.get(0),
                        true,
                        details.liveInfo?.run { getOrNull(1) },
                        true,
                    )

                    // The dual layout does not use the camera strip, so it stays hidden even
                    // though the list can hold several streams.
                    rcvCameraPosition.visibility = View.GONE
                }

                7 -> {
                    isLandscape = false
                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, false) }
                        visibility = View.VISIBLE
                    }

                    // 不初始化tab，只添加bo
                    initBo(details)
                    // Type 7 stretches videoPlayerFull over the whole screen, and its camera strip
                    // sits on top of the video.
                    locateFullScreenPlayer()
                }

                else -> {
                    toast("类型错误")
                    finish()
                }
            }

            (binding.liveState.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                if (isLandscape() && !isWishLive(liveType)) dp(10.0f) else dp(-15.0f)
            // The live state sits 10dp below the header in landscape rooms that are not wish-type
            // and 15dp higher (a negative margin) otherwise; the countdown uses the same value as
            // its gone-margin.
            binding.liveState.requestLayout()

            (binding.includeCountdown.root.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin =
                if (isLandscape() && !isWishLive(liveType)) dp(10.0f) else dp(-15.0f)
            binding.includeCountdown.root.requestLayout()
            // setupSunRaise runs after the type branch because, for type 7, it reads the
            // visibility of the live state and countdown that the branch and margins above have
            // just set.
            setupSunRaise()

            // 直播状态与倒计时互斥显示
            if (liveType == 7) {
                // For type 7, whichever of the live state and the countdown becomes visible hides
                // the other, so the two never show at the same time.
                binding.liveState.addVisibilityChangeListener { visibility ->
                    if (visibility == View.VISIBLE) {
                        binding.includeCountdown.root.visibility = View.GONE
                    }
                }
                binding.includeCountdown.root.addVisibilityChangeListener { visibility ->
                    if (visibility == View.VISIBLE) {
                        binding.liveState.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * 提交尚未上报的点赞次数
     */
    private fun submitPendingLikes(changed: Boolean?) {
        // Triggered by the "likeClickNetSubmit" bus event; all clicks gathered since the last
        // successful submit are sent as one count.
        val count = currentLikeClickCount
        if (count > 0) {
            likeClickNetSubmit(count)
        }
    }

    /**
     * 隐藏倒计时并按当前选中的机位刷新播放区域占位
     */
    private fun refreshPlaceholders(changed: Boolean?) {
        // Triggered by the "isLive" bus event. The countdown is hidden and the selected camera is
        // redrawn with the second stream as the dual partner, and does nothing while there is no
        // stream list.
        portVM.liveData.value?.liveInfo?.let { liveInfo ->
            binding.includeCountdown.root.visibility = View.GONE
            isShowPlaceholder(
                liveInfo[selectPosition],
                isLandscape(),
                if (liveInfo.size > 1) liveInfo[1] else null,
                liveType == 8
            )
        }
    }

    /**
     * 刷新直播状态，非回放时通知直播结束
     */
    private fun updateLiveStatus(changed: Boolean?) {
        // Triggered by the "isEnd" bus event. Outside playback notifyLiveEnd is called, and it
        // only changes anything when liveEnd equals 1.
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

    /**
     * 弹出任务详情
     */
    private fun showTaskDetail(right: Any?) {
        // Triggered by the "centerDialog" bus event; the payload is cast to Right, so any other
        // payload type throws here.
        val liveId = PortViewModel.liveInfo?.id.toString()
        LiveBottomTaskDetailDialogFragment(liveId, right as Right).show(supportFragmentManager, "")
    }

    /**
     * Shown share total with the same -1 "not yet synced" start as mineLikeClickCount; observeData
     * and onImmediately seed it from shareTotal.
     */
    internal var mineShareCount = -1L

    /**
     * Runs on every new details value, not just the first, so every step here must tolerate being
     * repeated. The order matters: initTopView sets showLiveStatus, which isShowPlaceholder uses
     * through judgeStatusButton when initLiveType calls it, and initBottomView decides the button
     * visibility that setLikeNum and setShareNum check before the counts requested by
     * getImmediately arrive.
     */
    private fun observeDetails(it: LiveDetailsBean) {
        //观察详情（全局）
        initThemeConfig(it)
        initTopView(it)
        initBottomView(it)
        initLiveType(it)
        onPageStart()
        // Wish-type rooms skip the welcome animation and instead get the wish hint, comment name
        // and icon on the input box, falling back to fixed texts when the details leave them null.
        if (!isWishLive(liveType)) {
            joinLiveTip()
        }
        if (isWishLive(liveType)) {//如果是许愿，输入框使用默认文案
            binding.sendMsg.setShowWish(it.defaultInputText ?: "许下一个愿望吧", it.customCommentName ?: "心愿", it.commentListIconUrl)
        }
        // getImmediately fills immediatelyLD, handled by onImmediately; querySeat fills
        // querySeatLD, handled by onQuerySeat.
        portVM.getImmediately()
        portVM.querySeat()

        //更新预约状态
        updateAppointStatus()
    }

    /**
     * 观察liveInfo：更新playback并刷新当前选中的播放源
     */
    private fun observeLiveInfo(it: LiveDetailsBean) {
        // Handles the replay-status push: the new playback flag is copied into the cached details
        // before the selected camera is redrawn, because isShowPlaceholder picks its branch from
        // that cached state.
        val choose = getSelectPosition()
        val liveInfo = portVM.liveData.value?.liveInfo ?: return

        isLandscape()
        portVM.liveData.value?.playback = it.playback
        isShowPlaceholder(liveInfo[choose], isLandscape(), if (liveInfo.size > 1) liveInfo[1] else null, liveType == 8)
    }

    /**
     * Handles the statistics push. mineLikeClickCount starts at -1 and is seeded from the server
     * once, after which the local totals only ever go up. Example: the local total is 12 after
     * clicks and the server reports 10, so 12 stays and is shown; a later report of 15 raises it
     * to 15.
     */
    private fun observeData(it: LiveDataBean) {
        if (mineLikeClickCount == -1L) {
            mineLikeClickCount = it.praiseTotal ?: 0L
        }
        if (mineLikeClickCount != -1L && (it.praiseTotal ?: 0L) > mineLikeClickCount) {
            mineLikeClickCount = it.praiseTotal ?: 0L
        }
        if (mineShareCount == -1L) {
            mineShareCount = it.shareTotal ?: 0L
        }
        if (mineShareCount != -1L && (it.shareTotal ?: 0L) > mineShareCount) {
            mineShareCount = it.shareTotal ?: 0L
        }
        // Writing the value also notifies the immediatelyLD observer, so onImmediately sets the
        // same counters again.
        portVM.immediatelyLD.value = it
        //更新顶部数据
        binding.includeTop.apply {
            // A missing watch total is shown as 1, while missing comment totals are shown as 0.
            tvWatchNum.text = "观看" + formatNumber(it.watchTotal ?: 1L)
            //点赞数用本地记录和接口返回的最大值
            setLikeNum(max(it.praiseTotal ?: 0L, mineLikeClickCount))
            tvCommentNum.text = "评论" + formatNumber(it.commentTotal ?: 0L)
            setShareNum(max(it.shareTotal ?: 0L, mineShareCount))
        }
    }

    private fun observeJson(it: String?) {
        //更新topview数据（直播名字、liveInfo）
        val json = JSON.parseObject(it)
        // Handles the basic-info push. Each key is applied only when present: the name replaces
        // the title, a non-empty stream list replaces the cached one and redraws the player, and
        // changed start or end times update the status and countdown.
        val title = json.getString("name")
        title?.let { t ->
            binding.includeTop.liveTitle.text = t
        }
        // The array is serialised and parsed again so it comes back as a list of LiveInfo beans.
        val liveInfoList = JSON.parseArray(JSON.toJSONString(json.getJSONArray("liveInfoList")), LiveInfo::class.java)
        if (liveInfoList?.isNotEmpty() == true) {
            portVM.liveData.value?.liveInfo = liveInfoList
            // Types 2, 5, 6 and 7 also rebuild the camera strip through initBo, using a bean that
            // carries only the new stream list; the other types just redraw the first stream.
            when (portVM.liveData.value?.type) {
                4 -> {
                    isShowPlaceholder(liveInfoList[0], true)
                }
                1 -> {
                    isShowPlaceholder(liveInfoList[0], false)
                }
                0 -> {
                    isShowPlaceholder(liveInfoList[0], false)
                }
                3 -> {
                    isShowPlaceholder(liveInfoList[0], true)
                }
                2 -> {
                    binding.videoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], true)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                5 -> {
                    binding.videoPlayerFull.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], false)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                6 -> {
                    binding.videoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], true)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                7 -> {
                    binding.videoPlayerFull.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], false)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                8 -> {
                    isShowPlaceholder(liveInfoList[0], true, if (liveInfoList.size > 1) liveInfoList[1] else null, true)
                }
            }
        }
        // Start and end times are applied only when they differ from the cached values, so
        // repeated pushes with the same time redraw nothing.
        json.getString("startTime")?.let { start ->
            if (portVM.liveData.value?.startTime != start) {
                val choose = getSelectPosition()
                portVM.liveData.value?.let { details ->
                    details.liveInfo?.let {
                        portVM.liveData.value?.startTime = start
                        isShowPlaceholder(it[choose], isLandscape(), if (it.size > 1) it[1] else null, liveType == 8)
                    }
                    //倒计时显示：有倒计时开关 && 需要显示预约 && 不是回看
                    details.topConfig?.let {
                        // The countdown shows only when its switch is on, shouldShowReservation is
                        // true for the new start, and the room is not in playback.
                        val showCountDown = it.countdownSwitch == true && shouldShowReservation(start)
                        binding.includeCountdown.root.visibility = if (showCountDown && !isPlayback()) View.VISIBLE else View.GONE
                    }
                    binding.includeCountdown.countdownTime.text = getStartTimeData(start)
                }
                //更新直播状态
                getLiveStatus(binding.liveState, portVM.liveData.value?.playback, portVM.liveData.value?.startTime, portVM.liveData.value?.endTime)
            }
        }
        // A changed end time also clears WatchTimeManager.hasNotifyEnd, so the end-of-live notice
        // can fire again for the new time.
        json.getString("endTime")?.let { end ->
            if (portVM.liveData.value?.endTime != end) {
                val choose = getSelectPosition()
                portVM.liveData.value?.liveInfo?.let {
                    portVM.liveData.value?.endTime = end
                    isShowPlaceholder(it[choose], isLandscape(), if (it.size > 1) it[1] else null, liveType == 8)
                }
                //重置直播结束通知状态
                WatchTimeManager.hasNotifyEnd = false
                //更新直播状态
                getLiveStatus(binding.liveState, portVM.liveData.value?.playback, portVM.liveData.value?.startTime, portVM.liveData.value?.endTime)
            }
        }
    }

    // Applies a pushed live configuration (JSON) to the cached details and the room's views.
    private fun applyLiveConfig(configJson: String) {
        // Handles the style push. Keys are applied in the order written here, so a later key
        // overrides an earlier one. Example: {"bottomSwitch":"true","shareSwitch":"false"} first
        // shows every bottom button and then hides share. String.toBoolean() returns true only for
        // "true", ignoring case, so any other value hides the view.
        val json = JSON.parseObject(configJson)
        // A new theme video is stored first, because the "未开始" branch of isShowPlaceholder reads
        // it when it redraws the selected camera.
        json.getString("video")?.let {
            portVM.liveData.value?.liveInfo?.let { infos ->
                portVM.liveData.value?.liveThemeConfig?.video = it
                isShowPlaceholder(
                    infos[getSelectPosition()],
                    isLandscape,
                    infos.getOrNull(1),
                    liveType == 8
                )
            }
        }
        // The counts reappear only when their text is displayable, so a "0" count stays hidden
        // even when bottomSwitch is on.
        json.getString("bottomSwitch")?.let {
            binding.sendMsg.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.bmLike.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvLikeCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else GONE
            binding.bmShare.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvShareCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else GONE
            binding.bmShoping.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.bmHistory.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("textSwitch")?.let {
            binding.sendMsg.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("soundsSwitch")?.let {
            binding.sendMsg.setShowVoice(it.toBoolean())
        }
        json.getString("videoSwitch")?.let {
            inputShowVideoButton = it.toBoolean()
        }
        json.getString("praiseSwitch")?.let {
            binding.bmLike.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvLikeCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("shareSwitch")?.let {
            binding.bmShare.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            binding.tvShareCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("productListSwitch")?.let {
            binding.bmShoping.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("productListType")?.let {
            // An empty productListType is ignored and keeps the cached value, whereas an empty
            // value for the other switches hides the view.
            if (it.isNotEmpty()) {
                portVM.liveData.value?.bottomConfig?.productListType = it.toBoolean()
            }
        }
        json.getString("productListUrl")?.let {
            portVM.liveData.value?.bottomConfig?.productListUrl = it
        }
        json.getString("historySwitch")?.let {
            binding.bmHistory.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        // historyTabName is handled twice: it is stored here in the cached bottomConfig and,
        // further down, also posted on the "historyTabName" bus.
        json.getString("historyTabName")?.let {
            portVM.liveData.value?.bottomConfig?.historyTabName = it

        }
        // Updates the cached switch and showLiveStatus before calling judgeStatusButton, which
        // reads showLiveStatus to choose between the reservation button and a tappable countdown.
        json.getString("liveStatusSwitch")?.let {
            portVM.liveData.value?.topConfig?.liveStatusSwitch = it.toBoolean()
            showLiveStatus = it.toBoolean()
            binding.liveState.visibility = if (it.toBoolean()) View.VISIBLE else GONE
            portVM.liveData.value?.let {
                judgeStatusButton(it)
            }
            updateAppointStatus()
        }
        json.getString("commentTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.commentTotalSwitch = it.toBoolean()
            binding.includeTop.groupCommentNum.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("praiseTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.praiseTotalSwitch = it.toBoolean()
            binding.tvLikeCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvLikeCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("seeTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.seeTotalSwitch = it.toBoolean()
            binding.includeTop.groupWatchNum.visibility = if (it.toBoolean()) View.VISIBLE else GONE
        }
        json.getString("shareTotalSwitch")?.let {
            portVM.liveData.value?.topConfig?.shareTotalSwitch = it.toBoolean()
            binding.tvShareCount.visibility = if (it.toBoolean() && showCountTextView(binding.tvShareCount.text.toString())) View.VISIBLE else GONE
        }
        json.getString("countdownSwitch")?.let {
            portVM.liveData.value?.topConfig?.countdownSwitch = it.toBoolean()
            // The countdown visibility changes only while the status is "未开始"; in other states
            // only the cached switch is updated. The !! throws when the details are missing.
            if (portVM.liveData.value!!.getLiveStatus() == "未开始") {
                binding.includeCountdown.root.visibility = if (it.toBoolean() && !isPlayback()) View.VISIBLE else GONE
            }
        }
        json.getString("countdownArea")?.let {
        }
        json.getString("countdownContent")?.let {
            portVM.liveData.value?.topConfig?.countdownContent = it
            binding.includeCountdown.countdownTitle.text = it
        }
        json.getString("liveIcon")?.let {
            Glide.with(baseContext).load(it).into(binding.includeTop.liveIcon)
        }
        json.getString("templateTopic")?.let {
            // A templateTopic that is not an integer is ignored.
            it.toIntOrNull()?.let { template ->
                initThemeTemplate(template)
            }

        }
        json.getString("backgroundUrl")?.let {
            portVM.liveData.value?.liveThemeConfig?.backgroundUrl = it
            // Landscape rooms get a plain centre-cropped background, portrait rooms a blurred one,
            // which matches initThemeConfig.
            if (isLandscape) {
                Glide.with(this)
                    .load(it)
                    .transform(CenterCrop())
                    .into(binding.liveBg)
            } else {
                Glide.with(this)
                    .load(it)
                    .transform(BlurTransformation(1, 30), CenterCrop())
                    .into(binding.liveBg)
            }
        }
        json.getString("historyTabName")?.let {
            LiveDataBus.with("historyTabName").postValue(it)
        }
        // Runs after every style push, even when no key changed the title.
        binding.includeTop.liveTitle.restart()
    }

    // Runs a task action: 0 likes, 1 submits a comment, 2 shares.
    private fun handleTaskAction(action: LiveTaskAdapterPostType) {
        // Types not listed (anything other than 0, 1 and 2) are ignored. A like passes true so it
        // is submitted at once, and the wrapped success handler fires when that request succeeds.
        when (action.type) {
            0 -> {
                clickLike(InteractiveLivePostSuccessAction(action), true)
            }
            2 -> {
                shareClick(InteractiveLiveSuccessAction(action))
            }
            1 -> {
                // A comment task bypasses the input box: the text is posted directly, success
                // sends the comment analytics and then calls action.success(), and the third
                // argument handles the error case. Without an account the accountId is sent as an
                // empty string.
                Network().goWithHeader(
                    ApiService.api.submitDetailComment(CommentContent().apply {
                        this.accountId = XSBCoreApplication.getInstance().account?.id ?: ""
                        this.type = 0
                        this.text = action.content
                        this.liveId = portVM.currentLiveId.toInt()
                    }), { commentAnalytics(); action.success() }, InteractiveLiveToastAction
                )
            }
        }
    }

	/**
	 * Parsed from the "id" extra in initView and left at 0 when the extra is missing or empty;
	 * goFullScreen and gotoWishDetail use it, while the banner and dialog calls use
	 * portVM.currentLiveId.
	 */
	internal var currentLiveId:Long = 0L

	private fun onQuerySeat(it: QuerySeatBean?) {
			// A null result is ignored. A new floating banner is built from `left` and stored
			// before initEasyFloat runs, because initEasyFloat reads recommendFloatBinding; the
			// drag flag and any deferred action belong to the old banner, so both are reset first.
			it?.run {
				//初始化悬浮窗标识
				floatWindowIsDraging = false
				//重置单次悬浮窗方法为空
				floatWindowInvoker = {}
				/**1、悬浮窗口，先初始化完成后展示*/
				LayoutRecommendBannerBinding.inflate(LayoutInflater.from(this@LiveRoomActivity)).apply {
					bannerRecommend.initBanner(portVM.currentLiveId, left, lifecycle, visibleCallback = {})
				}.run { recommendFloatBinding = this }
				// Shows a new floating window on every seat query.
				initEasyFloat()
				/**2、右侧悬浮、小广告1-3*/
				binding.right1.initBanner(portVM.currentLiveId, right1, lifecycle)
				binding.right2.initBanner(portVM.currentLiveId, right2, lifecycle)
				binding.right3.initBanner(portVM.currentLiveId, right3, lifecycle)
			}
	}

	/**
	 * Unlike observeData, the counters are only seeded here while they still hold -1; a higher
	 * server total does not raise them.
	 */
	private fun onImmediately(it: LiveDataBean) {
			/**初始互动数据，包括：浏览量、点赞量、评论量等数据的展示*/
			binding.includeTop.tvWatchNum.text = "观看" + formatNumber(it.watchTotal ?: 1L)

			//如果mineLikeClickCount变量为初始值，同步互动数据的点赞数量
			if (mineLikeClickCount == -1L) mineLikeClickCount = it.praiseTotal ?: 0L
			//如果mineShareCount变量为初始值，同步互动数据的分享数量
			if (mineShareCount == -1L) mineShareCount = it.shareTotal ?: 0L

			// The displayed totals are the larger of the server value and the local one, so a
			// click made before the counts arrive is not lost from the display.
			setLikeNum(maxOf(it.praiseTotal ?: 0L, mineLikeClickCount))
			binding.includeTop.tvCommentNum.text = "评论" + formatNumber(it.commentTotal ?: 0L)
			setShareNum(maxOf(it.shareTotal ?: 0L, mineShareCount))
	}

	/**
	 * Replaces the tab pages whenever liveVM publishes a new tab list.
	 */
	private fun onLiveTabData(it: TabWraps) {
			//初始化Tab页
			resetTab(it.tabList)
	}

	/**
	 * Handles the banner-online push. A showCenter of 1 also opens a CenterDialog, with centerTime
	 * as a Long or null. Place 0 replaces the floating banner, places 1 to 3 update the right-side
	 * slots, and any other place gets only the dialog.
	 */
	private fun onOperationalItemOnline(it: Right) {
			/**-直播间动态右侧悬浮版位更新推送*/
			//弹出信息框（1 = true 0 = false）
			if (it.showCenter == 1) CenterDialog(this, it, if (it.centerTime == null) null else it.centerTime!!.toLong()).show()
			when (it.place) {
				0  /*0-悬浮窗版位*/ -> {
					LayoutRecommendBannerBinding.inflate(LayoutInflater.from(this)).apply {
						bannerRecommend.setData(portVM.currentLiveId, it, lifecycle) {}
					}.run { recommendFloatBinding = this }
					initEasyFloat()
				}
				1  /**1-右侧版位right1*/ -> binding.right1.setData(portVM.currentLiveId, it, lifecycle)
				2  /**2-右侧版位right2*/-> binding.right2.setData(portVM.currentLiveId, it, lifecycle)
				3  /**3-右侧版位right3*/-> binding.right3.setData(portVM.currentLiveId, it, lifecycle)
			}
	}

	/**
	 * Handles the banner-removal push. The floating-banner part waits while a drag is in progress,
	 * and only the latest removal is kept because each one overwrites floatWindowInvoker. The
	 * three right slots are processed at once, and each hides itself in its callback.
	 */
	private fun onOperationalItemOfflineDelete(it: Right) {
			/**-直播间动态右侧悬浮版位删除推送
			 * 说明：
			 * 1、悬浮窗正在拖动时，缓存悬浮窗处理方法，否则直接执行；
			 * 2、处理非占用悬浮窗展示的版位Right对象，直接删除
			 * */
			//单次悬浮窗处理方法
			val func: () -> Unit = {
				recommendFloatBinding?.let { floatBinding ->
					floatBinding.bannerRecommend.delData(portVM.currentLiveId, it, lifecycle) { initEasyFloat() }
				}
			}
			//正在拖动，缓存到合适的时候执行
			if (floatWindowIsDraging) floatWindowInvoker = func
			else {
				//重置缓存方法并直接执行
				floatWindowInvoker = {}
				// Outside a drag the removal runs immediately, and its callback calls
				// initEasyFloat again to show the banner in its new state.
				func.invoke()
			}
			//处理不占用悬浮窗的版位，直接删除
			binding.right1.delData(portVM.currentLiveId, it, lifecycle) { binding.right1.visibility = View.GONE }
			binding.right2.delData(portVM.currentLiveId, it, lifecycle) { binding.right2.visibility = View.GONE }
			binding.right3.delData(portVM.currentLiveId, it, lifecycle) { binding.right3.visibility = View.GONE }
	}

	/**
	 * A templateType of false gives a single hidden-strip page; true or null builds the full tab
	 * set from tabList through resetTab.
	 */
	private fun initTab(it: LiveDetailsBean) {
		//非双页面模板时，采用单Tab模式
		if (it.templateType == false){
			binding.includeTabView.viewPager.adapter = ViewPagerAdapter(listOf(Tab("Tab", 1)),supportFragmentManager,lifecycle)
			binding.includeTabView.tabLayout.visibility = View.GONE
		}
		else resetTab(it.tabList)
	}

    /**
     * 设置直播主题配置
     */
    private fun initThemeConfig(data: LiveDetailsBean?)
    {
        // Does nothing when the data or its liveThemeConfig is null, because `?: return` leaves
        // the whole method.
        data?.let {
            with(it.liveThemeConfig?:return){
                with(binding.includeCountdown){
                    // The countdown visibility is set only while the room has not started; its
                    // title and start-time text are set in every state. The !! throws when the
                    // cached details are missing.
                    if (getLiveStatus(portVM.liveData.value!!) == "未开始"){
                        root.visibility = if(it.topConfig?.countdownSwitch == true) View.VISIBLE else View.GONE
                    }
                    countdownTitle.text = it.topConfig?.countdownContent
                    countdownTime.text = getStartTimeData(it.startTime)
                }
                templateTopic?.let { il ->
                    initThemeTemplate(il.toInt())
                }
                // The colour is set as the view background and the image loaded into the same view
                // covers it when it arrives.
                backgroundColor?.let { it1 ->
                    binding.liveBg.setBackgroundColor(parseColor(it1))
                }
                backgroundUrl?.let { it2 ->
                    if (isLandscape()){
                        Glide.with(this@LiveRoomActivity).load(it2).transform(CenterCrop()).into(binding.liveBg)
                    }else{
                        Glide.with(this@LiveRoomActivity).load(it2)
                            .transform(BlurTransformation(1,30), CenterCrop()).into(binding.liveBg)
                    }
                }
            }
        }
    }

    /**
     * 设置主题模板
     */
    private fun initThemeTemplate(topic: Int){
        // The chosen topic is written back into the cached theme so that getCurrentTheme and later
        // redraws see it.
        portVM.liveData.value?.liveThemeConfig?.templateTopic = topic
        binding.sendMsg.setTheme(topic)
        // The defaults apply to any topic other than 0, 1 and 2: light tab colours with the dark
        // top bar and button backgrounds, and the header icons and text colours left as they were.
        var tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_light)
        var tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
        var selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
        var topBarBackgroundResource = R.drawable.bg_top_view_theme_dark
        var buttonBackgroundResource = R.drawable.bg_round_gray_theme_dark
        when(topic){
            // Topic 0 is the light theme: black counters, light icons and the light top-bar and
            // button backgrounds.
            0 -> {
                tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_light)
                tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
                selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
                topBarBackgroundResource = R.drawable.bg_top_view_theme_light
                buttonBackgroundResource = R.drawable.bg_round_gray_theme_light
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_watch_num_theme_light))
                binding.includeTop.tvWatchNum.setTextColor(Color.BLACK)
                binding.includeTop.tvCommentNum.setTextColor(Color.BLACK)
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_comment_num_theme_light))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_theme_light))
                binding.includeTabView.ivHiddenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_live_camera_theme_light))
            }
            // Topic 1 keeps the dark top-bar and button backgrounds from the defaults and uses
            // white counters and dark-theme icons.
            1 -> {
                tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_dark)
                tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_theme_dark))
                binding.includeTabView.ivHiddenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_live_camera_theme_dark))
            }
            // Topic 2 uses the dark tab colours, white counters and dark icons, but the light
            // top-bar and button backgrounds.
            2 -> {
                tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_dark)
                tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                topBarBackgroundResource = R.drawable.bg_top_view_theme_light
                buttonBackgroundResource = R.drawable.bg_round_gray_theme_light
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_theme_dark))
                binding.includeTabView.ivHiddenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_live_camera_theme_dark))
            }
        }
        // The backgrounds are applied after the branch so every topic, including unlisted ones,
        // sets all five views.
        binding.includeTabView.tabLayout.setTabTextColors(tabTextColors,tabTextSelectedColors)
        binding.includeTabView.tabLayout.setSelectedTabIndicatorColor(selectedTabIndicatorColor)
        binding.includeTop.clTopBar.setBackgroundResource(topBarBackgroundResource)
        binding.bmShoping.setBackgroundResource(buttonBackgroundResource)
        binding.bmLike.setBackgroundResource(buttonBackgroundResource)
        binding.bmShare.setBackgroundResource(buttonBackgroundResource)
        binding.bmHistory.setBackgroundResource(buttonBackgroundResource)
    }

    /**
     * 顶部view初始化
     */
    @SuppressLint("SetTextI18n")
    private fun initTopView(data: LiveDetailsBean) {
        // The counters follow only their top-config switches here; setLikeNum and setShareNum
        // later hide them again when the value is 0 or less.
        binding.tvLikeCount.visibility = if(data.topConfig?.praiseTotalSwitch == true) View.VISIBLE else View.GONE
        binding.tvShareCount.visibility = if(data.topConfig?.shareTotalSwitch == true) View.VISIBLE else View.GONE
        with(binding.includeTop) {
            //头像
            Glide.with(baseContext).load(data.liveThemeConfig?.liveIcon).into(liveIcon)
            //直播标题名
            liveTitle.text = data.name
            // With no topConfig the watch and comment groups, the live state and showLiveStatus
            // keep their current values.
            with(data.topConfig){
                this?.apply {
                    groupWatchNum.visibility = if(seeTotalSwitch == true) View.VISIBLE else View.GONE
                    groupCommentNum.visibility = if(commentTotalSwitch == true) View.VISIBLE else View.GONE
                    showLiveStatus = liveStatusSwitch == true
                    binding.liveState.visibility = if (liveStatusSwitch == true) View.VISIBLE else View.GONE
                    getLiveStatus(binding.liveState, data.playback ,data.startTime, data.endTime)
                }
            }
        }
        // Runs after showLiveStatus is set above, since judgeStatusButton reads it.
        judgeStatusButton(data)
        binding.includeTop.close.setOnClickListener {
            finish()
        }
    }

    /**
     * 音频播放时控制view
     */
    private fun isAudioLive(it: LiveInfo?)
    {
        //类型为3或1，或既无直播流也无回放流时显示封面
        if ((portVM.liveData.value?.type == 3) ||
            (portVM.liveData.value?.type == 1) ||
            (it?.liveStreamUrl.isNullOrEmpty() && it?.backStreamUrl.isNullOrEmpty())
            ) {
            // Rooms of type 3 or 1, or streams with neither a live URL nor a back URL, show the
            // face image instead of video: landscape in ivCoverImg and portrait in verticalCover,
            // with both full-screen buttons hidden. Other rooms are left as they are, so this
            // never hides an existing cover.
            if (isLandscape){
                Glide.with(this).load(it?.faceUrl).into(binding.ivCoverImg)
                binding.ivCoverImg.visibility = View.VISIBLE
            }
            else{
                Glide.with(this).load(it?.faceUrl).into(binding.verticalCover)
                binding.verticalCover.visibility = View.VISIBLE
            }
            binding.ivFullScreenFull.visibility = View.GONE
            binding.ivFullScreen.visibility = View.GONE
        }
    }

    /**
     * 是否为回放
     */
    private fun isPlayback(): Boolean
    {
        // A null playback flag counts as false.
        return portVM.liveData.value?.playback == true
    }

    /**
     * @Description  判断是否显示占位符
     */
    fun isShowPlaceholder(
        liveInfo: LiveInfo?, isOrientationLandscape: Boolean, liveInfoMap: LiveInfo? = null, isDualVideo: Boolean = false
    ) {
        // Every call first clears the covers and stops both players, then picks a branch from the
        // status string: playback, live, ended or not started. liveInfoMap is the second stream
        // for the dual layout and is only read when isDualVideo is true.
        binding.run {
            ivCoverImg.visibility = View.GONE
            spaceFull.visibility = View.GONE

            videoPlayer.stop()
            videoPlayerFull.stop(!isWishLive(liveType))

            LogUtils.log("-------------isShowPlaceholder---------->")

            ivFullScreen.visibility = View.GONE

            ivMutePlayerFull.visibility = View.GONE
            ivMutePlayer.visibility = View.GONE

            ivFullScreenFull.visibility = View.GONE

            // space3 gets a 31dp bottom margin in landscape and 46dp in portrait; some branches
            // below set it again for their own case.
            if (isOrientationLandscape) {
                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                space3.requestLayout()
            } else {
                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 46f.dp
                space3.requestLayout()
            }

            this@LiveRoomActivity.portVM.liveData.value?.let { judgeStatusButton(it) }

            //直播间主题视频
            val video = this@LiveRoomActivity.portVM.liveData.value?.liveThemeConfig?.video
            // The status text comes from the cached details, not from the liveInfo argument.
            this@LiveRoomActivity.portVM.liveData.value?.let { data ->
                getLiveStatus(liveState, data.playback, data.startTime, data.endTime)
            }

            //直播间主题背景
            this@LiveRoomActivity.portVM.liveData.value?.liveThemeConfig?.apply {
                backgroundColor?.let {//背景颜色
                    liveBg.setBackgroundColor(parseColor(it))
                }
                backgroundUrl?.let {//背景图片
                    // Dual and landscape layouts get a plain centre-cropped background, and single
                    // portrait layouts a blurred one.
                    if (isDualVideo) {
                        Glide.with(this@LiveRoomActivity).load(it).transform(CenterCrop()).into(liveBg)
                    } else {
                        if (isOrientationLandscape) {
                            Glide.with(this@LiveRoomActivity).load(it).transform(
                                CenterCrop()
                            ).into(liveBg)
                        } else {
                            Glide.with(this@LiveRoomActivity).load(it).transform(
                                BlurTransformation(1, 30), CenterCrop()
                            ).into(liveBg)
                        }
                    }
                }
            }

            // Any exception in the branches below, including the !! on missing details, is caught
            // and dropped, which leaves the players stopped with no video shown.
            try {
                when (getLiveStatus(this@LiveRoomActivity.portVM.liveData.value!!)) {
                    "回放" -> {
                        //直播结束 回放
                        videoPlayerFull.release()
                        videoPlayer.release()
                        ivMutePlayer.visibility = View.GONE
                        ivMutePlayerFull.visibility = View.GONE
                        // WatchTimeManager.isLive is set to true for playback, live and ended
                        // rooms, and to false only for rooms that have not started.
                        WatchTimeManager.isLive = true

                        if (isOrientationLandscape) {
                            (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                            if (isDualVideo) {
                                ivMutePlayer.visibility = View.GONE
                                ivMutePlayerFull.visibility = View.GONE
                                showBottomVideoControlView(videoPlayer, false)
                                showBottomVideoControlView(videoPlayerFull, false)
                                // Playback prefers the back URL and falls back to the live URL
                                // when it is empty. A seek position from the intent is applied
                                // after each play call.
                                videoPlayer.play(if (liveInfo?.backStreamUrl.isNullOrEmpty()) liveInfo?.liveStreamUrl else liveInfo?.backStreamUrl)
                                if (videoPlayerSeekTo != -1L) {
                                    videoPlayer.player?.seekTo(videoPlayerSeekTo)
                                }
                                videoPlayer.visibility = View.VISIBLE
                                // Example: with no second stream (liveInfoMap null) the lower
                                // player falls back to the first stream's back URL, or its live
                                // URL when that is empty.
                                videoPlayerFull.play(
                                    liveInfoMap?.backStreamUrl?.takeIf { liveInfoMap.backStreamUrl.isNullOrEmpty().not() } ?: liveInfoMap?.liveStreamUrl
                                        ?: (if (liveInfo?.backStreamUrl.isNullOrEmpty()
                                                .not()
                                        ) liveInfo?.backStreamUrl else liveInfo?.liveStreamUrl)
                                )
                                if (videoPlayerFullSeekTo != -1L) {
                                    videoPlayerFull.player?.seekTo(videoPlayerFullSeekTo)
                                }
                                videoPlayerFull.visibility = View.VISIBLE
                                ivMutePlayer.visibility = View.GONE
                                ivMutePlayerFull.visibility = View.GONE
                            } else {
                                //横屏
                                showBottomVideoControlView(false)
                                // The single landscape playback shows the on-demand controls on
                                // videoPlayer through the one-argument overload.
                                videoPlayer.play(if (liveInfo?.backStreamUrl.isNullOrEmpty()) liveInfo?.liveStreamUrl else liveInfo?.backStreamUrl)
                                if (videoPlayerSeekTo != -1L) {
                                    videoPlayer.player?.seekTo(videoPlayerSeekTo)
                                }
                                videoPlayer.visibility = View.VISIBLE
                            }
                        } else {
                            (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 46f.dp
                            //竖屏
                            showBottomVideoControlView(true)
                            // Portrait playback uses the same back-then-live URL choice on
                            // videoPlayerFull; types other than 5 also get setVideoPlayerFullWH,
                            // since type 5 is already sized by locateSingleVerticalPlayer.
                            val url = if (liveInfo?.backStreamUrl.isNullOrEmpty()) liveInfo?.liveStreamUrl else liveInfo?.backStreamUrl
                            LogUtils.log("------------------$url-------->")

                            videoPlayerFull.play(url)
                            if (videoPlayerFullSeekTo != -1L) {
                                videoPlayerFull.player?.seekTo(videoPlayerFullSeekTo)
                            }
                            videoPlayerFull.visibility = View.VISIBLE

                            videoPlayerFull.let {
                                if (liveType != 5) {
                                    setVideoPlayerFullWH()
                                }
                            }
                        }
                        // Wish-type rooms never get the audio cover.
                        if (!isWishLive(liveType)) {
                            isAudioLive(liveInfo)
                        }

                    }
                    "直播中" -> {
                        (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                        //直播中
                        LogUtils.log("----------直播中-------->")
                        videoPlayerFull.release()
                        videoPlayer.release()
                        WatchTimeManager.isLive = true
                        // A live room with an empty live URL starts no player; only the
                        // audio-cover check below runs.
                        val fixUrl = liveInfo?.liveStreamUrl

                        if (fixUrl.isNullOrEmpty().not()) {
                            if (isOrientationLandscape) {
                                // In the dual layout the lower, full player plays the second
                                // stream and the upper player the first, and both mute buttons are
                                // shown.
                                if (isDualVideo) {
                                    videoPlayerFull.run {
                                        setIsLive(true)
                                        bottomControlHeight = 0
                                        play(liveInfoMap?.liveStreamUrl)
                                        visibility = View.VISIBLE

                                        ivFullScreen.visibility = View.GONE
                                        ivCoverImg.visibility = View.INVISIBLE
                                    }

                                    videoPlayer.run {
                                        setIsLive(true)
                                        bottomControlHeight = 0
                                        play(liveInfo?.liveStreamUrl)
                                        visibility = View.VISIBLE

                                        ivMutePlayer.visibility = View.VISIBLE
                                        ivMutePlayerFull.visibility = View.VISIBLE
                                    }
                                } else {
                                    //横屏
                                    videoPlayer.run {
                                        setIsLive(true)
                                        bottomControlHeight = 0
                                        play(liveInfo?.liveStreamUrl)
                                        visibility = View.VISIBLE
                                    }

                                    ivFullScreen.visibility = View.VISIBLE//显示全屏控制图标
                                    ivFullScreen.bringToFront()

                                    // Rooms of type 3 or 1 keep their cover over the landscape
                                    // stream; the rest hide it after the post.
                                    if (liveType != 3 && liveType != 1) {
                                        ivCoverImg.post {
                                            this@LiveRoomActivity.hideCoverImage()
                                        }
                                    }
                                }
                            } else {
                                //竖屏
                                videoPlayerFull.run {
                                    setIsLive(true)
                                    play(liveInfo?.liveStreamUrl)
                                    if (liveType != 5) {
                                        setVideoPlayerFullWH()
                                    }
                                    // The portrait stream is fitted inside the player, and the
                                    // player is shown again in a post after play is called.
                                    pv_playerView.setResizeModeRaw(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                                    bottomControlHeight = 0
                                    post {
                                        videoPlayerFull.showPlayerView()
                                    }
                                }
                                // Only type 5 gets a full-screen button on the portrait player
                                // while live.
                                if (liveType == 5) {
                                    ivFullScreenFull.run {
                                        visibility = View.VISIBLE
                                        bringToFront()
                                    }
                                }
                            }
                        }
                        if (!isWishLive(liveType)) {
                            isAudioLive(liveInfo)
                        }

                    }
                    "已结束" -> {
                        (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp

                        LogUtils.log("----------已结束-------->")
                        videoPlayerFull.release()
                        videoPlayer.release()
                        WatchTimeManager.isLive = true
                        // A liveEnd that is neither 0 nor null hands over to notifyLiveEnd, which
                        // shows covers when it equals 1. With liveEnd 0 or null the live URLs keep
                        // playing in a loop.
                        if (this@LiveRoomActivity.portVM.liveData.value!!.liveEnd != 0 && this@LiveRoomActivity.portVM.liveData.value!!.liveEnd != null) {
                            notifyLiveEnd()
                        } else {
                            if (isOrientationLandscape) {
                                if (isDualVideo) {
                                    videoPlayerFull.run {
                                        play(liveInfoMap?.liveStreamUrl)
                                        setIsLive(true)
                                        loop = true
                                        bottomControlHeight = 0
                                        visibility = View.VISIBLE
                                        ivMutePlayerFull.visibility = View.VISIBLE
                                    }

                                    videoPlayer.run {
                                        play(liveInfo?.liveStreamUrl)
                                        setIsLive(true)
                                        loop = true
                                        bottomControlHeight = 0
                                        visibility = View.VISIBLE
                                        ivMutePlayer.visibility = View.VISIBLE
                                    }
                                } else {
                                    //横屏
                                    videoPlayer.run {
                                        play(liveInfo?.liveStreamUrl)
                                        setIsLive(true)
                                        loop = true
                                        bottomControlHeight = 0
                                        ivFullScreen.visibility = View.VISIBLE
                                        visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                //竖屏
                                videoPlayerFull.run {
                                    play(liveInfo?.liveStreamUrl)
                                    if (liveType != 5) {
                                        setVideoPlayerFullWH()
                                    }
                                    setIsLive(true)
                                    loop = true
                                    bottomControlHeight = 0
                                    visibility = View.VISIBLE
                                }
                                ivFullScreenFull.run {
                                    visibility = View.VISIBLE
                                }
                            }
                        }

                        if (!isWishLive(liveType)) {
                            isAudioLive(liveInfo)
                        }

                    }
                    "未开始" -> {
                        WatchTimeManager.isLive = false
                        // The theme video (liveThemeConfig.video) is the pre-live preview; without
                        // it the room shows only cover images until it starts.
                        val pushUrl = video
                        if (!pushUrl.isNullOrEmpty()) {
                            // root.tag is cleared when the preview video plays.
                            root.tag = ""
                            if (isOrientationLandscape) {
                                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp

                                // In the dual layout the preview plays in the upper player and the
                                // lower half shows the second stream's face image in spaceFull.
                                if (isDualVideo) {
                                    showBottomVideoControlView(videoPlayer, false)

                                    videoPlayer.run {
                                        play(pushUrl)
                                        loop = true
                                        visibility = View.VISIBLE
                                    }

                                    Glide.with(this@LiveRoomActivity).load(liveInfoMap?.faceUrl).into(spaceFull)
                                    spaceFull.visibility = View.VISIBLE

                                    LogUtils.log("----------未开始-------->")
                                    videoPlayerFull.visibility = View.INVISIBLE
                                    this.ivCoverImg.visibility = View.GONE
                                } else {
                                    //横屏
                                    showBottomVideoControlView(false)
                                    videoPlayer.run {
                                        play(pushUrl)
                                        loop = true
                                        visibility = View.VISIBLE
                                    }

                                    this.ivCoverImg.visibility = View.INVISIBLE
                                }

                            } else {
                                //竖屏
                                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 46f.dp
                                showBottomVideoControlView(true)
                                videoPlayerFull.run {
                                    pv_playerView.setResizeModeRaw(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                                    play(pushUrl)

                                    if (liveType != 5) {
                                        setVideoPlayerFullWH()
                                    }
                                    loop = true
                                    visibility = View.VISIBLE
                                }
                                verticalCover.visibility = View.GONE//关闭默认封面
                            }
                        } else {
                            (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                            // Without a preview video both players are released and hidden behind
                            // their covers: ivCoverImg in landscape, spaceFull in portrait. In the
                            // dual layout both covers are shown.
                            videoPlayerFull.release()
                            videoPlayer.release()

                            if (isOrientationLandscape) {
                                //横屏
                                if (isDualVideo) {
                                    Glide.with(this@LiveRoomActivity).load(liveInfoMap?.faceUrl).into(spaceFull)
                                    spaceFull.visibility = View.VISIBLE

                                    LogUtils.log("----------未开始-------->")
                                    videoPlayerFull.visibility = View.INVISIBLE
                                    Glide.with(this@LiveRoomActivity).load(liveInfo?.faceUrl).into(ivCoverImg)
                                    ivCoverImg.visibility = View.VISIBLE
                                    videoPlayer.visibility = View.INVISIBLE
                                } else {
                                    // The cover helpers run in a post, so they apply after the
                                    // visibility changes made in this pass.
                                    ivCoverImg.post {
                                        ivCoverImg.showCoverImage(this@LiveRoomActivity, liveInfo)
                                    }
                                    videoPlayer.visibility = View.INVISIBLE
                                }

                            } else {
                                //竖屏
                                videoPlayerFull.visibility = View.INVISIBLE
                                spaceFull.post {
                                    spaceFull.showSpaceImage(this@LiveRoomActivity, liveInfo)
                                }
                                LogUtils.log("----------未开始-------->")
                            }

                        }

                    }

                }
            } catch (e: Exception) {
            }

        }
    }

    /**
     * 更显场次状态按钮
     */
    private fun judgeStatusButton(it: LiveDetailsBean) {
        // A null startTime is passed as an empty string. Before the start time the countdown shows
        // when its switch is on and the room is not in playback; after it, the countdown and the
        // reservation button are both hidden.
        val shouldShowReservation = shouldShowReservation(it.startTime ?: "")
        if (shouldShowReservation) {
            //开播时间前 显示预约
            binding.includeCountdown.root.isVisible = (it.topConfig?.countdownSwitch ?: false) && !isPlayback()
            binding.includeCountdown.also { countdown ->
                countdown.countdownTitle.text = it.topConfig?.countdownContent
                countdown.countdownTime.text = getStartTimeData(it.startTime)
            }

            // With the status bar shown, the reservation lives on summaryState and tapping the
            // countdown does nothing; without it, summaryState is hidden and the countdown itself
            // makes the reservation through clickAppoint.
            if (showLiveStatus) {
                //有状态条
                binding.summaryState.isVisible = !isPlayback()
                binding.includeCountdown.root.setOnClickListener {
                }
            } else {
                //无状态条
                binding.summaryState.isVisible = false
                binding.includeCountdown.root.setOnClickListener {
                    clickAppoint()
                }
            }
        } else {
            binding.summaryState.isVisible = false

            binding.includeCountdown.root.isVisible = false
        }
    }

    /**
     * 点赞提交
     */
    private fun likeClickNetSubmit(count: Int, onSuccess: (Any) -> Unit = {}) {
        // The success callback runs onSuccess and then subtracts only the submitted count, clamped
        // at 0. Example: 5 likes are sent, 2 more are clicked while the request runs, and success
        // leaves 7 - 5 = 2 pending for the next submit.
        Network().goWithHeader(
            ApiService.api.getDetailPraise(
                mapOf(
                    "accountId" to XSBCoreApplication.getInstance().account?.id,
                    "liveId" to portVM.liveData.value?.id?.toString(),
                    "count" to "$count",
                )
            ), { onSuccess(it); currentLikeClickCount = maxOf(0, currentLikeClickCount - count) }
        )
    }

    /**
     * 动态定位双画面直播视频位置
     */
    private fun locateDualPlayer() {
        //双画面
        binding.videoPlayer.visibility = View.VISIBLE
        // The layout params are replaced entirely, so any margin set earlier, such as the
        // status-bar top margin from initStateBar, does not carry over. The upper player is full
        // width at 16:9 and chained to the lower one, which sits 5dp below it and also keeps a
        // 16:9 ratio.
        binding.videoPlayerFull.visibility = View.VISIBLE
        //videoPlayer:定位到顶部，底部与videoFull顶部对齐，使用VerticalChainStyle=packed,宽高比16:9
        binding.videoPlayer.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            reset()
            topToTop = PARENT_ID
            bottomToTop = binding.videoPlayerFull.id
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            verticalBias = 0.5f
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            dimensionRatio = "H,16:9"
        }
        //videoFull:顶部定位到videoPlayer底部，底部与父布局底部对齐
        binding.videoPlayerFull.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            reset()
            topToBottom = binding.videoPlayer.id
            bottomToBottom = PARENT_ID
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            topMargin = 5f.dp()
            dimensionRatio = "H,16:9"
        }
        // 添加黑色背景色
        binding.videoPlayerFull.setBackgroundColor(Color.BLACK)
        //mute跟随大小
        syncMuteWithAnchor(binding.ivMutePlayer, binding.videoPlayer)
        // The mute buttons and covers are re-anchored after the players' new params are in place,
        // because syncCoverWithPlayer copies the player's current width and height.
        syncMuteWithAnchor(binding.ivMutePlayerFull, binding.videoPlayerFull)
        //封面调整位置
        syncCoverWithPlayer(binding.ivCoverImg, binding.videoPlayer)

        syncCoverWithPlayer(binding.spaceFull, binding.videoPlayerFull)
    }

    /**
     * 动态定位全画面直播视频位置(横屏单画面大屏)
     */
    private fun locateFullScreenPlayer() {
        //大屏单画面变横屏单画面
        binding.videoPlayer.visibility = View.GONE
        // Both the player and the portrait cover fill the parent, so the camera strip and other
        // controls sit over the video.
        binding.videoPlayerFull.visibility = View.VISIBLE
        binding.videoPlayerFull.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        binding.spaceFull.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

    }

    /**
     * 动态定位横屏单画面直播视频位置（小屏单画面）
     */
    private fun locateSingleHorizontalPlayer() {
        //横屏单画面（小屏单画面）
        binding.videoPlayerFull.visibility = View.GONE
        // The single landscape player is full width at 16:9 and sits slightly above the vertical
        // centre (bias 0.435); the full-screen button and cover are re-anchored to it.
        binding.videoPlayer.visibility = View.VISIBLE

        binding.videoPlayer.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {

            topToTop = PARENT_ID

            bottomToBottom = PARENT_ID

            startToStart = PARENT_ID
            endToEnd = PARENT_ID

            //以宽度为基准，宽度match,高度按比率自动计算
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT

            dimensionRatio = "H,16:9"

            verticalBias = 0.435f

        }
        syncFullScreenWithPlayer(binding.ivFullScreen, binding.videoPlayer)
        //横屏封面适配

        syncCoverWithPlayer(binding.ivCoverImg, binding.videoPlayer)

    }

    /**
     * 动态定位竖屏单画面直播视频位置（竖屏单画面）
     */
    private fun locateSingleVerticalPlayer() {
        //竖屏单画面
        binding.videoPlayer.visibility = View.GONE
        binding.videoPlayerFull.visibility = View.VISIBLE
        // The player, its cover and the wish progress bar all get 8dp rounded corners.
        binding.videoPlayerFull.setConorRadius(dp2PxInt(8))
        binding.spaceFull.setConorRadius(dp2PxInt(8))
        binding.sunRaise.setConorRadius(dp2PxInt(8))
        binding.videoPlayerFull.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            // The frame is a fixed share of the screen height with a 216:382 width-to-height
            // ratio. Example: a 2400px screen gives a height of 2400 × 382 / 812 = 1129px and a
            // width of 1129 × 216 / 382 = 638px.
            val playerHeight = (this@LiveRoomActivity.screenHeight() * 382f / 812f).toInt()
            height = playerHeight
            width = (playerHeight * 216f / 382f).toInt()
        }
        //竖屏全屏按钮适配
        syncFullScreenWithPlayer(binding.ivFullScreenFull, binding.videoPlayerFull)
        //竖屏封面适配
        syncCoverWithPlayer(binding.spaceFull, binding.videoPlayerFull)
    }

    /**直播结束提示*/
    private fun notifyLiveEnd() {
        // Returns early once the activity is finishing or destroyed, or while no details are
        // loaded, and acts only when liveEnd equals 1. Both players are released and hidden and
        // the selected camera's face image takes their place.
        if (isDestroyed || isFinishing || portVM.liveData.value == null) return
        if (portVM.liveData.value!!.liveEnd == 1) {
            binding.run {
                videoPlayer.release()
                videoPlayerFull.release()
                LogUtils.log("-------------notifyLiveEnd---------->")
                videoPlayer.visibility = View.INVISIBLE
                videoPlayerFull.visibility = View.INVISIBLE
                val liveInfo = portVM.liveData.value?.liveInfo?.get(getSelectPosition())
                // Type 8 shows the main cover in ivCoverImg and the second stream's cover in
                // spaceFull; other landscape rooms use ivCoverImg and portrait rooms spaceFull.
                if (liveType == 8) {
                    Glide.with(this@LiveRoomActivity).load(liveInfo?.faceUrl).into(ivCoverImg)
                    ivCoverImg.visibility = View.VISIBLE
                    showDualCover()
                } else if (isLandscape) {
                    Glide.with(this@LiveRoomActivity).load(liveInfo?.faceUrl).into(ivCoverImg)
                    ivCoverImg.visibility = View.VISIBLE
                } else {
                    Glide.with(this@LiveRoomActivity).load(liveInfo?.faceUrl).into(spaceFull)
                    spaceFull.visibility = View.VISIBLE
                }

            }
        }
    }

    /**
     * 显示封面图
     */
    private fun ImageView.showCoverImage(activity: LiveRoomActivity, it: LiveInfo?) {
        // The image is loaded into binding.ivCoverImg, not into the receiver, so the receiver must
        // be that same view, as it is in isShowPlaceholder.
        this.visibility = View.VISIBLE
        this.invalidate()
        Glide.with(activity).load(it?.faceUrl).into(activity.binding.ivCoverImg)
    }

    /**
     * 显示静态直播间封面
     */
    private fun RadiusImageView.showSpaceImage(activity: LiveRoomActivity, it: LiveInfo?) {
        // The image is loaded into binding.spaceFull, not into the receiver, so the receiver must
        // be that same view.
        this.visibility = View.VISIBLE
        this.invalidate()
        Glide.with(activity).load(it?.faceUrl).into(activity.binding.spaceFull)
    }

    /**
     * 隐藏封面
     */
    private fun LiveRoomActivity.hideCoverImage() {
        // A no-argument helper called on the activity from inside a post in isShowPlaceholder.
        this.binding.ivCoverImg.visibility = View.GONE
    }

    /**
     * 显示播放器
     */
    private fun RadiusVideoPlayerView.showPlayerView() {
        // Called in a post on videoPlayerFull after play, in the live portrait branch.
        this.visibility = View.VISIBLE
    }

    /**
     * 页面PV统计
     */
    private fun onPageStart() {
        // Builds the page-stay event without sending it; onPause sends it. Both observeDetails and
        // onResume call this, and resumeTime is reset each time. With no details loaded nothing is
        // built, so onPause returns early.
        val it = portVM.liveData.value
        it?.let {
            val builder = Analytics.create(applicationContext, "APS0010", "新闻详情页", true)
                .name("页面停留时长")
                .objectID(it.id)
                .selfObjectID(it.articleId)
                .classID(it.channelId)
                .classShortName(it.channelName)
                .objectShortName(it.name)
                .ilurl(it.link)
                .objectType("C01")
            // fromPage is never null after getFromPage, so the event normally carries a "path"
            // extra.
            if (fromPage != null) {
                val map: MutableMap<String, Any> = HashMap()
                map["path"] = fromPage!!
                builder.extra(map)
            }
            analytics = builder.build()
            analyticsBuilder = builder
            resumeTime = System.currentTimeMillis()
        }
    }

    /**
     * 拉倒观众 提示进入直播间
     */
    private fun joinLiveTip() {
        // Only logged-in users get the welcome animation, 500 ms later on the UI thread, using the
        // token's nickName or else the account's nick_name, with the theme's name and chat
        // colours.
        if (!XSBCoreApplication.getInstance().isLogin) return
        ThreadUtils.runOnUiThreadDelayed({
            val nickName = loginByClientBean?.nickName ?: XSBCoreApplication.getInstance().account.nick_name
            binding.welcomeView.applyAnimation(nickName, portVM.liveData.value?.liveThemeConfig?.userNameColor, portVM.liveData.value?.liveThemeConfig?.chatColor)
        }, 500)
    }

    //直播间的类型
    var liveType = 0

    /**
     * The share bean carries the room name, link and share image, where getShareImg lets a custom
     * application icon win. A shareMode of 1 makes a poster first, which needs posterText and link
     * to be set because of the !!; any other mode hands the bean over at once.
     */
    private fun provideShareBean(block: (UMengToolsInit.ShareBean) -> Unit) {
        val shareBean = UMengToolsInit.ShareBean(
            portVM.liveData.value?.name,
            portVM.liveData.value?.link,
            getShareImg(portVM.liveData.value?.faceImgUrl),
            null
        ).apply {
            shareBitmap = null
            type = 0
        }
        if (portVM.liveData.value!!.shareMode == 1) {
            // The dialog is held in a Ref.ObjectRef so the callback can reach and dismiss the same
            // instance later.
            val mProgressDialog = Ref.ObjectRef<CustomProgressDialog>()
            mProgressDialog.element =
                ProgressDialogUtils.showProgressDialog(this, mProgressDialog.element, "正在处理...", false)
            // The poster text is the displayed title, or the room name when the title is empty.
            val content =
                binding.includeTop.liveTitle.text.takeIf { !it.isNullOrEmpty() }
                    ?: portVM.liveData.value!!.name

            // The callback runs once the poster is drawn: the bean gets the poster (type 3) and the
            // dialog closes before block sees it.
            viewToBitmap(
                this,
                R.layout.item_poster_share_live_room,
                content.toString(), portVM.liveData.value!!.posterText!!,
                portVM.liveData.value!!.link!!, portVM.liveData.value!!.posterBackImgUrl,
                ProvideShareBeanCallback(shareBean, mProgressDialog, block)
            )
        } else {
            block.invoke(shareBean)
        }
    }

    /**
     * Every call installs a new adapter and attaches a new mediator, so the tabs always match
     * tabList; a null or empty list leaves the tab strip in whatever visibility it had.
     */
    private fun resetTab(tabList: List<Tab>?) {
        binding.includeTabView.viewPager.adapter =
            ViewPagerAdapter(tabList, supportFragmentManager, lifecycle)

        TabLayoutMediator(
            binding.includeTabView.tabLayout,
            binding.includeTabView.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabList?.get(position)?.name
            }).attach()
        if (tabList.isNullOrEmpty().not()) {
            // The three offscreen pages and the visible strip apply only to a non-empty list.
            binding.includeTabView.viewPager.offscreenPageLimit = 3
            binding.includeTabView.tabLayout.visibility = View.VISIBLE
        }
        binding.includeTabView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Marks the selected tab's custom view as selected and asks it to lay out again on
                // the next global layout (once: a listener left in place would relayout on every pass).
                val customTab: View? = binding.includeTabView.tabLayout.getTabAt(position)?.customView
                customTab?.isSelected = true
                customTab?.viewTreeObserver?.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        customTab.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        customTab.requestLayout()
                    }
                })
            }
        })

        // Custom views are added after attach, because the mediator creates the tabs when it
        // attaches; each takes the tab layout's text colour list so selection changes its colour.
        val tabCount: Int = binding.includeTabView.tabLayout.tabCount
        (0 until tabCount).forEach {
            val inflate = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null)
            (inflate.rootView as TextView).setTextColor(binding.includeTabView.tabLayout.tabTextColors)
            binding.includeTabView.tabLayout.getTabAt(it)?.customView = inflate
        }
    }

    private fun setLikeNum(num: Long?) {
        // Does nothing while the like button is hidden, which is why initBottomView has to run
        // before counts arrive. With a topConfig the count shows only when praiseTotalSwitch is
        // true and the number is above 0; without one only the number decides. Example: 0 hides
        // the count in both cases.
        if (binding.bmLike.visibility != View.VISIBLE) return
        binding.tvLikeCount.text = (num ?: 0L).formatNumber().toString()
        if (portVM.liveData.value?.topConfig != null) {
            if (portVM.liveData.value?.topConfig!!.praiseTotalSwitch == true) {
                binding.tvLikeCount.isVisible = true
                binding.tvLikeCount.isVisible = num?.let { it > 0L } ?: false
            } else {
                binding.tvLikeCount.isVisible = false
            }
        } else {
            binding.tvLikeCount.isVisible = num?.let { it > 0L } ?: false
        }
    }

    /**
     * Same rules as setLikeNum, using the share button, shareTotalSwitch and the share count view.
     */
    internal fun setShareNum(num: Long?) {
        if (binding.bmShare.visibility != View.VISIBLE) return
        binding.tvShareCount.text = (num ?: 0L).formatNumber().toString()
        if (portVM.liveData.value?.topConfig != null) {
            if (portVM.liveData.value?.topConfig!!.shareTotalSwitch == true) {
                binding.tvShareCount.isVisible = true
                binding.tvShareCount.isVisible = num?.let { it > 0L } ?: false
            } else {
                binding.tvShareCount.isVisible = false
            }
        } else {
            binding.tvShareCount.isVisible = num?.let { it > 0L } ?: false
        }
    }

    private fun setVideoPlayerFullWH() {
        // Sets the inner player view's background to colour 0, which is fully transparent.
        binding.videoPlayerFull.findViewById<View>(R.id.playerView).setBackgroundColor(0)
        binding.videoPlayerFull.player?.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }
        })
    }

    //根据直播类型不同来设置心愿进度条的位置
    private fun setupSunRaise() {
        //心愿进度条
        if (!isWishLive(liveType)) return
        // Non-wish rooms return without touching the bar. Types 5, 6 and 8 pin it to the top and
        // both sides of their player with match-constraint width, and type 8 also adds 5dp side
        // padding.
        val infoBean: LiveDetailsBean? = portVM.liveData.value
        //心愿进度的位置
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        when (infoBean?.type) {
            5 -> {
                param.startToStart = binding.videoPlayerFull.id
                param.topToTop = binding.videoPlayerFull.id
                param.endToEnd = binding.videoPlayerFull.id
            }
            6 -> {
                param.startToStart = binding.videoPlayer.id
                param.topToTop = binding.videoPlayer.id
                param.endToEnd = binding.videoPlayer.id
            }
            7 -> {
                // For type 7 the params assigned below carry no constraints, and
                // updateSunraisePosition replaces them 30 ms later with its posted layout.
                updateSunraisePosition()
            }
            8 -> {
                param.startToStart = binding.videoPlayer.id
                param.topToTop = binding.videoPlayer.id
                param.endToEnd = binding.videoPlayer.id
                binding.sunRaise.setPadding(dp2PxInt(5), 0, dp2PxInt(5), 0)
            }
        }
        binding.sunRaise.layoutParams = param
    }

    /**
     * 分享的接口
     * @param shareSuccess
     */
    private fun shareClick(shareSuccess: () -> Unit = {}) {
        // Does nothing while no details are loaded; ShareClickHandler receives the built share
        // bean and the success callback.
        if (portVM.liveData.value != null) {
            LogUtils.log("-------------------------分享----shareClick------------>")
            provideShareBean(ShareClickHandler(this, shareSuccess))
        }
    }

    /**
     * 展示底部的视频控制台view
     * @param isVerticalVideo 是否为竖屏视频
     */
    private fun showBottomVideoControlView(isVerticalVideo: Boolean = false) {
        // Turns the chosen player into an on-demand player: not live, no loop, a 40dp control bar
        // for vertical or 30dp for horizontal, and the full-screen icon only on the horizontal
        // one.
        val mVideoPlayerView: VideoPlayerView =
            if (isVerticalVideo) binding.videoPlayerFull else binding.videoPlayer
        mVideoPlayerView.let {
            it.setIsLive(false)
            it.setLoop(false)
            it.setBottomControlHeight((if (isVerticalVideo) 40F else 30F).dp)
            it.img_full.isVisible = !isVerticalVideo
            it.showSpeed(8)
            it.isVisible = true

            // The no-voice click sets currentVolume to 0 and the continue click sets it to 1,
            // which muteVideo then restores. A full-screen click opens the landscape activity at
            // the stored position and returns true so the player does not handle it too; every
            // other click returns false.
            it.setControlClickListener { _, callbackType ->
                if (callbackType == VideoPlayerView.CLICK_NO_VOICE) {
                    currentVolume = 0F
                }
                if (callbackType == VideoPlayerView.CLICK_CONTINUE) {
                    currentVolume = 1F
                }
                if (callbackType == VideoPlayerView.CLICK_FULL_SCREEN) {
                    goFullScreen(
                        it.path,
                        it.positionView.getTag(com.pribevan.video.R.id.videoPosition) as? Long ?: 0L,
                        it.isPlaying
                    )
                    true//拦截控制栏的全屏事件
                } else {
                    false
                }
            }
        }

    }

    private fun showDualCover() {
        // Shows the second stream's face image when there are two or more streams, otherwise the
        // first's; returns early when there are no details or streams.
        val infoBean: LiveDetailsBean = portVM.liveData.value ?: return
        if (infoBean.liveInfo == null || infoBean.liveInfo!!.isEmpty()) return
        var url: String? = infoBean.liveInfo!![0]?.faceUrl
        if (infoBean.liveInfo!!.size > 1) {
            url = infoBean.liveInfo!![1]?.faceUrl
        }
        Glide.with(this).load(url).into(binding.spaceFull)
        binding.spaceFull.visibility = View.VISIBLE
    }

    @JvmName("showCountTextViewOf")
    private fun showCountTextView(text: String?): Boolean = text.showCountTextView()

    private fun String?.showCountTextView(): Boolean {
        // Null, empty and "0" count texts are treated as not displayable.
        return if (this.isNullOrEmpty()) false else this != "0"
    }

    /**
     * 展示心愿样式的toast
     *
     */
    private fun showToast(content: String?) {
        // Null content shows nothing; otherwise the wish-style layout is shown as a short toast in
        // the centre of the screen.
        content?.let {
            val imgView = layoutInflater.inflate(R.layout.item_wish_toast, null)
            imgView.findViewById<RoundTextView>(R.id.rtv_toast).text = content
            val toast = Toast(this)
            val extraXY = 0
            toast.setGravity(Gravity.CENTER, extraXY, extraXY)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = imgView
            toast.show()
        }
    }

    /**
     * After a login started by a like, onActivityResult opens this task with fragmentManager and
     * then clears both fields.
     */
    var clickCurrentRight: Right? = null

    // the getter is renamed so it does not clash with Activity.getFragmentManager()
    @get:JvmName("getRoomFragmentManager")
    var fragmentManager: FragmentManager? = null

    /**
     * onActivityResult uses it for the forum-share result and onRequestPermissionsResult passes
     * unhandled permission results to it while it is showing.
     */
    var shareDialog: ShareDialog? = null

    /**
     * onDestroy removes the runnable from its handler so no upload runs after the activity is
     * gone.
     */
    var uploadLoadTimePair: Pair<Handler, Runnable>? = null

    /**
     * 是否显示 视频、图片 键盘的输入按钮
     */
    var inputShowVideoButton = false

    /**
     * Obtained through viewModels(), so it shares the activity scope with the other view models.
     */
    val danmakuViewModel: DanmakuViewModel by viewModels()

    @JvmName("syncCoverWithPlayerOf")
    private fun syncCoverWithPlayer(view: ImageView, player: VideoPlayerView) = view.syncCoverWithPlayer(player)

    @JvmName("syncFullScreenWithPlayerOf")
    private fun syncFullScreenWithPlayer(view: ImageView, player: VideoPlayerView) = view.syncFullScreenWithPlayer(player)

    @JvmName("syncMuteWithAnchorOf")
    private fun syncMuteWithAnchor(view: View, anchor: View) = view.syncMuteWithAnchor(anchor)

    /**
     * The cover is pinned to all four edges of the player and copies its width and height params,
     * so it must run after the player's layout params are final; the cover starts hidden.
     */
    private fun ImageView.syncCoverWithPlayer(
        coverImg: VideoPlayerView
    ) {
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
        visibility = View.GONE
    }

    /**
     * Places the full-screen button at the player's bottom-end corner, 5dp from the bottom and
     * 15dp from the right.
     */
    private fun ImageView.syncFullScreenWithPlayer(
        coverImg: VideoPlayerView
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

    /**
     * Places a mute button at its anchor's bottom-end corner with the same 5dp and 15dp margins.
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
        // FullScreenVideoInfoListener is attached to videoPlayerFull; for type 7 the camera
        // control toggles the strip and is selected while the strip is hidden.
        binding.videoPlayerFull.setVideoInfoListener(FullScreenVideoInfoListener(this))
        if (liveType == 7) {
            binding.ivCameraControl.setOnClickListener {
                binding.rcvCameraPosition.isGone = binding.rcvCameraPosition.isVisible
                binding.ivCameraControl.isSelected = binding.rcvCameraPosition.isGone
            }
        }
    }

    /**
     * 查询是否预约过
     */
    private fun updateAppointStatus() {
        // The empty callback means the result is applied elsewhere, not by this call.
        portVM.getReservesStatus { }
    }

    /**
     * 重置sunrise的位置
     */
    fun updateSunraisePosition() {
        // The 30 ms delay lets visibility changes from the current pass settle before they are
        // read. The bar goes under the countdown when it shows, otherwise under the live state,
        // otherwise to the left of the danmaku setting button; constrainedWidth keeps the wrapped
        // width inside the 12dp margins.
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
            if (showCountdown) {
                layoutParams.topToBottom = binding.includeCountdown.root.id
                layoutParams.topMargin = dp2PxInt(12)
            } else if (showBroadcast) {
                layoutParams.topToBottom = binding.liveState.id
                layoutParams.topMargin = dp2PxInt(12)
            } else {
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
     * Both players are released right after finish, and onDetachedFromWindow and onDestroy release
     * them again.
     */
    override fun finish() {
        super.finish()
        binding.videoPlayerFull.release()
        binding.videoPlayer.release()
    }

    // theme 1 is used when the live details carry no template topic
    fun getCurrentTheme(): Int {
        // Used by code outside this class to follow the current theme.
        return portVM.liveData.value?.liveThemeConfig?.templateTopic ?: 1
    }

    // a custom share icon stored on the application takes precedence over the given one
    fun getShareImg(shareImg: String?): String? {
        // The tag must be a non-empty String; anything else falls back to the given image.
        val tag = XSBCoreApplication.getInstance().getTag(R.id.news_share_icon_custom, false)
        if (tag is String && !TextUtils.isEmpty(tag)) {
            return tag
        }
        return shareImg
    }

    /**
     * Clears the stored "token" entry before asking for a token. The token callback sets
     * canComment from banStatus 0 (a null result gives false), joins the room and only then
     * requests the details, so the details never load before the join. The loading view's retry
     * listener calls this method again.
     */
    override fun initData() {
        binding.loadingView.startLoading()
        SPUtil_MMKV.get().remove("token")
        portVM.getToken({
            loginByClientBean = it
            canComment = it?.banStatus == 0
            liveVM.joinRoom()
            getLiveDetail()
        }, onDetailFail)
    }

    /**
     * Every observer is bound to this activity's lifecycle and registered only while it is not
     * finishing or destroyed. The voice flag set here from liveType is overwritten by
     * initBottomView once the details arrive.
     */
    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        if (!isDestroyed && !isFinishing) {
            LiveDataBus.with<Boolean>("likeClickNetSubmit").observe(this) { submitPendingLikes(it) }
            LiveDataBus.with<Boolean>("isLive").observe(this) { refreshPlaceholders(it) }
            LiveDataBus.with<Boolean>("isEnd").observe(this) { updateLiveStatus(it) }
            LiveDataBus.with<Any>("centerDialog").observe(this) { showTaskDetail(it) }
            binding.sendMsg.setShowVoice(!isWishLive(liveType))
            // Each new details value reruns the whole observeDetails chain.
            portVM.liveData.observe(this) { observeDetails(it) }
            liveVM.liveReplayStatusChangeLiveData.observe(this) { observeLiveInfo(it) }
            liveVM.liveStatisticsInfoLiveData.observe(this) { observeData(it) }
            liveVM.liveBasicInfoChangeLiveData.observe(this) { observeJson(it) }
            liveVM.liveStyleInfoChangeLiveData.observe(this) { applyLiveConfig(it) }
            LiveDataBus.with<LiveTaskAdapterPostType>("recommendSeat").observe(this) { handleTaskAction(it) }
            portVM.querySeatLD.observe(this) { onQuerySeat(it) }
            portVM.immediatelyLD.observe(this) { onImmediately(it) }
            liveVM.operationalItemOnlineLiveData.observe(this) { onOperationalItemOnline(it) }
            liveVM.operationalItemOfflineDeleteLiveData.observe(this) { onOperationalItemOfflineDelete(it) }
            binding.sendMsg.registerInputListener(LiveRoomInputListener(this))
            liveVM.liveTabData.observe(this) { onLiveTabData(it) }
        }
    }

    override fun initOnClick() {
        // Seeds the reservation tag with false before the click handler reads it, so clickAppoint
        // always finds a Boolean.
        binding.videoPlayer.setVideoInfoListener(VideoInfoHandler(this))
        binding.apply {
            summaryState.tag = false
			summaryState.setOnClickListener { clickAppoint() }             //视频预约
			bmShoping.setOnClickListener {                       //跳转商品
				if (!ClickTracker.isDoubleClick()) {
					if (!XSBCoreApplication.getInstance().isLogin) JumpUtils.activityJump(this@LiveRoomActivity,R.string.loginregister_bridge_path,REQUEST_CODE_SHOP)
					else clickShopping()
				}
			}
			// Without a custom praise icon the default favour animation plays first. The like is
			// counted locally and waits for the batch submit.
			bmLike.setOnClickListener {                             //点赞
				if (portVM.liveData.value?.praiseIconUrl.isNullOrEmpty()) liveView.addFavor()
				clickLike(isLikeClickByOne = false)
			}
			bmShare.setOnClickListener {                                        //跳转分享
				if (!ClickTracker.isDoubleClick()) shareClick()
			}
			bmHistory.setOnClickListener {                              //查看历史记录
				if (!ClickTracker.isDoubleClick()) clickHistory()
			}
            // The station-list toggle is wired only for rooms that are not wish-type; the button
            // is selected while the list is hidden.
            if (!isWishLive(liveType)) {
			includeTabView.ivHiddenButton.setOnClickListener {                    //多站交流按钮
				includeTabView.multiStationList.visibility = if (includeTabView.multiStationList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
				includeTabView.ivHiddenButton.isSelected = includeTabView.multiStationList.visibility != View.VISIBLE
			}
            }
			//直播流全屏
			ivFullScreen.setOnClickListener {
				// The start position comes from the tag the player keeps on its position view, and
				// 0 is used when that tag is not a Long.
				goFullScreen(
					videoPath = videoPlayer.path,
					seekTo = videoPlayer.positionView.getTag(com.pribevan.video.R.id.videoPosition) as? Long ?: 0L,
					isPlaying = videoPlayer.isPlaying
				)
			}
			ivFullScreenFull.setOnClickListener {
				goFullScreen(
					videoPath = videoPlayerFull.path,
					seekTo = videoPlayerFull.positionView.getTag(com.pribevan.video.R.id.videoPosition) as? Long ?: 0L,
					isPlaying = videoPlayerFull.isPlaying
				)
			}
            // The mute handlers are wired once here, while the mute buttons' visibility is
            // controlled by isShowPlaceholder.
            ivMutePlayer.registerMuteStatus(InitOnClickVideoVolumeHandler(this@LiveRoomActivity))
            ivMutePlayerFull.registerMuteStatus(InitOnClickFullVolumeHandler(this@LiveRoomActivity))
            danmakuView.registerClickListener(InitOnClickGotoWishHandler(this@LiveRoomActivity))
        }
        // Toasts from the wish view model use the wish-style toast layout.
        wishViewModel.toastLiveData.observe(this) { showToast(it) }
    }

    override fun initStateBar() {
        // Starts the watch timer and adds the status-bar height to the top margins of videoPlayer
        // and ivCoverImg. Because `+=` is used, each call adds the height again, and
        // locateDualPlayer replaces these params entirely.
        WatchTimeManager.startWatchTime(this)
        setStateBar(topView = binding.includeTop.clTopBar)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        (binding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        binding.videoPlayer.requestLayout()
        (binding.ivCoverImg.layoutParams as ConstraintLayout.LayoutParams).topMargin += statusBarHeight
        binding.videoPlayer.requestLayout()
    }

    /**
     * Every assignment goes to the send box and the wish view model, so commenting is enabled or
     * disabled in both places at once.
     */
    var canComment = false
        set(value) {
            field = value
            binding.sendMsg.canComment = value
            wishViewModel.updateCanComment(value)
        }

    override fun initView() {
        //降低ViewPager2横向滑动灵敏度
        val mTabViewPager2: ViewPager2 = binding.includeTabView.viewPager
        // Makes the tab pager's horizontal swipe less sensitive.
        mTabViewPager2.reduceDragSensitivity()

        //表情如果没加载出来，再加载一次
        val emojiMaps = EmojiUtils.getAllEmojiMaps()
        // The emoji set is downloaded again only when the local map is null or empty.
        if (null == emojiMaps || emojiMaps.isEmpty()) {
            EmojiUtils.getNetJson(this, null)
        }

        setContentView(binding.root)
        startReadTime = System.currentTimeMillis()
        // The same "id" extra feeds both portVM.liveId, as a string, and currentLiveId, as a
        // number, which stays 0 when the extra is missing or empty.
        portVM.liveId = JumpUtils.getString("id", intent)
        var liveId = JumpUtils.getString("id", intent)
        if (liveId != null && liveId.isNotEmpty()) {
            currentLiveId = liveId.toLong()
        }
        var fromNoticeId = JumpUtils.getString("commentId", intent)
        if (fromNoticeId != null && fromNoticeId.isNotEmpty()) {
            fromNoticeCommentId = fromNoticeId.toLong()
        }
        // Retrying hides the error view and sets serverNeedHowManyToWaitForAll to 4 before running
        // initData again; returning true reports the retry as handled.
        binding.loadingView.setListener {
            binding.loadingView.hideErrorView()
            liveVM.serverNeedHowManyToWaitForAll = 4
            initData()
            true
        }

        //登录结果
        val filter = IntentFilter()
        filter.addAction("com.pribevan.xsb.login.result")
        filter.addAction(LiveConstant.ACTION_LONG_PRESS_DOWN)
        filter.addAction(LiveConstant.ACTION_VOLUME_UP)
        filter.addAction(LiveConstant.ACTION_VOLUME_DOWN)

        // Missing seek extras default to -1, which isShowPlaceholder reads as no seek.
        intent?.extras?.let {
            videoPlayerSeekTo = it.getLong("videoPlayerSeekTo", -1)
            videoPlayerFullSeekTo = it.getLong("videoPlayerFullSeekTo", -1)
        }

        // The receiver is registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
        getFromPage()
    }

    /**
     * Landscape rooms control videoPlayer and the others videoPlayerFull; unmuting restores
     * currentVolume instead of a fixed level, and nothing happens while the player has no player
     * instance.
     */
    fun muteVideo(isMute: Boolean) {
        if (isLandscape) {
            binding.videoPlayer.player?.apply {
                if (isMute) volume = 0f else volume = currentVolume
            }
        } else {
            binding.videoPlayerFull.player?.apply {
                if (isMute) volume = 0f else volume = currentVolume
            }
        }
        "currentVolume:$currentVolume".log()
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the page-stay event and its start time before resuming any video
        // this activity paused.
        onPageStart()
        resumeVideo()
    }

    /**
     * doPause becomes true only when one of the players was actually playing, so resumeVideo does
     * not start a player that was already idle.
     */
    fun pauseVideo() {
        if (binding.videoPlayer.isPlaying) {
            binding.videoPlayer.pause()
            doPause = true
        }
        if (binding.videoPlayerFull.isPlaying) {
            LogUtils.log("--------------pauseVideo--------->")
            binding.videoPlayerFull.pause()
            doPause = true
        }
    }

    fun resumeVideo() {
        // Restarts each player that has a player instance and then clears the flag.
        if (doPause) {
            binding.videoPlayer.player?.apply {
                binding.videoPlayer.play()
            }
            binding.videoPlayerFull.player?.apply {
                binding.videoPlayerFull.play()
            }
            doPause = false
        }
    }

    /**
     * Removes the pending upload runnable and leaves the room. Player release, banner teardown and
     * receiver unregistering are wrapped so that a failure there is logged and the read-time
     * upload below still runs when the room has an articleId.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadLoadTimePair?.let {
            if (null != it.first && null != it.second) {
                it.first?.removeCallbacks(it.second!!)
            }
        }
        liveVM.leaveRoom()
        try {
            LogUtils.log("----------onDestroy-------->")
            binding.videoPlayerFull.release()
            binding.videoPlayer.release()
            recommendFloatBinding?.apply {
                bannerRecommend?.destroy()
            }
            binding.right1.destroy()
            binding.right2.destroy()
            binding.right3.destroy()
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        } catch (e: Exception) {
            Log.e("LiveRoom", "onDestroy error, info = ${e.localizedMessage}")
        }
        if (null != portVM.liveData.value?.articleId) {
            uploadNewsReadTime(portVM.liveData.value?.articleId.toString(), startReadTime)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.videoPlayerFull.release()
        binding.videoPlayer.release()
    }

    /**
     * Sends the event only when more than 10 ms passed since onPageStart and then drops it.
     * Example: resumed at 1000 and paused at 61000 gives 60000 ms, so it is sent once; a second
     * pause without a resume finds null and returns.
     */
    override fun onPause() {
        super.onPause()
        val temp = analytics ?: return
        resumeTime = System.currentTimeMillis() - resumeTime
        if (resumeTime > 10) temp.send()
        analytics = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UMengTools sees every result first, before this activity handles its own codes. The
        // login-protected codes repeat the interrupted action only when the user is now logged in.
        UMengTools.onActivityResult(this, requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_LIKE -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    binding.liveView.addFavor()
                    clickLike({}, false)
                    // A task stored before the like login is opened once and then cleared together
                    // with its fragment manager.
                    clickCurrentRight?.let {
                        it.openTask(portVM.currentLiveId, this, fragmentManager)
                        clickCurrentRight = null
                        fragmentManager = null
                    }
                }
            }
            REQUEST_CODE_APPOINT -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    clickAppoint()
                }
            }

            REQUEST_CODE_HISTORY -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    clickHistory()
                }
            }

            REQUEST_CODE_SHOP -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    clickShopping()
                }
            }

            REQUEST_CODE_LANDSCAPE -> {
                // The landscape result sets videoPlayer's play state at once, and the seek waits
                // until the activity is resumed again.
                if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                    val seekTo = data.getLongExtra("args_seek_to", 0)
                    val isAutoPlay = data.getBooleanExtra("args_player_status", false)
                    seekTo.log()
                    binding.videoPlayer.player?.let {
                        if (isAutoPlay) it.play() else it.pause()
                        lifecycleScope.launchWhenResumed { runOnUiThread { binding.videoPlayer.player?.seekTo(seekTo) } }
                    }
                }
            }
            // The forum share item runs only when the share dialog is still showing and both its
            // item and its handler are set.
            ShareUtils.SHARE_DIALOG_SHARE_FORUM -> {
                if (XSBCoreApplication.getInstance().isLogin) {
                    if (shareDialog?.isShowing == true && shareDialog?.topForumShareItem != null && shareDialog?.topForumShareItemFunction2 != null) {
                        shareDialog?.topForumShareItemFunction2?.invoke(shareDialog?.topForumShareItem, shareDialog)
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 114 with a logged-in user, a granted permission opens the input dialog
        // when none exists, and otherwise the result goes to the existing text dialog. All other
        // results go to the share dialog while it is showing.
        if (requestCode == 114 && XSBCoreApplication.getInstance().isLogin) {
            if (null == binding.sendMsg.textDialog) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.sendMsg.showInputDialog(true,inputShowVideoButton)
                }
            } else {
                binding.sendMsg.textDialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } else {
            if (shareDialog?.isShowing == true) {
                shareDialog!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * 获取从哪个页面跳转过来的参数, 为空时记为“其他”
     */
    fun getFromPage() {
        // An empty or missing "fromPage" extra becomes "其他" again.
        fromPage = JumpUtils.getString("fromPage", intent)
        if (TextUtils.isEmpty(fromPage)) fromPage = "其他"
        LogUtils.log("---------------getFromPage------->$fromPage")
    }

    /**
     * Gives the given player the on-demand control bar with the speed control hidden, and a
     * listener that returns false, so every control click is left to the player.
     */
    private fun showBottomVideoControlView(mVideoPlayerView: VideoPlayerView, isVerticalVideo: Boolean) {
        mVideoPlayerView.apply {
            setIsLive(false)
            setLoop(false)
            setBottomControlHeight(
                if (isVerticalVideo) 40f.dp()
                else 30f.dp()
            )
            img_full.visibility =
                if (!isVerticalVideo) View.VISIBLE
                else View.GONE
            showSpeed(View.GONE)
            visibility = View.VISIBLE
            setControlClickListener { _, _ -> false }
        }
    }

}
