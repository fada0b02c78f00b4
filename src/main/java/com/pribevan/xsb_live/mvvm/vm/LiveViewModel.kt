package com.pribevan.xsb_live.mvvm.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TabWraps

/**
 * 直播间房间消息：进入房间后，服务端推送的直播信息、样式、统计、版位、tab 变化
 */
class LiveViewModel : ViewModel() {
    /** 直播名称、机位、开始结束时间（JSON） */
    val liveBasicInfoChangeLiveData = MutableLiveData<String>()
    /** 直播间配置（JSON） */
    val liveStyleInfoChangeLiveData = MutableLiveData<String>()
    /** 回放状态 */
    val liveReplayStatusChangeLiveData = MutableLiveData<LiveDetailsBean>()
    /** 观看、点赞、评论、分享总量 */
    val liveStatisticsInfoLiveData = MutableLiveData<LiveDataBean>()
    /** 版位上线 */
    val operationalItemOnlineLiveData = MutableLiveData<Right>()
    /** 版位下线、删除 */
    val operationalItemOfflineDeleteLiveData = MutableLiveData<Right>()
    val liveTabData = MutableLiveData<TabWraps>()

    /** How many answers the page waits for before it counts as loaded. */
    var serverNeedHowManyToWaitForAll = 4

    /** Whether the page is in the room and takes its pushes. */
    var inRoom = false
        private set

    fun joinRoom() {
        inRoom = true
    }

    fun leaveRoom() {
        inRoom = false
    }
}
