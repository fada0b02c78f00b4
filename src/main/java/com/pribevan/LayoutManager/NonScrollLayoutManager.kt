/*
 * A LinearLayoutManager that keeps the given orientation and direction but reports no scrolling on
 * either axis, so the RecyclerView never scrolls its items itself.
 */
package com.pribevan.LayoutManager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NonScrollLayoutManager : LinearLayoutManager {

    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
    constructor(context: Context) : this(context, RecyclerView.VERTICAL, false)

    override fun canScrollHorizontally(): Boolean {
        return false
    }
    override fun canScrollVertically(): Boolean {
        return false
    }
}
