package com.pribevan.xsb_live.widget.danmaku.engine.utils

import android.content.res.Resources

/** dp to px, as a Float. */
fun Int.getDp(): Float = this * Resources.getSystem().displayMetrics.density

/** dp to px. */
fun dp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
