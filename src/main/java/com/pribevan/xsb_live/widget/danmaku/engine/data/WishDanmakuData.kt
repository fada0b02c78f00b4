package com.pribevan.xsb_live.widget.danmaku.engine.data

import com.pribevan.xsb_live.widget.danmaku.engine.render.draw.bitmap.BitmapData

/**
 * 心愿弹幕：文字左边的头像，心愿置顶时文字上方的图标
 */
class WishDanmakuData : DanmakuData() {
    var leftBitmap: BitmapData? = null
    var topBitmap: BitmapData? = null

    companion object {
        const val LAYER_TYPE_WISH = 1001
    }
}
