/*
 * Shows wish comments with avatar, name, time, text and a like control, and keeps like state in
 * the adapter's own data. A tap only reports the item's id and current liked state through
 * clickLike; the state changes only when updateLikeStatus is called.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ItemWishCommentBinding
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.model.bean.WishBean
import com.pribevan.xsb_news_common.utils.GlideAppUtils
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

class SingleWishAdapter(val clickLike: ((id: Long, liked: Boolean) -> Unit)? = null) : BaseRecyclerAdapter<WishBean,SingleWishAdapter.WishHolder>(R.layout.item_wish_comment) {

    /**
     * This is null when the list is empty.
     */
    fun lastItemId(): Long? = this.data.lastOrNull()?.id

    fun updateLikeStatus(id: Long, isLiked: Boolean) {
        // An id that matches no item returns without any change.
        val wishBean = this.data.indexOfFirst { it.id == id }.takeIf { it !=-1 }?.let{this.data[it]}  ?: return
        wishBean.liked = isLiked
        // The count moves one step toward the new state, for example 4 and true gives 5; the
        // previous liked value is not compared.
        if (wishBean.liked) {
            wishBean.likeCount += 1
        } else {
            wishBean.likeCount -= 1
        }
        // Every row is redrawn, not only the changed one.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishHolder {
        val inflater = LayoutInflater.from(parent.context)
        return WishHolder(ItemWishCommentBinding.inflate(inflater,parent,false))
    }

    override fun setViewData(holder: WishHolder, data: WishBean, position: Int) {
        holder.bindData(data,position)
    }

    /**
     * 心愿列表项
     */
    inner class WishHolder(val binding: ItemWishCommentBinding) : BaseRecycleViewHolder(binding.root, 0) {
        private var wishBean: WishBean? = null

        /**
         * The listener is set once per holder and reads wishBean, which bindData replaces, so a
         * reused holder reports its current item.
         */
        init {
            //点赞
            binding.itlZan.setOnClickListener {
                wishBean?.let {
                    clickLike?.invoke(it.id, it.liked)
                }
            }
        }

        //绑定数据
        fun bindData(data: WishBean, position: Int)
        {
            wishBean = data
            GlideAppUtils.disCirclePlay(data.head,binding.civAuthorAvatar,R.mipmap.personalpage_personalimage_default)
            binding.rtvUserName.text = data.name
            binding.rtvPublishTime.text = NewsCommonUtils.newTimeFormat(data.createdAt)
            binding.rtvWishContent.text = data.text
            binding.itlZan.apply {
                isChoose = data.liked
                // A count of zero or less shows the plain 赞 label instead of a number.
                setText(if (data.likeCount > 0) formatNumber(data.likeCount) else "赞")
            }
        }
    }
}
