package com.pribevan.xsb_live.mvvm.view

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import cn.torvavel.news.analytics.Analytics
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.mvvm.applyAnimation
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.utils.dp2PxInt
import com.pribevan.xsb_live.utils.screenHeight
import com.pribevan.xsb_live.widget.RadiusImageView
import com.pribevan.xsb_live.widget.RadiusVideoPlayerView
import java.util.HashMap

class LiveRoomActivity : BaseActivity() {
    private var liveType = 1

    private var loginByClientBean: LoginByClientBean? = null

    private var showLiveStatus = false


    /**
     * 更显场次状态按钮
     */
    private fun judgeStatusButton(it: LiveDetailsBean) {
        val shouldShowReservation = shouldShowReservation(it.startTime ?: "")
        if (shouldShowReservation) {
            //开播时间前 显示预约
            binding.includeCountdown.root.isVisible = (it.topConfig?.countdownSwitch ?: false) && !isPlayback()
            binding.includeCountdown.also { countdown ->
                countdown.countdownTitle.text = it.topConfig?.countdownContent
                countdown.countdownTime.text = getStartTimeData(it.startTime)
            }

            if (showLiveStatus) {
                //有状态条
                binding.summaryState.isVisible = !isPlayback()
                // An empty listener replaces the clickAppoint listener a previous call may have
                // set, so tapping the countdown books only when no status bar is shown.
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
            // After the start time, the status bar and countdown are both hidden, whatever the
            // switches say.
            binding.summaryState.isVisible = false

            binding.includeCountdown.root.isVisible = false
        }
    }

    /**
     * 点赞提交
     */
    private fun likeClickNetSubmit(count: Int, onSuccess: (Any) -> Unit = {}) {
        // accountId is null when no account is present, and liveId is null before live data loads.
        // count is sent as a string.
        Network().goWithHeader(
            ApiService.api.getDetailPraise(
                mapOf(
                    "accountId" to XSBCoreApplication.getInstance().account?.id,
                    "liveId" to portVM.liveData.value?.id?.toString(),
                    "count" to "$count",
                )
            ), LikeClickNetSubmitCallback(onSuccess,this)
        )
    }

    /**
     * 动态定位双画面直播视频位置
     */
    private fun locateDualPlayer() {
        //双画面
        binding.videoPlayer.visibility = View.VISIBLE
        binding.videoPlayerFull.visibility = View.VISIBLE
        //videoPlayer:定位到顶部，底部与videoFull顶部对齐，使用VerticalChainStyle=packed,宽高比16:9
        binding.videoPlayer.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            reset()
            topToTop = PARENT_ID
            // Constraining videoPlayer's bottom to videoPlayerFull's top, and videoPlayerFull's
            // top to videoPlayer's bottom, makes a vertical chain. Packed with bias 0.5 keeps both
            // players together and centred as one block.
            bottomToTop = binding.videoPlayerFull.id
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            verticalBias = 0.5f
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            // "H,16:9" derives height from width, e.g. 1080px wide gives 607px high. Both players
            // use it, so the block is two 16:9 frames plus the 5dp gap.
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
        binding.videoPlayerFull.visibility = View.VISIBLE
        // New params drop any chain, ratio or margin left by the dual layout, so the player and
        // cover fill the parent.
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

            // A bias of 0.435 places the 16:9 frame slightly above the vertical centre.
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
        // Player, cover and sunRaise share the same 8dp radius so their corners line up.
        binding.videoPlayerFull.setConorRadius(dp2PxInt(8))
        binding.spaceFull.setConorRadius(dp2PxInt(8))
        binding.sunRaise.setConorRadius(dp2PxInt(8))
        binding.videoPlayerFull.layoutParams = ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = PARENT_ID
            bottomToBottom = PARENT_ID
            startToStart = PARENT_ID
            endToEnd = PARENT_ID
            // The frame scales with screen height and keeps a 216:382 aspect. For a 1624px screen,
            // height is 1624*382/812 = 764 and width is 764*216/382 = 432, truncated by toInt.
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
        // Glide.with rejects a destroyed activity, so nothing is loaded once the page is closing
        // or before live data exists.
        if (isDestroyed || isFinishing || portVM.liveData.value == null) return
        if (portVM.liveData.value!!.liveEnd == 1) {
            binding.run {
                videoPlayer.release()
                videoPlayerFull.release()
                LogUtils.m("-------------notifyLiveEnd---------->")
                // INVISIBLE rather than GONE keeps the released players' layout bounds in place.
                videoPlayer.visibility = View.INVISIBLE
                videoPlayerFull.visibility = View.INVISIBLE
                // getSelectPosition must be a valid index into liveInfo. A null list only yields a
                // null cover URL.
                val liveInfo = portVM.liveData.value?.liveInfo?.get(getSelectPosition())
                // Type 8 (dual) shows ivCoverImg plus the dual cover, landscape shows ivCoverImg,
                // and portrait shows spaceFull.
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
        this.visibility = View.VISIBLE
        this.invalidate()
        Glide.with(activity).load(it?.faceUrl).into(activity.binding.ivCoverImg)
    }

    /**
     * 显示静态直播间封面
     */
    private fun RadiusImageView.showSpaceImage(activity: LiveRoomActivity, it: LiveInfo?) {
        this.visibility = View.VISIBLE
        this.invalidate()
        Glide.with(activity).load(it?.faceUrl).into(activity.binding.spaceFull)
    }

    /**
     * 隐藏封面
     */
    private fun LiveRoomActivity.hideCoverImage() {
        this.binding.ivCoverImg.visibility = View.GONE
    }

    /**
     * 显示播放器
     */
    private fun RadiusVideoPlayerView.showPlayerView() {
        this.visibility = View.VISIBLE
    }

    var fromPage: String? = null
    var isLandscape = false

    /**
     * 页面PV统计
     */
    private fun onPageStart() {
        val it = portVM.liveData.value
        it?.let {
            // Runs only when live data exists. resumeTime is stamped here, so stay duration is
            // measured from this call.
            val builder = Analytics.create(applicationContext, "APS0010", "新闻详情页", true)
                .name("页面停留时长")
                .objectID(it.id)
                .selfObjectID(it.articleId)
                .classID(it.channelId)
                .classShortName(it.channelName)
                .objectShortName(it.name)
                .ilurl(it.link)
                .objectType("C01")
            // The path extra is attached only when the caller supplied fromPage.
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
        // Guests never get the welcome animation.
        if (!XSBCoreApplication.getInstance().isLogin) return
        ThreadUtils.t0({
            // Falls back to the account nickname when there is no client login result or its
            // nickName is null.
            val nickName = loginByClientBean?.nickName ?: XSBCoreApplication.getInstance().account.nick_name
            binding.welcomeView.applyAnimation(nickName, portVM.liveData.value?.liveThemeConfig?.userNameColor, portVM.liveData.value?.liveThemeConfig?.chatColor)
        }, 500)
    }
}
