package com.pribevan.view.transformer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Gallery-style pager: neighbouring pages show beside the current one and are scaled down to [minScale].
 */
class ScaleInTransformer(private val minScale: Float) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val scale = if (abs(position) >= 1f) minScale else minScale + (1f - minScale) * (1f - abs(position))
        page.scaleX = scale
        page.scaleY = scale
    }

    companion object {
        /** Pads the pager so the side pages show, keeps [pageMargin] between pages and scales the side ones. */
        @JvmStatic
        fun setUp(viewPager: ViewPager2, paddingLeft: Int, paddingRight: Int, pageMargin: Int, minScale: Float) {
            viewPager.offscreenPageLimit = 1
            (viewPager.getChildAt(0) as? RecyclerView)?.apply {
                setPadding(paddingLeft, 0, paddingRight, 0)
                clipToPadding = false
            }
            viewPager.setPageTransformer(CompositePageTransformer().apply {
                addTransformer(MarginPageTransformer(pageMargin))
                addTransformer(ScaleInTransformer(minScale))
            })
        }
    }
}
