/*
 * Tracks a viewing session for a live broadcast. startWatchTime records the start moment, clears
 * the end flag, observes the lifecycle and calls notifyLive, then repeats it every 2 seconds on a
 * Timer thread. notifyLive reads PortViewModel.liveInfo and posts "isLive" once the start time has
 * passed while isLive is false. It posts "isEnd" a single time after the end time passes.
 * stopWatchTime, also run on the owner's onDestroy, cancels the timer.
 */
package com.pribevan.xsb_live.mvvm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pribevan.utils.log
import com.pribevan.utils.toast
import com.pribevan.xsb_live.mvvm.vm.PortViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 关于观看时长的处理
 */
object WatchTimeManager : DefaultLifecycleObserver {

    //直播是否正式开始
    var isLive = true

    //记录是否已经通知过结束
    var hasNotifyEnd = false

    /**
     * Epoch milliseconds at startWatchTime; reset to 0 by stopWatchTime.
     */
    private var watchStart = 0L

    private var timer: Timer? = null

    private fun resetFlag(){
        hasNotifyEnd = false
    }

    /**
     * Whole minutes, truncated: 119,999 ms gives 1. After stopWatchTime, watchStart is 0, so the
     * result counts minutes since the epoch.
     */
    fun getWatchTimeInMinutes(): Long {
        val watchEnd = System.currentTimeMillis()
        // 计算时间差（毫秒）
        val diffInMillis = watchEnd - watchStart

        // 转换为秒和分钟
        return diffInMillis / 1000 / 60
    }

    //每间隔2秒的监听
    fun notifyLive() {
        val item = PortViewModel.liveInfo
        item?.run {
            val startTimeStr = item.startTime
            //如果没准时开始，到点就开
            if (!isLive){
                // Times are parsed in the device's default time zone. A parse failure, or a null
                // startTime, is caught and only printed, so isLive stays false.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val liveStartTime = sdf.parse(startTimeStr)
                    val now = Date()
                    liveStartTime?.log("WatchTimeManager")
                    now.log("WatchTimeManager")
                    val comparableTo = now.compareTo(liveStartTime)
                    // Equal times count as started, so a start time of 10:00:00 fires on the first
                    // tick at or after that second.
                    if (comparableTo >= 0) {
                        isLive = true
                        // 如果目标时间在当前时间之前
                        "直播开始了啦".toast()
                        LiveDataBus.with("isLive").postData(true)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //监听结束
            val endTimeStr = item.endTime
            // A null end time skips end detection.
            if (endTimeStr!=null){
                //通知过 不再通知
                if (hasNotifyEnd){
                    return
                }
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                try {
                    val liveEndTime = sdf.parse(endTimeStr)
                    val now = Date()
                    val comparableTo = now.compareTo(liveEndTime)
                    // This check is strict, unlike the start check. Once set, hasNotifyEnd blocks
                    // further "isEnd" posts until startWatchTime clears it.
                    if (comparableTo > 0) {
                        // 如果目标时间在当前时间之前
                        hasNotifyEnd = true
                        LiveDataBus.with("isEnd").postData(true)
                    }

                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        stopWatchTime()
    }

    fun startWatchTime(lifecycleOwner: LifecycleOwner) {
        watchStart = System.currentTimeMillis()
        resetFlag()
        lifecycleOwner.lifecycle.addObserver(this)
        timer = Timer()
        // The first check runs on the caller's thread. The timer's zero delay then runs it again
        // at once on its own thread, and every 2000 ms after that.
        notifyLive()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                notifyLive()
            }
        }, 0, 2000)
    }

    fun stopWatchTime() {
        watchStart = 0L
        timer?.cancel()
        timer = null
    }
}
