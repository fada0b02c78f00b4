package com.pribevan.xsb_live.mvvm.model.bean

/**
 * 心愿清单列表及详情
 *
 */
data class WishBean(
    val top: Boolean = false,
    val id: Long = 0, //id
    val type: Int = 0,//心愿类型 1正常心愿，2待办
    val createdAt: Long = 0,//创建时间
    val name: String = "",//用户昵称
    val head: String = "",//用户头像
    val replyCount: Int = 0, //回复总数
    val text: String = "",//评论内容
    var likeCount: Int = 0, //点赞
    var liked: Boolean = false, //是否点赞
    val admin: Boolean = false,//是否后台用户
    var subscribed: Boolean = false, //是否订阅
    val canSubscribe: Boolean = false//是否可以订阅
)
