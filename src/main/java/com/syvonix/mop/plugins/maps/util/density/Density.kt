/*
 * Context shorthands for DensityUtils.dpToPx, one per number type.
 */
package com.syvonix.mop.plugins.maps.util.density

import android.content.Context
import com.syvonix.mop.plugins.maps.util.display.DensityUtils

/** This many dp in pixels. */
fun Context.dpToPx(dp: Float): Int = DensityUtils.dpToPx(this, dp)

/**
 * Double and Int are converted to Float before rounding.
 */
fun Context.dpToPx(dp: Double): Int = DensityUtils.dpToPx(this, dp)

fun Context.dpToPx(dp: Int): Int = DensityUtils.dpToPx(this, dp)
