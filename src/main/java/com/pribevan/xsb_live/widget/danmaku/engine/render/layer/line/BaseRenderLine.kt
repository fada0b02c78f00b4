package com.pribevan.xsb_live.widget.danmaku.engine.render.layer.line

import android.graphics.Canvas
import com.pribevan.xsb_live.widget.danmaku.engine.control.DanmakuConfig
import com.pribevan.xsb_live.widget.danmaku.engine.control.DanmakuController
import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData
import com.pribevan.xsb_live.widget.danmaku.engine.render.IRenderLayer
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItem

/**
 * 弹幕的一行：x、y、宽高由所在层排定，addItem 放入新弹幕，typesetting 每帧排版并返回这一行的弹幕数
 */
abstract class BaseRenderLine(protected val controller: DanmakuController, private val layer: IRenderLayer) {
    protected val mDrawingItems: MutableList<DrawItem<DanmakuData>> = mutableListOf()
    protected val mConfig: DanmakuConfig
        get() = controller.config

    var width = 0f
        private set
    var height = 0f
        private set
    var x = 0f
        private set
    var y = 0f
        private set

    abstract fun addItem(playTime: Long, item: DrawItem<DanmakuData>): Boolean

    abstract fun typesetting(playTime: Long, isPlaying: Boolean, configChanged: Boolean): Int

    open fun onLayoutChanged(width: Float, height: Float, x: Float, y: Float) {
        this.width = width
        this.height = height
        this.x = x
        this.y = y
    }

    fun draw(canvas: Canvas) {
        for (item in mDrawingItems) item.draw(canvas, mConfig)
    }

    fun findItem(px: Float, py: Float): DrawItem<DanmakuData>? = mDrawingItems.firstOrNull { it.rect.contains(px, py) }

    /** Gives every item back to the layer. */
    fun clear() {
        for (item in mDrawingItems) layer.releaseItem(item)
        mDrawingItems.clear()
    }
}

/**
 * 滚动的一行：弹幕从右向左匀速移出
 */
class ScrollRenderLine(controller: DanmakuController, private val mLayer: IRenderLayer) : BaseRenderLine(controller, mLayer) {

    override fun addItem(playTime: Long, item: DrawItem<DanmakuData>): Boolean {
        val last = mDrawingItems.lastOrNull()
        // A new item waits until the last one has fully entered and left a gap behind it.
        if (last != null && last.x + last.width + mConfig.scroll.itemMargin > width) return false
        item.x = width
        item.y = y + (height - item.height) / 2
        item.showTime = playTime
        mDrawingItems.add(item)
        return true
    }

    override fun typesetting(playTime: Long, isPlaying: Boolean, configChanged: Boolean): Int {
        val iterator = mDrawingItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (isPlaying && !item.isPaused()) {
                item.x -= mConfig.scroll.speed
                item.showDuration += 16
            }
            if (configChanged) item.y = y + (height - item.height) / 2
            if (item.x + item.width < 0) {
                iterator.remove()
                mLayer.releaseItem(item)
            }
        }
        return mDrawingItems.size
    }
}
