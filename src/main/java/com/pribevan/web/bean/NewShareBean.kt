package com.pribevan.web.bean

/**
 * des:  分享
 */
data class NewShareBean(
    val title: String = "",
    val link: String = "",
    val desc: String = "",
    val imgUrl: String = "",
    val onlyImageShare: Int = 0,// 是否只显示图片分享 1 是，其他否
    val uidType: Int = 0,  // 微信小程序分享的类型 0  小程序  1 非小程序
    val callback: String? = null,
    val shareTo: Int = 0, // 默认无类型分享 0  会弹出分享菜单，1  直接显示微信分享，2  直接显示朋友圈分享
)
