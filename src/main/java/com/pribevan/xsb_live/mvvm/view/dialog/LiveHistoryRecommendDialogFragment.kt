package com.pribevan.xsb_live.mvvm.view.dialog

import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.model.bean.BaseListResponse
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.recommendSeatClick

/**
 * 直播回看：历史推荐版位列表，标题为配置的 historyTabName
 */
class LiveHistoryRecommendDialogFragment(liveId: String, private val tabName: String?) : LiveBottomDialogFragment(liveId) {

    override fun load() {
        if (tabName.isNullOrEmpty()) title.setText(R.string.live_history_title) else title.text = tabName
        Network().goWithHeader(ApiService.api.getLiveHistoryRecommendList(liveId, 1), { page: BaseListResponse<Right>? -> show(page) })
    }

    override fun onItemClick(item: Right) {
        recommendSeatClick(liveId, item.id?.toString())
        LiveBottomWebDialogFragment(item).show(parentFragmentManager, "LiveBottomWebDialogFragment")
    }
}
