package com.tormenix.xsb_richEditText.fragment

import com.pribevan.view.tablayout.ViewPagerTabLayout

/** The hot/new tabs of the circle list (tab 0 sorts by heat). */
class CircleTabAdapter : ViewPagerTabLayout.TabAdapter() {
    override fun getCount(): Int = 2
    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "最热" else "最新"
}
