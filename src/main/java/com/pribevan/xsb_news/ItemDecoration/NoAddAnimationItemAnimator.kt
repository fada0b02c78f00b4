/*
 * Shows added RecyclerView items at once, while other changes keep DefaultItemAnimator behaviour.
 */
package com.pribevan.xsb_news.ItemDecoration

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * recyclerView 禁止添加条目过渡动画
 */
class NoAddAnimationItemAnimator(): DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        // Finishing the add at once and returning false means no add animation is queued.
        dispatchAddFinished(holder)
        return false
    }

    override fun getAddDuration(): Long {
        return 10
    }
}
