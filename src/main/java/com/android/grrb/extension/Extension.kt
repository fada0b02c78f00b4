/*
 * Sets up a vertical or horizontal RecyclerView with a linear layout manager and settles a refresh
 * layout after a page load. setEnable compares the loaded list size with PAGE_NUM to decide
 * whether another page can exist: a full multiple keeps load-more open, anything else ends it.
 */
package com.android.grrb.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout

const val PAGE_NUM: Int = 20

fun RecyclerView.init(context: Context, orientation: Int) {
    val linearLayoutManager = LinearLayoutManager(context, orientation, false)
    linearLayoutManager.isSmoothScrollbarEnabled = true

    linearLayoutManager.isAutoMeasureEnabled = true
    layoutManager = linearLayoutManager
    isNestedScrollingEnabled = false
    setHasFixedSize(true)
    isFocusable = false
}

fun RefreshLayout.finish() {
    if (this.isRefreshing) {
        this.finishRefresh()
    }
    if (this.isLoading) {
        this.finishLoadMore()
    }
}

fun <T> RefreshLayout.setEnable(data: ArrayList<T>) {
    if (this.isRefreshing) {
        this.finishRefresh()
    }
    if (data.size != 0) {
        // With 40 items, 40 % 20 is 0 and load-more stays on. With 35, the remainder is 15, so no
        // more data is shown.
        if (data.size % PAGE_NUM == 0) {
            this.finishLoadMore(true)
        } else {
            this.finishLoadMoreWithNoMoreData()
        }
        this.setEnableLoadMore(data.size % PAGE_NUM == 0)
    } else {
        this.finishLoadMore(false)
        this.setEnableLoadMore(false)
    }

}
