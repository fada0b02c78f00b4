/*
 * Shows a list of WishBean rows and sends taps on the like, comment, subscribe and row areas to
 * the optional constructor callbacks, each of which gets the wish id. Like and subscribe taps only
 * report the bean's current state. A new state reaches the list only through updateLikeStatus or
 * updateSubscribeStatus, which change the matching bean in data and redraw every row. Each holder
 * keeps the bean it last bound, so the listeners set once in init act on whatever row the view
 * currently shows.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.utils.dp
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ItemWishAuthorBinding
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.model.bean.WishBean
import com.pribevan.xsb_news_common.utils.GlideAppUtils
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

/**
 * @desc  所有心愿列表适配器
 */
class AllWishAdapter(
    val clickLike: ((Long, Boolean) -> Unit)? = null,
    val clickComment: ((Long) -> Unit)? = null,
    val clickItem: ((Long) -> Unit)? = null,
    val clickSubscribe: ((Long, Boolean) -> Unit)? = null
) :
    BaseRecyclerAdapter<WishBean, AllWishAdapter.WishHolder>(R.layout.item_wish_author) {

    /**
     * Returns the id of the last bean in data, or null when the list is empty.
     */
    fun lastItemId() = if (data.isEmpty()) null else data.last().id

    /**
     * Finds the first bean with this id and does nothing if none matches. Otherwise it sets liked
     * and moves likeCount by one in that direction, so 4 becomes 5 when isLiked is true and 3 when
     * it is false, then redraws every row.
     */
    fun updateLikeStatus(id: Long, isLiked: Boolean) {
        data.indexOfFirst {
            it.id == id
        }.takeIf {
            it != -1
        }?.let {
            data[it].apply {
                liked = isLiked
                likeCount = if (liked) likeCount + 1 else likeCount - 1
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Uses the same lookup as updateLikeStatus but changes only the subscribed flag, and it
     * ignores an unknown id.
     */
    fun updateSubscribeStatus(id: Long, isSubscribed: Boolean) {
        data.indexOfFirst {
            it.id == id
        }.takeIf {
            it != -1
        }?.let {
            data[it].apply {
                subscribed = isSubscribed
                notifyDataSetChanged()
            }
        }
    }

    override fun setViewData(holder: WishHolder, data: WishBean, position: Int) {
        holder.bindData(data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishHolder {
        val itemBinding =
            ItemWishAuthorBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        return WishHolder(itemBinding)
    }

    /**
     * The listeners are attached once per holder and read wishBean at tap time, so a recycled
     * holder reports the id of its latest bound bean, and taps before the first bind do nothing.
     */
    inner class WishHolder(val binding: ItemWishAuthorBinding) :
        BaseRecycleViewHolder(binding.root, 0) {
        private var wishBean: WishBean? = null

        init {
            binding.itlZan.setOnClickListener {
                wishBean?.apply {
                    clickLike?.invoke(id, liked)
                }
            }

            binding.llWishComment.setOnClickListener {
                wishBean?.let {
                    clickComment?.invoke(it.id)
                }
            }
            // A subscribe tap is dropped when canSubscribe is false, which matches the icon being
            // hidden in bindData.
            binding.ivSubscribe.setOnClickListener {
                wishBean?.apply {
                    if (canSubscribe)
                        clickSubscribe?.invoke(id, subscribed)
                }
            }
        }

        fun bindData(data: WishBean, position: Int) {
            this.wishBean = data
            with(binding) {
                // Top rows show ivTop and push the avatar down 15 dp instead of 7 dp. Both
                // branches set the margin, so a recycled holder never keeps the value from a
                // previous row.
                ivTop.isVisible = data.top
                civAuthorAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = dp(if (data.top) 15f else 7f)
                }
                GlideAppUtils.disCirclePlay(
                    data.head,
                    civAuthorAvatar,
                    R.mipmap.personalpage_personalimage_default
                )
                rtvAuthorNickname.text = data.name
                rtvWishTime.text = NewsCommonUtils.newTimeFormat(data.createdAt)
                rtvWishContent.text = data.text
                itlZan.setChoose(data.liked)
                // A zero or negative count shows the fixed label instead of a number.
                itlZan.setText(if (data.likeCount > 0) formatNumber(data.likeCount) else "赞")
                rtvWishCommentCount.text = formatNumber(data.replyCount)
                ivSubscribe.isGone = !data.canSubscribe
                ivSubscribe.isSelected = data.subscribed

                // This row listener is replaced on every bind and captures this bean's id directly
                // rather than reading wishBean.
                itemView.setOnClickListener {
                    clickItem?.invoke(data.id)
                }
            }
        }
    }
}
