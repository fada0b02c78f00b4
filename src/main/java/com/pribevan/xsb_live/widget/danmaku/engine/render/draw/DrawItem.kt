package com.pribevan.xsb_live.widget.danmaku.engine.render.draw

import android.graphics.Canvas
import android.graphics.RectF
import com.pribevan.xsb_live.widget.danmaku.engine.control.DanmakuConfig
import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData

/**
 * 一条弹幕的位置、尺寸和显示时长；measure 量出宽高，draw 画在 (x, y)
 */
abstract class DrawItem<T : DanmakuData>(val data: T) {
    var x = 0f
    var y = 0f
    var width = 0f
    var height = 0f
    /** Play time at which the item was put on a line. */
    var showTime = 0L
    /** How long it has been shown, in ms. */
    var showDuration = 0L
    private var paused = false

    fun isPaused(): Boolean = paused

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    val rect: RectF
        get() = RectF(x, y, x + width, y + height)

    abstract fun measure(config: DanmakuConfig)

    abstract fun draw(canvas: Canvas, config: DanmakuConfig)
}

/**
 * 按 layerType 生成 DrawItem
 */
interface DrawItemFactory {
    val layerType: Int

    fun create(data: DanmakuData): DrawItem<DanmakuData>
}
