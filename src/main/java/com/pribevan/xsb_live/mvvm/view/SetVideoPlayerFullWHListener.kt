/*
 * Reacts to the player's video size changes by looking up the single player's inner player view
 * before handing the event to the default listener method.
 */
package com.pribevan.xsb_live.mvvm.view

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.pribevan.video.VideoSimplePlayerView

class SetVideoPlayerFullWHListener(val activity: InteractiveLiveActivity) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        activity.binding.singleVideoPlayer.findViewById<VideoSimplePlayerView>(com.pribevan.video.R.id.playerView).apply {
            // return@apply only leaves the apply block, so super.onVideoSizeChanged still runs for
            // zero-width or zero-height sizes.
            if (videoSize.width == 0 || videoSize.height == 0) return@apply
            activity.portVM.liveData.value?.type?.toInt()
        }
        super.onVideoSizeChanged(videoSize)
    }


}
