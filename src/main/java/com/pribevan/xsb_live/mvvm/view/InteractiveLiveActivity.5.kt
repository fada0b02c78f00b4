package com.pribevan.xsb_live.mvvm.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.mvp.utils.ClickTracker
import com.pribevan.mvp.utils.JumpUtils
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.databinding.ActivityInteractiveLiveBinding
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.delData
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.parseColor
import com.pribevan.xsb_live.mvvm.setData
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.view.dialog.CenterDialog
import com.pribevan.xsb_live.mvvm.view.dialog.DanmakuSettingDialog
import transformations.BlurTransformation

class InteractiveLiveActivity : BaseActivity() {
    var currentLiveId: Long = 0
    private var recommendFloatBinding: LayoutRecommendBannerBinding? = null


    private fun onLongClickInitData(activity: InteractiveLiveActivity, view: View):Boolean{
        initData()
        // Returns false so the long press is not consumed and other long-click handling can still
        // run.
        return false
    }

    private fun isAudioLive(it: LiveInfo?) {
        val isLiveType3 = (portVM.liveData.value as LiveDetailsBean?)?.type == 3
        if (!isLiveType3) {
            val isLiveType1 = (portVM.liveData.value as LiveDetailsBean?)?.type == 1
            if (!isLiveType1) {
                //直播地址为空时读取回放地址
                if (it?.liveStreamUrl.isNullOrEmpty()) {
                    it?.backStreamUrl?.length
                }
            }
        }
    }

    private var floatWindowIsDraging = false
    private var floatWindowInvoker: () -> Unit = {}


