/*
 * Shows each LiveInfo in items as one image and tracks a single selected index, which starts at 0.
 * Glide loads each image, and once it is ready the view is resized to imageHeight tall, with a
 * width that follows the picture's aspect ratio but is capped by imageMaxWidth. The selected row
 * sits flush at the top, while the other rows get a 5 dp top margin. Tapping a different row moves
 * the selection, redraws all rows and passes the position and its item to itemClickListener, while
 * tapping the selected row does nothing.
 */
package com.pribevan.xsb_live.mvvm.view.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_news_common.utils.NewsCommonUtils

/**
 * 房间里面机位列表的适配器
 */
class CameraPositionAdapter(
    private val liveType: Int,
    private val items: List<LiveInfo?>,
    private val imageHeight: Int = 0,
    private val itemClickListener: (position: Int, item: LiveInfo) -> Unit
) : RecyclerView.Adapter<CameraPositionAdapter.CameraPositionHolder>() {
    /**
     * Only the holder's click listener changes this, and onBindViewHolder reads it to choose the
     * top margin.
     */
    private var currentSelectPosition = 0
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Worked out on first use from imageHeight: an imageHeight of 240 gives 280 when liveType is 5
     * and 139 (240*120/206, truncated) otherwise. With the default imageHeight of 0 the cap is 0.
     */
    private val imageMaxWidth: Int by lazy {
        if (liveType == 5) {
            (imageHeight * 140f / 120).toInt() // liveType 为 5 时按 140/120 的比例
        } else {
            (imageHeight * 120f / 206).toInt() // 其余按 120/206 的比例
        }
    }

    override fun onBindViewHolder(holder: CameraPositionHolder, position: Int) {
        val item = items[position]
        // Uses liveInfoImgUrl first and falls back to faceUrl when it is null or empty. A null
        // item yields an empty string.
        val imgUrl = if (item?.liveInfoImgUrl.isNullOrEmpty()) {
            item?.faceUrl ?: ""
        } else item?.liveInfoImgUrl
        Glide.with(holder.cameraIv.context)
            .load(imgUrl)
            .fitCenter()
            .error(R.drawable.bg_room_tab_text)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide, which then shows the error
                    // drawable.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The width follows the drawable's own ratio. For example, a 400x300 picture
                    // at imageHeight 240 gives 320, which the cap then trims to 280 or 139
                    // depending on liveType.
                    val dRatio = resource.intrinsicWidth / resource.intrinsicHeight.toFloat()
                    var zoomWidth = imageHeight * dRatio
                    zoomWidth = if (zoomWidth > imageMaxWidth) {
                        imageMaxWidth.toFloat()
                    } else zoomWidth
                    // Assigning layoutParams, rather than only changing the object in place, makes
                    // the view lay out again with the new size.
                    holder.cameraIv.layoutParams = holder.cameraIv.layoutParams.apply {
                        this.width = zoomWidth.toInt()
                        this.height = imageHeight
                    }
                    // Returning false lets Glide put the drawable into the ImageView itself.
                    return false
                }

            })
            .error(R.drawable.bg_default)
            .into(holder.cameraIv)
        // This runs on every bind, so after a selection change each row's margin follows the new
        // currentSelectPosition.
        holder.cameraIv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            if (currentSelectPosition == position) {
                topMargin = 0
            } else {
                topMargin = dpToPx(5)
            }
        }
    }

    private fun dpToPx(dp: Int): Int {
        return NewsCommonUtils.dp2px(dp.toFloat())
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraPositionHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_camera_layout, parent, false)
        return CameraPositionHolder(view)
    }

    inner class CameraPositionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cameraIv: ImageView = itemView.findViewById(R.id.iv_camera)

        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // Taps on a row that has no current adapter position are ignored.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                if (currentSelectPosition == pos) return@setOnClickListener // 点击的位置跟选中的位置是一样的,直接返回
                currentSelectPosition = pos
                // Redraws all rows so that both the old and the new selection update their margins
                // before the listener is called.
                notifyDataSetChanged()
                itemClickListener.invoke(pos, items[pos]!!)
            }
        }
    }
}
