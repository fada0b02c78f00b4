package com.pribevan.xsb_live.mvvm.view

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.SidePattern
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.utils.toast
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.adapter.LiveInfoBOAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.LiveBottomTaskDetailDialogFragment
import com.pribevan.xsb_live.mvvm.vm.PortViewModel

public class InteractiveLiveActivity : BaseActivity() {
    private var recommendFloatBinding: LayoutRecommendBannerBinding? = null

    /**
     * Likes clicked locally that have not yet been submitted.
     */
    private var currentLikeClickCount = 0

    /**
     * 底部菜单配置
     */
    private fun initBottomView(detailsBean: LiveDetailsBean) {
        // With no bottom config, every bottom view keeps its current visibility.
        detailsBean.bottomConfig?.let {
            //底部菜单是否显示
            binding.bmShoping.visibility =
                if ((it.bottomSwitch == true) && (it.productListSwitch == true)) View.VISIBLE else View.GONE
            binding.bmShare.visibility =
                if ((it.bottomSwitch == true) && (it.shareSwitch == true)) View.VISIBLE else View.GONE
            binding.tvShareCount.visibility =
                if ((it.bottomSwitch == true) && (it.shareSwitch == true) && showCountTextView(binding.tvShareCount.text.toString()))
                    View.VISIBLE
                else
                    View.GONE


            binding.bmLike.visibility =
                if ((it.bottomSwitch == true) && (it.praiseSwitch == true))
                    View.VISIBLE
                else
                    View.GONE
            binding.tvLikeCount.visibility =
                if ((it.bottomSwitch == true) && (it.praiseSwitch == true) && showCountTextView(binding.tvLikeCount.text.toString()))
                    View.VISIBLE
                else
                    View.GONE
            binding.bmHistory.visibility =
                if ((it.bottomSwitch == true) && (it.historySwitch == true))
                    View.VISIBLE
                else
                    View.GONE
            //输入框 文字 语音
            binding.sendMsg.apply {
                visibility =
                    if ((it.bottomSwitch == true) && (it.textSwitch == true)) View.VISIBLE else View.GONE
                // Voice input is always turned off here.
                setShowVoice(false)
            }
            // The video button follows only videoSwitch, not bottomSwitch.
            setInputShowVideoButton(it.videoSwitch == true)
        }
    }

    private fun initEasyFloat() {
        recommendFloatBinding?.run {
            // The float starts 10dp below the lowest visible header: the countdown, else the live
            // state, else the top bar.
            val topOffset = if (binding.includeCountdown.root.visibility == View.VISIBLE) {
                binding.includeCountdown.root.bottom + 10f.dp()
            } else if (binding.liveState.visibility == View.VISIBLE) {
                binding.liveState.bottom + 10f.dp()
            } else {
                binding.includeTop.root.bottom + 10f.dp()
            }

            //设置高度
            var topLimit = (binding.includeTop.clTopBar.height)
            val arr = IntArray(2)
            binding.includeTop.clTopBar.getLocationOnScreen(arr)
            if (arr[1]>0){
                // When the top bar sits below the screen top, its on-screen y is added to the drag
                // limit, less BarUtils.k(); e.g. height 120, y 80, k() 60 gives 140.
                topLimit =   binding.includeTop.clTopBar.height + arr[1] - BarUtils.k()
                "topLimit:${topLimit}---${arr[1]}".log()
            }
            try {
                EasyFloat.with(this@InteractiveLiveActivity)
                    //        // 设置浮窗的布局样式及对应id
                    .setLayout(this.root) {
                        initEasyFloatLayoutClick(it)
                    }
                    //        // 设置侧边浮窗的贴边类型，即是否固定在两边，默认不固定，如果设置了，拖动结束后就自动靠边
                    .setSidePattern(SidePattern.DEFAULT)
                    //        // 设置浮窗的标签，用于区分多个浮窗
                    .setTag("tag_float_window")
                    //        // 设置浮窗是否可拖拽
                    .setDragEnable(true)
                    .setLocation(15f.dp(), topOffset)
                    //        // 设置对齐方式
                    .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, 0, 0)
                    //        // 布局大小变化后的对齐方式
                    .setLayoutChangedGravity(Gravity.END)
                    //        // 设置浮窗的拖拽边界
                    .setBorder(
                        14f.dp(), topLimit,
                        DensityUtil.c(this@InteractiveLiveActivity) - 15f.dp(),
                        binding.sendMsg.top - BarUtils.k()
                    )
                    .setMatchParent(false, false)
                    //        // 设置浮窗出现、消失、拖拽时的动画
                    .setAnimator(DefaultAnimator())
                    //        // 设置浮窗各种状态的监听，例如创建、显示、关闭等
                    .registerCallback {
                        dismiss {
                            // Clearing the binding on dismiss turns later initEasyFloat calls into
                            // no-ops until a new binding is set.
                            recommendFloatBinding = null
                        }
                    }
                    //        // 按照上面的属性，构建浮窗
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //配置全屏/ 竖屏
    private fun initLiveType(detailsBean: LiveDetailsBean) {
        binding.run {
            LogUtils.m("--------------initLiveType--------->")
            singleVideoPlayer.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the dual player laid out while hidden.
            dualVideoPlayer.visibility = View.INVISIBLE
            rcvCameraPosition.visibility = View.GONE
            // The tag is reset on every call so a previous type's value does not carry over; only
            // types 8 and 5 set it again.
            root.tag = ""
            var isVertical = false
            when (detailsBean.type) {
                8 -> {
                    root.tag = "mustShowFaceUrl"

                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                        visibility = View.VISIBLE
                    }
                    dualVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(3)
                    }
                    val length = (detailsBean.liveInfo?.size ?: 0)
                    val isDoubleVideo = length > 1
                    val firstLiveInfo = detailsBean.liveInfo?.get(0)
                    // The second stream is read only when at least two entries exist.
                    val secondLiveInfo = if (length > 1) detailsBean.liveInfo?.get(1) else null
                    isShowPlaceholder(firstLiveInfo, isDoubleVideo, secondLiveInfo)
                    //隐藏角标
                    rcvCameraPosition.visibility = View.GONE
                    adjustPlayerSize(detailsBean)
                }
                7 -> {

                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        //设置竖屏全部展示
                        pv_playerView.setResizeModeRaw(3)
                        val liveInfo = detailsBean.liveInfo?.get(0)
                        isShowPlaceholder(liveInfo)
                        visibility = View.VISIBLE
                        // Only type 7 counts as vertical; this picks the top margins below.
                        isVertical = true
                    }
                    // 动态调整屏幕尺寸
                    adjustPlayerSize(detailsBean)
                    initBo(detailsBean)

                }
                // Type 6 leaves the player's resize mode unchanged.
                6 -> {
                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        val liveInfo = detailsBean.liveInfo?.get(0)
                        isShowPlaceholder(liveInfo)
                        visibility = View.VISIBLE
                    }
                    adjustPlayerSize(detailsBean)
                    initBo(detailsBean)
                }
                5 -> {
                    root.tag = "mustShowFaceUrl"
                    singleVideoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        pv_playerView.setResizeModeRaw(2)
                        val liveInfo = detailsBean.liveInfo?.get(0)
                        isShowPlaceholder(liveInfo)
                        visibility = View.VISIBLE
                    }
                    // 动态调整屏幕尺寸
                    adjustPlayerSize(detailsBean)
                    initBo(detailsBean)

                }

