/*
 * Converts between dp, sp and pixels using a Context's display density. The View overloads use the
 * view's own context.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.view.View

object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // toInt truncates toward zero, so 3 dp at density 2.75 gives 8.25, returned as 8.
        return (dp * scale).toInt()
    }

    @JvmStatic
    fun dp2pxView(view: View, dp: Int): Int {
        return dp2px(view.context, dp)
    }

    @JvmStatic
    fun dp2pxFloat(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    @JvmStatic
    fun dp2pxFloatView(view: View, dp: Float): Int {
        return dp2pxFloat(view.context, dp)
    }

    @JvmStatic
    fun px2dp(context: Context, px: Int): Float {
        val scale = context.resources.displayMetrics.density
        return px / scale
    }

    @JvmStatic
    fun px2sp(context: Context, pxValue: Int): Float {
        // Unlike density, scaledDensity also includes the user's font size setting.
        val fontScale = context.resources.displayMetrics.scaledDensity;
        return (pxValue / fontScale);
    }

    @JvmStatic
    fun px2spView(view: View, pxValue: Int): Float {
        return px2sp(view.context, pxValue)
    }
}
