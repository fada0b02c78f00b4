package com.pribevan.xsb_live.mvvm.view.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityLiveRoomTabViewItemBinding
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo

/**
 * Binds LiveInfo items, which may be null, into a data-bound tab layout and highlights one
 * selected index, starting at 0. selectPostion sets that index and redraws the whole list.
 * setNewStyle switches, with no way back, to another background, hides tvBg and tvName, and loads
 * liveInfoImgUrl (falling back to faceUrl) instead of always faceUrl. The first and last positions
 * are marked on the item itself as isTop and isBottom before it is handed to the binding.
 */
class LiveInfoBOAdapter(@LayoutRes layoutId: Int = R.layout.activity_live_room_tab_view_item) :
    BaseRecyclerAdapter<LiveInfo?, BaseRecycleViewHolder>(layoutId) {

    private var newStyle: Boolean = false

    fun setNewStyle() {
        newStyle = true
    }

    var selectPosition = 0

    fun selectPostion(i: Int) {
        selectPosition = i
        notifyDataSetChanged()
    }

    @SuppressLint("CheckResult")
    override fun setViewData(holder: BaseRecycleViewHolder, item: LiveInfo?, position: Int) {
        // Reuses the binding already attached to the item view, and if there is none the row is
        // left as it was.
        val binding: ActivityLiveRoomTabViewItemBinding =
            DataBindingUtil.bind(holder.itemView) ?: return
        binding.clRoot.setBackgroundResource(if (newStyle) R.drawable.bg_live_room_tab_new else R.drawable.bg_live_room_tab_item)
        binding.clRoot.isSelected = selectPosition == position
        binding.ivLiveing.visibility = if (selectPosition == position) View.VISIBLE else View.GONE
        binding.tvName.isSelected = selectPosition == position
        // These flags are written on each bind, so they follow an item that moves to or from
        // either end. With a single item both flags are true.
        item?.isTop = holder.layoutPosition == 0
        item?.isBottom = holder.layoutPosition == data.size - 1
        binding.liveInfo = item
        binding.tvBg.visibility = if (newStyle) View.GONE else View.VISIBLE
        val facePlaceholder = item?.faceUrl ?: ""
        val placeholder =  if (item?.liveInfoImgUrl.isNullOrEmpty()) facePlaceholder else item?.liveInfoImgUrl
        // A null item loads an empty string in either style.
        Glide.with(holder.itemView.context).load(if (newStyle) placeholder else facePlaceholder)
            .into(holder.getView(R.id.imageView10) as ImageView)
        binding.tvName.visibility = if (newStyle) View.GONE else View.VISIBLE
    }
}
