package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.alibaba.fastjson.JSON
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.isWishLive
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity
import kotlin.math.max

class LiveRoomActivity : BaseActivity() {

    private var isLandscape = false
    internal var liveType = 0
    /**
     * -1 means the local like count has not yet been seeded from server data; any real count is 0
     * or more.
     */
    private var mineLikeClickCount = -1L
    internal var mineShareCount = -1L

    private fun observeDetails(it: LiveDetailsBean) {
        //观察详情（全局）
        initThemeConfig(it)
        initTopView(it)
        initBottomView(it)
        initLiveType(it)
        onPageStart()
        // The join tip is skipped for wish lives, which instead get the wish input defaults below.
        if (!isWishLive(liveType)) {
            joinLiveTip()
        }
        if (isWishLive(liveType)) {//如果是许愿，输入框使用默认文案
            binding.sendMsg.setShowWish(it.defaultInputText ?: "许下一个愿望吧", it.customCommentName ?: "心愿", it.commentListIconUrl)
        }
        portVM.getImmediately()
        portVM.querySeat()

        //更新预约状态
        updateAppointStatus()
    }


    /**
     * 观察liveInfo：更新playback并刷新当前选中的播放源
     */
    private fun observeLiveInfo(it: LiveDetailsBean) {
        val choose = getSelectPosition()
        val liveInfo = portVM.liveData.value?.liveInfo ?: return


        isLandscape()
        portVM.liveData.value?.playback = it.playback
        // choose must be a valid index into liveInfo. The second source is passed only when the
        // list has more than one entry.
        isShowPlaceholder(liveInfo[choose], isLandscape(), if (liveInfo.size > 1) liveInfo[1] else null, liveType == 8)
    }


    private fun observeData(it: LiveDataBean) {
        // The first data seeds the local like and share counts. After that they only rise, so a
        // smaller server total never lowers them.
        if (mineLikeClickCount == -1L) {
            mineLikeClickCount = it.praiseTotal ?: 0L
        }
        if (mineLikeClickCount != -1L && (it.praiseTotal ?: 0L) > mineLikeClickCount) {
            mineLikeClickCount = it.praiseTotal ?: 0L
        }
        if (mineShareCount == -1L) {
            mineShareCount = it.shareTotal ?: 0L
        }
        if (mineShareCount != -1L && (it.shareTotal ?: 0L) > mineShareCount) {
            mineShareCount = it.shareTotal ?: 0L
        }
        portVM.immediatelyLD.value = it
        //更新顶部数据
        binding.includeTop.apply {
            // A missing watch total displays as 1, while missing comment totals display as 0.
            tvWatchNum.text = "观看" + formatNumber(it.watchTotal ?: 1L)
            //点赞数用本地记录和接口返回的最大值
            setLikeNum(max(it.praiseTotal ?: 0L, mineLikeClickCount))
            tvCommentNum.text = "评论" + formatNumber(it.commentTotal ?: 0L)
            setShareNum(max(it.shareTotal ?: 0L, mineShareCount))
        }
    }

    private fun observeJson(it: String?) {
        //更新topview数据（直播名字、liveInfo）
        val json = JSON.parseObject(it)
        val title = json.getString("name")
        title?.let { t ->
            binding.includeTop.liveTitle.text = t
        }
        val liveInfoList = JSON.parseArray(JSON.toJSONString(json.getJSONArray("liveInfoList")), LiveInfo::class.java)
        // A missing or empty list keeps the previous sources.
        if (liveInfoList?.isNotEmpty() == true) {
            portVM.liveData.value?.liveInfo = liveInfoList
            // Types 2 and 6 drive videoPlayer, and 5 and 7 drive videoPlayerFull. Type 8 also
            // passes the second source when there is one.
            when (portVM.liveData.value?.type) {
                4 -> {
                    isShowPlaceholder(liveInfoList[0], true)
                }
                1 -> {
                    isShowPlaceholder(liveInfoList[0], false)
                }
                0 -> {
                    isShowPlaceholder(liveInfoList[0], false)
                }
                3 -> {
                    isShowPlaceholder(liveInfoList[0], true)
                }
                2 -> {
                    binding.videoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], true)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                5 -> {
                    binding.videoPlayerFull.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], false)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                6 -> {
                    binding.videoPlayer.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], true)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                7 -> {
                    binding.videoPlayerFull.apply {
                        setIsLive(true)
                        setLoop(true)
                        setBottomControlHeight(0)
                        isShowPlaceholder(liveInfoList[0], false)
                        visibility = View.VISIBLE
                        initBo(LiveDetailsBean(liveInfo = liveInfoList))
                    }
                }
                8 -> {
                    isShowPlaceholder(liveInfoList[0], true, if (liveInfoList.size > 1) liveInfoList[1] else null, true)
                }
            }
        }
        // A missing key gives null and skips the block. An unchanged start time also skips it, so
        // repeated pushes do not refresh the view.
        json.getString("startTime")?.let { start ->
            if (portVM.liveData.value?.startTime != start) {
                val choose = getSelectPosition()
                portVM.liveData.value?.let { details ->
                    details.liveInfo?.let {
                        // The new start time is stored only when a source list exists. It is
                        // written before isShowPlaceholder runs so the placeholder uses it.
                        portVM.liveData.value?.startTime = start
                        isShowPlaceholder(it[choose], isLandscape(), if (it.size > 1) it[1] else null, liveType == 8)
                    }
                    //倒计时显示：有倒计时开关 && 需要显示预约 && 不是回看
                    details.topConfig?.let {
                        val showCountDown = it.countdownSwitch == true && shouldShowReservation(start)
                        // Shown only when the countdown switch is on, a reservation should show,
                        // and this is not playback.
                        binding.includeCountdown.root.visibility = if (showCountDown && !isPlayback()) View.VISIBLE else View.GONE
                    }
                    binding.includeCountdown.countdownTime.text = getStartTimeData(start)
                }
                //更新直播状态
                getLiveStatus(binding.liveState, portVM.liveData.value?.playback, portVM.liveData.value?.startTime, portVM.liveData.value?.endTime)
            }
        }
        json.getString("endTime")?.let { end ->
            if (portVM.liveData.value?.endTime != end) {
                val choose = getSelectPosition()
                portVM.liveData.value?.liveInfo?.let {
                    portVM.liveData.value?.endTime = end
                    isShowPlaceholder(it[choose], isLandscape(), if (it.size > 1) it[1] else null, liveType == 8)
                }
                //重置直播结束通知状态
                WatchTimeManager.hasNotifyEnd = false
                //更新直播状态
                getLiveStatus(binding.liveState, portVM.liveData.value?.playback, portVM.liveData.value?.startTime, portVM.liveData.value?.endTime)
            }
        }
    }


}
