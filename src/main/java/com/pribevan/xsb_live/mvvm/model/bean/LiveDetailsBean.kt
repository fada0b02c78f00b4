package com.pribevan.xsb_live.mvvm.model.bean

import com.alibaba.fastjson.annotation.JSONField
import com.pribevan.xsb_core_net.basebean.BaseResponse

/**
 *  直播详情
 */
data class LiveDetailsBean(
        @JSONField(name = "id")
        var id:Int? = null,
        //租户ID
        @JSONField(name = "tenantId")
        var tenantId:Int? = null,
        //直播间名称
        @JSONField(name = "name")
        var name:String? = null,
        //直播间类型
        @JSONField(name = "type")
        var type:Int? = null,
        //时长
        @JSONField(name = "duration")
        var duration:Int? = null,
        //直播开始时间
        @JSONField(name = "startTime")
        var startTime:String? = null,
        //直播结束时间
        @JSONField(name = "endTime")
        var endTime:String? = null,
        //是否开启回放
        @JSONField(name = "playback")
        var playback:Boolean? = null,
        //文章ID
        @JSONField(name = "articleId")
        var articleId:Int? = null,
        //频道ID
        @JSONField(name = "channelId")
        var channelId:String? = null,
        //直播流地址
        @JSONField(name = "liveInfo")
        var liveInfo:List<LiveInfo>? = null,
        //是否是模板
        @JSONField(name = "templateType")
        var templateType:Boolean? = null,
        //直播风格配置
        @JSONField(name = "liveThemeConfig")
        var liveThemeConfig:LiveThemeConfig? = null,
        //顶部公共配置
        @JSONField(name = "topConfig")
        var topConfig:TopConfig? = null,
        //底部公共配置
        @JSONField(name = "bottomConfig")
        var bottomConfig:BottomConfig? = null,
        //底部tabs
        @JSONField(name = "tabList")
        var tabList:List<Tab>? = null,
        @JSONField(name = "adminName")
        var adminName:String? = null,
        @JSONField(name = "adminImg")
        var adminImg:String? = null,
        @JSONField(name = "channelName")
        var channelName:String? = null,
        @JSONField(name = "link")
        var link:String? = null,
        //返回图片
        @JSONField(name = "faceImgUrl")
        var faceImgUrl:String? = null,
        @JSONField(name = "url")
        var url:String? = null,
        @JSONField(name = "liveEnd")
        var liveEnd:Int? = 0,
        //分享类型
        @JSONField(name = "shareMode")
        var shareMode:Int? = null,
        //海报文案
        @JSONField(name = "posterText")
        var posterText:String? = null,
        //海报背景图片
        @JSONField(name = "posterBackImgUrl")
        var posterBackImgUrl:String? = null,
        @JSONField(name = "customCommentName")
        var customCommentName:String? = null,
        //默认输入框文字
        @JSONField(name = "defaultInputText")
        var defaultInputText:String? = null,
        //评论列表标题前的icon
        @JSONField(name = "commentListIconUrl")
        var commentListIconUrl:String? = null,
        //飘屏前面评论icon
        @JSONField(name = "bulletCommentIconUrl")
        var bulletCommentIconUrl:String? = null,
        //今日日出时间
        @JSONField(name = "todaySunriseTime")
        var todaySunriseTime:Long? = null,
        //明天的日出时间
        @JSONField(name = "tomorrowSunriseTime")
        var tomorrowSunriseTime:Long? = null,
        //日出文案
        @JSONField(name = "sunriseTimeText")
        var sunriseTimeText:String? = null,
        //点赞图标
        @JSONField(name = "praiseIconUrl")
        var praiseIconUrl:String? = null
) : BaseResponse() {
}
