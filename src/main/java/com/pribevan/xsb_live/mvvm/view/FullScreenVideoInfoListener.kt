/*
 * Swaps the full-screen area between video and cover image. On a playback error it may toast,
 * loads the selected stream's faceUrl into spaceFull, shows the cover and hides the player and
 * mute button. The first rendered frame hides the cover and shows the player again. State changes
 * are ignored.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.video.VideoPlayerView

/**
 * 全屏播放监听
 */
internal class FullScreenVideoInfoListener(
    private val activity: LiveRoomActivity
) : VideoPlayerView.VideoInfoListener {

    /**
     * The toast is skipped only when type is 4 and either the player path is empty or the first
     * liveInfo entry has both stream URLs empty. A null liveData value fails the type check, so it
     * toasts.
     */
    override fun onPlayerError(e: ExoPlaybackException?, videoPlayerView: VideoPlayerView?) {
        //非直播，或直播的播放地址不为空时，弹Toast提示地址格式错误
        if (!(activity.portVM.liveData.value?.type == 4
            && (videoPlayerView?.path.isNullOrEmpty()
                    || (!activity.portVM.liveData.value?.liveInfo.isNullOrEmpty() && activity.portVM.liveData.value?.liveInfo?.get(0)?.liveStreamUrl.isNullOrEmpty()
                    && activity.portVM.liveData.value?.liveInfo?.get(0)?.backStreamUrl.isNullOrEmpty())))
        ) {
            "直播地址格式错误".toast()
        }
        // A null liveInfo or an out-of-range selectPosition only gives a null cover.
        var info = activity.portVM.liveData.value?.liveInfo?.getOrNull(activity.selectPosition)
        Glide.with(activity)
            .load(info?.faceUrl)
            .into(activity.binding.spaceFull) //显示全屏封面
        activity.binding.spaceFull.visibility = View.VISIBLE
        LogUtils.log("-----------initOnClick---onPlayerError--------->")
        // INVISIBLE, unlike GONE, keeps the player's layout space.
        activity.binding.videoPlayerFull.visibility = View.INVISIBLE
        activity.binding.ivMutePlayerFull.visibility = View.GONE
    }

    override fun onRenderedFirstFrame(videoPlayerView: VideoPlayerView?) {
        activity.binding.spaceFull.visibility = View.GONE//隐藏封面
        LogUtils.log("-----------initOnClick---onPlayerError--------->")
        activity.binding.videoPlayerFull.visibility = View.VISIBLE
    }

    override fun onPlayStateChange(state: Int, videoPlayerView: VideoPlayerView?) {

    }
}
