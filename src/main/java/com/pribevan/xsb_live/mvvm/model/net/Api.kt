/*
 * Declares the live-room HTTP endpoints, each as an annotated interface method that returns a
 * BaseTask wrapping an RT envelope of the typed payload. @GET and @POST give the path. Paths with
 * %s or %d placeholders take positional arguments, one per placeholder, in declaration order.
 * Methods without placeholders take a Map instead, and on POST that map or object is marked
 * @JSONPARAMS, so it is sent as JSON parameters. The wish-list calls pair with the request
 * classes: getWishList takes WishListRequest.getParams, and likeWish and subscribeWish fit
 * LikeSubscribeRequest.getParams. Those maps keep their keys even when a value is null, so
 * nullable ids reach this layer unfiltered. Per its own note, nothing here is tied to a screen
 * lifecycle, so callers that leave a page get no automatic cancellation from these declarations.
 */
package com.pribevan.xsb_live.mvvm.model.net

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.annotation.GET
import com.pribevan.xsb_core_net.annotation.JSONPARAMS
import com.pribevan.xsb_core_net.annotation.POST
import com.pribevan.xsb_core_net.basebean.BaseResponse
import com.pribevan.xsb_core_net.basebean.RT
import com.pribevan.xsb_live.mvvm.model.bean.BaseListResponse
import com.pribevan.xsb_live.mvvm.model.bean.CommentContent
import com.pribevan.xsb_live.mvvm.model.bean.DanmakuBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDataBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean
import com.pribevan.xsb_live.mvvm.model.bean.NewsDetailResponse
import com.pribevan.xsb_live.mvvm.model.bean.PageGraphicBean
import com.pribevan.xsb_live.mvvm.model.bean.QuerySeatBean
import com.pribevan.xsb_live.mvvm.model.bean.RecommendSeat
import com.pribevan.xsb_live.mvvm.model.bean.Right
import com.pribevan.xsb_live.mvvm.model.bean.TaskFinishStatus
import com.pribevan.xsb_live.mvvm.model.bean.WishBean

/**
 * 该类独立于ViewModel/Fragemnet/Activity, 不隶属于任何生命周期
 * 因此不考虑生命周期 以及相关退出页面取消请求
 */
interface Api {

    /**
     * 直播间详情
     */
    @GET(
        "back-live/api/live/getLiveDetail?liveId=%s"
    )
    /**
     * The single placeholder in the path above is filled by liveId, so liveId "123" yields
     * back-live/api/live/getLiveDetail?liveId=123. The same pattern holds for every formatted path
     * below, where parameter order must match placeholder order. getLiveGoodsList puts its Int
     * index into %d after liveId fills %s. getDanmaku and getCommentStatus pass Long ids into %s.
     * Swapping parameters or adding a placeholder without a matching argument would put the wrong
     * value in the query, because nothing else links names to placeholders.
     */
    fun getLiveDetail(liveId: String): BaseTask<RT<LiveDetailsBean>>

    /**
     * 直播类型
     * 1 视频 2 图文 3 音频
     */
    @GET("back-live/api/live/type?liveId=%s")
    fun getLiveType(liveId: String): BaseTask<RT<Int>>

    /**
     * 直播数据
     */
    @GET("back-live/api/live/getLiveData")
    fun getLiveData(params: Map<String, String>): BaseTask<RT<LiveDataBean>>

    /**
     * 预约或取消预约
     */
    @GET("back-live/api/live/reserves")
    fun reserves(params: Map<String, String>): BaseTask<RT<Any>>

    /**
     * 查询是否已预约
     */
    @GET("back-live/api/live/getReservesStatus")
    fun getReservesStatus(params: Map<String, String>): BaseTask<RT<Any>>

    /**
     * 查询推广Tab
     */
    @GET("back-live/api/live/queryTabInfo")
    fun queryTabInfo(params: Map<String, String>): BaseTask<RT<Any>>

    /**
     * 查询弹幕
     */
    @GET("back-live/api/live/bulletComment?liveId=%s")
    fun getDanmaku(liveId: Long): BaseTask<RT<List<DanmakuBean>>>

    /**
     * 获取直播间顶部评论
     */
    @GET("back-live/api/live/topComment?liveId=%s")
    fun getTopComment(liveId: String): BaseTask<RT<CommentContent>>

    /**
     * 通过时间戳获取直播间评论
     */
    @GET("back-live/api/live/pageComment")
    fun pageComment(params: Map<String, String>): BaseTask<RT<List<CommentContent>>>

    /**
     * 获取直播间相关资料或者历史房间列表
     */
    @GET("back-live/api/live/pageGraphic")
    fun getPageGraphic(params: Map<String, *>): BaseTask<RT<BaseListResponse<PageGraphicBean>>>

