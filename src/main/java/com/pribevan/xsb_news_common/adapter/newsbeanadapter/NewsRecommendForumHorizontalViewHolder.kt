/*
 * Binds a news item that carries forum entries to a horizontal marquee list with a title and a
 * "more" link. bindData hands the click listener and the item's position to the child adapter,
 * decides whether the list loops, and then sets the data. Because the listener is copied into the
 * adapter only at bind time, setOnItemClickListener has to be called before bindData for the
 * listener to take effect.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import com.pribevan.listener.OnItemClickListener
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.childAdapter.NewsRecommendForumHorizontalAdapter
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.widget.MarqueeRecyclerView

class NewsRecommendForumHorizontalViewHolder(itemView: View, viewType: Int) : NewsBeanViewHolder(itemView, viewType) {
    var rtv_title:TextView
    var rlv_recommend_forum:MarqueeRecyclerView
    var horizontalAdapter:NewsRecommendForumHorizontalAdapter
    var itemClickListener:OnItemClickListener<NewsBean>?=null
    var tv_more:TextView
    init {
        rtv_title=itemView.findViewById(R.id.rtv_title)
        rlv_recommend_forum=itemView.findViewById(R.id.rlv_recommend_forum)
        // Nested scrolling is turned off so this horizontal list does not take part in the outer
        // list's nested scroll.
        rlv_recommend_forum.setNestedScrollingEnabled(false)
        horizontalAdapter= NewsRecommendForumHorizontalAdapter()
        rlv_recommend_forum.setAdapter(horizontalAdapter)
        tv_more=itemView.findViewById(R.id.tv_more)
    }

    /**
     * Every item uses the same background color, whatever the bean or position.
     */
    override fun getItemBackground(bean: NewsBean?, position: Int): Int {
        return R.color.news_item_news_recommend_forum_more
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun bindData(position: Int, newsBean: NewsBean) {
        horizontalAdapter.setOnItemClickListener(itemClickListener)
        horizontalAdapter.setParentPosition(position)
        val form_list_beans=newsBean.form_list_beans
        var cycle_carousel=newsBean.cycle_carousel
        // Looping needs both the bean's flag and more than two entries, so 2 entries never loop.
        // The same value goes to the RecyclerView and to the adapter so the two agree.
        cycle_carousel=cycle_carousel&&(form_list_beans?.size?:0)>2
        rlv_recommend_forum.setCanLoop(cycle_carousel)
        horizontalAdapter.setCycle_carousel(cycle_carousel)
        rtv_title.text=newsBean.list_title
        horizontalAdapter.setData(form_list_beans)
        // The click handler is set again on every bind so that it opens the currently bound bean's
        // form_more_link.
        itemView.findViewById<View>(R.id.ll_TitleMore).setOnClickListener {
            JumpUtils.activityJump(it.context, newsBean.form_more_link)
        }
    }

    /**
     * Returns the holder so the call can be chained.
     */
    fun  setOnItemClickListener(onItemClickListener:OnItemClickListener<NewsBean>?): NewsRecommendForumHorizontalViewHolder {
        this.itemClickListener=onItemClickListener
        return this
    }
}
