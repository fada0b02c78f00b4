package com.pribevan.xsb_live.mvvm.view

import android.view.View
import com.alibaba.fastjson.JSON
import com.pribevan.xsb_live.mvvm.WatchTimeManager
import com.pribevan.xsb_live.mvvm.formatNumber
import com.pribevan.xsb_live.mvvm.getLiveStatus
import com.pribevan.xsb_live.mvvm.getStartTimeData
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo
import com.pribevan.xsb_live.mvvm.shouldShowReservation
import com.pribevan.xsb_live.mvvm.view.base.BaseActivity

class InteractiveLiveActivity : BaseActivity() {

    /**
     * -1 marks "not yet set"; the first data push replaces it, after which the value only rises.
     */
    private var mineLikeClickCount = -1L//头部显示专用，用于逻辑更新
    private var mineShareCount = -1L

    /**
     * 观看、点赞、评论、分享
     */
    private fun handleLiveData(liveData: LiveDataBean) {
        binding.includeTop.run {
            val sysLikeCount = liveData.praiseTotal ?: 0
            val sysShareCount = liveData.shareTotal ?: 0
            //首次赋值
            if (mineLikeClickCount == -1L) mineLikeClickCount = sysLikeCount
            // Keeps the highest count seen, e.g. first push 10, then a push of 8 stays 10 and a
            // push of 12 becomes 12.
            if (mineLikeClickCount != -1L && sysLikeCount > mineLikeClickCount) {
                mineLikeClickCount = sysLikeCount
            }
            //首次赋值
            if (mineShareCount == -1L) mineShareCount = sysShareCount
            if (mineShareCount != -1L && sysShareCount > mineShareCount) {
                mineShareCount = sysShareCount
            }
            portVM.immediatelyLD.value = liveData

            tvWatchNum.text =
                "观看${formatNumber(liveData.watchTotal ?: 1)}"
            setLikeNum(maxOf(sysLikeCount, mineLikeClickCount))
            tvCommentNum.text = "评论${formatNumber(liveData.commentTotal ?: 0)}"
            setShareNum(maxOf(sysShareCount, mineShareCount))
        }
    }

    /**
     * 直播名称、机位列表、开始时间、结束时间
     */
    private fun handleLiveInfoJson(jsons: String?) {
        val json = JSON.parseObject(jsons)
        val name = json.getString("name")
        if (name != null) binding.includeTop.liveTitle.text = name
        val liveInfos = JSON.parseArray(JSON.toJSONString(json.getJSONArray("liveInfoList")), LiveInfo::class.java)
        if (liveInfos?.isNotEmpty() == true) {
            portVM.liveData.value?.liveInfo = liveInfos
            // Only types 5 to 8 refresh the placeholder here, always from the first camera
            // position.
            if (portVM.liveData.value?.type in 5..8) isShowPlaceholder(liveInfos[0])
        }
        val startTime = json.getString("startTime")
        if (startTime != null) {
            if (portVM.liveData.value?.startTime != startTime) {
                // The selected camera position is kept in the list's tag; with no tag, position 0
                // is used.
                val pos = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
                portVM.liveData.value?.let {
                    it.liveInfo?.run {
                        // The new start time is stored only when a camera list exists, so the
                        // comparison above keeps seeing a change until then.
                        portVM.liveData.value?.startTime = startTime
                        isShowPlaceholder(this[pos])
                    }
                    it.topConfig?.let { topConfig ->
                        val show = topConfig.countdownSwitch == true && shouldShowReservation(startTime)
                        binding.includeCountdown.root.visibility = if (show) View.VISIBLE else View.GONE
                    }
                    binding.includeCountdown.countdownTime.text = getStartTimeData(startTime)
                }
                binding.liveState.getLiveStatus(portVM.liveData.value?.playback,portVM.liveData.value?.startTime,portVM.liveData.value?.endTime)

            }
        }
        val endTime = json.getString("endTime")
        if (endTime != null) {
            if (portVM.liveData.value?.endTime != endTime) {
                val pos = binding.rcvCameraPosition.tag?.toString()?.toInt() ?: 0
                portVM.liveData.value?.let {
                    it.liveInfo?.run {
                        portVM.liveData.value?.endTime = endTime
                        isShowPlaceholder(this[pos])
                    }
                }
                // A changed end time clears the end-notified flag before the status is recomputed.
                WatchTimeManager.setHasNotifyEnd(false)
                binding.liveState.getLiveStatus(portVM.liveData.value?.playback,portVM.liveData.value?.startTime,portVM.liveData.value?.endTime)
            }
        }
    }

}
