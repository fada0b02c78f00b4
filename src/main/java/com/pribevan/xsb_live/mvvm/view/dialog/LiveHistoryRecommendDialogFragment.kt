/*
 * Reuses the goods bottom sheet to list a live room's history recommend seats; only the title,
 * request and click handling differ. The tab name travels in the arguments next to the live id.
 */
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
class LiveHistoryRecommendDialogFragment : LiveBottomDialogFragment {
    constructor() : super()

    constructor(liveId: String, tabName: String?) : super(liveId) {
        // super(liveId) has already set the arguments, so the tab name goes into that same bundle.
        requireArguments().putString(ARG_TAB_NAME, tabName)
    }

    private val tabName: String? get() = requireArguments().getString(ARG_TAB_NAME)

    override fun load() {
        // A missing or empty name falls back to the default history title.
        if (tabName.isNullOrEmpty()) title.setText(R.string.live_history_title) else title.text = tabName
        Network().goWithHeader(ApiService.api.getLiveHistoryRecommendList(liveId, 1), { page: BaseListResponse<Right>? -> show(page) })
    }

    override fun onItemClick(item: Right) {
        // Reports the click through recommendSeatClick instead of the goods click report; a null
        // id is passed as null.
        recommendSeatClick(liveId, item.id?.toString())
        LiveBottomWebDialogFragment(item).show(parentFragmentManager, "LiveBottomWebDialogFragment")
    }

    companion object {
        const val ARG_TAB_NAME = "arg_tab_name"
    }
}
