/*
 * Applies a fetched live detail to the live room screen. It stops the loading view, stores the
 * live id and type on the activity, and sets the like icon. For wish-type lives it also shows the
 * danmaku and sunrise views. It ends by requesting the linked news article, whose response goes to
 * ArticleReadTimeCallback. A null detail still runs through with id 0 and type 0.
 */
package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.bumptech.glide.Glide
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network
import com.pribevan.xsb_live.mvvm.view.dialog.DanmakuSettingDialog

/**
 * 获取直播详细信息的处理函数
 */
class LiveDetailHandler(private val activity: LiveRoomActivity): Function1<LiveDetailsBean?, Unit> {
    override fun invoke(detail: LiveDetailsBean?) {
        activity.binding.loadingView.stopLoading()
        // A null detail or id gives 0L. The danmaku calls below then receive 0L.
        activity.currentLiveId = detail?.id?.toLong() ?: 0L

        activity.addReadCountdown()
        activity.binding.bmLike.visibility = View.VISIBLE
        // Without a custom icon URL, the built-in drawable is used and liveView stays visible.
        // With a URL, Glide loads it into LikeImageTarget and liveView is hidden.
        if (detail?.praiseIconUrl.isNullOrEmpty()) {
            activity.binding.bmLike.setImageResource(R.drawable.live_18)
            activity.binding.liveView.visibility = View.VISIBLE
        } else {
            Glide.with(activity).load(detail?.praiseIconUrl).into(LikeImageTarget(activity))
            activity.binding.liveView.visibility = View.GONE
        }
        activity.liveType = detail?.type ?: 0
        // liveType is assigned first because isWishLive and the sunrise background branch both
        // read it.
        val isWishLive = isWishLive(activity.liveType)
        if (isWishLive) {
            activity.wishName = detail?.customCommentName
            activity.binding.ivDanmakuSetting.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    DanmakuSettingDialog.getInstance().show(activity.supportFragmentManager, "DanmakuSettingDialog")
                }
            }
            activity.danmakuViewModel.getDanmaku(activity.currentLiveId)
            activity.binding.danmakuView.apply {
                visibility = View.VISIBLE
                setLiveId(activity.currentLiveId)
                setWishName(activity.wishName ?: "")
            }
            activity.binding.sunRaise.apply {
                visibility = View.VISIBLE
                setData(detail?.sunriseTimeText)
                // Type 5 gets a fixed round background with the flag false. Other wish types pass
                // whether the detail type is 7.
                if (activity.liveType == 5){
                    showBackground(false, R.drawable.image_sun_raise_round_bg)
                }else {
                    showBackground(detail?.type == 7)
                }
            }
            // A pending notice comment id opens that wish only after the danmaku and sunrise views
            // are set up.
            activity.fromNoticeCommentId?.let {
                activity.gotoWishDetail(it)
            }
        }
        activity.tryAddFullScreenInfoListener()
        // The article request runs only when an article id exists. Because articleId came from
        // detail, detail is non-null inside this block.
        detail?.articleId?.let {
            Network().go(ApiService.api.getNewsArticleDetail(it.toString()), ArticleReadTimeCallback(activity, detail))
        }
    }
}
