package com.pribevan.xsb_live.mvvm.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.parseColor
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import transformations.BlurTransformation

class LiveRoomActivity : BaseActivity() {

    /**
     * This is compared with 1, 3 and 5 and passed to isWishLive. Type 5 keeps the full player's
     * own size and shows ivFullScreenFull.
     */
    internal var liveType = 0

    /**
     * -1 means there is no saved position. Any other value is sought to right after play() in the
     * replay branch.
     */
    private var videoPlayerSeekTo: Long = -1
    private var videoPlayerFullSeekTo: Long = -1


    /**
     * @Description  判断是否显示占位符
     */
    private fun isShowPlaceholder(
        liveInfo: LiveInfo?, isOrientationLandscape: Boolean, liveInfoMap: LiveInfo?, isDualVideo: Boolean
    ) {
        // Resets both players, the cover, the mute and full-screen icons and the bottom spacing,
        // then rebuilds the layout from the status of portVM.liveData. Each status branch below
        // turns back on only what it needs.
        binding.run {
            ivCoverImg.visibility = View.GONE
            spaceFull.visibility = View.GONE

            videoPlayer.stop()
            // The argument is false only for wish-live types.
            videoPlayerFull.stop(!isWishLive(liveType))

            LogUtils.m("-------------isShowPlaceholder---------->")

            ivFullScreen.visibility = View.GONE

            ivMutePlayerFull.visibility = View.GONE
            ivMutePlayer.visibility = View.GONE

            ivFullScreenFull.visibility = View.GONE

            // These margins can be overwritten per status below. The live and ended branches
            // always use 31dp, whatever the orientation.
            if (isOrientationLandscape) {
                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                space3.requestLayout()
            } else {
                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 46f.dp
                space3.requestLayout()
            }

            // The status button is refreshed only when liveData already holds a value.
            this@LiveRoomActivity.portVM.liveData.value?.let { judgeStatusButton(it) }

            //直播间主题视频
            val video = this@LiveRoomActivity.portVM.liveData.value?.liveThemeConfig?.video
            this@LiveRoomActivity.portVM.liveData.value?.let { data ->
                getLiveStatus(liveState, data.playback, data.startTime, data.endTime)
            }

            //直播间主题背景
            this@LiveRoomActivity.portVM.liveData.value?.liveThemeConfig?.apply {
                backgroundColor?.let {//背景颜色
                    liveBg.setBackgroundColor(parseColor(it))
                }
                backgroundUrl?.let {//背景图片
                    // Dual-video and landscape layouts show the background image as is.
                    // Single-video portrait shows it blurred behind the player.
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

            // Any exception is swallowed here, including the one from `!!` when liveData has no
            // value. In that case the views stay in the hidden state set above.
            try {
                // Only these four status strings are handled. Any other value matches no branch
                // and leaves the reset state.
                when (getLiveStatus(this@LiveRoomActivity.portVM.liveData.value!!)) {
                    "回放" -> {
                        //直播结束 回放
                        videoPlayerFull.release()
                        // Both players are released before anything replays, so each status starts
                        // from fresh players.
                        videoPlayer.release()
                        ivMutePlayer.visibility = View.GONE
                        ivMutePlayerFull.visibility = View.GONE
                        WatchTimeManager.setLive(true)

                        if (isOrientationLandscape) {
                            (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                            if (isDualVideo) {
                                ivMutePlayer.visibility = View.GONE
                                ivMutePlayerFull.visibility = View.GONE
                                showBottomVideoControlView(videoPlayer, false)
                                showBottomVideoControlView(videoPlayerFull, false)
                                // backStreamUrl is preferred. The code falls back to liveStreamUrl
                                // only when backStreamUrl is null or empty.
                                videoPlayer.play(if (liveInfo?.backStreamUrl.isNullOrEmpty()) liveInfo?.liveStreamUrl else liveInfo?.backStreamUrl)
                                if (videoPlayerSeekTo != -1L) {
                                    videoPlayer.player?.seekTo(videoPlayerSeekTo)
                                }
                                videoPlayer.visibility = View.VISIBLE
                                // The second stream is chosen in this order: the liveInfoMap
                                // backStreamUrl if it is non-empty, then the liveInfoMap
                                // liveStreamUrl if it is non-null, then the same back-or-live
                                // choice made for liveInfo. If liveInfoMap is null, both players
                                // get the same URL.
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
                            val url = if (liveInfo?.backStreamUrl.isNullOrEmpty()) liveInfo?.liveStreamUrl else liveInfo?.backStreamUrl
                            LogUtils.m("------------------$url-------->")

                            videoPlayerFull.play(url)
                            if (videoPlayerFullSeekTo != -1L) {
                                videoPlayerFull.player?.seekTo(videoPlayerFullSeekTo)
                            }
                            videoPlayerFull.visibility = View.VISIBLE

                            // Type 5 skips the width and height adjustment.
                            videoPlayerFull.let {
                                if (liveType != 5) {
                                    setVideoPlayerFullWH()
                                }
                            }
                        }
                        // Audio-live handling runs for every status except not-started, and never
                        // for wish-live types.
                        if (!isWishLive(liveType)) {
                            isAudioLive(liveInfo)
                        }

                    }
                    "直播中" -> {
                        (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                        //直播中
                        LogUtils.m("----------直播中-------->")
                        videoPlayerFull.release()
                        videoPlayer.release()
                        WatchTimeManager.setLive(true)
                        val fixUrl = liveInfo?.liveStreamUrl

                        // Nothing is played unless liveInfo has a live URL. The dual-video player
                        // below uses the liveInfoMap URL, which is not checked here.
                        if (fixUrl.isNullOrEmpty().not()) {
                            if (isOrientationLandscape) {
                                if (isDualVideo) {
                                    videoPlayerFull.run {
                                        setIsLive(true)
                                        // Live streams are shown with a zero-height bottom control
                                        // area.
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

                                    if (liveType != 3 && liveType != 1) {
                                        // This is posted so it runs on a later loop pass, after
                                        // the visibility and bring-to-front changes above are
                                        // applied. Live types 1 and 3 get no cover.
                                        ivCoverImg.post {
                                            postLiveCoverImg(this@LiveRoomActivity)
                                        }
                                    }
                                }
                            } else {
                                //竖屏
                                videoPlayerFull.run {
                                    setIsLive(true)
                                    play(liveInfo?.liveStreamUrl)
                                    // Type 5 skips the resize and gets the full-screen icon shown
                                    // below.
                                    if (liveType != 5) {
                                        setVideoPlayerFullWH()
                                    }
                                    pv_playerView.setResizeModeRaw(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                                    bottomControlHeight = 0
                                    // This is deferred until after the calls above have been
                                    // applied to the view.
                                    post {
                                        postLiveVideoPlayerFull(videoPlayerFull)
                                    }
                                }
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

                        LogUtils.m("----------已结束-------->")
                        videoPlayerFull.release()
                        videoPlayer.release()
                        WatchTimeManager.setLive(true)
                        // notifyLiveEnd runs only when liveEnd is non-null and non-zero. A null or
                        // 0 value falls through to loop playback.
                        if (this@LiveRoomActivity.portVM.liveData.value!!.liveEnd != 0 && this@LiveRoomActivity.portVM.liveData.value!!.liveEnd != null) {
                            notifyLiveEnd()
                        } else {
                            if (isOrientationLandscape) {
                                if (isDualVideo) {
                                    videoPlayerFull.run {
                                        play(liveInfoMap?.liveStreamUrl)
                                        setIsLive(true)
                                        // After the end, the last stream loops instead of
                                        // stopping.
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
                        // This is the only branch that marks the watch timer as not live. The
                        // other three statuses pass true.
                        WatchTimeManager.setLive(false)
                        // Before the start, the theme video from liveThemeConfig is played in a
                        // loop. When it is null or empty, cover placeholders are shown instead.
                        val pushUrl = video
                        if (!pushUrl.isNullOrEmpty()) {
                            root.tag = ""
                            if (isOrientationLandscape) {
                                (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp

                                if (isDualVideo) {
                                    showBottomVideoControlView(videoPlayer, false)

                                    videoPlayer.run {
                                        play(pushUrl)
                                        loop = true
                                        visibility = View.VISIBLE
                                    }

                                    Glide.with(this@LiveRoomActivity).load(liveInfoMap?.faceUrl).into(spaceFull)
                                    spaceFull.visibility = View.VISIBLE

                                    LogUtils.m("----------未开始-------->")
                                    // INVISIBLE rather than GONE keeps the view's space, so
                                    // constraints that depend on it still hold.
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
                                    // The pre-start theme video is fitted inside the view rather
                                    // than cropped.
                                    pv_playerView.setResizeModeRaw(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                                    play(pushUrl)

                                    if (liveType != 5) {
                                        setVideoPlayerFullWH()
                                    }
                                    loop = true
                                    visibility = View.VISIBLE
                                }
                                // The looping theme video takes the place of the default portrait
                                // cover.
                                verticalCover.visibility = View.GONE//关闭默认封面
                            }
                        } else {
                            (space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp
                            // These are released only when there is no theme video. The branch
                            // above keeps players that were only stopped at the top.
                            videoPlayerFull.release()
                            videoPlayer.release()

                            if (isOrientationLandscape) {
                                //横屏
                                if (isDualVideo) {
                                    Glide.with(this@LiveRoomActivity).load(liveInfoMap?.faceUrl).into(spaceFull)
                                    spaceFull.visibility = View.VISIBLE

                                    LogUtils.m("----------未开始-------->")
                                    videoPlayerFull.visibility = View.INVISIBLE
                                    Glide.with(this@LiveRoomActivity).load(liveInfo?.faceUrl).into(ivCoverImg)
                                    ivCoverImg.visibility = View.VISIBLE
                                    videoPlayer.visibility = View.INVISIBLE
                                } else {
                                    ivCoverImg.post {
                                        postCoverImgPlaceholder(ivCoverImg, this@LiveRoomActivity, liveInfo)
                                    }
                                    videoPlayer.visibility = View.INVISIBLE
                                }

                            } else {
                                //竖屏
                                videoPlayerFull.visibility = View.INVISIBLE
                                // This is posted so the placeholder is built after spaceFull has
                                // been laid out.
                                spaceFull.post {
                                    postSpaceFullPlaceholder(spaceFull, this@LiveRoomActivity, liveInfo)
                                }
                                LogUtils.m("----------未开始-------->")
                            }

                        }

                    }

                }
            } catch (e: Exception) {
            }

        }
    }
}
