/*
 * Draws a line beneath each visible RecyclerView child. getItemOffsets reserves height pixels
 * below every item, and onDrawOver paints into that space with a stroke of the same width, inset
 * from the sides by the two margins.
 */
package com.pribevan.xsb_news.ItemDecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 分割线
 *
 * @param height 分割线高度
 * @param leftMargin 分割线左侧间距
 * @param rightMargin 分割线右侧间距
 * @param dividerColor 分割线颜色
 *
 */
class HorizontalDivider(
    val height: Float,
    val leftMargin: Float = 0f,
    val rightMargin: Float = 0f,
    val dividerColor: Int = Color.parseColor("#ECECEC")
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        //设置分割线的颜色
        color = dividerColor
        //设置分割线的厚度
        strokeWidth = height
        //使用描边模式画笔
        style = Paint.Style.STROKE
    }

    /**
     * Every adapter position is below itemCount, so the last item also gets the gap, and a line is
     * drawn after it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view) //获取当前位置的索引
        if (position < state.itemCount) {
            outRect.bottom = height.toInt() //从下方间隔所有View
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = leftMargin
        val right = parent.width - rightMargin
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            // The stroke is centred on the child's bottom edge, so half its width overlaps the
            // item and half falls in the reserved gap.
            c.drawLine(left, view.bottom.toFloat(), right, view.bottom.toFloat(), paint)
        }
    }
}
