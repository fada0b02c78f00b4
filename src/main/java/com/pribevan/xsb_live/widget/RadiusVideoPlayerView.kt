package com.pribevan.xsb_live.widget

import android.content.Context
import android.util.AttributeSet
import com.pribevan.video.VideoPlayerView

/**
 * 圆角播放器
 */
class RadiusVideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : VideoPlayerView(context, attrs) {

    override fun setConorRadius(radius: Int) {
        clipToRounded(this, radius)
    }
}
