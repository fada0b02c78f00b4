package com.pribevan.xsb_live.widget.danmaku.engine.touch

import android.graphics.PointF
import android.graphics.RectF
import com.pribevan.xsb_live.widget.danmaku.engine.data.DanmakuData

/**
 * 弹幕点击：被点中的弹幕、它的区域和点击位置
 */
interface IItemClickListener {
    fun onDanmakuClick(data: DanmakuData, itemRect: RectF, clickPoint: PointF)
}
