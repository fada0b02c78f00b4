package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 直播客户端登录结果：token 放在请求头 Authorization 里
 */
data class LoginByClientBean(
    var token: String? = null,
    var nickName: String? = null,
    //0 可以评论，其他为禁言
    var banStatus: Int? = null
)
