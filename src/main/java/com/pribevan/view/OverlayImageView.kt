package com.pribevan.view

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.pribevan.utils.DensityUtil

/**
 * Fills a row of small square images (badges) in group: count images of sizeDp, each handed to bind
 * with its index; image views beyond count are hidden.
 */
fun setImages(group: ViewGroup?, sizeDp: Int, count: Int, bind: (Int, ImageView) -> Unit?) {
    if (group == null) return
    val size = DensityUtil.dip2px(group.context, sizeDp.toFloat())
    while (group.childCount < count) {
        group.addView(ImageView(group.context), LinearLayout.LayoutParams(size, size).apply { marginStart = size / 4 })
    }
    for (i in 0 until group.childCount) {
        val iv = group.getChildAt(i) as? ImageView ?: continue
        iv.visibility = if (i < count) ImageView.VISIBLE else ImageView.GONE
        if (i < count) bind(i, iv)
    }
}

/** The same, for callers that take the image first. */
@JvmName("setImagesByView")
fun setImages(group: ViewGroup?, sizeDp: Int, count: Int, bind: (ImageView, Int) -> Unit) =
    setImages(group, sizeDp, count) { i: Int, iv: ImageView -> bind(iv, i) }