                else -> {
                    "类型错误".toast()
                    finish()
                }
            }
            (liveState.layoutParams as ConstraintLayout.LayoutParams).topMargin = if (isVertical) {
                10f.dp()
            } else {
                (-15f).dp()
            }
            // The layout params are changed in place, so a new layout pass must be requested.
            binding.liveState.requestLayout()
            (includeCountdown.root.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin = if (isVertical) {
                10f.dp()
            } else {
                (-15f).dp()
            }
            includeCountdown.root.requestLayout()
        }
        setupSunRaise()
    }

    // 有未提交的点赞时提交
    private fun onLikeSubmit(b: Boolean?) {
        val count = currentLikeClickCount
        // Nothing is sent when no likes are pending.
        if (count > 0) {
            likeClickNetSubmit(count)
        }
    }

    // 倒计时结束：隐藏倒计时并刷新当前机位
    private fun onCountdownEnd(b: Boolean?) {
        // Without stream info the countdown stays as it is.
        portVM.liveData.value?.liveInfo?.let { liveInfo ->
            binding.includeCountdown.root.visibility = View.GONE
            // The selected camera index is kept as the camera list's tag by initBoItemClick; with
            // no tag yet, camera 0 is used.
            val position = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
            isShowPlaceholder(liveInfo[position])
        }
    }

    // 刷新直播状态，非回放时提示直播结束
    private fun onLiveStatusChanged(b: Boolean?) {
        binding.liveState.getLiveStatus(
            portVM.liveData.value?.playback,
            portVM.liveData.value?.startTime,
            portVM.liveData.value?.endTime
        )
        LogUtils.m("----------initObserve----getLiveStatus------->")
        // A null playback flag counts as not playback, so the end notice is shown.
        if (portVM.liveData.value?.playback != true) {
            notifyLiveEnd()
        }
    }

    // 显示底部任务详情
    private fun showBottomTaskDetail(data: Any?) {
        val liveId = PortViewModel.liveInfo?.id.toString()
        // data must be a Right, or the cast throws.
        LiveBottomTaskDetailDialogFragment(liveId, data as Right).show(supportFragmentManager, "")
    }

    // 直播详情加载后初始化页面
    private fun onLiveDetailsLoaded(bean: LiveDetailsBean) {
        initThemeConfig(bean)
        initTopView(bean)
        initBottomView(bean)
        initLiveType(bean)
        onPageStart()
        joinLiveTip()
        binding.sendMsg.setShowWish(
            bean.defaultInputText ?: "许下一个愿望吧",
            bean.customCommentName ?: "心愿",
            bean.commentListIconUrl
        )
        portVM.getImmediately()
        portVM.querySeat()
        updateAppointStatus()
    }

    // 回放状态变化后刷新当前机位
    private fun onPlaybackChanged(bean: LiveDetailsBean) {
        // Same camera index as in onCountdownEnd, falling back to 0 when nothing has been
        // selected.
        val position = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
        portVM.liveData.value?.liveInfo?.let { liveInfo ->
            portVM.liveData.value?.playback = bean.playback
            isShowPlaceholder(liveInfo[position])
        }
    }

    companion object {
        private fun initBoItemClick(
            detailsBean: LiveDetailsBean,
            thisApply: RecyclerView,
            activity: InteractiveLiveActivity,
            adapter: LiveInfoBOAdapter,
            view: View, data: Any?,
            position: Int
        ) {
            // liveInfo must be non-null and hold this position, or this throws.
            detailsBean.liveInfo!![position].let {
                //记录、来做设置
                thisApply.tag = position
                val liveData = activity.portVM.liveData.value!!
                // 未开始时不切换机位
                if (getLiveStatus(liveData) != "未开始") {
                    activity.isShowPlaceholder(it, true)
                }
                adapter.apply {
                    selectPosition = position
                    // The whole list is rebound so the old and the new selection both redraw.
                    notifyDataSetChanged()
                }
            }
        }
    }

}
