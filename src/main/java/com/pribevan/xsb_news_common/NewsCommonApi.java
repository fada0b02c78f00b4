/*
 * Declares the network endpoints shared by news screens: article read reporting, live reminders,
 * emoji loading, recommended-news reads, user focus, post likes and collects, and following a
 * local number. Each method only states its HTTP verb and path through annotations. It returns a
 * BaseTask wrapping an RT result, and takes either a request object or a single String.
 */
package com.pribevan.xsb_news_common;

import com.core.network.BaseTask;
import com.pribevan.utils.EmojiJsonGroup;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;
import com.pribevan.xsb_news_common.request.ForumIdRequest;
import com.pribevan.xsb_news_common.request.NewsLiveReminderSetRequest;
import com.pribevan.xsb_news_common.request.NewsReadRequest;
import com.pribevan.xsb_news_common.request.PostRecommendNewsReadRequest;

import java.util.List;

public interface NewsCommonApi {
    /**
     * 文章阅读
     *
     * @param request
     * @return
     */
    @POST("article/read")
    BaseTask<RT<BaseResponse>> readArticle(NewsReadRequest request);
    /**
     * 直播中心-设置原创直播提醒
     */
    @POST("live/original/reminder_set")
    BaseTask<RT<BaseResponse>> setLiveReminder(NewsLiveReminderSetRequest request);
    /**
     * 加载表情
     *
     * @param url
     * @return
     */
    @GET(value = "%s/emoji.json", pathPrefixKey = "EMOJI_URL_PATH")
    BaseTask<RT<List<EmojiJsonGroup>>> getEmojiJson(String url);
    /**
     * 推荐新闻阅读
     * @param bodyParam
     * @return
     */
    @POST("article/recommend_news_read")
    BaseTask<RT<BaseResponse>> recommendNewsRead(@JSONPARAMS PostRecommendNewsReadRequest bodyParam);

    /**
     * 取消圈粉或圈粉请求
     *
     * @param focusId
     * @return
     */
    @GET("bbs/api/mine/userFocus?userId=%s")
    BaseTask<RT<BaseResponse>> getUserFocus(String focusId);

    /**
     * 点赞接口
     *
     * @param forumIdRequest
     * @return
     */
    @GET("bbs/api/post/zan")
    BaseTask<RT<BaseResponse>> likePost(ForumIdRequest forumIdRequest);

    /**
     * 收藏接口
     *
     * @param forumIdRequest
     * @return
     */
    @GET("bbs/api/post/collect")
    BaseTask<RT<BaseResponse>> collectPost(ForumIdRequest forumIdRequest);


    /**
     * 地方号，添加关注
     */
    @POST("place/attention")
    BaseTask<RT<BaseResponse>> attentionLocalNumber(AttentionLocalNumberRequest request);



}
