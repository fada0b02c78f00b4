/*
 * Turns RecyclerView scroll events into two callbacks. While a user drag is in progress, each
 * onScrolled call with dy >= 0 fires onScrollUp. A drag with negative dy that comes to rest at
 * vertical offset 0 fires onScrollDownToTop when the list goes idle.
 */
package com.pribevan.xsb_news.ai

import androidx.recyclerview.widget.RecyclerView

/** Description:
 *  向上滑动 onScrollUp
 *  向下滑动到顶部 onScrollDownToTop
 */
class AssistScrollerListener(private val onScrollUp: () -> Unit, private val onScrollDownToTop: () -> Unit) :
    RecyclerView.OnScrollListener() {
    private var lastScrollY = 0
    /**
     * Stays true from DRAGGING through any following fling until IDLE, so fling movement also
     * counts.
     */
    private var hasDragged = false
    private var isScrollingDown = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                hasDragged = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING ->{
                hasDragged = true
            }
            else -> {

            }
        }
        // Example: dragging with dy -30 until the offset reaches 0 sets isScrollingDown and
        // lastScrollY 0, so the next IDLE fires the callback.
        if(newState == RecyclerView.SCROLL_STATE_IDLE && isScrollingDown && lastScrollY == 0){
            onScrollDownToTop.invoke()
        }
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            isScrollingDown = false
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if(hasDragged){
            when{
                dy < 0 -> isScrollingDown = true
                else -> {
                    isScrollingDown = false
                    onScrollUp.invoke()
                }
            }
        }
        // Recorded after every scroll, so the idle check sees the final offset.
        lastScrollY = recyclerView.computeVerticalScrollOffset()
    }
}
