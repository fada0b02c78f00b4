/*
 * Reacts to player errors on the single video view. It may toast a format error, then loads the
 * selected camera's cover image and hides the player. The first-frame and play-state callbacks are
 * empty.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.video.VideoPlayerView

class SingleVideoInfoListener(private val activity: InteractiveLiveActivity) : VideoPlayerView.VideoInfoListener {
    
    override fun onRenderedFirstFrame(view: VideoPlayerView?) {
    }


    override fun onPlayerError(e: ExoPlaybackException?, view: VideoPlayerView?) {
        // For type 4 the toast is skipped when the view path is empty, or when liveInfo is
        // non-empty and its first entry has neither stream url. Every other type always shows the
        // toast.
        val showError = if (activity.portVM.liveData.value?.type == 4) {//type : 4 点播
            //直播地址和回播地址都为空时不提示
            !view?.path.isNullOrEmpty() && !(!activity.portVM.liveData.value?.liveInfo.isNullOrEmpty() && activity.portVM.liveData.value?.liveInfo?.get(0)?.liveStreamUrl.isNullOrEmpty() && activity.portVM.liveData.value?.liveInfo?.get(0)?.backStreamUrl.isNullOrEmpty())
        } else {
            true
        }
        if (showError) {
            toast("直播地址格式错误")
        }
        // The camera index comes from rcvCameraPosition's tag and defaults to 0. getOrNull yields
        // a null url for an out-of-range index.
        val int = activity.binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
        Glide.with(activity).load(activity.portVM.liveData.value?.liveInfo?.getOrNull(int)?.faceUrl).into(activity.binding.ivSingleCover)
        activity.binding.ivSingleCover.visibility = View.VISIBLE
        LogUtils.log("-----------initOnClick---onPlayerError--------->")

        /**
         * 隐藏画面
         */
        activity.binding.singleVideoPlayer.visibility = View.INVISIBLE
    }

    override fun onPlayStateChange(playState: Int, view: VideoPlayerView?) {
    }
}
