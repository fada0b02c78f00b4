package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.video.VideoPlayerView

class InitOnClickVideoInfoListener(val activity: InteractiveLiveActivity):VideoPlayerView.VideoInfoListener{
    override fun onPlayerError(
        error: ExoPlaybackException?,
        view: VideoPlayerView?
    ) {
        "直播地址格式错误".toast()

        // The camera position index is read from the list's tag. With no tag it falls back to the
        // first entry, 0.
        val index = activity.binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
        val info = activity.portVM.liveData.value?.liveInfo?.getOrNull(index)
        // On error, the selected position's cover replaces the dual player. info is null when the
        // live data or list is missing, or has no entry at the index.
        Glide.with(activity).load(info?.faceUrl).into(activity.binding.ivDualCover)
        activity.binding.ivDualCover.visibility = View.VISIBLE
        LogUtils.log("-----------initOnClick---onPlayerError--------->")
        //切换失败,隐藏,展示默认图
        activity.binding.dualVideoPlayer.visibility = View.INVISIBLE
    }

    override fun onRenderedFirstFrame(view: VideoPlayerView?) {
    }

    override fun onPlayStateChange(playbackState: Int, view: VideoPlayerView?) {
    }


}