    /**
     * 查询商品列表
     */
    @GET("back-live/api/product/getProduct?liveId=%s&index=%d")
    fun getLiveGoodsList(liveId: String, index: Int): BaseTask<RT<BaseListResponse<Right>>>

    /**
     * 查询历史推荐
     */
    @GET("back-live/api/recommendSeat/queryHistorySeat?liveId=%s&index=%d")
    fun getLiveHistoryRecommendList(
        liveId: String,
        index: Int
    ): BaseTask<RT<BaseListResponse<Right>>>

    /**
     * 推荐商品点击
     */
    @GET("back-live/api/recommendSeat/seatClick?liveId=%s&recommendSeatId=%s")
    fun getRecommendSeatClick(
        liveId: String,
        recommendSeatId: String
    ): BaseTask<RT<RecommendSeat>>

    /**
     * 查询推荐商品详情
     */
    @GET("back-live/api/recommendSeat/querySeatTask?recommendSeatId=%s")
    fun getRecommendSeatDetail(recommendSeatId: String): BaseTask<RT<RecommendSeat>>

    /**
     * 查询推荐商品二维码或者跳转链接
     */
    @GET("back-live/api/recommendSeat/querySeat")
    fun querySeat(params: Map<String, String>): BaseTask<RT<QuerySeatBean>>

    /**
     * 查询推荐商品评论奖励任务信息
     * querySeatTask
     */
    @GET("back-live/api/recommendSeat/querySeatTask")
    fun querySeatTask(params: Map<String, *>): BaseTask<RT<List<Int>>>

    /**
     * 查询商品评论奖励任务是否完成
     * querySeatTaskFinish
     */
    @GET("back-live/api/recommendSeat/querySeatTaskFinish")
    fun querySeatTaskFinish(params: Map<String, *>): BaseTask<RT<TaskFinishStatus>>

    /**
     * 商品点击 Id 推荐商品Id
     */
    @GET("back-live/api/product/productClick?id=%s")
    fun getProductClick(id: String): BaseTask<RT<Any>>

    /**
     * 自动登录获取token
     */
    @POST("back-live/api/auth/loginByClient")
    fun getLoginByClient(@JSONPARAMS params: Map<String, String>): BaseTask<RT<LoginByClientBean>>

    /**
     * 看完啦 接口
     */
    @POST("back-live/api/live/watchFinish")
    fun watchFinish(@JSONPARAMS params: Map<String, Any?>): BaseTask<RT<Any>>

    /**
     * 图文点赞接口
     */
    @POST("back-live/api/live/praise")
    fun getDetailPraise(@JSONPARAMS params: Map<String, String?>): BaseTask<RT<Any>>

    /**
     * 图文分享任务
     */
    @POST("back-live/api/live/share")
    fun getDetailShareTask(@JSONPARAMS params: Map<String, String?>): BaseTask<RT<Any>>

    /**
     * 获取直播详情文章阅读量
     */
    @GET("article/detail?id=%s")
    fun getNewsArticleDetail(id: String): BaseTask<RT<NewsDetailResponse>>


    /**
     * 新闻上报
     */
    @GET("article/read_time?channel_article_id=%s&read_time=%s")
    fun getNewsReadTime(channel_article_id: String, read_time: String): BaseTask<RT<BaseResponse>>?


    /**
     * 用户回复祝福接口-心愿清单列表详情页
     */
    @POST("back-live/api/live/comment")
    fun submitDetailComment(@JSONPARAMS params: CommentContent): BaseTask<RT<Any>>

    /**
     * 获取评论最新状态
     */
    @GET("back-live/api/comment/status?liveId=%s&id=%s")
    fun getCommentStatus(liveId: Long, commentId: Long): BaseTask<RT<Int>>

    /**
     * 查询直播间心愿清单列表
     * lastId 前一页最后一条 id
     */
    @GET("back-live/api/comment/listByScroll")
    fun getWishList(params: Map<String, *>):BaseTask<RT<MutableList<WishBean>>>

    /**
     * 获取子评论列表
     */
    @GET("back-live/api/comment/child/listByScroll")
    fun getSubWishList(params: Map<String, *>):BaseTask<RT<MutableList<WishBean>>>

    /**
     * 祝福详情
     */
    @GET("back-live/api/comment/detail")
    fun getWishDetail(params: Map<String, *>):BaseTask<RT<WishBean>>

    /**
     * 祝福订阅/取消订阅
     */
    @POST("/back-live/api/comment/subscribe")
    fun subscribeWish(@JSONPARAMS params: Map<String, *>):BaseTask<RT<Any>>

    /**
     * 心愿点赞交互
     */
    @POST("back-live/api/comment/like")
    fun likeWish(@JSONPARAMS params: Map<String, *>):BaseTask<RT<Any>>

    /**
     * 心愿回复评论
     */
    @POST("back-live/api/comment/child")
    fun commentWish(@JSONPARAMS params: Map<String, *>):BaseTask<RT<Any>>

}
