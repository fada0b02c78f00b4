package com.pribevan.xsb_live.mvvm.view

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.SidePattern
import com.pribevan.utils.DensityUtil
import com.pribevan.utils.dp
import com.pribevan.utils.log
import com.pribevan.xsb_live.databinding.LayoutRecommendBannerBinding
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.isWishHorizontal
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.view.adapter.CameraPositionAdapter
import com.pribevan.xsb_live.mvvm.view.adapter.LiveInfoBOAdapter
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration

class LiveRoomActivity : BaseActivity() {

    var liveType: Int = 0

    private var recommendFloatBinding: LayoutRecommendBannerBinding? = null

    /**
     * bo信息
     */
    private fun initBo(details: LiveDetailsBean) {
        // A null or single-entry list leaves nothing to switch between, so both the
        // camera-position list and its control are hidden and no setup runs.
        if ((details?.liveInfo?.size ?: 0) < 2) {
            binding.rcvCameraPosition.visibility = View.GONE
            binding.ivCameraControl.visibility = View.GONE
            return
        }
        if (isWishLive(liveType)) {
            // The tag starts as the String "0", but the click handlers overwrite it with an Int
            // position, so anything reading the tag must accept both types.
            binding.rcvCameraPosition.tag = "0"
            //  无旋直播,bo容器对齐调整
            if (details.liveInfo!!.size == 2) {
                //  水平 居中
                val layoutParams = binding.rcvCameraPosition.layoutParams as ConstraintLayout.LayoutParams
                // Exactly two entries are centred, while more are left-aligned in the else branch.
                // Assigning layoutParams back makes the view lay out again with the new bias.
                layoutParams.horizontalBias = 0.5F
                binding.rcvCameraPosition.layoutParams = layoutParams
            } else {
                //  水平 居左
                val layoutParams = binding.rcvCameraPosition.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = 0F
                binding.rcvCameraPosition.layoutParams = layoutParams
            }

            if (liveType == 7) {
                binding.ivCameraControl.visibility = View.VISIBLE
            }

            // 延时50ms展示机位列表
            binding.root.postDelayed({
                binding.rcvCameraPosition.visibility = View.VISIBLE
                binding.rcvCameraPosition.layoutManager = LinearLayoutManager(this@LiveRoomActivity, RecyclerView.HORIZONTAL, false)

                //                    机位间距
                if (binding.rcvCameraPosition.itemDecorationCount == 0) {
                    val dividerWidth = dp(if (details.type == 7) 4F else 12F)
                    binding.rcvCameraPosition.addItemDecoration(NewsVideoDividerItemDecoration(this@LiveRoomActivity, RecyclerView.HORIZONTAL, dividerWidth, false))
                }

                // portVM.liveData must hold a value when this block runs, or the !! throws.
                val viewData = portVM.liveData.value?.run {
                    type
                }!!
                val adapter = CameraPositionAdapter(viewData, details.liveInfo!!, calAvailableSpace()) { info, position ->
                    binding.rcvCameraPosition.tag = position
                    isShowPlaceholder(info, isWishHorizontal(liveType))
                }
                val multiAdapter = LiveInfoBOAdapter()
                multiAdapter.setNewStyle()
                multiAdapter.setData(details.liveInfo)
                multiAdapter.setOnItemClickListener { _, _, position ->
                    val liveInfo = details.liveInfo!![position]
                    binding.rcvCameraPosition.tag = position
                    if (!isWishLive(liveType)) {
                        if (getLiveStatus(portVM.liveData.value!!) != "未开始") {
                            // 非无旋直播未开始时不显示占位图
                            isShowPlaceholder(liveInfo, isWishHorizontal(liveType))
                        }
                    } else {
                        isShowPlaceholder(liveInfo, isWishHorizontal(liveType))
                    }
                    multiAdapter.setSelectPosition(position)
                    multiAdapter.notifyDataSetChanged()
                }

                // The adapter is chosen by the type from portVM, not by liveType or details.type.
                // Both adapters are built either way, and only value 7 gets LiveInfoBOAdapter.
                binding.rcvCameraPosition.adapter = if (viewData == 7) {
                    multiAdapter
                } else {
                    adapter
                }
            }, 50)
            // Returning here means the tab multi-station list below is set up only when isWishLive
            // is false.
            return
        }
        //  多机位直播
        binding.includeTabView.multiStationList.visibility = View.VISIBLE
        binding.includeTabView.multiStationList.tag = "0"
        binding.includeTabView.ivHiddenButton.visibility = View.VISIBLE
        val manager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.includeTabView.multiStationList.layoutManager = manager
        val multiAdapter = LiveInfoBOAdapter()
        multiAdapter.setData(details.liveInfo)
        binding.includeTabView.multiStationList.adapter = multiAdapter
// 机位间距
        if (binding.includeTabView.multiStationList.itemDecorationCount == 0) {
            binding.includeTabView.multiStationList.addItemDecoration(NewsVideoDividerItemDecoration(this@LiveRoomActivity, RecyclerView.HORIZONTAL, dp(4F), false))
        }
        // Unlike the branch above, this always passes true for the placeholder and skips it while
        // the status is "未开始".
        multiAdapter.setOnItemClickListener { _, _, position ->
            val liveInfo = details.liveInfo!![position]
            binding.includeTabView.multiStationList.tag = position
            // 未开始时不显示占位图
            if (getLiveStatus(portVM.liveData.value!!) != "未开始") {
                isShowPlaceholder(liveInfo, true)
            }
            multiAdapter.setSelectPosition(position)
            multiAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 底部功能配置
     */
    private fun initBottomView(details: LiveDetailsBean) {
        details.run {
            val bottomConfig1 = bottomConfig
            bottomConfig1?.run {     //底部操作相关配置
                binding.bmShoping.visibility = if ((bottomSwitch == true && productListSwitch == true)) View.VISIBLE else View.GONE
                //                    分享
                val isVisibleShare = bottomSwitch == true && shareSwitch == true
                // The count shows only if sharing is on and the text already in the view passes
                // showCountTextView(), so the count must be set before this runs.
                binding.tvShareCount.visibility = if (isVisibleShare && binding.tvShareCount.text.toString().showCountTextView()) View.VISIBLE else View.GONE
                binding.bmShare.visibility = if (isVisibleShare) View.VISIBLE else View.GONE
                //  点赞
                val isVisibleLike = bottomSwitch == true && praiseSwitch == true
                binding.tvLikeCount.visibility = if (isVisibleLike && binding.tvLikeCount.text.toString().showCountTextView()) View.VISIBLE else View.GONE
                binding.bmLike.visibility = if (isVisibleLike) View.VISIBLE else View.GONE
                //  直播回看
                binding.bmHistory.visibility = if (bottomSwitch == true && historySwitch == true) View.VISIBLE else View.GONE
                //  文字聊天
                binding.sendMsg.visibility = if (bottomSwitch == true && textSwitch == true) View.VISIBLE else View.GONE
                binding.sendMsg.setShowVoice(soundsSwitch == true)      // 语音功能

                setInputShowVideoButton(videoSwitch == true) // 视频功能

            }
        }
    }

    private fun initEasyFloat() {
        // This does nothing until recommendFloatBinding has been assigned.
        val floatBinding = recommendFloatBinding ?: return
        // The float sits 10dp below the first visible of the countdown, the live state and the top
        // bar. For example, a countdown bottom of 300px at density 3 gives y = 330.
        val anThBottom = if (binding.includeCountdown.root.visibility == View.VISIBLE) {
            binding.includeCountdown.root.bottom + dp(10F)
        } else if (binding.liveState.visibility == View.VISIBLE) {
            binding.liveState.bottom + dp(10F)
        } else {
            binding.includeTop.root.bottom + dp(10F)
        }


        val location = Pair(dp(15F), anThBottom)

        val topDistance = binding.includeTop.clTopBar.height
        val xy = IntArray(2)
        binding.includeTop.clTopBar.getLocationOnScreen(xy)
        var topLimit = topDistance
        // When the top bar has a screen offset, the top limit adds that offset and subtracts
        // BarUtils.k(). The bottom limit subtracts the same value from sendMsg.top.
        if (xy[1] > 0) {
            topLimit = binding.includeTop.clTopBar.height + xy[1] - BarUtils.k()
            "topLimit:$topLimit---${xy[1]}".log()
        }
        // Any exception while building or showing the float is printed and swallowed, leaving the
        // screen without it.
        try {
            var orderX = 0
            var order = 0
            EasyFloat.with(this)
                .setLayout(floatBinding.root) { }
                .setSidePattern(SidePattern.DEFAULT)
                .setTag("tag_float_window")
                .setDragEnable(true)
                .setLocation(location.first, location.second)
                .setGravity(Gravity.END or Gravity.CENTER_VERTICAL, orderX, order)
                .setLayoutChangedGravity(Gravity.END)
                .setBorder(dp(14F), topLimit, DensityUtil.c(this) - dp(15F), binding.sendMsg.top - BarUtils.k())
                .setMatchParent(widthMatch = false, heightMatch = false)  // 宽高设为包裹内容
                .setAnimator(DefaultAnimator())
                .registerCallback { }
                .show()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

}
