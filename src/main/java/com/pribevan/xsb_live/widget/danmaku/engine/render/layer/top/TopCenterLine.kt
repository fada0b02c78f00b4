/*
 * Keeps at most one top-row danmaku, centred horizontally on the line's y. addItem replaces the
 * current item only once it is unpaused and has shown for at least top.showTimeMin. typesetting
 * adds time to that item while playing and releases it at top.showTimeMax. Layout or config
 * changes re-measure and re-centre it.
 */
package com.pribevan.xsb_live.widget.danmaku.engine.render.layer.top

import com.pribevan.xsb_live.widget.danmaku.engine.control.DanmakuController
import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData
import com.pribevan.xsb_live.widget.danmaku.engine.render.IRenderLayer
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItem
import com.pribevan.xsb_live.widget.danmaku.engine.render.layer.line.BaseRenderLine

/**
 * 顶部居中对齐
 *
 */
class TopCenterLine(controller: DanmakuController, private val mLayer: IRenderLayer) :
    BaseRenderLine(
        controller, mLayer
    ) {
    /**
     * 测量item大小、排版
     */
    private fun measureAndLayout() {
        for (item in mDrawingItems) {
            item.measure(mConfig)
            item.y = y
            // The item is centred in the line, e.g. width 1000 and item width 200 give x = 400.
            item.x = (width - item.width) / 2
        }
    }

    /**
     * 可以被加入
     * @param playTime Long
     * @param item DrawItem<DanmakuData>
     * @return Boolean
     */
    override fun addItem(playTime: Long, item: DrawItem<DanmakuData>): Boolean {
        // A new item is refused while the current one is paused or too young, so each item stays
        // on screen for at least showTimeMin.
        mDrawingItems.takeIf { it?.isNotEmpty() == true }?.get(0)?.let {
            //正在暂停中
            if (it.isPaused()) return false

            //当前显示的弹幕未达到最短显示时长
            if (it.showDuration < mConfig.top.showTimeMin) return false

            //清理
            mDrawingItems.clear()
            // The old item is handed back to the layer only after the list is emptied, so it is
            // never drawn again.
            mLayer.releaseItem(it)
        }

        item.let {
            it.x = (width - it.width) / 2//居中对齐
            it.y = y
            it.showTime = playTime
            // Clearing again means the list holds only the new item, even when there was no
            // previous one.
            mDrawingItems.clear()
            mDrawingItems.add(it)
            return true
        }
    }

    /**
     * 当前显示时长 顶部/底部的弹幕，显示逻辑和滚动弹幕不同
     * @return Long
     */
    val currentItemShowDuration: Long
        get() = mDrawingItems.takeIf { it?.isNotEmpty() == true }?.get(0)?.showDuration
            ?: Long.MAX_VALUE

    /**
     * 布局调整
     * @param width Float
     * @param height Float
     * @param x Float
     * @param y Float
     */
    override fun onLayoutChanged(width: Float, height: Float, x: Float, y: Float) {
        super.onLayoutChanged(width, height, x, y)
        measureAndLayout()
    }

    /**
     * 排版
     * @param playTime Long
     * @param isPlaying Boolean
     * @param configChanged Boolean
     * @return Int
     */
    override fun typesetting(playTime: Long, isPlaying: Boolean, configChanged: Boolean): Int {
        //是播放状态
        if (isPlaying) {
            mDrawingItems.takeIf { it?.isNotEmpty() == true }?.get(0)?.let {
                //未暂停时累加显示时长
                if (!it.isPaused()) {
                    // A fixed 16 is added on each playing call, so showDuration counts typesetting
                    // calls rather than reading playTime.
                    it.showDuration = it.showDuration + 16
                }

                // The item is still checked while paused, so one that already reached showTimeMax
                // is still released.
                if (it.showDuration >= mConfig.top.showTimeMax) {
                    mLayer.releaseItem(it)
                    mDrawingItems.clear()
                }
            }
        }
        //配置变化
        if (configChanged) {
            measureAndLayout()
        }
        // The result is always 0 or 1.
        return mDrawingItems.size
    }
}
