package com.pribevan.xsb_live.widget.danmaku.engine.control

import com.pribevan.xsb_live.widget.danmaku.engine.utils.getDp

/**
 * 弹幕配置：滚动层的行数、行高、间距、速度与缓冲，顶部层的最短、最长显示时长
 */
class DanmakuConfig : AbsConfig() {
    val scroll = ScrollConfig()
    val top = TopConfig()

    inner class ScrollConfig {
        var marginTop = 0f
        var lineCount = 4
            set(value) {
                field = value
                notifyConfigChanged(TYPE_LINE)
            }
        var lineHeight = 26.getDp()
        var lineMargin = 0f
        var itemMargin = 20.getDp()
        /** px moved per frame */
        var speed = 2.getDp()
        var bufferSize = 500
        var bufferMaxTime = 10 * 1000L
    }

    class TopConfig {
        var showTimeMin = 2000L
        var showTimeMax = 5000L
    }

    companion object {
        const val TYPE_LINE = 1
    }
}
