/*
 * Shows each comment picture URL with Glide, center-cropped, with a default image both while
 * loading and on error. The delete mark on each item is shown or hidden for the whole list by
 * canDelete.
 */
package com.tormenix.xsb_richEditText.adapters

import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.tormenix.xsb_richEditTex.R

/** The pictures of a comment (urls); with canDelete each has a delete mark. */
class CommentPicAdapter(private val canDelete: Boolean) : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(R.layout.forum_item_comment_pic) {
    override fun setViewData(holder: BaseRecycleViewHolder, data: String?, position: Int) {
        val iv = holder.getView<ImageView>(R.id.ivPic)
        Glide.with(iv).load(data).placeholder(R.drawable.news_bg_pic_default).error(R.drawable.news_bg_pic_default).centerCrop().into(iv)
        holder.getView<ImageView>(R.id.ivDel).isVisible = canDelete
    }
}
