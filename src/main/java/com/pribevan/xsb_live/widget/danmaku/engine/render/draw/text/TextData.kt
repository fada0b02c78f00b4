package com.pribevan.xsb_live.widget.danmaku.engine.render.draw.text

/**
 * 弹幕文字；spannedString 给出时按它着色，gradient 给出时整段文字用渐变色
 */
class TextData {
    var text: String? = null
    var textSize: Float = 0f
    var textColor: Int = 0xFFFFFFFF.toInt()
    var spannedString: CharSequence? = null
    var gradient: GradientColors? = null
}
