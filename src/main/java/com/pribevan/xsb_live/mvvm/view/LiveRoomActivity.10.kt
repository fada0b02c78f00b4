package com.pribevan.xsb_live.mvvm.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.tabs.TabLayoutMediator
import com.pribevan.mvp.utils.ProgressDialogUtils
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.mvp.widget.CustomProgressDialog
import com.pribevan.utils.LogUtils
import com.pribevan.utils.dp
import com.pribevan.video.VideoPlayerView
import com.pribevan.view.RoundTextView
import com.pribevan.xsb_live.R
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Tab
import com.pribevan.xsb_live.mvvm.view.adapter.ViewPagerAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_live.mvvm.viewToBitmap
import com.pribevan.xsb_live.utils.dp2PxInt

class LiveRoomActivity : BaseActivity() {

    private var currentVolume = 0F

    //直播间的类型
    var liveType = 0

    private fun provideShareBean(block: (UMengToolsInit.ShareBean) -> Unit) {
        val shareBean = UMengToolsInit.ShareBean(
            portVM.liveData.value?.name,
            portVM.liveData.value?.link,
            getShareImg(portVM.liveData.value?.faceImgUrl),
            null
        ).apply {
            shareBitmap = null
            type = 0
        }
        // In poster mode a share image is rendered from the poster layout before sharing;
        // posterText and link must be non-null here or this throws.
        if (portVM.liveData.value!!.shareMode == 1) {
            var mProgressDialog: CustomProgressDialog? = null
            mProgressDialog =
                ProgressDialogUtils.showProgressDialog(this, mProgressDialog, "正在处理...", false)
            // The title shown on screen wins over the detail name, but only when it is non-empty.
            val content =
                binding.includeTop.liveTitle.text.takeIf { !it.isNullOrEmpty() }
                    ?: portVM.liveData.value!!.name

            // The callback runs once the poster is drawn, so the dialog closes and the bean gets
            // its bitmap before block sees it.
            viewToBitmap(
                this,
                R.layout.item_poster_share_live_room,
                content.toString(), portVM.liveData.value!!.posterText!!,
                portVM.liveData.value!!.link!!, portVM.liveData.value!!.posterBackImgUrl
            ) { bitmap ->
                mProgressDialog?.dismiss()
                shareBean.shareBitmap = bitmap
                block.invoke(shareBean)
            }
        } else {
            block.invoke(shareBean)
        }
    }

