package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 推荐版位：left 悬浮窗，right1-3 右侧小广告
 */
data class QuerySeatBean(
    var left: List<Right>? = null,
    var right1: List<Right>? = null,
    var right2: List<Right>? = null,
    var right3: List<Right>? = null
)
