/*
 * Renders a news list card that holds a collapsible list of recommended operation entries, each
 * drawn either as a row of images or as a line of text. bindData copies the title and more-link of
 * the bean's operation_collection into the bean, then sets the title row, the "more" label and the
 * top padding, and finally calls updateViews. updateViews decides how many entries the inner
 * adapter gets from the bean's expand flag and custom_show_num. A tap on the toggle area flips
 * that flag on the bean and reruns updateViews, so the expand state belongs to the data rather
 * than to the recycled holder. A tap on an entry becomes a new NewsBean that carries doc_type and
 * related_url, and it is passed to the listener given through setItemClickListener together with
 * this holder's adapter position.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.utils.DensityUtil
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.bean.NewsRecommendOperationItem
import com.pribevan.xsb_news_common.itemDecoration.BannerBottomItemDecoration
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.pribevan.xsb_news_common.widget.NestedRecyclerView

class NewsRecommendOperationListHolder(itemView: View, type: Int) : NewsNoPicViewHolder(itemView, type) {
    val llItemView: View?
    val viewShadow: View?
    val rtvOpen: RoundTextView?
    val flParentOpen: View?
    val flOpen: View?
    val rtv_more: RoundTextView?
    val rcvRecommend: NestedRecyclerView?
    val recommendOperationListAdapter: NewsRecommendOperationListAdapter?

    /**
     * 展开收起的点击切换
     */
    private fun toggleExpand(newsBean: NewsBean) {
        // The flag is stored on the bean, so a recycled holder picks it up again at the next bind;
        // updateViews then redraws the card from it.
        newsBean.toggleStatus(!newsBean.hotExpand())
        updateViews(newsBean)
    }

    private fun updateViews(newsBean: NewsBean) {
        rtvOpen?.text = if (newsBean.hotExpand()) "收起" else "展开"
        rtvOpen?.isSelected = newsBean.hotExpand()
        viewShadow?.visibility = if (newsBean.hotExpand()) View.INVISIBLE else View.VISIBLE
        newsBean.operation_collection?.run {
            // A negative count is treated as 0. Example: custom_show_num 3 with 5 configs shows
            // the first 3 when collapsed and all 5 when expanded, with the toggle visible;
            // custom_show_num 6 hides the toggle and always shows all 5.
            var showNum = if (custom_show_num < 0) 0 else custom_show_num
            val size = custom_configs?.size ?: 0
            // When custom_configs is null, size is 0 and this branch always wins, so the subList
            // call below only runs on a non-null list.
            if (showNum >= size) {
                flOpen?.visibility = View.GONE
                recommendOperationListAdapter?.setData(custom_configs)
            } else {
                flOpen?.visibility = View.VISIBLE
                //数量限制
                recommendOperationListAdapter?.setData(
                    if (newsBean.hotExpand()) custom_configs else
                        custom_configs.subList(0, showNum)
                )
            }
            rcvRecommend?.visibility = if (size > 0) View.VISIBLE else View.GONE
        }
        // Clears the adapter so that entries from a bean bound earlier to this holder are not left
        // on screen.
        if (newsBean.operation_collection == null) {
            flOpen?.visibility = View.GONE
            recommendOperationListAdapter?.setData(null)
        }
    }

    override fun bindData(position: Int, newsBean: NewsBean?) {
        newsBean?.operation_collection?.run {
            // Rewrites the bean in place: its url and list title come from the collection, and the
            // list title is always flagged as shown.
            newsBean.url = more_url
            newsBean.list_title = title
            val is_show_title = this.is_show_title
            newsBean.is_show_list_title = 1
            //更多
            NewsCommonUtils.setVisibility(rtv_more, if (more) View.VISIBLE else View.GONE)
            //标题
            if (is_show_title) {
                NewsCommonUtils.setVisibility(tv_title, View.VISIBLE)
                setTitleTag(newsBean)
            } else {
                NewsCommonUtils.setVisibility(tv_title, View.GONE)
            }
            // The title row stays visible if either the title or the "more" label is visible.
            if (rtv_more?.visibility == View.VISIBLE || tv_title?.visibility == View.VISIBLE) {
                NewsCommonUtils.setVisibility(titleView, View.VISIBLE)
            } else {
                NewsCommonUtils.setVisibility(titleView, View.GONE)
            }
            // The top padding is 15dp when the title row shows and 5dp otherwise; the other three
            // paddings are kept.
            if (titleView?.visibility == View.VISIBLE) {
                llItemView?.apply {
                    val topPadding = DensityUtil.dip2px(context, 15f)
                    setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                }
            } else {
                llItemView?.apply {
                    val topPadding = DensityUtil.dip2px(context, 5f)
                    setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
                }
            }
            updateViews(newsBean)
            // The click listener is set again on every bind so that it captures the bean currently
            // shown.
            flParentOpen?.setOnClickListener {
                toggleExpand(newsBean)
            }
        } ?: run {
            rtv_more?.visibility = View.GONE
            setTitleTag(newsBean)
            updateViews(newsBean!!)
        }
    }

    /**
     * The background is white no matter which bean or position is bound.
     */
    override fun getItemBackground(bean: NewsBean?, position: Int): Int {
        return R.color.white
    }

    override fun initTitleView(itemView: View, type: Int) {
        super.initTitleView(itemView, type)
        tv_title?.textSize = 18f
    }

    override fun getMaxLine(type: Int): Int {
        return 1
    }

    init {
        val context = itemView.context
        llItemView = itemView.findViewById(R.id.llItemView)
        viewShadow = itemView.findViewById(R.id.viewShadow)
        rtvOpen = itemView.findViewById(R.id.rtvOpen)
        flParentOpen = itemView.findViewById(R.id.flParentOpen)
        flOpen = itemView.findViewById(R.id.flOpen)
        rtv_more = itemView.findViewById<RoundTextView?>(R.id.rtv_more)
        rcvRecommend = itemView.findViewById(R.id.rcvRecommend)
        // Vertical scrolling is turned off, so this inner list does not take vertical drags.
        rcvRecommend!!.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                //value -- if true, RecyclerView can scroll. False -- RecyclerView cannot scroll
                //return false --- 禁止上下滑动
                return false
            }
        }
        val adapter = NewsRecommendOperationListAdapter()
        // A click only does something once a listener has been set. It reports the holder's
        // adapterPosition, not the entry's index inside the inner list.
        adapter.setOnItemClickListener { view, item, position ->
            onClickListener?.let { listener ->
                val bean = NewsBean()
                bean.doc_type = item.doc_type
                bean.url = item.related_url
                listener.onItemClick(view, bean, adapterPosition)
            }
        }
        recommendOperationListAdapter = adapter
        rcvRecommend.adapter = recommendOperationListAdapter
    }

    /**
     * Starts as null; the click lambda reads it when a tap happens, so setting it after
     * construction still takes effect.
     */
    private var onClickListener: OnItemClickListener<Any>? = null


    /**
     * Returns the holder so that the call can be chained.
     */
    fun setItemClickListener(onItemClickListener: OnItemClickListener<Any>): NewsRecommendOperationListHolder {
        onClickListener = onItemClickListener
        return this
    }

    inner class NewsRecommendOperationListAdapter : BaseRecyclerAdapter<NewsRecommendOperationItem,
            BaseRecycleViewHolder>() {
        /**
         * The layout ids serve as view types, so the when in setViewData can match them directly.
         */
        val img_type = R.layout.news_item_recommend_operation_list_item_img
        val text_type = R.layout.news_item_recommend_operation_list_item_text
        val itemSpace = DensityUtil.dip2px(itemView.context, 9f)
        /**
         * One decoration instance is shared by every image row; it is removed before it is added
         * so that repeated binds don't stack extra spacing.
         */
        val itemDecoration = BannerBottomItemDecoration(itemSpace)
        override fun getItemViewType(position: Int): Int {
            // show_type 1 selects the image layout; every other value selects the text layout.
            return if (getData()[position].show_type == 1) img_type else text_type
        }

        override fun setViewData(holder: BaseRecycleViewHolder?, data: NewsRecommendOperationItem?, position: Int) {
            data?.let {
                when (holder?.itemViewType) {
                    img_type -> {
                        val rcvRecommendImage = holder.getView<NestedRecyclerView>(R.id.rcvRecommendImage)
                        // The count of sub-images is at least 1. Example: an available width of
                        // 1000px, 3 sub-images and itemSpace 27 give (1000 - 2*27)/3 = 315; with
                        // width 400 and height 200 the row height is 200*315/400 = 157 after
                        // integer division.
                        var size = if (it.sub_configs == null || it.sub_configs.size == 0) 1 else it.sub_configs.size
                        val singleWidth = (getWidth(NewsBeanListAdapter.singleBigPic) - (size - 1) * itemSpace) / size
                        val imageHeight = (it.height * singleWidth) / it.width
                        val layoutParams = rcvRecommendImage.layoutParams
                        layoutParams.height = imageHeight
                        rcvRecommendImage.layoutParams = layoutParams
                        rcvRecommendImage.removeItemDecoration(itemDecoration)
                        rcvRecommendImage.addItemDecoration(itemDecoration)
                        // A new inner adapter is built over sub_configs on every bind, and each of
                        // its images is set to singleWidth.
                        rcvRecommendImage.adapter = object : BaseRecyclerAdapter<NewsRecommendOperationItem?,
                                BaseRecycleViewHolder?>(it.sub_configs, R.layout.news_item_recommend_operation_list_item_img_item_img
                        ) {
                            override fun setViewData(holder: BaseRecycleViewHolder?, data: NewsRecommendOperationItem?, position: Int) {
                                val recommendImageItemImg = holder?.getView<ImageView>(R.id.recommendImageItemImg)
                                recommendImageItemImg?.let {
                                    it.setLayoutParams(it.layoutParams.apply {
                                        width = singleWidth
                                    })
                                }
                                displayImg(recommendImageItemImg, data?.img_url)
                            }
                        }.apply {
                            // Uses the outer adapter's item click listener, so a tap on a
                            // sub-image is reported the same way as a tap on an entry.
                            setOnItemClickListener(recommendOperationListAdapter?.onItemClickListener)
                        }
                    }
                    // A text entry shows only its title.
                    text_type -> holder.getView<RoundTextView>(R.id.rtvRecommendText).text = it.title
                }
            }
        }
    }

}
