/*
 * Must be called from a coroutine. It waits 100 ms, then seeks the single player; a position equal
 * to the duration seeks to 0.
 */
package com.pribevan.xsb_live.mvvm.view

import kotlinx.coroutines.delay

/**
 * 延迟seek
 */
suspend fun seekAfterDelay(activity: InteractiveLiveActivity, position: Long) {
    delay(100L)
    if (activity.binding.singleVideoPlayer.player?.duration == position) activity.binding.singleVideoPlayer.player?.seekTo(
        0
    )
    else activity.binding.singleVideoPlayer.player?.seekTo(position)
}
