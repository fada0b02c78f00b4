/*
 * Lets a logged-in user choose one of the home tab backgrounds returned by the server and save
 * that choice. requestList loads the list and finds the starting item, then shows the items in one
 * of two ways: a two-state MotionLayout when there are exactly two, or a ViewPager2 banner with an
 * inflated item count so it can loop. currentPosition follows the item on screen and
 * currentSelectPosition follows the item marked by the check tag; the confirm button saves only
 * the marked item. A user who is not logged in is sent to login first, and onActivityResult either
 * loads the list or closes the screen.
 */
package com.pribevan.xsb_mine.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pribevan.mvp.BaseVBActivity
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.utils.dp
import com.pribevan.utils.toast
import com.pribevan.view.transformer.ScaleInTransformer
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_mine.R
import com.pribevan.xsb_mine.bean.HomeTabsSetItemBean
import com.pribevan.xsb_mine.binding.ItemTabSetBinding
import com.pribevan.xsb_mine.binding.TabsSetBinding
import com.pribevan.xsb_mine.request.SaveHomeTabsSetRequest
import com.pribevan.xsb_mine.utils.ApiUtil
import com.pribevan.xsb_mine.utils.netGo
import com.pribevan.xsb_news_common.adapter.viewholder.NewsBaseAdapter
import com.pribevan.xsb_news_common.adapter.viewholder.NewsBaseViewHolder
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.selrovel.core.common.glide.GlideApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @Description: 首页tab设置逻辑
 */
class MineTabsSetActivity : BaseVBActivity<TabsSetBinding>() {
    /**
     * In motion mode this is 0 or 1. In banner mode it is the real list index, not the inflated
     * pager position.
     */
    private var currentPosition = 0  //当前选择的背景 位置
    /**
     * Starts at the default item found by requestList and changes only when llCheckTag is tapped.
     * The confirm button saves the item at this index.
     */
    private var currentSelectPosition = 0  //标记保存的位置
    private val adapter = ViewPagerAdapter()
    /**
     * Set only when the request returns a non-empty list. initMotion reads indices 0 and 1 with
     * !!, so it must run after this holds two items.
     */
    var tab_list: ArrayList<HomeTabsSetItemBean>? = null

    /**
     * 初始化 2个衣着布局实现
     */
    private fun initMotion() {
        // Both views stay hidden until the image requests are issued and the scene has been moved
        // to the saved item.
        mViewBinding.motion.visibility = View.INVISIBLE
        mViewBinding.llCheckTag.visibility = View.INVISIBLE
        //2个背景 动画 切换
        mViewBinding.motion.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(
                motionLayout: MotionLayout?, triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
            override fun onTransitionChange(
                motionLayout: MotionLayout?, startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // The end state stands for item 1 and any other state for item 0. The marker view
                // and the label follow whichever item is showing.
                currentPosition = if (currentId == R.id.motion_scene_tabs_set_end) {  //结束动画
                    mViewBinding.viewCurrent1.visibility = View.GONE
                    mViewBinding.viewCurrent2.visibility = View.VISIBLE
                    1
                } else {
                    mViewBinding.viewCurrent1.visibility = View.VISIBLE
                    mViewBinding.viewCurrent2.visibility = View.GONE
                    0
                }
                // The checkbox shows as checked only while the visible item is the marked one.
                mViewBinding.tagCheckBox.isSelected = currentPosition == currentSelectPosition
                mViewBinding.tvTagName.text = (tab_list!![currentPosition].name ?: "").toString()
            }
        })
        //总共2个背景
        mViewBinding.bannerTabs.visibility = View.GONE
        // Glide's into() only starts each load. The code after withContext runs once both requests
        // are queued, not once the images have arrived.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                GlideApp.with(mViewBinding.imageView1)
                    .load(tab_list!![0].display_drawing).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(RoundedCorners(NewsCommonUtils.dp2px(8f)))
                    .error(R.drawable.mine_bg_ph_tabs_set)
                    .into(mViewBinding.imageView1)

