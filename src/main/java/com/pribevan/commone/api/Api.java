package com.pribevan.commone.api;

import com.core.network.BaseTask;
import com.pribevan.community.request.CommunityCommentRequest;
import com.pribevan.community.request.CommunitySubmitVideoRequest;
import com.pribevan.community.request.CommunityVideoListRequest;
import com.pribevan.community.request.CommunityZanRequest;
import com.pribevan.community.request.PullBlackRequest;
import com.pribevan.community.request.ReportVideoRequest;
import com.pribevan.community.response.CommunityVideoListResponse;
import com.pribevan.community.response.SubmitCommunityAddressResponse;
import com.pribevan.community.response.SubmitCommunityVideoResponse;
import com.pribevan.subordinate.request.SaveChooseSubordinateRequest;
import com.pribevan.web.bean.AccessTokenResponse;
import com.pribevan.web.bean.AppConfigRequest;
import com.pribevan.web.bean.AppConfigResponse;
import com.pribevan.web.bean.BindWechatRequest;
import com.pribevan.web.bean.BindWechatResponse;
import com.pribevan.web.bean.DuiBaRequest;
import com.pribevan.web.bean.DuiBaResponse;
import com.pribevan.widget.underFloor.NewsUnderFloorResponse;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.PARAMS;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_local.request.GetNewsLocalTabRequest;
import com.pribevan.xsb_local.request.LocalFragmentRequest;
import com.pribevan.xsb_local.response.OtherCityListResponse;
import com.pribevan.xsb_news.ai.AssistantRecommendBean;
import com.pribevan.xsb_news.ai.KeyWordBean;
import com.pribevan.xsb_news.bean.NewsOrCommentReportBean;
import com.pribevan.xsb_news.bean.VerifyRequest;
import com.pribevan.xsb_news.bean.VerifyResponse;
import com.pribevan.xsb_news.bean.VerifyResultResponse;
import com.pribevan.xsb_news.request.BatchSubscribeRequest;
import com.pribevan.xsb_news.request.DelNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.GetNewsVideoPlayRequest;
import com.pribevan.xsb_news.request.GetNewsVoiceAlbumProgrammeRequest;
import com.pribevan.xsb_news.request.GetQuKanDoTaskRequest;
import com.pribevan.xsb_news.request.GetWeatherDataRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveCommentRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveInformationRequest;
import com.pribevan.xsb_news.request.NewsDetailLiveRequest;
import com.pribevan.xsb_news.request.NewsDetailTopicListRequest;
import com.pribevan.xsb_news.request.NewsDetailVerticalVideoViewPagerRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.request.NewsHorizontalListRequest;
import com.pribevan.xsb_news.request.NewsKeyWordSearchRequest;
import com.pribevan.xsb_news.request.NewsListRequest;
import com.pribevan.xsb_news.request.NewsLiveTabRequest;
import com.pribevan.xsb_news.request.NewsLocalNumberAttentionListRequest;
import com.pribevan.xsb_news.request.PushLocalNumberRequest;
import com.pribevan.xsb_news.request.QkCommentRequest;
import com.pribevan.xsb_news.request.QuanZongShareUploadRequest;
import com.pribevan.xsb_news.request.QukanCommentRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.request.SubmitCommentRequest;
import com.pribevan.xsb_news.response.CommentResponse;
import com.pribevan.xsb_news.response.GetSearchConditionsResponse;
import com.pribevan.xsb_news.response.GetWeatherDataResponse;
import com.pribevan.xsb_news.response.MineAccountDetailResponse;
import com.pribevan.xsb_news.response.MsgResponse;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveInformationResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveNoticeResponse;
import com.pribevan.xsb_news.response.NewsDetailLiveResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news.response.NewsHorizontalListResponse;
import com.pribevan.xsb_news.response.NewsHotSearchResponse;
import com.pribevan.xsb_news.response.NewsListResponse;
import com.pribevan.xsb_news.response.NewsLiveTabFragmentResponse;
import com.pribevan.xsb_news.response.NewsLocalNumberDetailResponse;
import com.pribevan.xsb_news.response.NewsMoreLocalNumberResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramDetailResponse;
import com.pribevan.xsb_news.response.NewsQuKanProgramResponse;
import com.pribevan.xsb_news.response.NewsQuKanResponse;
import com.pribevan.xsb_news.response.NewsTabResponse;
import com.pribevan.xsb_news.response.NewsVoiceAlbumProgrammeListResponse;
import com.pribevan.xsb_news.response.NumberDetailAttentionBeanResponse;
import com.pribevan.xsb_news.response.QukanCommentResponse;
import com.pribevan.xsb_news_common.request.AttentionLocalNumberRequest;

