/*
 * Shows a fixed list of image URLs as thumbnails, one per item, each loaded through Glide
 * center-cropped with 4dp rounded corners. The list is taken at construction and never replaced,
 * so a different URL list needs a new adapter instance.
 */
package com.pribevan.xsb_mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.xsb_news_common.R
import com.pribevan.xsb_news_common.utils.NewsCommonUtils
import com.selrovel.core.common.glide.GlideApp

/**
 * 我的工作通知图片列表
 */
class NotifyImageAdapter(private val data:ArrayList<String>): RecyclerView.Adapter<NotifyImageAdapter.ImageHolder>() {
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // The transforms run in order: the image is first cropped to the view's bounds, then the
        // cropped result gets its corners rounded.
        val options = RequestOptions()
                .transform(
                        CenterCrop(),
                        RoundedCorners(NewsCommonUtils.dp2px(4f))
                )
        val glide = GlideApp.with(holder.imageView)
        glide.load(data[position])
                .apply(options)
                .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_comment,parent,false)
        return ImageHolder(view)
    }

    inner class ImageHolder(val itemView: View): BaseRecycleViewHolder(itemView, 0){
        /**
         * The layout comes from the common module's R while this id comes from the mine module's
         * R, so item_image_comment must contain a view with iv_comment.
         */
        val imageView:ImageView = itemView.findViewById(com.pribevan.xsb_mine.R.id.iv_comment)
    }
}
