/*
 * On each layout pass, every view is scrapped and all items are measured and placed again, row by
 * row from the top-left padding. Each row advances y by its tallest item.
 */
package com.tormenix.xsb_richEditText.fragment

import androidx.recyclerview.widget.RecyclerView

/** Lays the recent circles out left to right, wrapping to a new row when one is full. */
class RecentFlowLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        val right = width - paddingRight
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            // Wraps only when the item overflows the right edge and the row already holds
            // something, so an item wider than the row gets a row to itself. At width 300, three
            // 120px items go at x 0 and 120, and the third starts a new row.
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecorated(view, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
