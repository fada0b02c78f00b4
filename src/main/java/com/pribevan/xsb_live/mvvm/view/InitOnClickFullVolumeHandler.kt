/*
 * Toggles the full-screen player's volume. True mutes it to 0f and false restores
 * activity.downVolume, not the small player's upVolume.
 */
package com.pribevan.xsb_live.mvvm.view

/**
 * 全屏播放器 静音切换
 */
internal class InitOnClickFullVolumeHandler(
    private val activity: LiveRoomActivity
) : (Boolean) -> Unit {

    override fun invoke(currentVoiceStatus: Boolean) {
        if (currentVoiceStatus) {
            activity.binding.videoPlayerFull.player.volume = 0f//静音
        } else {
            activity.binding.videoPlayerFull.player.volume = activity.downVolume//恢复保存的音量
        }
    }
}
