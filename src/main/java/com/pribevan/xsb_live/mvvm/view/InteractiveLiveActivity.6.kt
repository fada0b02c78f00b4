package com.pribevan.xsb_live.mvvm.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.parseColor
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import transformations.BlurTransformation

class InteractiveLiveActivity : BaseActivity() {

    private fun isShowPlaceholder(it: LiveInfo?, dualVideo: Boolean = false, dualInfo: LiveInfo? = null) {
        // The single cover goes INVISIBLE and keeps its layout space, while the dual cover goes
        // GONE. Stopping both players here gives every status branch the same starting state.
        binding.ivSingleCover.visibility = View.INVISIBLE
        binding.ivDualCover.visibility = View.GONE
        binding.singleVideoPlayer.stop()
        binding.dualVideoPlayer.stop(true)
        LogUtils.m("-------------isShowPlaceholder---------->")
        binding.ivFullScreen.visibility = View.GONE
        // These lets do nothing when liveData is empty, so the status buttons, the status label
        // and the background keep their previous state.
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
        // The `!!` throws if liveData holds no value. The lets above skip a null, but this line
        // does not. Any status other than the four handled here leaves both players stopped, both
        // covers hidden and the full-screen button gone.
        when (portVM.liveData.value!!.getLiveStatus()) {
            "回放" -> {
                binding.singleVideoPlayer.release()
                binding.dualVideoPlayer.release()
                // isLive is true for the "回放", "已结束" and "直播中" statuses and is set false only in
                // "未开始".
                WatchTimeManager.isLive = true
                if (dualVideo) {
                    // An empty backStreamUrl counts as absent. For example, backStreamUrl = ""
                    // with a liveStreamUrl set plays liveStreamUrl.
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
                LogUtils.m("----------已结束-------->")
                binding.singleVideoPlayer.release()
                binding.dualVideoPlayer.release()
                WatchTimeManager.isLive = true
                // A liveEnd that is non-null and non-zero hands off to notifyLiveEnd and starts no
                // player. Both players stay released, e.g. liveEnd = 1 plays nothing, while
                // liveEnd = 0 or null loops the live stream.
                if (portVM.liveData.value!!.liveEnd != 0 && portVM.liveData.value!!.liveEnd != null) {
                    notifyLiveEnd()
                } else if (dualVideo) {
                    binding.ivFullScreen.visibility = View.GONE
                    binding.singleVideoPlayer.apply {
                        play(it?.liveStreamUrl)
                        setIsLive(true)
                        setLoop(true)
                        // A zero bottom-control height, together with looping as a live source,
                        // leaves the ended stream with no visible seek controls.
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
                if (!themeVideo.isNullOrEmpty()) {
                    // a theme video is looped while the live has not started
                    binding.root.tag = ""
                    if (dualVideo) {
                        val singleUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.backStreamUrl else it?.liveStreamUrl
                        val dualUrl = if (it?.backStreamUrl?.isNotEmpty() == true) it.liveStreamUrl else it?.backStreamUrl
                        binding.singleVideoPlayer.apply {
                            // This is the same value as themeVideo, so both players loop the theme
                            // video instead of a stream.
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
                    // The bottom video controls are shown only for "回放" and for a theme video in
                    // "未开始". The ended and live branches do not call this.
                    showBottomVideoControlView()
                } else {
                    // no theme video: show the cover images instead of the players
                    (binding.space3.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 31f.dp()
                    binding.singleVideoPlayer.release()
                    binding.dualVideoPlayer.release()
                    binding.singleVideoPlayer.visibility = View.GONE
                    binding.dualVideoPlayer.visibility = View.GONE
                    // The dual cover shows only in dual mode, and both covers load the same
                    // it.faceUrl. dualInfo is not read in this status.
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
                LogUtils.m("----------直播中-------->")
                binding.singleVideoPlayer.release()
                binding.dualVideoPlayer.release()
                WatchTimeManager.isLive = true
                if (dualVideo) {
                    // In dual mode the full-screen button stays hidden, whatever the type.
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
                    if (isFullType) {
                        setVideoPlayerFullWH()
                        // Among the full-size types, only type 5 keeps the full-screen button, and
                        // type 7 hides it. Non-full types always show it. bringToFront keeps the
                        // button drawn above the player.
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
}
