package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播间底部配置
 */
data class BottomConfig(
    var bottomSwitch: Boolean? = null,
    var textSwitch: Boolean? = null,
    var soundsSwitch: Boolean? = null,
    var videoSwitch: Boolean? = null,
    var praiseSwitch: Boolean? = null,
    var shareSwitch: Boolean? = null,
    var productListSwitch: Boolean? = null,
    //false 商品列表为网页
    var productListType: Boolean? = null,
    var productListUrl: String? = null,
    var historySwitch: Boolean? = null,
    var historyTabName: String? = null
)
