/*
 * Binds one news item as a hot-ranking card made of an optional title image or bold title text, an
 * optional cover image taken from the first ranked entry, and a vertical ranked list with an
 * expand or collapse button. bindData fills the title area, calls updateViews to fill the list,
 * and then sets the shadow, the divider margin and the cover. The expanded state is stored on the
 * NewsBean, not on the holder. The "more" button finds that bean through its view tag and reruns
 * updateViews after flipping the state. Clicks on the cover and on list rows go to the listener
 * given to setItemClickListener.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter

import android.graphics.Typeface
import android.graphics.drawable.InsetDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.listener.OnItemClickListener
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.widget.AlignCornerTextView
import com.selrovel.core.common.glide.GlideApp

import transformations.CornerTransformation

/**
 * The resources property and getWidth used below are not declared here, so they come from the base
 * holder chain.
 */
class NewsHotRecommendHolder(itemView: View, type: Int) : NewsNoPicViewHolder(itemView, type) {
    private val mTopImage = itemView.findViewById<ImageView>(R.id.image_top)
    private val mTitleImage = itemView.findViewById<ImageView>(R.id.recommend_title_image)
    private val mTitleTv = itemView.findViewById<AlignCornerTextView>(R.id.text_title)
    private val mShadowView = itemView.findViewById<ViewGroup>(R.id.shadow_view)
    private val mDividerView = itemView.findViewById<View>(R.id.divider_view)
    private val mRecyclerView = itemView.findViewById<RecyclerView>(R.id.rcv_recommend)
    private val mMoreTv = itemView.findViewById<TextView>(R.id.rtv_more)
    /**
     * Pixel corner radius used by cornerTransformation when the cover image loads.
     */
    private val labelRadius = itemView.resources.getDimensionPixelOffset(R.dimen.news_label_img_radius)
    private val cornerTransformation = CornerTransformation(itemView.context, labelRadius)

    private val mAdapter: HotRecommendAdapter

    /**
     * Shared by the cover click and every list row; while it is null, those clicks do nothing.
     */
    private var onClickListener: OnItemClickListener<Any>? = null

