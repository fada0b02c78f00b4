/*
 * Scroll listener that calls onLoadMore when scrolling settles with the adapter's last item as the
 * last child on screen. The most recent scroll step must also have moved toward the end of the
 * list (positive dy).
 */
package com.syvonix.mop.plugins.maps.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreScrollListener : RecyclerView.OnScrollListener() {
    private var scrollDelta = 0;
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (recyclerView.childCount > 0) {
                val lastPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.childCount - 1))
                val adapter = recyclerView.adapter
                // Requires an adapter on the RecyclerView; the scrollDelta check keeps an upward
                // fling ending at the bottom from loading.
                if (lastPosition == adapter!!.itemCount - 1 && scrollDelta > 0) {
                    onLoadMore()
                }
            }
            // Reset on every idle so a later idle without new scrolling does not trigger again.
            scrollDelta = 0
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) {
            // Keeps only the latest nonzero dy, so direction reflects the final movement; purely
            // horizontal steps leave it unchanged.
            this.scrollDelta = dy;
        }
    }

    abstract fun onLoadMore()
}
