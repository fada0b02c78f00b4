/*
 * Binds one ad item in a news list: an icon, a title and an ad label inside a ConstraintLayout.
 * bindData stores the bean in the item's tag and re-anchors the three views by the list's
 * single-picture style. It then loads the icon and sets the title. The item's click handler reads
 * that tag back. Clicks therefore reach a listener only after a bean has been bound and
 * setItemClickListener has been called.
 */
package com.pribevan.xsb_news_common.adapter.newsbeanadapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pribevan.listener.OnItemClickListener
import com.pribevan.view.CircleImageView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.bean.NewsBean
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

class NewsAdsFeedArticleHolder(
    itemView: View, viewType: Int
) : NewsBeanViewHolder(itemView, viewType) {

    /**
     * Stays null until setItemClickListener is called; clicks before that are ignored.
     */
    private var onClickListener: OnItemClickListener<Any>? = null
    private val mParentView: ConstraintLayout
    private val mAdsImageView: CircleImageView
    private val mAdsTitle: RoundTextView
    private val mAdsLogo: RoundTextView

    init {
        mParentView = itemView.findViewById(R.id.top_cons)
        mAdsImageView = itemView.findViewById(R.id.civ_ads_image)
        mAdsTitle = itemView.findViewById(R.id.rtv_ads_title)
        mAdsLogo = itemView.findViewById(R.id.rtv_ads_logo)
        // Forces the item to the width in screenWidth, whatever the layout file gives.
        itemView.layoutParams.width = screenWidth.toInt()
        itemView.setOnClickListener {
            // Returns early when the tag is not a NewsBean, for example before the first bind; the
            // position argument is always 0, not the adapter position.
            onClickListener?.onItemClick(it,
                it.tag as? NewsBean ?: return@setOnClickListener, 0
            )
        }
    }

    /**
     * 根据单图样式调整广告图片、标题和广告标识的位置
     */
    private fun shuffle() {
        // Style 2 puts the icon at the start, the title to its right and the label at the bottom
        // end; any other value mirrors this. Each branch sets to UNSET the anchors the other
        // branch uses, so switching style on the same view never leaves a view tied to both sides.
        if (NewsBeanListAdapter.getSinglePicType() == 2) {
            (mAdsImageView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = mParentView.id
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                topToTop = mParentView.id
            }
            (mAdsTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = 0f
                startToEnd = mAdsImageView.id
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = mParentView.id
                endToStart = ConstraintLayout.LayoutParams.UNSET
                topToTop = mAdsImageView.id
                // The 10dp gap sits on the side facing the icon: start margin here, end margin in
                // the other branch, with the opposite margin zeroed.
                marginStart = NewsCommonUtils.dp2px(10F)
                marginEnd = 0
            }
            (mAdsLogo.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                endToEnd = mParentView.id
                startToStart = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = mParentView.id
            }
        } else {
            (mAdsImageView.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = mParentView.id
                topToTop = mParentView.id
            }
            (mAdsTitle.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                horizontalBias = 0f
                startToStart = mParentView.id
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                endToStart = mAdsImageView.id
                topToTop = mAdsImageView.id
                marginStart = 0
                marginEnd = NewsCommonUtils.dp2px(10F)
            }
            (mAdsLogo.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                startToStart = mParentView.id
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = mParentView.id
            }
        }
    }

    override fun bindData(position: Int, newsBean: NewsBean?) {
        super.bindData(position, newsBean)
        // A null bean leaves the tag, layout and content from any earlier bind unchanged.
        newsBean ?: return
        itemView.tag = newsBean
        // The style is read on every bind, so a change to it takes effect the next time an item is
        // bound.
        shuffle()
        displayImg(newsBean, mAdsImageView, newsBean.icon_url)
        mAdsTitle.text = newsBean.title
    }

    /**
     * Returns the holder so the call can be chained after construction.
     */
    fun setItemClickListener(onItemClickListener: OnItemClickListener<Any>): NewsAdsFeedArticleHolder {
        onClickListener = onItemClickListener
        return this
    }


}
