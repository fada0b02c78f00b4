/*
 * Item callback for the wish list. It stores the reported adapter position in the RecyclerView's
 * tag. It then asks the activity to decide on the placeholder for that item, passing whether the
 * current live type is horizontal wish.
 */
package com.pribevan.xsb_live.mvvm.view

import androidx.recyclerview.widget.RecyclerView
import com.pribevan.xsb_live.mvvm.isWishHorizontal
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo

/**
 * 列表项回调：记录位置并处理占位图显示
 */
class WishAdapterItemListener(
    private val recyclerView: RecyclerView,
    private val activity: LiveRoomActivity
): Function2<Int, LiveInfo, Unit> {
    override fun invoke(adapterPosition: Int, item: LiveInfo) {
        recyclerView.tag = adapterPosition
        activity.isShowPlaceholder(item, isWishHorizontal(activity.liveType))
    }
}