    /**
     * 右侧按钮及浮窗配置更新
     */
    private fun onRightUpdated(
        activity: InteractiveLiveActivity,
        right: Right
    ) {
        // The centre dialog opens only when showCenter is exactly 1. A null centerTime is passed
        // on as null rather than as zero.
        if (right.showCenter != null && right.showCenter == 1) {
            CenterDialog(activity, right, if (right.centerTime != null) {
                right.centerTime!!.toLong()
            } else {
                null
            }).show()
        }

        // Place 0 inflates a fresh banner binding on every update and replaces
        // recommendFloatBinding, so later removals act on the newest banner. Any other place value
        // is ignored.
        when (right.place) {
            0 -> {
                val floatBinding = LayoutRecommendBannerBinding.inflate(LayoutInflater.from(activity))
                floatBinding.bannerRecommend.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle) { btn, right ->
                }
                recommendFloatBinding = floatBinding
                initEasyFloat()
            }
            1 -> {
                binding.right1.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle)
            }
            2 -> {
                binding.right2.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle)
            }
            3 -> {
                binding.right3.setData(activity.portVM.currentLiveId,
                    right,
                    activity.lifecycle)
            }
        }
    }

    /**
     * 移除右侧按钮及浮窗配置，浮窗拖动中时延后到拖动结束再处理
     */
    private fun onRightRemoved(
        activity: InteractiveLiveActivity,
        right: Right
    ) {
        val func: () -> Unit = {
            recommendFloatBinding?.bannerRecommend?.delData(activity.portVM.currentLiveId, right, lifecycle) { btn, btnId ->
            }
        }
        // While the floating window is being dragged, removal of the float banner is stored and
        // run once the drag ends. Only the latest pending removal is kept, because each call
        // replaces floatWindowInvoker.
        if (floatWindowIsDraging) {
            floatWindowInvoker = func
        } else {
            // Clearing the pending action first keeps an older deferred removal from being
            // replayed after this one has already run.
            floatWindowInvoker = { }
            func()
        }
        // The side slots are cleared at once, even during a drag; only the float banner waits.
        binding.right1.delData(activity.portVM.currentLiveId, right, lifecycle) { btn, btnId ->
        }
        binding.right2.delData(activity.portVM.currentLiveId, right, lifecycle) { btn, btnId ->
        }
        binding.right3.delData(activity.portVM.currentLiveId, right, lifecycle) { btn, btnId ->
        }
    }

    /**
     * 全屏按钮
     */
    private fun onFullScreenClick(activity: InteractiveLiveActivity, view: View) {
        activity.goFullScreen()
    }

    /**
     * 预约按钮
     */
    private fun onAppointClick(activity: InteractiveLiveActivity, view: View) {
        activity.clickAppoint()
    }

    /**
     * 购物按钮
     */
    private fun onShoppingClick(activity: InteractiveLiveActivity, view: View) {
        // Ignores rapid repeat taps so the login jump or shopping action is not fired twice.
        if (ClickTracker.isDoubleClick()) return
        // When not logged in, this jumps to the login route with request code 31063, and
        // clickShopping is not called on this tap.
        if (!XSBCoreApplication.getInstance().isLogin) JumpUtils.activityJump(
            activity, R.string.loginregister_bridge_path, 31063
        )
        else {
            activity.clickShopping()
        }
    }

    /**
     * 点赞按钮
     */
    private fun onLikeClick(
        binding: ActivityInteractiveLiveBinding,
        activity: InteractiveLiveActivity,
        view: View
    ) {
        binding.liveView.addFavor()
        activity.clickLike(z = false)
    }

    /**
     * 分享按钮
     */
    private fun onShareClick(activity: InteractiveLiveActivity, view: View) {
        if (ClickTracker.isDoubleClick()) return
        activity.shareClick()
    }

    /**
     * 历史消息按钮
     */
    private fun onHistoryClick(activity: InteractiveLiveActivity, view: View) {
        if (ClickTracker.isDoubleClick()) return
        activity.clickHistory()
    }

    /**
     * 设置弹幕
     */
    private fun onDanmakuSettingClick(activity: InteractiveLiveActivity, view: View) {
        DanmakuSettingDialog.getInstance()
            .show(activity.supportFragmentManager, "DanmakuSettingDialog")
    }

    /**
     * 解析直播主题配置
     */
    private fun initThemeConfig(it: LiveDetailsBean?) {
        if (it != null && it.liveThemeConfig != null) {
            val includeCountdown = binding.includeCountdown
            // Countdown visibility is changed only while the live has not started; in other states
            // it is left as is. Title and start time are still filled in every time.
            if ((portVM.liveData.value!!).getLiveStatus() == "未开始") {
                includeCountdown.root.visibility =
                    if (it.topConfig?.countdownSwitch == true) View.VISIBLE else View.GONE
            }
            //倒计时
            includeCountdown.countdownTitle.text = it.topConfig?.countdownContent
            includeCountdown.countdownTime.text = getStartTimeData(it.startTime)
            // Safe to force-unwrap: liveThemeConfig was checked non-null just above.
            it.liveThemeConfig!!.apply {
                templateTopic?.let { it1 -> initThemeTemplate(it1) }
                backgroundColor?.let { it1 ->
                    binding.liveBg.setBackgroundColor(
                        parseColor(
                            it1
                        )
                    )
                }
                backgroundUrl?.let { it1 ->
                    Glide.with(this@InteractiveLiveActivity)
                        .load(it1)
                        .transform(
                            BlurTransformation(1, 30),
                            CenterCrop()
                        )
                        .into(binding.liveBg)
                }
            }
        }
    }

    /**
     * 直播间样式配置
     */
    private fun initThemeTemplate(templateTopic: Int) {
        (portVM.liveData.value as LiveDetailsBean?)?.liveThemeConfig?.apply {
            // The applied template is written back into the cached live data, so later reads of
            // liveThemeConfig see the value actually shown.
            this.templateTopic = templateTopic
        }
        binding.sendMsg.setTheme(templateTopic)
        var tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_light)
        var tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)
        var tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)

        // Defaults pair light tab colours with dark drawables. A templateTopic other than 0, 1 or
        // 2 keeps these, and leaves the top bar text colours and icons as they were.
        var bg_top_view = R.drawable.bg_top_view_theme_dark
        var bg_round_gray = R.drawable.bg_round_gray_theme_dark

        when (templateTopic) {
            // Templates 1 and 2 share dark tab colours, white counters and dark icons. They differ
            // only in the top bar and button backgrounds: dark for 1, light for 2.
            1 -> {
                tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_dark)
                tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                bg_top_view = R.drawable.bg_top_view_theme_dark
                bg_round_gray = R.drawable.bg_round_gray_theme_dark
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_theme_dark))
            }
            2 -> {
                tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_dark)
                tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_dark)
                bg_top_view = R.drawable.bg_top_view_theme_light
                bg_round_gray = R.drawable.bg_round_gray_theme_light
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_theme_dark))
            }
            // Template 0 is the only one with black counter text and light icons.
            0 -> {
                tabUnselected = ContextCompat.getColor(this, R.color.live_tab_unselect_theme_light)
                tabSelectedTextColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)
                tabSelectedIndicatorColor = ContextCompat.getColor(this, R.color.live_tab_selected_theme_light)
                bg_top_view = R.drawable.bg_top_view_theme_light
                bg_round_gray = R.drawable.bg_round_gray_theme_light
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_watch_num_theme_light))
                binding.includeTop.tvWatchNum.setTextColor(Color.BLACK)
                binding.includeTop.tvCommentNum.setTextColor(Color.BLACK)
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_comment_num_theme_light))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_theme_light))
            }
        }

        // Backgrounds are set after the when, so every template value, including unmatched ones,
        // applies them.
        binding.includeTop.clTopBar.setBackgroundResource(bg_top_view)
        binding.bmShoping.setBackgroundResource(bg_round_gray)
        binding.bmLike.setBackgroundResource(bg_round_gray)
        binding.bmShare.setBackgroundResource(bg_round_gray)
        binding.bmHistory.setBackgroundResource(bg_round_gray)
    }

    /**
     * 直播头部
     */
    @SuppressLint("SetTextI18n")
    private fun initTopView(it: LiveDetailsBean) {
        // The switches are compared with true, so a missing topConfig or a null switch hides the
        // view.
        binding.tvLikeCount.isVisible = it.topConfig?.praiseTotalSwitch == true
        binding.tvShareCount.isVisible = it.topConfig?.shareTotalSwitch == true
        val includeTop = binding.includeTop
        Glide.with(baseContext).load(it.liveThemeConfig?.liveIcon).into(includeTop.liveIcon)
        includeTop.liveTitle.text = it.name
        it.topConfig?.let { topConfigApp ->
            includeTop.groupWatchNum.isVisible = topConfigApp.seeTotalSwitch == true//在线人数tip
            includeTop.groupCommentNum.isVisible = topConfigApp.commentTotalSwitch == true//评论tip
            // The same switch drives both setShowLiveStatus and the liveState visibility; null
            // counts as off.
            setShowLiveStatus(topConfigApp.liveStatusSwitch == true)
            binding.liveState.isVisible =
                topConfigApp.liveStatusSwitch == true//直播状态tip
            getLiveStatus(
                binding.liveState,
                playback = it.playback,
                startTime = it.startTime,
                endTime = it.endTime
            )
        }
        //判断播放窗口底部按钮
        judgeStatusButton(it)
        // Closing finishes this activity directly.
        includeTop.close.setOnClickListener {
            this@InteractiveLiveActivity.finish()
        }
    }

    companion object
}
