/*
 * Hosts a ViewPager of news tab fragments under a title bar whose tab layout is supplied from
 * outside. The InitTitleTabLayout callback stores the tab layout and tab beans, and onViewCreated
 * reads them to build the adapter, convert the beans to NewsTab entries, attach a page listener
 * and select the default tab. On each selected page the listener resets the title, shows or hides
 * the title background, passes a nested local channel's current page on for loading, tells the
 * activity how to colour the bottom tab, and plays or hides vertical video pages.
 */
package com.pribevan.xsb_news.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.news_title.NewsTitleTabBean
import com.pribevan.mvp.news_title.NewsTitleView
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.utils.Utils
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.xsb_news.IMainActivity
import com.pribevan.xsb_news.INewsFragment
import com.pribevan.xsb_news.NewsFragmentPagerListener
import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter
import com.pribevan.xsb_news.databinding.NewsFragmentNewsTitleWithTabBinding
import com.pribevan.xsb_news_common.bean.NewsTab

class NewsTitleTabFragment : BaseTitleFragment<IBasePresenter<*>>(), INewsFragment {
    var mBinding: NewsFragmentNewsTitleWithTabBinding? = null
    private var viewPagerTabLayout: ViewPagerTabLayout? = null
    private var newsTitleTabBeans: List<NewsTitleTabBean>? = null
    private var newsPagerAdapter: NewsTabPagerAdapter? = null
    private var pageChangeListener: NewsFragmentPagerListener? = null

    /**
     * Index of the previously selected tab view inside the tab layout's content layout; it stays
     * -1 until the tab layout reports a change, or if that view is not found.
     */
    private var beforeIndex_ = -1
    override fun getBeforeIndex(): Int {
        return beforeIndex_
    }

