package com.pribevan.xsb_live.widget.danmaku.engine.render

import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData
import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.DrawItem

/**
 * 一层弹幕：行排满或显示完的弹幕交回这一层释放
 */
interface IRenderLayer {
    fun releaseItem(item: DrawItem<DanmakuData>)
}
