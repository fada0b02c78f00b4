/*
 * Reacts to video player events in the live room. On a playback error it may show a URL format
 * toast and hides the mute button. It then swaps the player for the selected stream's cover image,
 * choosing views by wish, landscape or portrait layout. The state it reads comes from
 * portVM.liveData and the activity's selectPosition.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlaybackException
import com.pribevan.utils.LogUtils
import com.pribevan.utils.toast
import com.pribevan.video.VideoPlayerView
import com.pribevan.xsb_live.mvvm.isWishLive

class VideoInfoHandler(private val activity: LiveRoomActivity): VideoPlayerView.VideoInfoListener {

    override fun onPlayerError(error: ExoPlaybackException?, v: VideoPlayerView?) {
        // Any live that is not type 4 always gets the toast. For type 4, the toast appears only
        // when the player has a non-empty path. It is also suppressed when the first liveInfo
        // entry has neither liveStreamUrl nor backStreamUrl.
        var isWrongUrl = true
        val value = activity.portVM.liveData.value
        if (value?.type == 4) {
            isWrongUrl = !v?.path.isNullOrEmpty()
            if (!value.liveInfo.isNullOrEmpty() && (value.liveInfo?.get(0)?.liveStreamUrl.isNullOrEmpty() && value.liveInfo?.get(0)?.backStreamUrl.isNullOrEmpty())) {
                isWrongUrl = false
            }
        }
        if (isWrongUrl) {
            "直播地址格式错误".toast()
        }
        activity.binding.ivMutePlayer.visibility = View.GONE
        // With null liveData or liveInfo, or no entry at selectPosition, apply still runs with this
        // as null.
        activity.portVM.liveData.value?.liveInfo?.getOrNull(activity.selectPosition).apply {
            // Wish lives keep the player's space by using INVISIBLE. Landscape collapses the
            // player with GONE. Portrait loads the cover into spaceFull and hides videoPlayerFull.
            // A null entry gives Glide a null faceUrl.
            when {
                isWishLive(activity.liveType) -> {
                    Glide.with(activity).load(this?.faceUrl).into(activity.binding.ivCoverImg)
                    activity.binding.ivCoverImg.visibility = View.VISIBLE
                    activity.binding.videoPlayer.visibility = View.INVISIBLE
                }
                activity.isLandscape() -> {
                    Glide.with(activity).load(this?.faceUrl).into(activity.binding.ivCoverImg)
                    activity.binding.ivCoverImg.visibility = View.VISIBLE
                    activity.binding.videoPlayer.visibility = View.GONE
                }
                else -> {
                    Glide.with(activity).load(this?.faceUrl).into(activity.binding.spaceFull)
                    activity.binding.spaceFull.visibility = View.VISIBLE
                    LogUtils.log("-----------initOnClick---onPlayerError--------->")
                    activity.binding.videoPlayerFull.visibility = View.GONE
                }
            }

        }
    }

    override fun onPlayStateChange(playbackState: Int, v: VideoPlayerView?) {
    }

    override fun onRenderedFirstFrame(v: VideoPlayerView?) {
        if (activity.liveType == 8) {
            activity.binding.ivMutePlayer
        }
    }

}
