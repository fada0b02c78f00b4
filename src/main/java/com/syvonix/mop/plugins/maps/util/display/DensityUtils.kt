/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating.
 * Every overload ends in the Float dpToPx.
 */
package com.syvonix.mop.plugins.maps.util.display

import android.content.Context

/**
 * dp to pixel conversions of the map plugin (rounded to the nearest pixel).
 */
object DensityUtils {
    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())

    /**
     * Without a Context, the dp value is returned unconverted.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = if (context == null) dp else dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = if (context == null) dp.toInt() else dpToPx(context, dp)

    /**
     * For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px. With a null Context, 1.9 dp
     * gives 1 px.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        if (context == null) dp.toInt() else (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Double): Int = dpToPx(context, dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dpToPx(context, dp.toFloat())
}

/** This many dp in pixels. */
fun Context.px(dp: Float): Int = DensityUtils.dpToPx(this, dp)

fun Context.px(dp: Double): Int = DensityUtils.dpToPx(this, dp)

fun Context.px(dp: Int): Int = DensityUtils.dpToPx(this, dp)
