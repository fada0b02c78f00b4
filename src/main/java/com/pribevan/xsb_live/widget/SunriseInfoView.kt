package com.pribevan.xsb_live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ViewSunriseInfoBinding

/**
 * 心愿直播的日出时间条
 */
class SunriseInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewSunriseInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
    }

    fun setData(text: String?) {
        binding.tvSunriseTime.text = text
        binding.tvSunriseTime.restart()
    }

    /**
     * show 为 true 时铺上圆角底色；backgroundRes 给出时用它作底
     */
    fun showBackground(show: Boolean, backgroundRes: Int = R.drawable.image_sun_raise_bg) {
        setBackgroundResource(if (show || backgroundRes != R.drawable.image_sun_raise_bg) backgroundRes else 0)
    }

    fun setConorRadius(radius: Int) {
        clipToRounded(this, radius)
    }
}
