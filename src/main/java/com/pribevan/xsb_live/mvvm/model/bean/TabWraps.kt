package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 推送的直播间 tab 列表
 */
data class TabWraps(var tabList: List<Tab>? = null)
