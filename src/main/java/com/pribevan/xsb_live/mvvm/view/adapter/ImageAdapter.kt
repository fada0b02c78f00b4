/*
 * Shows the selected media thumbnails in the comment input. Tapping a row's delete icon removes
 * that item and reports its url to the registered listener. The list passed in is kept, not
 * copied, so removals change the caller's list too.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.MediaData

/**
 * 评论输入框里已选的图片、视频，可删除
 */
class ImageAdapter(
    private var data: MutableList<MediaData>,
    private val layoutId: Int
) : RecyclerView.Adapter<ImageAdapter.Holder>() {

    interface ImageDeleteListener {
        fun onImageDelete(imagePath: String)
    }

    /**
     * Holds a single listener; addDeleteListener replaces any earlier one.
     */
    private var deleteListener: ImageDeleteListener? = null

    fun addDeleteListener(listener: ImageDeleteListener) {
        deleteListener = listener
    }

    fun setData(list: MutableList<MediaData>) {
        data = list
        // Rebinds every row, because the whole list may differ.
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_image)
        val delete: ImageView = view.findViewById(R.id.iv_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // Prefers img, which is a video's cover, over url.
        Glide.with(holder.image).load(item.img ?: item.url).into(holder.image)
        holder.delete.setOnClickListener {
            // The position is read when the icon is tapped, because the bound position can be
            // stale after earlier removals. NO_POSITION means the row is already leaving.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val removed = data.removeAt(index)
            notifyItemRemoved(index)
            // A null url is reported as an empty string.
            deleteListener?.onImageDelete(removed.url ?: "")
        }
    }
}