    private fun initViewPagerData(viewPagerTabLayout: ViewPagerTabLayout?, newsTitleTabBeans: List<NewsTitleTabBean>?) {
        // The adapter is created here, so unDateTab and onHiddenChanged, which use
        // newsPagerAdapter!!, must not run before this method.
        newsPagerAdapter = NewsTabPagerAdapter(childFragmentManager).apply { imgMode = true }
        mBinding?.newsTitleTabViewPagerNews?.adapter = newsPagerAdapter
        viewPagerTabLayout?.setupWithViewPager(mBinding?.newsTitleTabViewPagerNews)
        // A bean with type 1 becomes a link tab: nav_type "link" with its link as parameter. Any
        // other type gets a null nav_type and its related_channel, so type 2 with related_channel
        // "c9" yields nav_parameter "c9".
        val list = newsTitleTabBeans?.map {
            NewsTab().apply {
                name = it.name
                name_type = it.name_type
                dark_img = it.dark_img
                light_img = it.light_img
                nav_type = if (it.type == 1) "link" else null
                nav_parameter = if (it.type == 1) it.link else it.related_channel
                show_nav_bg = it.show_nav_bg
            }
        }
        mBinding?.newsTitleTabViewPagerNews?.run {
            pageChangeListener = object : NewsFragmentPagerListener(this@NewsTitleTabFragment) {
                override fun handleNewsTabFragment(newsTabFragment: NewsTabFragment?, position: Int) {
                    // A vertical video page counts as full screen, so it never shows the title
                    // background and the bottom tab is styled for full screen.
                    val fullScreen = newsTabFragment is NewsDetailVerticalVideoViewPagerFragment //全屏状态
                    val needShowTitleBg = newsTabFragment?.currentTab?.show_nav_bg == 1
                    //1.设置图片背景显示
                    if (needShowTitleBg && !fullScreen) {
                        // Both branches reset the title first, so background colour, title mode
                        // and alpha left by the previous page never carry over.
                        setTitleDefault()
                        civ_titleBg.visibility = View.VISIBLE
                    } else {
                        setTitleDefault()//默认图片不显示，先恢复正常状态
                        civ_titleBg.visibility = View.GONE
                    }

                    //2.选中的是二级频道
                    if (newsTabFragment is NewsLocalTabFragment && newsTabFragment.childNewsFragment != null && newsTabFragment.childNewsFragment.viewPager != null) {
                        // For a local channel with its own pager, the page currently shown by the
                        // nested pager is the one handed on for loading; if the nested adapter has
                        // no fragment there, the title is reset instead.
                        val localPagerAdapter: NewsTabPagerAdapter = newsTabFragment.childNewsFragment.pagerAdapter
                        val localNewsLocalTabFragment = localPagerAdapter.getFragment(
                                newsTabFragment.childNewsFragment.viewPager!!.getCurrentItem())
                        if (localNewsLocalTabFragment != null) {
                            newsTabFragmentLoadData(localNewsLocalTabFragment)
                        } else {
                            setTitleDefault()
                        }
                    }
                    //底部tab是否显示为黑色
                    val activity = activity as? IMainActivity
                    activity?.isBottomTabBlack(fullScreen, this@NewsTitleTabFragment)

                    //3.竖屏加载,如果是视频竖屏页面
                    if (newsTabFragment is NewsDetailVerticalVideoViewPagerFragment) {
                        // mustPlay is set before the page is told it is visible.
                        newsTabFragment.mustPlay = true
                        newsTabFragment.onHiddenChanged(false)
                    } else {
                        // Any other page hides every vertical video page the adapter returns, not
                        // only the one just left; a null result from getFragment fails the type
                        // check and is skipped.
                        newsPagerAdapter?.run {
                            if (getCount() > 0) {
                                val size = getCount()
                                for (i in 0 until size) {
                                    val fragment = getFragment(i)
                                    if (fragment is NewsDetailVerticalVideoViewPagerFragment) {
                                        fragment.onHiddenChanged(true)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            addOnPageChangeListener(pageChangeListener!!)
        }
        viewPagerTabLayout?.run {
            setOnTabViewPagerChangeListener { beforeView, _ ->
                beforeIndex_ = getContentLayout()?.indexOfChild(beforeView) ?: -1
            }
        }
        // indexOfFirst gives -1 when no bean is marked default, and tabSuccess then falls back to
        // page 0.
        val index = newsTitleTabBeans?.indexOfFirst { it.is_default }
        tabSuccess(list, index)
    }

    /**
     * 设置头部默认
     */
    private fun setTitleDefault() {
        mBinding?.run { imgBannerBg?.setBackgroundColor(Color.parseColor("#FFFFFF")) }
        setTitle_mode(1, false)
        civ_titleBg.setAlpha(1f)
    }

    /**
     * Loads the tabs, then after 30 ms selects the page without animation. Index 3 selects page 3,
     * while -1, 0 or null select page 0. The listener is also invoked directly because ViewPager
     * reports no selection when the item does not change, such as page 0 on first load.
     */
    private fun tabSuccess(tabs: List<NewsTab?>?, index: Int? = 0) {
        unDateTab(tabs)
        mBinding?.newsTitleTabViewPagerNews?.run {
            postDelayed({
                val pageIndex = index ?: 0
                if (pageIndex > 0) {
                    mBinding?.newsTitleTabViewPagerNews?.setCurrentItem(pageIndex, false)
                    pageChangeListener?.onPageSelectedInvoke(pageIndex)
                } else {
                    mBinding?.newsTitleTabViewPagerNews?.setCurrentItem(0, false)
                    pageChangeListener?.onPageSelectedInvoke(0)
                }
            }, 30.toLong())
        }
    }

    private fun unDateTab(data: List<NewsTab?>?) {
        // Returns early only when both the new list and the adapter's current tabs are empty;
        // clearing existing tabs with an empty list still goes through.
        if (Utils.count(data) == 0 && Utils.count(newsPagerAdapter!!.getTabs()) == 0) {
            return
        }
        disMissProgress()
        // The offscreen limit equals the tab count, so every tab page is kept alive rather than
        // recreated when scrolled away.
        mBinding?.newsTitleTabViewPagerNews?.offscreenPageLimit = Utils.count(data)
        // Tab animation is off only while the adapter swaps its tabs and is turned back on
        // afterwards.
        viewPagerTabLayout?.setNeedAnim(false)
        newsPagerAdapter?.updateTabs(data, false, titleHeight)
        newsPagerAdapter?.notifyDataSetChanged()
        viewPagerTabLayout?.setNeedAnim(true)
        // After the update the page the adapter marks as primary is told it has resumed.
        if (newsPagerAdapter!!.getPrimaryFragment() != null) {
            newsPagerAdapter!!.getPrimaryFragment().onTabResume()
        }
    }

    override fun getPagerAdapter(): NewsTabPagerAdapter? {
        return newsPagerAdapter
    }

    override fun getViewPager(): ViewPager? {
        return mBinding?.newsTitleTabViewPagerNews
    }

    override fun layoutAnnInitBind(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = NewsFragmentNewsTitleWithTabBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun initView(view: View?, presenter: IBasePresenter<*>?) {
    }

    override fun isNewsTitleTabFragment(): Boolean {
        return true
    }

    override fun getNewsTitleViewInitTitleTabLayout(): NewsTitleView.InitTitleTabLayout {
        return NewsTitleView.InitTitleTabLayout { tabLayout: ViewPagerTabLayout?,
                                                  tabs: List<NewsTitleTabBean>? ->
            viewPagerTabLayout = tabLayout
            newsTitleTabBeans = tabs
        }
    }

    fun getCurrentTabFragment(): NewsTabFragment? {
        return newsPagerAdapter?.primaryFragment
    }

    override fun notifyFragmentFlash() {
        // Without a binding the position is -1, which is passed to getFragment as is.
        val tempPosition = mBinding?.newsTitleTabViewPagerNews?.run { currentItem } ?: -1
        newsPagerAdapter?.getFragment(tempPosition)?.notifyFragmentFlash()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a vertical video primary page follows this fragment's visibility; when it becomes
        // visible again the bottom tab is styled for full screen.
        if (newsPagerAdapter!!.primaryFragment is NewsDetailVerticalVideoViewPagerFragment) {
            newsPagerAdapter!!.primaryFragment.onHiddenChanged(hidden)
            if (!hidden) {
                val activity = activity as? IMainActivity
                activity?.isBottomTabBlack(true, this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPagerData(viewPagerTabLayout, newsTitleTabBeans)
    }
}
