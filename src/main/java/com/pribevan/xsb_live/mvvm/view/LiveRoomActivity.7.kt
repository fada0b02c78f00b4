package com.pribevan.xsb_live.mvvm.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.parseColor
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import transformations.BlurTransformation

class LiveRoomActivity : BaseActivity(){

    private var isLandscape = false

    /**
     * 设置直播主题配置
     */
    private fun initThemeConfig(data: LiveDetailsBean?)
    {
        data?.let {
            // If the details carry no liveThemeConfig this returns from the whole method, so the
            // countdown, template and background are all left untouched.
            with(it.liveThemeConfig?:return){
                with(binding.includeCountdown){
                    if (getLiveStatus(portVM.liveData.value!!) == "未开始"){
                        // Here "it" is still the LiveDetailsBean from the outer let, not the theme
                        // config. The countdown is only shown or hidden while the status is 未开始,
                        // and otherwise keeps whatever visibility it had.
                        root.visibility = if(it.topConfig?.countdownSwitch == true) View.VISIBLE else View.GONE
                    }
                    countdownTitle.text = it.topConfig?.countdownContent
                    countdownTime.text = getStartTimeData(it.startTime)
                }
                templateTopic?.let { il ->
                    initThemeTemplate(il.toInt())
                }
                backgroundColor?.let { it1 ->
                    binding.liveBg.setBackgroundColor(parseColor(it1))
                }
                backgroundUrl?.let { it2 ->
                    if (isLandscape()){
                        Glide.with(this@LiveRoomActivity).load(it2).transform(CenterCrop()).into(binding.liveBg)
                    }else{
                        // Glide applies the transformations in the order listed, so the image is
                        // blurred first and then center-cropped. Only the portrait background is
                        // blurred.
                        Glide.with(this@LiveRoomActivity).load(it2)
                            .transform(BlurTransformation(1,30), CenterCrop()).into(binding.liveBg)
                    }
                }
            }
        }
    }

    /**
     * 设置主题模板
     */
    private fun initThemeTemplate(topic: Int){
        // Writes the topic back into the live data so later reads see the applied theme. Nothing
        // is stored if the live data or its theme config is null.
        portVM.liveData.value?.liveThemeConfig?.templateTopic = topic
        binding.sendMsg.setTheme(topic)
        // These defaults stay in effect for any topic other than 0, 1 or 2. In that case the tabs
        // get light colors with dark backgrounds, and the top-bar text and icons are not changed.
        var tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_light)
        var tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
        var selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
        var topBarBackgroundResource = R.drawable.bg_top_view_theme_dark
        var buttonBackgroundResource = R.drawable.bg_round_gray_theme_dark
        when(topic){
            0 -> {
                tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_light)
                tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
                selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_light)
                topBarBackgroundResource = R.drawable.bg_top_view_theme_light
                buttonBackgroundResource = R.drawable.bg_round_gray_theme_light
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_watch_num_theme_light))
                binding.includeTop.tvWatchNum.setTextColor(Color.BLACK)
                binding.includeTop.tvCommentNum.setTextColor(Color.BLACK)
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_comment_num_theme_light))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_theme_light))
                binding.includeTabView.ivHiddenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_live_camera_theme_light))
            }
            // Topic 1 keeps the dark backgrounds from the defaults.
            1 -> {
                tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_dark)
                tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_theme_dark))
                binding.includeTabView.ivHiddenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_live_camera_theme_dark))
            }
            // Topic 2 pairs dark tab colors and white text with the light backgrounds.
            2 -> {
                tabTextColors = ContextCompat.getColor(this,R.color.live_tab_unselect_theme_dark)
                tabTextSelectedColors = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                selectedTabIndicatorColor = ContextCompat.getColor(this,R.color.live_tab_selected_theme_dark)
                topBarBackgroundResource = R.drawable.bg_top_view_theme_light
                buttonBackgroundResource = R.drawable.bg_round_gray_theme_light
                binding.includeTop.tvWatchNum.setTextColor(Color.WHITE)
                binding.includeTop.tvCommentNum.setTextColor(Color.WHITE)
                binding.includeTop.ivWatchNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_watch_num_theme_dark))
                binding.includeTop.ivCommentNum.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_comment_num_theme_dark))
                binding.includeTop.close.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_close_theme_dark))
                binding.includeTabView.ivHiddenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.ic_live_camera_theme_dark))
            }
        }
        // These run after the when, so every topic, known or not, sets the tabs, top bar and
        // bottom buttons.
        binding.includeTabView.tabLayout.setTabTextColors(tabTextColors,tabTextSelectedColors)
        binding.includeTabView.tabLayout.setSelectedTabIndicatorColor(selectedTabIndicatorColor)
        binding.includeTop.clTopBar.setBackgroundResource(topBarBackgroundResource)
        binding.bmShoping.setBackgroundResource(buttonBackgroundResource)
        binding.bmLike.setBackgroundResource(buttonBackgroundResource)
        binding.bmShare.setBackgroundResource(buttonBackgroundResource)
        binding.bmHistory.setBackgroundResource(buttonBackgroundResource)
    }

    /**
     * 顶部view初始化
     */
    @SuppressLint("SetTextI18n")
    private fun initTopView(data: LiveDetailsBean) {
        // A null topConfig hides both counts.
        binding.tvLikeCount.visibility = if(data.topConfig?.praiseTotalSwitch == true) View.VISIBLE else View.GONE
        binding.tvShareCount.visibility = if(data.topConfig?.shareTotalSwitch == true) View.VISIBLE else View.GONE
        with(binding.includeTop) {
            //头像
            Glide.with(baseContext).load(data.liveThemeConfig?.liveIcon).into(liveIcon)
            //直播标题名
            liveTitle.text = data.name
            with(data.topConfig){
                // When topConfig is null this block is skipped, and the watch, comment and status
                // views keep their previous visibility.
                this?.apply {
                    groupWatchNum.visibility = if(seeTotalSwitch == true) View.VISIBLE else View.GONE
                    groupCommentNum.visibility = if(commentTotalSwitch == true) View.VISIBLE else View.GONE
                    setShowLiveStatus(liveStatusSwitch == true)
                    binding.liveState.visibility = if (liveStatusSwitch == true) View.VISIBLE else View.GONE
                    getLiveStatus(binding.liveState, data.playback ,data.startTime, data.endTime)
                }
            }
        }
        // Runs whether or not topConfig is present.
        judgeStatusButton(data)
        binding.includeTop.close.setOnClickListener {
            finish()
        }
    }

    /**
     * 音频播放时控制view
     */
    private fun isAudioLive(it: LiveInfo?)
    {
        //类型为3或1，或既无直播流也无回放流时显示封面
        if ((portVM.liveData.value?.type == 3) ||
            (portVM.liveData.value?.type == 1) ||
            (it?.liveStreamUrl.isNullOrEmpty() && it?.backStreamUrl.isNullOrEmpty())
            ) {
            if (isLandscape){
                Glide.with(this).load(it?.faceUrl).into(binding.ivCoverImg)
                binding.ivCoverImg.visibility = View.VISIBLE
            }
            else{
                Glide.with(this).load(it?.faceUrl).into(binding.verticalCover)
                binding.verticalCover.visibility = View.VISIBLE
            }
            binding.ivFullScreenFull.visibility = View.GONE
            binding.ivFullScreen.visibility = View.GONE
        }
    }

    /**
     * 是否为回放
     */
    private fun isPlayback(): Boolean
    {
        // Returns false when the live data or its playback flag is null.
        return portVM.liveData.value?.playback == true
    }
}
