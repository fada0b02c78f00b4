/*
 * Toggles the small player's volume. True sets 0f and false restores activity.upVolume, kept apart
 * from the full-screen downVolume.
 */
package com.pribevan.xsb_live.mvvm.view

/**
 * 播放器 静音切换
 */
internal class InitOnClickVideoVolumeHandler(
    private val activity: LiveRoomActivity
) : (Boolean) -> Unit {

    override fun invoke(currentVoiceStatus: Boolean) {
        if (currentVoiceStatus) {
            activity.binding.videoPlayer.player.volume = 0f//静音
        } else {
            activity.binding.videoPlayer.player.volume = activity.upVolume//恢复保存的音量
        }
    }
}
