package com.pribevan.xsb_live.mvvm.model.bean

import androidx.annotation.Keep

@Keep
data class CommentContent(
    var liveId: Int? = 0,
    var accountId: String? = null,//普通用户账号
    var type: Int? = 0,//1-9.表示跟着后面的1-9的key
    var img: List<String>? = null,//图片
    var media: List<MediaData>? = null,//视频URL
    var text: String? = null,//文字评论
    var audio: String? = null,//语音
    var head: String? = null,//头像
    var name: String? = null,//名字
    var audioSecond: Int? = null, //录音时长（单位：秒）
    var showTimeStamp: Long? = 0L,//时间戳（隐藏实体化，直接显示）
    @Transient var nativeTimeText: String? = null,//本地时间（隐藏实体化，本地实时更新）

    //service
    var admin: Int? = 0,//普通用户为0，区委运营主账号为1，从属账号为2
    var auditTime: Long? = 0L,//审核时间
    var id: Long? = null,//服务器id
    var createAccountId: String? = null,
    var createNickName: String? = null,
    var createHeadImgUrl: String? = null,
    var createAdminId: Int? = null,
    var updatedAt: String? = null,//直播动态创建时间"2018-06-01 15:12:09"

    var syncForumThread: Boolean = false,  // 该评论是否 可以 被同步到客户端圈子评论中
    var recommendSeatId: Int? = null, //推荐位id,
    var count: Int? = 0   //当前列表总数
) {
    /**
     * Declared in the body, so equals, hashCode, toString, copy and componentN all ignore it.
     */
    var data: Any? = null
}
