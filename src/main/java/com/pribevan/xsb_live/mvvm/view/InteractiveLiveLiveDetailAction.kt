/*
 * Applies loaded live details to the page: ends loading, starts the read countdown, sets up
 * sun-raise and danmaku views, shows a pending wish dialog, and fetches linked article detail for
 * the upload action.
 */
package com.pribevan.xsb_live.mvvm.view

import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.fragment.SingleWishFragment

class InteractiveLiveLiveDetailAction(private val activity: InteractiveLiveActivity) :
    (LiveDetailsBean?) -> Unit {
    override fun invoke(bean: LiveDetailsBean?) {
        activity.binding.loadingView.stopLoading()
        activity.addReadCountdown()

        // The background shows only for type 7, and a null bean hides it.
        activity.binding.sunRaise.showBackground(bean?.type == 7)
        activity.binding.sunRaise.setData("")
        activity.danmakuViewModel.getDanmaku(activity.currentLiveId)
        activity.binding.danmakuView.setWishName(bean?.customCommentName ?: "")
        // Opened once: the id is cleared after showing, so a later detail load does not reopen it.
        if (activity.fromNoticeCommentId != null) {
            SingleWishFragment.newInstance(activity.fromNoticeCommentId!!, activity.currentLiveId)
                .show(activity.supportFragmentManager, "SingleWishFragment")
            activity.fromNoticeCommentId = null
        }
        bean?.articleId?.also {
            Network().go(
                ApiService.api.getNewsArticleDetail(it.toString()),// api接口
                InteractiveLiveLiveDetailUploadAction(activity,bean)
            )
        }
    }
}
