/*
 * Draws a thin line over the top edge of each visible row, inset from both sides by a
 * density-scaled margin.
 */
package com.syvonix.mop.plugins.maps.location.chooseopen.actions

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.mop.plugins.maps.R

/**
 * RecyclerView 分割线ItemDecoration
 */
class DividerDecoration internal constructor(recyclerView: RecyclerView) : RecyclerView.ItemDecoration()
{
    private val paint: Paint = Paint()
    private val padding: Float

    init
    {
        paint.strokeWidth = 0.5f
        paint.isAntiAlias = true
        paint.color = recyclerView.resources.getColor(R.color.fin_mop_plugins_color_divider)

        val scale = recyclerView.resources.displayMetrics.density
        // 16 dp in pixels; at density 2.0 this trims 32 px from each end of every line.
        padding = scale * 16
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView)
    {
        if (parent != null)
        {
            // Only attached children are visited, so lines move with rows while scrolling, and
            // onDrawOver paints them above row content.
            for (i in 0 until parent.childCount)
            {
                val view = parent.getChildAt(i)
                c?.drawLine(view.left + padding, view.top.toFloat(), view.right - padding, view.top.toFloat(), paint)  //画线
            }
        }
    }
}
