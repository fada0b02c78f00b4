package com.tormenix.xsb_richEditText.activities

import com.pribevan.view.tablayout.ViewPagerTabLayout

/** The hot/new tabs of the topic list (tab 0 searches by heat). */
class ForumTabAdapter : ViewPagerTabLayout.TabAdapter() {
    override fun getCount(): Int = 2
    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "最热" else "最新"
}
