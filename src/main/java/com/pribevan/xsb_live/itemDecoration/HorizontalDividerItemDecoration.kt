/*
 * Separates RecyclerView rows with horizontal lines of a given thickness and color. getItemOffsets
 * reserves height pixels below every item except the last, and onDrawOver then strokes a line
 * along each child's bottom edge, inset by the left and right margins.
 */
package com.pribevan.xsb_live.itemDecoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration constructor(
    val height: Float,
    val leftMargin: Float = 0f,
    val rightMargin: Float = 0f,
    val dividerColor: Int = Color.parseColor("#ECECEC")
) :
    RecyclerView.ItemDecoration() {


  private val paint = Paint().apply {
      color = dividerColor
      strokeWidth = height
      style = Paint.Style.STROKE
  }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get a bottom gap of height.toInt() and position 4 gets
        // none; a fractional height is truncated.
        if (adapterPosition < state.itemCount - 1)  outRect.bottom = height.toInt()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val right = parent.width - rightMargin
        // The last attached child is left out of the loop, so no line is drawn under it.
        val childSize = parent.childCount - 1
        (0 until childSize).forEach { index ->
            val childView = parent.getChildAt(index)

            // Every gap, position 0 included, gets a line.
            val y = childView.bottom.toFloat()
            // The stroke width equals height and the stroke is centered on y, so it extends
            // height/2 above and below the child's bottom edge.
            c.drawLine(leftMargin, y, right, y, paint)
        }
    }
}