import java.util.List;
import java.util.Map;

/**
 * 接口声明类
 * 只声明接口
 */
public interface Api {

    /**
     * 评论点赞
     */
    @POST("comment/like")
    BaseTask<RT<BaseResponse>> commentZan(GetNewsCommentZanRequest request);

    /**
     * Posts a flat String-to-String map marked JSONPARAMS instead of a typed request bean, the
     * same shape used by submitNewsOrCommentReport and uploadCacheUse below. No class fixes the
     * key names, so the compiler checks nothing about them and every caller must build the keys
     * the endpoint expects by hand. The path segment is fixed and must be kept exactly as written.
     * The result is typed RT<String> rather than a response bean, so callers get the payload as
     * text and do any further parsing themselves. Unlike the list endpoints, it has no
     * MvpNetIsCache annotation.
     */
    @POST("article/y5ARqQPsd1Hu70X7Wy_9m")
    BaseTask<RT<String>> postArticleParams(@JSONPARAMS Map<String, String> params);

    /**
     * 获取栏目栏
     */
    @GET("app_nav/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsTabResponse>> listNavTabs();

    /**
     * 新闻子栏目列表
     */
    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> listChannelArticlesByCodeFirst(NewsListRequest newsListRequest);

    /**
     * 新闻子栏目列表
     */
    @GET("article/channel_list_by_code")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> listChannelArticlesByCodeCached(NewsListRequest newsListRequest);

    /**
     * 新闻子栏目列表
     */
    @GET("article/channel_list_by_code")
    BaseTask<RT<NewsListResponse>> listChannelArticlesByCode(NewsListRequest newsListRequest);

    /**
     * 获取更多本地号分类
     */
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<NewsMoreLocalNumberResponse>> getLocalNumberList();

    /**
     * 关注本地号
     */
    @POST("place/attention")
    BaseTask<RT<BaseResponse>> attendLocalNumber(AttentionLocalNumberRequest request);

    /**
     * 获取关注的本地号列表
     */
    @GET("place/attention/list")
    BaseTask<RT<NumberDetailAttentionBeanResponse>> getLocalNumberAttentionList(NewsLocalNumberAttentionListRequest request);

    /**
     * 获取关注的本地号文章列表
     */
    @GET("place/attention/article_list")
    BaseTask<RT<NewsListResponse>> listAttentionArticles(NewsListRequest newsListRequest);

    /**
     * 获取关注的本地号文章列表
     */
    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsListResponse>> listAttentionArticlesAfterCache(NewsListRequest newsListRequest);

    /**
     * 获取关注的本地号文章列表
     */
    @GET("place/attention/article_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> listAttentionArticlesCacheOnly(NewsListRequest newsListRequest);

    /**
     * 批量推送本地号
     */
    @POST("place/batch_push")
    BaseTask<RT<BaseResponse>> batchPushLocalNumbers(AttentionLocalNumberRequest request);

    /**
     * 获取新闻精选头部视图数据
     */
    @GET("article/banner_list")
    BaseTask<RT<NewsHorizontalListResponse>> listBanners(NewsHorizontalListRequest newsHorizontalListRequest);

    /**
     * 获取专题列表
     */
    @GET("article/subject_group_list")
    BaseTask<RT<NewsListResponse>> getTopicGroupNewsList(NewsDetailTopicListRequest request);

    /**
     * 获取新闻列表
     */
    @GET("article/recommend_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> listRecommendedArticlesFirst(NewsListRequest newsListRequest);

    /**
     * 获取新闻列表
     */
    @GET("article/recommend_list")
    BaseTask<RT<NewsListResponse>> listRecommendedArticles(NewsListRequest newsListRequest);

    /**
     * 获取新闻列表
     */
    @GET("article/recommend_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> listRecommendedArticlesCached(NewsListRequest newsListRequest);



    /**
     * 获取新闻列表
     */
    @GET("article/dfh_channel_list")
    BaseTask<RT<NewsListResponse>> listDfhChannelArticles(NewsListRequest newsListRequest);

    /**
     * 获取新闻列表
     */
    @GET("article/channel_list")
    BaseTask<RT<NewsLocalNumberDetailResponse>> listChannelLocalNumberDetail(NewsListRequest newsListRequest);

    /**
     * 获取新闻列表
     */
    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<NewsListResponse>> listChannelArticlesFirst(NewsListRequest newsListRequest);

    /**
     * 获取新闻列表
     */
    @GET("article/channel_list")
    BaseTask<RT<NewsListResponse>> listChannelArticles(NewsListRequest newsListRequest);

    /**
     * 获取新闻列表
     */
    @GET("article/channel_list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_TO_CACHE)
    BaseTask<RT<NewsListResponse>> listChannelArticlesCached(NewsListRequest newsListRequest);

    /**
     * 获取底部推荐新闻列表
     */
    @GET("minus1floor/article_list")
    BaseTask<RT<NewsListResponse>> listUnderFloorArticles(NewsListRequest newsListRequest);

    /**
     * 获取评论列表
     */
    @GET("comment/list")
    BaseTask<RT<NewsCommentResponse>> listComments(GetNewsCommentRequest getNewsCommentRequest);

    /**
     * 获取视频评论列表
     */
    @GET("forum/video/comment_list")
    BaseTask<RT<NewsCommentResponse>> listVideoComments(GetNewsCommentRequest getNewsCommentRequest);

    /**
     * 提交评论
     */
    @POST("comment/create")
    BaseTask<RT<CommentResponse>> createComment(GetNewsCommentRequest request);

    /**
     * 提交评论,验证
     */
    @POST("comment/create/v2")
    BaseTask<RT<CommentResponse>> createCommentV2(@JSONPARAMS SubmitCommentRequest request);

    /**
     * 删除评论
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DelNewsCommentRequest request);

    /**
     * 订阅
     */
    @POST("area/update")
    BaseTask<RT<BaseResponse>> saveChooseSubordinate(SaveChooseSubordinateRequest request);

    /**
     * 获取负一楼配置
     */
    @GET("minus1floor/config")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<NewsUnderFloorResponse>> getUnderFloorConfig();

    /**
     * 获取用户选择面板信息
     */
    @GET("area/nav")
    BaseTask<RT<OtherCityListResponse>> getNewsLocalTab(GetNewsLocalTabRequest request);

     /**
      * 获取用户选择面板信息
      */
    @GET("area/nav")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.ONLY_IF_SUCCESS)
    BaseTask<RT<OtherCityListResponse>> getAreaNavIfSuccess(GetNewsLocalTabRequest request);

    /**
     * 获取已开通区域列表
     */
    @GET("area/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<OtherCityListResponse>> listAllAreas();

    /**
     * 本地区域列表
     */
    @GET("area/local")
    BaseTask<RT<OtherCityListResponse>> getLocalTabByLocation(LocalFragmentRequest request);

    /**
     * 获取已开通区域列表
     */
    @GET("area/area_list")
    BaseTask<RT<OtherCityListResponse>> getLocalTabByAreaId(LocalFragmentRequest request);

    /**
     * 获取直播tab 数据列表
     */
    @GET("article/live_channel_list")
    BaseTask<RT<NewsLiveTabFragmentResponse>> getLiveTabList(NewsLiveTabRequest request);

    /**
     * 收藏
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> collectFavorite(NewsDetailZanOrCollectionRequest request);

    /**
     * 点赞
     */
    @POST("favorite/like")
    BaseTask<RT<BaseResponse>> likeFavorite(NewsDetailZanOrCollectionRequest request);

    /**
     * 新闻阅读获取时间戳
     */
    @GET("article/read_time")
    BaseTask<RT<BaseResponse>> reportReadTime(ReadTimeRequest request);

    /**
     * 新闻搜索关键字建议
     */
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> suggestSearchKeywords(NewsKeyWordSearchRequest request);

    /**
     * 新闻搜索关键字建议
     */
    @GET("article/search/suggestion")
    BaseTask<RT<NewsHotSearchResponse>> suggestHotSearch(NewsKeyWordSearchRequest request);

    /**
     * 新闻搜索获取热词列表
     */
    @GET("hot_word/list")
    BaseTask<RT<NewsHotSearchResponse>> listHotWords();

    /**
     * 获取搜索的条件
     */
    @GET("article/post_option_list")
    BaseTask<RT<GetSearchConditionsResponse>> getForumSearchConditions();

    /**
     * 获取搜索的条件
     */
    @GET("article/search_param")
    BaseTask<RT<GetSearchConditionsResponse>> getSearchConditions();

    /**
     * 获取搜索结果
     */
    @GET("article/search")
    BaseTask<RT<NewsListResponse>> searchArticles(NewsKeyWordSearchRequest request);

    /**
     * 获取新闻文章列表
     */
    @GET("article/post_list")
    BaseTask<RT<NewsListResponse>> listPosts(NewsKeyWordSearchRequest request);

    /**
     * 获取举报新闻或者评论的类型
     */
    @GET("account_complain/type")
    BaseTask<RT<List<NewsOrCommentReportBean>>> getNewsOrCommentReportList();

    /**
     * 举报新闻或者评论
     */
    @POST("account_complain/create")
    BaseTask<RT<String>> submitNewsOrCommentReport(@JSONPARAMS Map<String, String> params);

    /**
     * 新闻精选详情
     */
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> getNewsDetail(GetNewsDetailRequest getNewsDetailRequest);

    /**
     * 新闻精选详情
     */
    @GET("article/detail")
    BaseTask<RT<NewsDetailResponse>> fetchNewsDetail(GetNewsDetailRequest getNewsDetailRequest);

    /**
     * 获取直播详情
     */
    @GET("live/original/home")
    BaseTask<RT<NewsDetailLiveResponse>> getLiveHome(NewsDetailLiveRequest request);

    /**
     * 获取直播详情 提醒
     */
    @GET("live/original/notice/list")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> listLiveNotices(NewsDetailLiveRequest request);

    /**
     * 点赞直播
     */
    @POST("live/original/like")
    BaseTask<RT<BaseResponse>> likeLive(NewsDetailLiveRequest request);
    /**
     * 直播预告提醒
     */
    @GET("live/original/notice/remind")
    BaseTask<RT<NewsDetailLiveNoticeResponse>> remindLiveNotice(NewsDetailLiveRequest request);
    /**
     * 添加评论
     */
    @POST("live/original/comment")
    BaseTask<RT<BaseResponse>> sendLiveComment(NewsDetailLiveCommentRequest request);
    /**
     * 直播信息
     */
    @GET("live/original/information/list")
    BaseTask<RT<NewsDetailLiveInformationResponse>> listLiveInformation(NewsDetailLiveInformationRequest request);
    /**
     * 直播评论列表
     */
    @GET("live/original/comment/list")
    BaseTask<RT<NewsDetailLiveCommentResponse>> listLiveComments(NewsDetailLiveInformationRequest request);

    /**
     * 获取直播
     */
    @GET("quklive/channel/info?id=%s")
    BaseTask<RT<NewsQuKanResponse>> getQuKanDetail(String nativeId);

    /**
     * 获取直播
     */
    @GET("quklive/channel/item/list?id=%s&day=%s")
    BaseTask<RT<NewsQuKanProgramResponse>> listProgramsByDay(String nativeId, String day);

    /**
     * 获取直播
     */
    @GET("quklive/channel/item/play_url?item_id=%s")
    BaseTask<RT<NewsQuKanProgramDetailResponse>> getQuKanProgramDetail(String itemId);

    /**
     * 直播评论列表接口
     */
    @GET("quklive/nativeapp/comment/list")
    BaseTask<RT<QukanCommentResponse>> listQukanComments(QukanCommentRequest request);

    /**
     * 回复直播评论接口
     */
    @POST("quklive/nativeapp/comment/reply")
    BaseTask<RT<MsgResponse>> replyQukanComment(QkCommentRequest request);

    /**
     * 发表直播评论接口
     */
    @POST("quklive/nativeapp/comment")
    BaseTask<RT<MsgResponse>> postQukanComment(QkCommentRequest request);
    /**
     * 收藏删除栏目
     */
    @POST("app_nav/update_by_user")
    BaseTask<RT<BaseResponse>> updateNavByUser(BatchSubscribeRequest request);

    /**
     * 获取账号详情
     */
    @GET("user_mumber/account_detail")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineAccountDetailResponse>> getAccountDetail();

    /**
     * 智能助手推荐关键词列表
     */
    @GET("ai/keyword")
    BaseTask<RT<List<KeyWordBean>>> getAssistantKeywords();

    /**
     * 智能助手推荐问答列表
     */
    @GET("ai/recommend")
    BaseTask<RT<List<AssistantRecommendBean>>> getAssistantRecommends();

    /**
     * 获取Js Sdk Authority
     */
    @GET("tenant/jssdk/authority")
    BaseTask<RT<AppConfigResponse>> getJsSdkAuthority(AppConfigRequest request);

    /**
     * 推送本地号
     */
    @POST("place/push")
    BaseTask<RT<BaseResponse>> pushLocalNumber(PushLocalNumberRequest request);

    /**
     * 获取社区视频列表
     */
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> listCommunityVideos(CommunityVideoListRequest request);

    /**
     * 发布社区视频
     */
    @POST("forum/post_thread")
    BaseTask<RT<SubmitCommunityVideoResponse>> postCommunityThread(CommunitySubmitVideoRequest request);

    /**
     * 发布视频评论
     */
    @POST("forum/post_comment")
    BaseTask<RT<CommentResponse>> postCommunityComment(CommunityCommentRequest request);

    /**
     * 获取全媒号分类
     */
    @GET("app_nav/local_number_classfications")
    BaseTask<RT<SubmitCommunityAddressResponse>> listLocalNumberCategories();

    /**
     * 获取社区视频列表
     */
    @GET("forum/video/list")
    BaseTask<RT<CommunityVideoListResponse>> listPagedCommunityVideos(CommunityVideoListRequest request);

    /**
     * Likes a community post by posting a CommunityZanRequest to forum/like. It sits with the
     * other forum endpoints: video list, post_thread, post_comment, report and pull_black. It is
     * separate from the three other like calls in this interface. Those are comment/like for
     * comments (commentZan), favorite/like for articles (likeFavorite) and live/original/like for
     * live rooms (likeLive), each taking its own request type. So changing this one does not
     * affect them. The result is RT<BaseResponse> with no typed payload, so callers learn only
     * whether the call succeeded. No cache mode is set.
     */
    @POST("forum/like")
    BaseTask<RT<BaseResponse>> likeCommunity(CommunityZanRequest communityZanRequest);

    /**
     * 举报
     */
    @POST("forum/report")
    BaseTask<RT<BaseResponse>> reportVideo(ReportVideoRequest request);

    /**
     * 拉黑
     */
    @POST("forum/pull_black")
    BaseTask<RT<BaseResponse>> pullBlack(PullBlackRequest request);

    /**
     * 完成第三方任务
     */
    @POST("user_center/do_third_task")
    BaseTask<RT<BaseResponse>> doQuKanTask(GetQuKanDoTaskRequest request);

    /**
     * 获取登录access_token
     */
    @GET("zbtxz/get_access_token")
    BaseTask<RT<AccessTokenResponse>> getAccessToken();

    /**
     * 上传全宗分享
     */
    @POST("%s://%s/quanzong/share")
    BaseTask<RT<BaseResponse>> uploadQuanZongShare(String tenantScheme, String authority, @PARAMS QuanZongShareUploadRequest request);

    /**
     * 绑定微信第三方账号
     */
    @POST("zbtxz/bind_third_act")
    BaseTask<RT<BindWechatResponse>> bindThirdWechat(@JSONPARAMS BindWechatRequest request);

    /**
     * 初始化活体检测
     */
    @POST("live_detection/init")
    BaseTask<RT<VerifyResponse>> initFaceVerify(@JSONPARAMS VerifyRequest request);

    /**
     * Queries the result of a check started with initFaceVerify, which shares the live_detection
     * prefix. Unlike initFaceVerify, it takes no JSONPARAMS bean. Its single String parameter
     * fills the one %s placeholder, so certifyId travels in the query string of a GET instead of
     * in a body. For example, a certifyId of abc gives live_detection/describe?certifyId=abc.
     * Adding a second query value would need both another %s in the path and another String
     * parameter, in the same order. The response is typed VerifyResultResponse, which is also
     * returned by the openjs variant below.
     */
    @GET("live_detection/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> queryFaceVerifyResult(String certifyId);
    /**
     * 初始化活体检测（openjs）
     */
    @POST("openjs/live_detection/init")
    BaseTask<RT<VerifyResponse>> initFaceVerifyWithAppKey(@JSONPARAMS VerifyRequest request);

    /**
     * Works like queryFaceVerifyResult above, with the same single certifyId placeholder and the
     * same VerifyResultResponse type. The only difference is that the path sits under the openjs
     * prefix. It pairs with initFaceVerifyWithAppKey just above, as the non-prefixed query pairs
     * with initFaceVerify. A flow that starts a check under openjs/live_detection/init therefore
     * reads the outcome from this method rather than the plain one. Because both query methods
     * return the same type, callers can handle either result with the same code, and only the path
     * tells the two flows apart.
     */
    @GET("openjs/live_detection/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> queryFaceVerifyResultWithAppKey(String certifyId);

    /**
     * 跳转积分商城
     */
    @GET("duiba/score_mall_login")
    BaseTask<RT<DuiBaResponse>> loginDuiBaScoreMall(DuiBaRequest request);

    /**
     * 获取纵向视频批量数据
     */
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> getVerticalVideoList(NewsDetailVerticalVideoViewPagerRequest request);

    /**
     * 获取纵向视频批量数据
     */
    @GET("article/video_list_more")
    BaseTask<RT<NewsListResponse>> loadMoreVerticalVideos(NewsDetailVerticalVideoViewPagerRequest request);

    /**
     * 获取音频专辑节目列表
     */
    @GET("article/audio_album_list")
    BaseTask<RT<NewsVoiceAlbumProgrammeListResponse>> listAudioAlbumProgrammes(GetNewsVoiceAlbumProgrammeRequest request);

    /**
     * 获取天气数据
     */
    @GET("weather/tenant_weather")
    BaseTask<RT<GetWeatherDataResponse>> getWeatherData(GetWeatherDataRequest request);

    /**
     * 视频播放数量上传
     */
    @POST("article/video/play")
    BaseTask<RT<GetWeatherDataResponse>> getNewsVideoPlay(GetNewsVideoPlayRequest request);

    /**
     * 上报文章缓存的使用
     */
    @POST("article/cache_use")
    BaseTask<RT<BaseResponse>> uploadCacheUse(@JSONPARAMS Map<String, String> params);
}
