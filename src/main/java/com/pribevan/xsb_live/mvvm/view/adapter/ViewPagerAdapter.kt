/*
 * Supplies one ViewPager2 page per tab. A type 1 tab gets a comment fragment; any other type,
 * including null, gets a rich-text fragment built from the tab.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.fragment.LiveCommentFragment
import com.pribevan.xsb_live.mvvm.view.fragment.RichTextFragment

/**
 * 直播间底部 tab 页：type 1 为互动评论，其他为富文本
 */
class ViewPagerAdapter(
    private val tabList: List<Tab>?,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * A null tab list gives zero pages.
     */
    override fun getItemCount(): Int = tabList?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        val tab = tabList?.get(position)
        // Type 1 pages take none of the tab's fields.
        return if (tab?.type == 1) LiveCommentFragment() else RichTextFragment.newInstance(tab)
    }
}
