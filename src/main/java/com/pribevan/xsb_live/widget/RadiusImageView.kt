package com.pribevan.xsb_live.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片
 */
class RadiusImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun setConorRadius(radius: Int) {
        clipToRounded(this, radius)
    }
}

/** Clips the view to a rectangle with corners of the given radius in px. */
internal fun clipToRounded(view: View, radius: Int) {
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(v: View, outline: Outline) {
            outline.setRoundRect(0, 0, v.width, v.height, radius.toFloat())
        }
    }
    view.clipToOutline = radius > 0
    view.invalidateOutline()
}
