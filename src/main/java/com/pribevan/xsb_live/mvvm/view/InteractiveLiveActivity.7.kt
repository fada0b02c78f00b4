package com.pribevan.xsb_live.mvvm.view

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import cn.torvavel.news.analytics.Analytics
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.pribevan.mvp.dialog.ShareDialog
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.utils.LogUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.utils.ShareUtils
import com.pribevan.xsb_live.utils.dp2PxInt

class InteractiveLiveActivity : BaseActivity() {

    private var loginByClientBean: LoginByClientBean? = null

    private var shareDialog: ShareDialog? = null

    private var showLiveStatus = false

    private fun judgeStatusButton(data: LiveDetailsBean) {//判断加入直播间按钮状态
        // A null startTime is passed on as an empty string, and the countdown is shown only when
        // countdownSwitch is exactly true.
        if (shouldShowReservation(data.startTime ?: "")) {//显示倒计时
            binding.includeCountdown.root.isVisible = data.topConfig?.countdownSwitch == true
            binding.includeCountdown.apply {
                countdownTitle.text = data.topConfig?.countdownContent
                countdownTime.text = getStartTimeData(data.startTime)
            }
            if (showLiveStatus) {//此时是直播中状态
                binding.summaryState.isVisible = true
                // This listener replaces the appointment one, so tapping the countdown while live
                // does not call clickAppoint.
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

    private fun likeClickNetSubmit(count: Int, onSuccess: (Any?) -> Unit = {}) {//记录点赞数的 后台数据
        // The count is sent as a string, and liveId is null when no live data is loaded.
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

    private fun locateDualPlayer() {
        binding.dualVideoPlayer.isVisible = true
        binding.singleVideoPlayer.isVisible = true
        binding.singleVideoPlayer.layoutParams =
            (binding.singleVideoPlayer.layoutParams as ConstraintLayout.LayoutParams).apply {
                reset()
                topToTop = ConstraintSet.PARENT_ID
                bottomToTop = binding.dualVideoPlayer.id
                // The packed chain keeps the single player directly above the dual player, and the
                // 0.5 bias centres the pair in the parent.
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
                verticalBias = 0.5f
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                // "H,16:9" takes the height from the width, so a 360dp wide player is 202.5dp
                // tall.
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
                // A zero top margin keeps the two players touching.
                topMargin = 0
                dimensionRatio = "H,16:9"
            }
        binding.dualVideoPlayer.setBackgroundColor(Color.BLACK)
    }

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
                // A bias of 0.32 puts 32% of the free vertical space above the player and 68%
                // below, so it sits above centre.
                verticalBias = 0.32f
            }
    }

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

                // With "W,12:16" the width follows the height, so 212dp tall gives 212 × 12 / 16 =
                // 159dp wide, just under the 160dp cap.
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
        // Nothing is released or hidden unless liveEnd is exactly 1.
        if (portVM.liveData.value?.liveEnd == 1) {
            binding.singleVideoPlayer.release()
            binding.dualVideoPlayer.release()
            LogUtils.m("-------------notifyLiveEnd---------->")
            binding.singleVideoPlayer.isVisible = false
            binding.dualVideoPlayer.isVisible = false

            // The chosen camera index is kept as the tag of rcvCameraPosition, and the first
            // camera is used when no tag is set.
            val singleCameraIndex: Int = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
            val isDualLive: Boolean = portVM.liveData.value?.type == 8
            val liveInfo = portVM.liveData.value?.liveInfo?.get(singleCameraIndex)
            Glide.with(this)
                .load(liveInfo?.faceUrl)
                .into(binding.ivSingleCover)
            binding.ivSingleCover.isVisible = true
            // Both covers show the selected camera's faceUrl, and the dual cover appears only for
            // type 8.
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
        ThreadUtils.t0({
            if (loginByClientBean?.nickName == null) {
                val nickName = XSBCoreApplication.getInstance().account.nick_name
            }
        }, 500)
    }

    private fun onPageStart() {
        // Nothing is recorded when live data is not loaded yet. resumeTime marks the start of the
        // stay-time measurement.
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

    private fun setLikeNum(num: Long?) {
        // The count text is left unchanged while the like button is not visible.
        if (binding.bmLike.visibility != View.VISIBLE) return
        binding.tvLikeCount.text = formatNumber(num ?: 0).toString()
        // With no topConfig the count shows only when above 0, with praiseTotalSwitch on it also
        // shows only when above 0, and otherwise it is hidden. A null num counts as 0.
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

    internal fun setShareNum(num: Long?) {
        // Same rules as setLikeNum, but driven by shareTotalSwitch.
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

    private fun setVideoPlayerFullWH() {
        binding.singleVideoPlayer.findViewById<View>(R.id.playerView).setBackgroundColor(Color.TRANSPARENT)
        // The player's background stays transparent while it is set to play.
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
                        // The ratio uses the decoded video size once the first frame is drawn, so
                        // a 1920x1080 stream gives "1920:1080".
                        dimensionRatio =
                            "${binding.singleVideoPlayer.player?.videoFormat?.width}:${binding.singleVideoPlayer.player?.videoFormat?.height}"
                    }

            }
        })
    }

    private fun setupSunRaise() {
        val bizType = portVM.liveData.value?.type
        // A width of 0 matches the constraints, so the width comes from the anchors chosen per
        // type.
        val layout = ConstraintLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            when (bizType) {
                // Types 5 and 6 overlay the top of the single player, type 7 goes 12dp below
                // liveState, and type 8 sits 2dp above the single player. Any other type gets no
                // anchors.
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

    private fun shareClick(shareSuccess: () -> Unit = {}) {
        // Sharing is skipped until live data is loaded, and articleId is used as the share id.
        if (portVM.liveData.value == null) return
        LogUtils.m("-------------------------分享----shareClick------------>")
        shareDialog = ShareUtils.show("${portVM.liveData.value?.articleId}", this, UMengToolsInit.ShareBean(portVM.liveData.value?.name, portVM.liveData.value?.link, getShareImg(portVM.liveData.value?.faceImgUrl), null)) {
            shareSuccess.invoke()
        }
    }
}
