package com.pribevan.xsb_live.widget.danmaku.engine.render.draw.bitmap

import android.graphics.Bitmap

/**
 * 弹幕里的图：已有 bitmap 直接画，否则按 imageUrl 加载
 */
class BitmapData {
    var width: Float = 0f
    var height: Float = 0f
    var imageUrl: String? = null
    var bitmap: Bitmap? = null
}
