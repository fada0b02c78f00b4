/*
 * Thin helpers over the ArLiveEngine singleton's device manager, plus a numeric fallback for cache
 * values.
 */
package com.syvonix.mop.plugins.apis.live

import io.anyrtc.live.ArLiveEngine

object LiveUtils {
    /**
     * 检查缓存类型的属性值
     *
     * @param value 属性值
     * @param defaultValue 默认值
     */
    fun checkCacheVal(value: Double?, defaultValue: Float): Float {
        // Only null or negative gives the default, so zero is kept: checkCacheVal(-1.0, 1f) is 1f,
        // checkCacheVal(0.5, 1f) is 0.5f.
        return if (value == null || value < 0) defaultValue else value.toFloat()
    }

    //检查当前是否插拔耳机
    fun checkIsWired(): Boolean {
        return ArLiveEngine.getInstance().deviceManager.checkIsWired()
    }

    //切换音频模式
    fun switchAudioMode(isSpeaker: Boolean) {
        ArLiveEngine.getInstance().deviceManager.setSpeakerphoneOn(isSpeaker)
    }

}
