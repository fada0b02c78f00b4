package com.pribevan.xsb_live.mvvm.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.xsb_live.mvvm.addVisibilityChangeListener
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.adapter.ViewPagerAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomTaskDetailDialogFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

class LiveRoomActivity : BaseActivity() {

    companion object

    var liveType = 0

    private var isLandscape = false // 是否横屏
    var currentLikeClickCount = 0 // accumulated like count

    /**
     * Picks the player for details.type. Portrait types use videoPlayerFull, landscape types use
     * videoPlayer, and type 8 uses both. An unknown type shows a toast and finishes, but the
     * margin and listener setup below still runs.
     */
    private fun initLiveType(details: LiveDetailsBean) {
        binding.run {
            LogUtils.m("--------------initLiveType--------->")
            // Both players start hidden and each branch shows only its own. videoPlayer is
            // INVISIBLE rather than GONE, so it keeps its layout space.
            videoPlayerFull.visibility = View.GONE
            videoPlayer.visibility = View.INVISIBLE

            includeTabView.let {
                it.multiStationList.visibility = View.GONE
                it.tabLayout.visibility = View.GONE
                it.ivHiddenButton.visibility = View.GONE
            }
            // Clears the tag that types 1, 3 and 4 set, so a tag from an earlier call does not
            // carry over when the room is set up again.
            root.tag = ""

            // Wish live hides the whole tab area, including anything set up for it below.
            if (isWishLive(liveType)) includeTabView.root.visibility = View.GONE

            when (details.type) {
                //v
                0 -> {
                    isLandscape = false
                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        // Uses let, not ?.let, so a null liveInfo still reaches isShowPlaceholder
                        // as null. An empty list makes get(0) throw.
                        details.liveInfo?.get(0).let { isShowPlaceholder(it, false) }
                        visibility = View.VISIBLE
                    }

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

                    initBo(details)

                    locateSingleVerticalPlayer()
                }
                //H
                2 -> {
                    isLandscape = true
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        // Set only for types 2, 3, 4 and 8. Type 6 keeps the player's default.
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
                    // Only types 1, 3 and 4 set this tag.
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
                    // Fullscreen buttons are hidden for types 1 and 3.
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
                    isLandscape = true
                    videoPlayer.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayer.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        // No placeholder is set per player here. One combined call below covers
                        // both.
                        videoPlayer.visibility = View.VISIBLE
                    }


                    videoPlayerFull.apply {
                        setIsLive(true)
                        loop = true
                        binding.videoPlayerFull.setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        videoPlayerFull.visibility = View.VISIBLE
                    }

                    // Dual view: the first liveInfo entry is the main camera. getOrNull(1) gives
                    // null when there is only one entry, instead of throwing.
                    locateDualPlayer()

                    // 初始化主摄像头 播放区域的占位
                    isShowPlaceholder(
                        details.liveInfo?.get(0),
                        true,
                        details.liveInfo?.run { getOrNull(1) },
                        true,
                    )

                    // The camera position list is hidden in dual view.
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
                    locateFullScreenPlayer()
                }

                else -> {
                    toast("类型错误")
                    finish()
                }
            }

            (binding.liveState.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                if (isLandscape() && !isWishLive(liveType)) dp(10.0f) else dp(-15.0f)
            binding.liveState.requestLayout()

            (binding.includeCountdown.root.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin =
                if (isLandscape() && !isWishLive(liveType)) dp(10.0f) else dp(-15.0f)
            binding.includeCountdown.root.requestLayout()
            setupSunRaise()

            // 直播状态与倒计时互斥显示
            if (liveType == 7) {
                binding.liveState.addVisibilityChangeListener { v, visibility ->
                    if (visibility == View.VISIBLE) {
                        binding.includeCountdown.root.visibility = View.GONE
                    }
                }
                binding.includeCountdown.root.addVisibilityChangeListener { v, visibility ->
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
        // Reads the counter once. A count of zero or below sends nothing. The counter is not reset
        // here.
        val count = currentLikeClickCount
        if (count > 0) {
            likeClickNetSubmit(count)
        }
    }

    /**
     * 隐藏倒计时并按当前选中的机位刷新播放区域占位
     */
    private fun refreshPlaceholders(changed: Boolean?) {
        // Does nothing while liveData or its liveInfo is null, and the countdown then stays as it
        // is. selectPosition must be a valid index into liveInfo. A second camera is passed only
        // when there are at least two entries.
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
        binding.liveState.getLiveStatus(
            portVM.liveData.value?.playback,
            portVM.liveData.value?.startTime,
            portVM.liveData.value?.endTime
        )
        LogUtils.m("----------initObserve----getLiveStatus------->")
        // A null playback counts as not a replay, so notifyLiveEnd still runs.
        if (portVM.liveData.value?.playback != true) {
            notifyLiveEnd()
        }
    }

    /**
     * 弹出任务详情
     */
    private fun showTaskDetail(right: Any?) {
        // A null liveInfo yields the string "null" as the id.
        val liveId = PortViewModel.liveInfo?.id.toString()
        // The cast throws if right is null or not a Right.
        LiveBottomTaskDetailDialogFragment(liveId, right as Right).show(supportFragmentManager, "")
    }
}
