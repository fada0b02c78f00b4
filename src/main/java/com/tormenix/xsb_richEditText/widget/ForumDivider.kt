/*
 * Spaces out the items of a linear RecyclerView and paints the gaps in one colour. getItemOffsets
 * reserves a trailing gap of space after each item, with edgeSpace before the first item and after
 * the last. onDraw fills a space-wide strip before each visible child and an edgeSpace strip after
 * the last visible one.
 */
package com.tormenix.xsb_richEditText.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pribevan.utils.dp

class ForumDivider(private var space: Int, private var edgeSpace: Int = 0, var spaceColor: Int) : RecyclerView.ItemDecoration() {

    /**
     * Delegates to the two-argument constructor, so the colour is 0, which Android reads as fully
     * transparent.
     */
    constructor() : this(dp(1f), 0)

    constructor(space: Int, edgeSpace: Int) : this(space, edgeSpace, 0)

    /**
     * Built once, on the first onDraw, so changes to spaceColor after that never reach the paint.
     */
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = spaceColor
            style = Paint.Style.FILL
            strokeWidth = space.toFloat()
        }
    }

    private fun setLinearOffset(@RecyclerView.Orientation orientation: Int, outRect: Rect, childPosition: Int, itemCount: Int) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            when (childPosition) {
                0 -> outRect.set(edgeSpace, 0, space, 0)
                itemCount - 1 -> outRect.set(0, 0, edgeSpace, 0)
                else -> outRect.set(0, 0, space, 0)
            }
        } else {
            // The branches are checked in order, so a single item takes the first-item case and
            // gets no closing edgeSpace. With space 10, edgeSpace 20 and three vertical items, the
            // offsets are top 20 and bottom 10, then bottom 10, then bottom 20.
            when (childPosition) {
                0 -> outRect.set(0, edgeSpace, 0, space)
                itemCount - 1 -> outRect.set(0, 0, 0, edgeSpace)
                else -> outRect.set(0, 0, 0, space)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        val childPosition = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0

        when (layoutManager) {
            is LinearLayoutManager -> {
                setLinearOffset(layoutManager.orientation, outRect, childPosition, itemCount)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws for any layout manager that is not a LinearLayoutManager or a subclass
        // of it.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            val top = childAt.top
            val left = childAt.left
            val right = childAt.right
            val bottom = childAt.bottom
            // The closing strip goes after the last child on screen, which is not always the last
            // adapter item.
            if (i == childCount - 1) {
                if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    c.drawRect(Rect(right, top, right + edgeSpace, bottom), mPaint)
                } else {
                    c.drawRect(Rect(left, bottom, right, bottom + edgeSpace), mPaint)
                }
            }
            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                c.drawRect(Rect(left - space, top, left, bottom), mPaint)
            } else {
                c.drawRect(Rect(left, top - space, right, top), mPaint)
            }
        }
    }
}