    private fun resetTab(tabList: List<Tab>?) {
        binding.includeTabView.viewPager.adapter =
            ViewPagerAdapter(tabList, supportFragmentManager, lifecycle)

        // Tab labels come from tabList by position, so the mediator must attach after the adapter
        // that tabList feeds.
        TabLayoutMediator(
            binding.includeTabView.tabLayout,
            binding.includeTabView.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabList?.get(position)?.name
            }).attach()
        // The tab strip only becomes visible when there is at least one tab; up to three pages on
        // each side of the current one are kept alive.
        if (tabList.isNullOrEmpty().not()) {
            binding.includeTabView.viewPager.offscreenPageLimit = 3
            binding.includeTabView.tabLayout.visibility = View.VISIBLE
        }
        binding.includeTabView.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Marks the selected tab's custom view as selected and asks it to lay out again on
                // the next global layout.
                val customTab: View? = binding.includeTabView.tabLayout.getTabAt(position)?.customView
                customTab?.isSelected = true
                customTab?.viewTreeObserver?.addOnGlobalLayoutListener { customTab.requestLayout() }
            }
        })

        // Custom tab views are installed after attach(), because attach() is what creates the
        // tabs; with no tabs the loop does nothing.
        val tabCount: Int = binding.includeTabView.tabLayout.tabCount
        (0 until tabCount).forEach {
            val inflate = LayoutInflater.from(this).inflate(R.layout.layout_tab_item, null)
            (inflate.rootView as TextView).setTextColor(binding.includeTabView.tabLayout.tabTextColors)
            binding.includeTabView.tabLayout.getTabAt(it)?.customView = inflate
        }
    }

    private fun setLikeNum(num: Long?) {
        // Counts are only updated while the like button is visible.
        if (binding.bmLike.visibility != View.VISIBLE) return
        // A null count is shown as 0.
        binding.tvLikeCount.text = (num ?: 0L).formatNumber().toString()
        // When topConfig exists, its switch must be on and the count above zero; without topConfig
        // only the above-zero rule applies.
        if (portVM.liveData.value?.topConfig != null) {
            if (portVM.liveData.value?.topConfig!!.praiseTotalSwitch == true) {
                binding.tvLikeCount.isVisible = true
                binding.tvLikeCount.isVisible = num?.let { it > 0L } ?: false
            } else {
                binding.tvLikeCount.isVisible = false
            }
        } else {
            binding.tvLikeCount.isVisible = num?.let { it > 0L } ?: false
        }
    }

    internal fun setShareNum(num: Long?) {
        // Same rules as setLikeNum, using the share button and shareTotalSwitch.
        if (binding.bmShare.visibility != View.VISIBLE) return
        binding.tvShareCount.text = (num ?: 0L).formatNumber().toString()
        if (portVM.liveData.value?.topConfig != null) {
            if (portVM.liveData.value?.topConfig!!.shareTotalSwitch == true) {
                binding.tvShareCount.isVisible = true
                binding.tvShareCount.isVisible = num?.let { it > 0L } ?: false
            } else {
                binding.tvShareCount.isVisible = false
            }
        } else {
            binding.tvShareCount.isVisible = num?.let { it > 0L } ?: false
        }
    }

    private fun setVideoPlayerFullWH() {
        // Colour 0 is fully transparent.
        binding.videoPlayerFull.findViewById<View>(R.id.playerView).setBackgroundColor(0)
        binding.videoPlayerFull.player?.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
            }
        })
    }

    //根据直播类型不同来设置心愿进度条的位置
    private fun setupSunRaise() {
        //心愿进度条
        if (!isWishLive(liveType)) return
        val infoBean: LiveDetailsBean? = portVM.liveData.value
        //心愿进度的位置
        val param = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Type 5 anchors to the full-screen player, 6 and 8 to the inline player, and 8 also gets
        // 5dp side padding. For 7 and any other type, param has no constraints when it is assigned
        // below.
        when (infoBean?.type) {
            5 -> {
                param.startToStart = binding.videoPlayerFull.id
                param.topToTop = binding.videoPlayerFull.id
                param.endToEnd = binding.videoPlayerFull.id
            }
            6 -> {
                param.startToStart = binding.videoPlayer.id
                param.topToTop = binding.videoPlayer.id
                param.endToEnd = binding.videoPlayer.id
            }
            7 -> {
                updateSunraisePosition()
            }
            8 -> {
                param.startToStart = binding.videoPlayer.id
                param.topToTop = binding.videoPlayer.id
                param.endToEnd = binding.videoPlayer.id
                binding.sunRaise.setPadding(dp2PxInt(5), 0, dp2PxInt(5), 0)
            }
        }
        binding.sunRaise.layoutParams = param
    }

    /**
     * 分享的接口
     * @param shareSuccess
     */
    private fun shareClick(shareSuccess: () -> Unit = {}) {
        // Sharing does nothing until the live detail has loaded.
        if (portVM.liveData.value != null) {
            LogUtils.m("-------------------------分享----shareClick------------>")
            provideShareBean { shareBean ->
                UMengToolsInit.share(this, shareBean, shareSuccess)
            }
        }
    }

    /**
     * 展示底部的视频控制台view
     * @param isVerticalVideo 是否为竖屏视频
     */
    private fun showBottomVideoControlView(isVerticalVideo: Boolean = false) {
        // Vertical videos use the full player with 40dp controls and no full-screen button; others
        // use the inline player with 30dp controls.
        val mVideoPlayerView: VideoPlayerView =
            if (isVerticalVideo) binding.videoPlayerFull else binding.videoPlayer
        mVideoPlayerView.let {
            it.setIsLive(false)
            it.setLoop(false)
            it.setBottomControlHeight((if (isVerticalVideo) 40F else 30F).dp)
            it.img_full.isVisible = !isVerticalVideo
            it.showSpeed(8)
            it.isVisible = true

            it.setControlClickListener { _, callbackType ->
                if (callbackType == VideoPlayerView.CLICK_NO_VOICE) {
                    // Mute sets currentVolume to 0 and continue sets it to 1.
                    currentVolume = 0F
                }
                if (callbackType == VideoPlayerView.CLICK_CONTINUE) {
                    currentVolume = 1F
                }
                // Returning true consumes the full-screen click. Playback resumes from the tagged
                // position, or 0 if there is none.
                if (callbackType == VideoPlayerView.CLICK_FULL_SCREEN) {
                    goFullScreen(
                        it.path,
                        it.positionView.getTag(com.pribevan.video.R.id.videoPosition) as? Long ?: 0L,
                        it.isPlaying
                    )
                    true//拦截控制栏的全屏事件
                } else {
                    false
                }
            }
        }

    }

    private fun showDualCover() {
        val infoBean: LiveDetailsBean = portVM.liveData.value ?: return
        if (infoBean.liveInfo == null || infoBean.liveInfo!!.isEmpty()) return
        var url: String? = infoBean.liveInfo!![0]?.faceUrl
        // When there is more than one stream, the second stream's cover is shown.
        if (infoBean.liveInfo!!.size > 1) {
            url = infoBean.liveInfo!![1]?.faceUrl
        }
        Glide.with(this).load(url).into(binding.spaceFull)
        binding.spaceFull.visibility = View.VISIBLE
    }

    private fun String?.showCountTextView(): Boolean {
        // Null, empty and "0" all count as nothing to show.
        return if (this.isNullOrEmpty()) false else this != "0"
    }

    /**
     * 展示心愿样式的toast
     *
     */
    private fun showToast(content: String?) {
        // A null content shows no toast.
        content?.let {
            val imgView = layoutInflater.inflate(R.layout.item_wish_toast, null)
            imgView.findViewById<RoundTextView>(R.id.rtv_toast).text = content
            val toast = Toast(this)
            val extraXY = 0
            toast.setGravity(Gravity.CENTER, extraXY, extraXY)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = imgView
            toast.show()
        }
    }

}
