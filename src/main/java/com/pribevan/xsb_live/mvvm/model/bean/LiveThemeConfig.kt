package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播间主题配置
 */
data class LiveThemeConfig(
    //主题模板 0 浅色 1 深色 2 深色浅底
    var templateTopic: Int? = null,
    var backgroundColor: String? = null,
    var backgroundUrl: String? = null,
    //直播间头像
    var liveIcon: String? = null,
    //开播前循环播放的视频
    var video: String? = null,
    var userNameColor: String? = null,
    var chatColor: String? = null
)