                GlideApp.with(mViewBinding.imageView2).load(tab_list!![1].display_drawing)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(RoundedCorners(NewsCommonUtils.dp2px(8f)))
                    .error(R.drawable.mine_bg_ph_tabs_set)
                    .into(mViewBinding.imageView2)
            }
            mViewBinding.motion.visibility = View.VISIBLE //加载好背景图第二个打开需要布局
            mViewBinding.llCheckTag.visibility = View.VISIBLE
            // When the marked item is the second one, the scene jumps straight to its end state so
            // the screen opens on that item.
            if (currentSelectPosition == 1) {//转动到指定位置
                mViewBinding.motion.setState(R.id.motion_scene_tabs_set_end, -1, -1)
            }
        }
    }

    /**
     * 不是2个衣着使用viewPager实现
     */
    private fun initMyLoopBanner(myLoopBanner: ViewPager2) {
        // For any list size other than two, the motion view is swapped for the banner and the
        // scale transformer is set up. The page callback below is registered in every case.
        if ((tab_list?.size ?: 0) != 2) {
            mViewBinding.motion.visibility = View.GONE
            mViewBinding.bannerTabs.visibility = View.VISIBLE
            //实现滑动缩放
            ScaleInTransformer.setUp(myLoopBanner, dp(67f), dp(67f), dp(20f), 0.89f)
        }
        myLoopBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Turns an inflated pager position into a list index. Example: with 3 items,
                // position 150002 gives 150002 % 3 = 2.
                currentPosition = getRealPosition(position)
                mViewBinding.tagCheckBox.isSelected = currentPosition == currentSelectPosition
                // Uses the same modulo as getRealPosition. A count of 0 is replaced by 1 so the
                // division cannot fail.
                val realPositionBetween0AndListSize =
                    position % if (adapter.realCount == 0) 1 else adapter.realCount
                mViewBinding.tvTagName.text =
                    adapter.getData()!![realPositionBetween0AndListSize]?.name ?: ""
                // Rebinds every page so the viewCurrent marker moves to the new currentPosition.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Uses position % realCount. An empty adapter divides by 1 instead, so the result is 0 and no
     * ArithmeticException is thrown.
     */
    fun getRealPosition( position: Int): Int {
        return position % if (adapter.realCount == 0) 1 else adapter.realCount
    }


    override fun initView(mViewBinding: TabsSetBinding) {

        titleView?.setTitle(getString(R.string.xsb_mine_tabs_set_title))

        // Stops layout-change animations inside the banner from also animating its parent views.
        mViewBinding.bannerTabs.layoutTransition?.setAnimateParentHierarchy(false)
        //点击按钮 当前选中position 刷新状态
        mViewBinding.llCheckTag.setOnClickListener {
            (currentPosition).also { currentSelectPosition = it }
            // Right after the assignment the two values are equal, so the checkbox always turns
            // checked.
            mViewBinding.tagCheckBox.isSelected = currentPosition == currentSelectPosition
        }

        (mViewBinding.bannerTabs.getChildAt(0) as? RecyclerView)?.let {
            //优化recyclerView 配置
            it.setItemViewCacheSize(1)
            // ViewPager2 keeps its pages in an internal RecyclerView, which is reached as child 0
            // and tuned here.
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.setHasFixedSize(true)
        }
        mViewBinding.tvConfirm.setOnClickListener {
            // Nothing happens while tab_list is null. Otherwise the request is built from the
            // marked item's url, url_type and index.
            tab_list?.get(currentSelectPosition)?.let { item ->
                ApiUtil.api().saveHomeTabsSet(SaveHomeTabsSetRequest().also {
                    it.url = item.url
                    it.url_type = item.url_type
                    it.index = item.index
                }
                ).netGo({
                    // A successful save closes the screen. On failure the error text is shown as a
                    // toast, but only when it is non-null.
                    finish()
                }, { str, _ ->
                    str?.let {
                        it.toast()
                    }
                })
            }
        }

        if (XSBCoreApplication.getInstance().isLogin) {
            requestList()
        } else {
            mViewBinding.loading.visibility = View.VISIBLE
            // The result of this launch comes back to onActivityResult under RESULT_LOGIN.
            JumpUtils.activityJump(this, R.string.loginregister_login_path, RESULT_LOGIN)
        }


    }


    /**
     * 请求列表
     */
    private fun requestList() {
        ApiUtil.api().getHomeTabsSet().netGo({ data ->
            mViewBinding.clEmpty.visibility = if (data?.tab_list.isNullOrEmpty()) View.VISIBLE else View.GONE
            // A null or empty list shows the empty view and returns early, so tab_list and both
            // positions stay as they were.
            if (null == data || data.tab_list.isNullOrEmpty()) return@netGo
            tab_list = data.tab_list
            // The first account_default item wins and ends the loop. Otherwise the last
            // system_default item wins, and with neither flag the position stays 0. Example: flags
            // [system, none, account] give 2; [system, system] give 1.
            for (index in data.tab_list.indices) {
                when {
                    data.tab_list[index].account_default -> {
                        currentPosition = index
                        break
                    }
                    data.tab_list[index].system_default -> currentPosition = index
                }
            }
            currentSelectPosition = currentPosition

            // The motion markers are set here because onTransitionCompleted has not fired yet.
            if (data.tab_list.size == 2) {//2个背景使用motion动画
                mViewBinding.viewCurrent1.visibility =
                    if (currentSelectPosition == 0) View.VISIBLE else View.GONE
                mViewBinding.viewCurrent2.visibility =
                    if (currentSelectPosition == 1) View.VISIBLE else View.GONE
                initMotion()
            } else {
                mViewBinding.bannerTabs.adapter = adapter
                adapter.setData(data.tab_list)
                // More than two items use the looping count from getItemCount. Otherwise there is
                // exactly one item, because empty lists returned earlier.
                if (data.tab_list.size > 2) {
                    //无限轮播模式
                    mViewBinding.bannerTabs.setCurrentItem(data.tab_list.size * 50000 + currentPosition, false)
                } else {
                    //只有1个背景 只显示 当前position
                    mViewBinding.bannerTabs.setCurrentItem(currentPosition, false)
                }
                // The label and checkbox for the first page are set directly below rather than
                // through this callback.
                initMyLoopBanner(mViewBinding.bannerTabs)
                mViewBinding.llCheckTag.visibility = View.VISIBLE
            }
            // Sets the starting label and checkbox the same way in both display modes.
            mViewBinding.tvTagName.text = (data.tab_list[currentPosition]?.name ?: "").toString()
            mViewBinding.tagCheckBox.isSelected = currentPosition == currentSelectPosition
        }, { _, _ ->
            mViewBinding.clEmpty.visibility = View.VISIBLE
        })
    }

    companion object {
        /**
         * Request code for the login screen; onActivityResult matches it.
         */
        const val RESULT_LOGIN = 1123
    }


    /**
     * 不是2个衣着 使用adapter
     */
    inner class ViewPagerAdapter :
        NewsBaseAdapter<ItemTabSetBinding, HomeTabsSetItemBean>() {
        /**
         * More than two items get 100000 times the real count so the banner can scroll almost
         * without end. One item keeps its real count.
         */
        override fun getItemCount(): Int {
            //viewPager2无限轮播
            return if (super.getItemCount() > 2) super.getItemCount() * 100000 else super.getItemCount()
        }

        override fun onBindViewHolder(
            holder: NewsBaseViewHolder<ItemTabSetBinding>,
            homeTabsSetItemBean: HomeTabsSetItemBean?,
            position: Int
        ) {
            holder.getMBinding()?.let {
                homeTabsSetItemBean?.let { item ->
                    holder.getMBinding()!!.viewCurrent.visibility =
                        if (getRealPosition(position) == currentPosition) View.VISIBLE else View.GONE
                    GlideApp.with(holder.getMBinding()!!.ivImg).load(item.display_drawing)
                        .error(R.drawable.mine_bg_ph_tabs_set)
                        .into(holder.getMBinding()!!.ivImg)
                }

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK closes the screen. An OK login result loads the list only if
        // the user is now logged in, and otherwise also closes the screen.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                RESULT_LOGIN -> {
                    if (XSBCoreApplication.getInstance().isLogin) {
                        mViewBinding.loading.visibility = View.GONE
                        requestList()
                    } else {
                        finish()
                    }
                }

            }
        } else {
            finish()
        }
    }
}
