package com.pribevan.xsb_live.widget.danmaku.engine.render.draw.text

/**
 * 文字渐变：colors 按 positions 分布，strokeColor 为描边色
 */
class GradientColors(val colors: IntArray, val positions: FloatArray, val strokeColor: Int)
