/*
 * Each post is mapped to one of three view types of its own, keyed to the forum layouts.
 * onCreateViewHolder inflates the matching layout at 80% of the screen width. It wraps it in a
 * three-picture or a single-picture forum holder and links the holder back to this adapter. Types
 * missing from the layouts map fall back to NewsBeanListAdapter. When cycle is on, getItemCount
 * multiplies the count. getItemViewType and onBindViewHolder fold each position back onto the real
 * list with the modulo.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter.childAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pribevan.listener.OnItemClickListener
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanViewHolder
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsSinglePicForumItemViewHolder
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsThreePicForumItemViewHolder
import com.pribevan.xsb_news_common.bean.NewsBean

/**
 * The forum posts of a horizontal recommendation row, each as a card in the forum layouts; the
 * card types (singlePic, singlePic_left, threePic) size their pictures for the row. With
 * cycle_carousel the cards repeat without end.
 */
class NewsRecommendForumHorizontalAdapter : NewsBeanListAdapter(XSBCoreApplication.getInstance()) {
    companion object {
        /**
         * These three values are the keys of layouts; onCreateViewHolder only builds its own
         * holders for these types.
         */
        val singlePic = -1001
        val singlePic_left = -1002
        val threePic = -1003
        private val layouts = mapOf(
            singlePic to R.layout.news_item_news_list_single_pic_forum,
            singlePic_left to R.layout.news_item_news_list_single_pic_left_pic_forum,
            threePic to R.layout.news_item_news_list_three_pic_forum
        )
    }

    private var cycle = false
    private var parentPosition = 0

    fun setCycle_carousel(cycle: Boolean) {
        this.cycle = cycle
    }

    fun setParentPosition(position: Int) {
        parentPosition = position
    }

    @Suppress("UNCHECKED_CAST")
    override fun setOnItemClickListener(listener: OnItemClickListener<NewsBean>?) {
        super.setOnItemClickListener(listener)
    }

    override fun getNewsBeanItemViewType(newsBean: NewsBean?, position: Int): Int {
        val type = getNewsBeanLayoutType(newsBean)
        // Three or more pictures choose threePic. Otherwise a getSinglePicType of 2 chooses
        // singlePic_left, and anything else chooses singlePic. A null bean keeps the base layout
        // type.
        return when {
            newsBean == null -> type
            (newsBean.list_pics?.size ?: 0) >= 3 -> threePic
            getSinglePicType() == 2 -> singlePic_left
            else -> singlePic
        }
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // With five posts and cycle on, the list reports 5000 rows. An empty list stays at 0, so
        // the modulo below never runs against an empty list in that case.
        return if (cycle && count > 0) count * 1000 else count
    }

    /**
     * Row 4999 of five posts maps to post 4, so every repeat keeps the type of the post it shows.
     */
    override fun getItemViewType(position: Int): Int = super.getItemViewType(position % getData().size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsBeanViewHolder {
        val layout = layouts[viewType] ?: return super.onCreateViewHolder(parent, viewType)
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // The card is sized from the screen, not the parent: on a 1080-pixel-wide screen each card
        // is 864 pixels wide.
        view.layoutParams.width = (parent.resources.displayMetrics.widthPixels * 0.8f).toInt()
        val holder: NewsBeanViewHolder = if (viewType == threePic) NewsThreePicForumItemViewHolder(view, viewType) else NewsSinglePicForumItemViewHolder(view, viewType)
        holder.forumLeftRightSpace(true)
        holder.setNewsBeanListAdapter(this)
        return holder
    }

    override fun onBindViewHolder(holder: NewsBeanViewHolder, position: Int) {
        // Binding uses the same folded position as getItemViewType, so the holder and its data
        // always come from the same post.
        super.onBindViewHolder(holder, position % getData().size)
    }
}
