package com.pribevan.xsb_live.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行跑马灯标题，restart 从头开始滚动
 */
class LiveHeaderMarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSelected = true
    }

    /** Scrolling runs only while the view is focused or selected. */
    override fun isFocused(): Boolean = true

    fun restart() {
        isSelected = false
        isSelected = true
    }
}