    init {
        // Stores twice the item-space dimension, one for each side, in the base holder's field.
        needSubtractionLeftAnRightSpace =
            itemView.resources.getDimensionPixelOffset(R.dimen.new_news_img_item_space) * 2
        cornerTransformation.a(true, true, false, false)
        mTitleTv.disableSpannable()
        mTitleTv.paint.isFakeBoldText = true
        mAdapter = HotRecommendAdapter(R.layout.news_hot_rank_item).also {
            mRecyclerView.adapter = it
        }
        // bindData stores the bound bean in this tag, so a click before any bind finds no bean and
        // is ignored.
        mMoreTv.setOnClickListener {
            (it.tag as? NewsBean)?.let { news: NewsBean ->
                toggleExpand(news)
            }
        }
        // The cover always reports position 0, and its tag holds the first ranked entry rather
        // than the card's bean.
        mTopImage.setOnClickListener {
            onClickListener?.let { listener ->
                (it.tag as? NewsBean)?.let { bean ->
                    listener.onItemClick(it, bean, 0)
                }
            }
        }

        // The divider drawable is inset 10dp on the left and right, so the lines between rows stop
        // short of the list edges.
        val dp1 = resources.getDrawable(R.drawable.horizontal_recycler_divider)
        val reDividerItemDecoration =
            DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
        val marginH = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            resources.displayMetrics
        ).toInt()
        reDividerItemDecoration.setDrawable(InsetDrawable(dp1, marginH, 0, marginH, 0))
        mRecyclerView.addItemDecoration(reDividerItemDecoration)
    }

    /**
     * Flips the bean's hot-expand flag and redraws only the list and button, without rebinding the
     * whole card.
     */
    private fun toggleExpand(newsBean: NewsBean) {
        val current = newsBean.hotExpand()
        newsBean.toggleStatus(current.not())
        updateViews(newsBean)
    }

    private fun updateViews(newsBean: NewsBean) {
        // A negative custom_show_num is treated as 0, so the collapsed list shows no rows and the
        // button appears whenever any entry exists.
        val customShowNum = newsBean.custom_show_num.let { if (it < 0) 0 else it }
        val data = newsBean.column_news_list
        val noData = data.isNullOrEmpty()
        mRecyclerView.isGone = noData

        // With custom_show_num 3 and 8 entries the button shows, the collapsed list holds 3 rows
        // and the expanded list holds 8; with 3 or fewer entries there is no button and every
        // entry shows.
        val showMoreBtn = customShowNum < (data?.size ?: 0)
        mMoreTv.isVisible = showMoreBtn
        if (showMoreBtn) {
            val textRes =
                if (newsBean.hotExpand()) R.string.text_collapse_list else R.string.text_expand_more
            mMoreTv.text = mMoreTv.resources.getString(textRes)
            // The selected state follows the expanded state, so a state-aware background or
            // drawable can change with it.
            mMoreTv.isSelected = newsBean.hotExpand()
        }
        // When the list is empty the adapter keeps its previous rows, but the RecyclerView is
        // hidden.
        if (!noData) {
            mAdapter.setData(
                if (showMoreBtn && !newsBean.hotExpand()) {
                    // This sublist cannot go out of range, because this branch runs only when
                    // customShowNum is below the list size.
                    data!!.subList(0, customShowNum)
                } else data
            )
        }
    }


    override fun bindData(position: Int, newsBean: NewsBean?) {
        // A null bean binds nothing, so the views keep whatever the last bind set.
        newsBean?.let {news->
            val noTitle = news.list_pics.isNullOrEmpty() //过滤没有标题和图片，使用list_title 当成单独标题使用
            if (noTitle) {
                mTitleImage.visibility = View.GONE
                mTitleTv.visibility = View.VISIBLE
                mTitleTv.text = news.list_title
            }
            val url = news.imagePic
            // A title image takes priority and hides the text title; without one, the text shows
            // only when the bean has a title.
            if (url != null) {
                mTitleImage.visibility = View.VISIBLE
                GlideApp.with(itemView).load(url)
                    .into(mTitleImage)
                mTitleTv.visibility = View.GONE
            } else {
                mTitleImage.visibility = View.GONE
                if (TextUtils.isEmpty(news.listTitle)) {
                    mTitleTv.visibility = View.GONE
                } else {
                    mTitleTv.visibility = View.VISIBLE
                    mTitleTv.text = news.list_title
                }
            }
            updateViews(news)

            mMoreTv.tag = news
            val rankList = news.column_news_list
            val noData = rankList.isNullOrEmpty()

            val lp = mDividerView.layoutParams as ViewGroup.MarginLayoutParams

            // With no ranked entries the shadow is hidden and the divider moves down 15dp;
            // otherwise the divider sits flush at the top.
            if (noData) {
                mShadowView.visibility = View.GONE
                lp.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    itemView.resources.displayMetrics
                ).toInt()
            } else {
                mShadowView.visibility = View.VISIBLE
                lp.topMargin = 0
            }

            // The cover comes from the first ranked entry, and it is hidden when that entry is
            // missing or has an empty image address.
            val topItem = if (rankList.isNullOrEmpty()) null else rankList[0]
            val noImg = TextUtils.isEmpty(topItem?.imagePic)
            if (noImg) {
                mTopImage.visibility = View.GONE
            } else {
                mTopImage.visibility = View.VISIBLE
                mTopImage.tag = topItem
                val lp = mTopImage.layoutParams
                // The width comes from the base class's getWidth for the hot_recommend_item type,
                // and the height follows from it.
                lp.width = getWidth(NewsBeanListAdapter.hot_recommend_item)
                val imgW = topItem?.img_width?.toIntOrNull() ?: 0
                val imgH = topItem?.img_height?.toIntOrNull() ?: 0
                // For an entry of 600 by 400 the ratio is about 0.667, so a width of 1000 gives a
                // height of 666. If either size is missing, unparsable or 0, the ratio falls back
                // to 9/16, giving 562.
                var ratio = 9 / 16f   //默认16:9
                if (!(imgW == 0 || imgH == 0)) {
                    ratio = imgH / imgW.toFloat()
                }
                lp.height = (lp.width * ratio).toInt()
                topItem?.also { item ->
                    GlideApp.with(mTopImage).load(item.imagePic)
                        .error(R.mipmap.news_recommend_news_card_top_img_default).apply(RequestOptions.bitmapTransform(cornerTransformation))
                        .into(mTopImage)
                }
            }

        }
    }

    /**
     * Declared inner so the rows can reach the holder's onClickListener and resources.
     */
    inner class HotRecommendAdapter(layoutRes: Int) :
        BaseRecyclerAdapter<NewsBean, BaseRecycleViewHolder>(layoutRes) {
        override fun setViewData(holder: BaseRecycleViewHolder, data: NewsBean?, position: Int) {
            val itemView = holder.itemView
            itemView.setOnClickListener {
                onClickListener?.onItemClick(itemView, data, position)
            }
            // The first row is 52dp tall and the other rows are 44dp. The height is set on every
            // bind because row views are recycled.
            itemView.layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                if (position == 0) 52f else 44f,
                itemView.resources.displayMetrics
            ).toInt()
            val rankImageV = itemView.findViewById<ImageView>(R.id.image_rank_first)
            val rankTextV = itemView.findViewById<RoundTextView>(R.id.rank_text)
            // Rank 1 shows an image instead of a number, so only rows from position 1 on reach the
            // text branch.
            if (position == 0) {
                rankImageV.visibility = View.VISIBLE
                rankTextV.visibility = View.GONE
            } else {
                rankImageV.visibility = View.GONE
                rankTextV.visibility = View.VISIBLE

                when (position) {
                    1 -> rankTextV.setTextColor(resources.getColor(R.color.hot_item_second_color))
                    2 -> rankTextV.setTextColor(resources.getColor(R.color.hot_item_third_color))
                    else -> rankTextV.setTextColor(resources.getColor(R.color.hot_item_rest_color))
                }
                // The label is position + 1, so position 1 shows "2". A span from 0 to 1 covers
                // that single digit, and it is applied only for ranks 2 and 3.
                val string = SpannableString("${position + 1}")
                if (position <= 2) {
                    string.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                rankTextV.text = string
            }
            val contentTv = itemView.findViewById<AlignCornerTextView>(R.id.tv_title_item)
            contentTv.disableSpannable()
            if (TextUtils.isEmpty(data?.listTitle)) {
                contentTv.visibility = View.GONE
            } else {
                contentTv.visibility = View.VISIBLE
                // The title is shown together with the entry's list_tag through
                // AlignCornerTextView's two-argument setText.
                contentTv.setText(data?.list_title, data?.list_tag)
            }
        }

    }

    /**
     * Returns the holder so creation and listener setup can be chained.
     */
    fun setItemClickListener(onItemClickListener: OnItemClickListener<Any>) =
        this.apply {
            onClickListener = onItemClickListener
        }
}
