package com.pribevan.xsb_live.widget.danmaku.engine.control

import android.graphics.Canvas
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData
import com.pribevan.xsb_live.widget.danmaku.engine.render.IRenderLayer
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItem
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItemFactory
import com.pribevan.xsb_live.widget.danmaku.engine.render.layer.line.ScrollRenderLine
import com.pribevan.xsb_live.widget.danmaku.engine.touch.IItemClickListener

/**
 * 弹幕调度：数据排队，按行滚动播放，数据放完后从头循环；每帧在 view 的 draw 里推进
 */
class DanmakuController(private val view: View) : IRenderLayer, ConfigChangeListener {
    val config = DanmakuConfig()
    var itemClickListener: IItemClickListener? = null

    private val factories = mutableMapOf<Int, DrawItemFactory>()
    private val data = mutableListOf<DanmakuData>()
    private val pending = ArrayDeque<DanmakuData>()
    private val lines = mutableListOf<ScrollRenderLine>()
    private var width = 0
    private var height = 0
    private var playing = false
    private var playTime = 0L
    private var configChanged = true
    private var downPoint: PointF? = null

    init {
        config.addListener(this)
    }

    fun registerDrawItemFactory(factory: DrawItemFactory) {
        factories[factory.layerType] = factory
    }

    fun setData(list: List<DanmakuData>) {
        data.clear()
        data.addAll(list.take(config.scroll.bufferSize))
        pending.clear()
        pending.addAll(data)
        view.invalidate()
    }

    fun start() {
        playing = true
        view.postInvalidateOnAnimation()
    }

    fun pause() {
        playing = false
    }

    override fun onConfigChanged(type: Int) {
        configChanged = true
        view.requestLayout()
        view.invalidate()
    }

    override fun releaseItem(item: DrawItem<DanmakuData>) {
        // Items that left the screen go back to the end of the queue, so the wall keeps cycling.
        if (data.contains(item.data)) pending.addLast(item.data)
    }

    fun onLayoutSizeChanged(width: Int, height: Int) {
        if (this.width != width || this.height != height) {
            this.width = width
            this.height = height
            configChanged = true
        }
    }

    private fun layoutLines() {
        val scroll = config.scroll
        while (lines.size > scroll.lineCount) lines.removeAt(lines.size - 1).clear()
        while (lines.size < scroll.lineCount) lines.add(ScrollRenderLine(this, this))
        lines.forEachIndexed { index, line ->
            line.onLayoutChanged(width.toFloat(), scroll.lineHeight, 0f, scroll.marginTop + index * (scroll.lineHeight + scroll.lineMargin))
        }
    }

    fun draw(view: View, canvas: Canvas) {
        if (width == 0 || height == 0) return
        val changed = configChanged
        if (changed) layoutLines()
        configChanged = false
        if (playing) playTime += 16
        for (line in lines) {
            if (line.y + line.height > height) continue
            line.typesetting(playTime, playing, changed)
            if (playing && pending.isNotEmpty()) {
                val next = pending.first()
                val factory = factories[next.layerType] ?: continue
                val item = factory.create(next)
                item.measure(config)
                if (line.addItem(playTime, item)) pending.removeFirst()
            }
            line.draw(canvas)
        }
        if (playing) view.postInvalidateOnAnimation()
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = itemClickListener ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint = PointF(event.x, event.y)
                return lines.any { it.findItem(event.x, event.y) != null }
            }
            MotionEvent.ACTION_UP -> {
                val point = PointF(event.x, event.y)
                for (line in lines) {
                    val item = line.findItem(point.x, point.y) ?: continue
                    listener.onDanmakuClick(item.data, item.rect, point)
                    return true
                }
            }
        }
        return false
    }
}
