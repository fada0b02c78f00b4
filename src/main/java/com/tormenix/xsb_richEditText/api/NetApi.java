package com.tormenix.xsb_richEditText.api;

import com.core.network.BaseTask;
import com.tormenix.xsb_richEditText.models.AddReplyData;
import com.tormenix.xsb_richEditText.models.ForumCategoryData;
import com.tormenix.xsb_richEditText.models.ForumDetailData;
import com.tormenix.xsb_richEditText.models.ForumLikeListData;
import com.tormenix.xsb_richEditText.models.ForumSubjectData;
import com.tormenix.xsb_richEditText.models.ForumTagData;
import com.tormenix.xsb_richEditText.models.ReplyData;
import com.tormenix.xsb_richEditText.models.ReplyListData;
import com.tormenix.xsb_richEditText.request.AddReplyRequest;
import com.tormenix.xsb_richEditText.request.CreateChallengeRequest;
import com.tormenix.xsb_richEditText.request.DelReplyRequest;
import com.tormenix.xsb_richEditText.request.ForumAuditRequest;
import com.tormenix.xsb_richEditText.request.ForumIdRequest;
import com.tormenix.xsb_richEditText.request.ForumRecoveryRequest;
import com.tormenix.xsb_richEditText.request.ForumTopicSearchRequest;
import com.tormenix.xsb_richEditText.request.ForumTransferRequest;
import com.tormenix.xsb_richEditText.request.ForumWhistleRequest;
import com.tormenix.xsb_richEditText.request.GetAllCategoryRequest;
import com.tormenix.xsb_richEditText.request.GetCirclesInCategoryRequest;
import com.tormenix.xsb_richEditText.request.GetPostVideoListRequest;
import com.tormenix.xsb_richEditText.request.NotifyAuthorRequest;
import com.tormenix.xsb_richEditText.request.PublishForumRequest;
import com.tormenix.xsb_richEditText.request.RewardAuthorRequestJava;
import com.tormenix.xsb_richEditText.request.SubjectDetailRequest;
import com.tormenix.xsb_richEditText.response.ChallengeTemplateResponse;
import com.tormenix.xsb_richEditText.response.ChallengeThemeIconCategory;
import com.tormenix.xsb_richEditText.response.CreateChallengeResponse;
import com.tormenix.xsb_richEditText.response.ForumNumResponse;
import com.tormenix.xsb_richEditText.response.GetRecommendTopicResponse;
import com.tormenix.xsb_richEditText.response.GetTenantInfoResponse;
import com.tormenix.xsb_richEditText.response.GetUserPermissionCirclesResponse;
import com.tormenix.xsb_richEditText.response.PublishNewImageTextTypeResponse;
import com.tormenix.xsb_richEditText.response.RewardAuthorMessageResponse;
import com.tormenix.xsb_richEditText.widget.ForumTopicBean;
import com.tormenix.xsb_richEditText.widget.ForumTopicBeanResponse;
import com.tormenix.xsb_richEditText.widget.ForumTopicVideoBeanResponse;
import com.pribevan.utils.EmojiJsonGroup;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;

import java.util.ArrayList;
import java.util.List;

/**
 * Each %s in a path is filled from the method's parameters in order, and every method here has as
 * many parameters as placeholders. When you add or reorder parameters, keep the path and the
 * parameter list aligned, or values will land in the wrong query field. Methods with no %s take a
 * request object or nothing.
 */
public interface NetApi {

    /*********************************************************   论坛 ******************************************************************/
    /**
     * 获取所有模块分类
     *
     * @return
     */
    @GET("bbs/api/subject/all")
    BaseTask<RT<List<ForumCategoryData>>> getAllCategories(GetAllCategoryRequest request);

    /**
     * 获取分类下的圈子
     *
     * @param request
     * @return
     */
    @GET("bbs/api/subject/category/subjectList")
    BaseTask<RT<List<ForumSubjectData>>> getSubjectsInCategory(GetCirclesInCategoryRequest request);

    /**
     * 获取圈子详情信息(圈子头部信息)
     *
     * @param request
     * @return
     */
    @GET("bbs/api/subject/detail")
    BaseTask<RT<ForumSubjectData>> getSubjectDetail(SubjectDetailRequest request);

    /**
     * 按帖子类型获取有权限的圈子
     *
     * @param postType
     * @return
     */
    @GET("bbs/api/audit/post/data/permission/notAll?postType=%s")
    BaseTask<RT<ArrayList<GetUserPermissionCirclesResponse>>> getPostPermissionCircles(int postType);

    /**
     * 发布/编辑帖子
     *
     * @param request
     * @return
     */
    @POST("bbs/api/post/save")
    BaseTask<RT<BaseResponse>> savePost(PublishForumRequest request);


    /**
     * 上传帖子内容--获取token
     *
     * @return
     */
    @GET("bbs/api/contentComponent/getToken")
    BaseTask<RT<String>> getContentComponentToken();

    /**
     * 删除帖子  id为帖子id
     *
     * @param request
     * @return
     */
    @POST("bbs/api/post/delete")
    BaseTask<RT<String>> deletePost(ForumIdRequest request);

    /**
     * 恢复删除给的帖子
     *
     * @param request
     * @return
     */
    @POST("bbs/api/audit/post/recovery")
    BaseTask<RT<String>> recoverPost(ForumRecoveryRequest request);

    /**
     * 获取帖子详情
     *
     * @param request
     * @return
     */
    @GET("bbs/api/post/detail")
    BaseTask<RT<ForumDetailData>> getForumDetail(ForumIdRequest request);


    /**
     * This uses the same request and response types as getForumDetail but calls the audit path.
     * Callers pick the endpoint, while the ForumDetailData model stays shared. A field added to
     * that model affects both.
     */
    @GET("bbs/api/audit/post/detail")
    BaseTask<RT<ForumDetailData>> getAuditPostDetail(ForumIdRequest request);

    /**
     * This is a POST with a ForumIdRequest body, while likeForum is a GET with the same request
     * type. Keep each endpoint's verb as declared, because the two actions do not share one.
     */
    @POST("bbs/api/post/dislike")
    BaseTask<RT<BaseResponse>> dislikePost(ForumIdRequest request);


    /**
     * 举报 帖子: the report screen's call for a report without ReportType, which the post's share sheet sends.
     *
     * @param request
     * @return
     */
    @POST("bbs/api/post/whistle")
    BaseTask<RT<BaseResponse>> reportPost(ForumWhistleRequest request);

    /**
     * 举报 评论: the report screen's call for ReportType "1", which the comment list sends with a comment's id. This
     * shares ForumWhistleRequest with reportPost, and only the path differs.
     */
    @POST("bbs/api/reply/whistle")
    BaseTask<RT<BaseResponse>> reportReply(ForumWhistleRequest request);

    /**
     * 收藏帖子
     *
     * @param request
     * @return
     */
    @GET("bbs/api/post/collect")
    BaseTask<RT<BaseResponse>> collectPost(ForumIdRequest request);

    /**
     * 分享帖子
     *
     * @param id
     * @return
     */
    @GET("bbs/api/post/share?id=%s")
    BaseTask<RT<BaseResponse>> sharePost(String id);

    /**
     * 点赞帖子
     *
     * @param request
     * @return
     */
    @GET("bbs/api/post/zan")
    BaseTask<RT<BaseResponse>> likeForum(ForumIdRequest request);

    /**
     * 记录帖子阅读时长
     *
     * @param postId   帖子id
     * @param viewTime 阅读时长
     * @return
     */
    @GET("bbs/api/post/read_time?id=%s&readTime=%s")
    BaseTask<RT<ForumNumResponse>> recordReadTime(String postId, String viewTime);

    /**
     * 判断是否关注用户
     *
     * @param userId
     * @return
     */
    @GET("bbs/api/mine/userFocus?userId=%s")
    BaseTask<RT<BaseResponse>> getUserFocus(String userId);

    /**
     * 喜欢列表
     *
     * @param pageNumber
     * @param limit
     * @param postId
     * @return
     */
    @GET("bbs/api/zan/zan/list?current=%s&size=%s&postId=%s")
    BaseTask<RT<ForumLikeListData>> getLikeList(int pageNumber, int limit, String postId);

    /**
     * 获取帖子打赏消息metadata
     *
     * @param targetAccountId
     * @return
     */
    @GET("bbs/api/send/points/account/detail?targetAccountId=%s")
    BaseTask<RT<RewardAuthorMessageResponse>> getRewardMessage(String targetAccountId);

    /**
     * 打赏作者
     *
     * @param request   入参
     * @return
     */
    @POST("bbs/api/send/points/give/points")
    BaseTask<RT<NotifyAuthorRequest>> rewardAuthor(RewardAuthorRequestJava request);

    /**
     * 通知作者的私信
     *
     * @param request
     * @return
     */
    @POST("bbs/api/send/points/message")
    BaseTask<RT<String>> sendPointsMessage(NotifyAuthorRequest request);


    /**
     * 提交审核,申请删除
     *
     * @param request
     * @return
     */
    @POST("bbs/api/audit/post/delete")
    BaseTask<RT<String>> deletePostAudit(ForumAuditRequest request);

    /**
     * 审核 通过/拒绝
     *
     * @param request
     * @return
     */
    @POST("bbs/api/audit/post/audit")
    BaseTask<RT<String>> auditPost(ForumAuditRequest request);

    /**
     * This sits under the audit path like auditPost and deletePostAudit, and like them it returns
     * RT<String>. It has its own ForumTransferRequest rather than the shared ForumAuditRequest.
     */
    @POST("bbs/api/audit/post/transfer/subject")
    BaseTask<RT<String>> transferPostSubject(ForumTransferRequest request);

    /**
     * 申请---推荐
     *
     * @param request
     * @return
     */
    @POST("bbs/api/audit/post/edit/recommend")
    BaseTask<RT<String>> recommendPostAudit(ForumAuditRequest request);

    /**
     * 本地标签 接口
     *
     * @param subjectId 圈子id
     * @return
     */
    @GET("bbs/api/label/subject/all?subjectId=%s&isUse=1")
    BaseTask<RT<List<ForumTagData>>> getSubjectTagList(String subjectId);

    /**
     * 获取帖子的数量信息
     *
     * @param postId 帖子ID
     * @return
     */
    @GET("bbs/api/post/get/num?id=%s")
    BaseTask<RT<ForumNumResponse>> getPostNum(String postId);

    /**
     * 按游标获取回复列表
     *
     * @param cursor
     * @param limit
     * @param postId
     * @return
     */
    @GET("bbs/api/reply/list/by/cursor?cursor=%s&size=%s&postId=%s")
    BaseTask<RT<ReplyListData>> getReplyListByCursor(String cursor, int limit, String postId);

    /**
     * 获取热门回复列表
     *
     * @param pageNumber        页码
     * @param limit             数量
     * @param subjectActivityId
     * @return
     */
    @GET("bbs/api/reply/hot/list?current=%s&size=%s&postId=%s")
    BaseTask<RT<ReplyListData>> getHotReplyList(String pageNumber, int limit, String subjectActivityId);

    /**
     * This is the page-number version of the reply list, with the same size and postId query
     * fields as the hot list. getReplyListByCursor pages by a cursor string instead. This method
     * takes pageNumber as an int, while getHotReplyList takes a String, so callers of the two are
     * not interchangeable.
     */
    @GET("bbs/api/reply/list?current=%s&size=%s&postId=%s")
    @Deprecated
    BaseTask<RT<ReplyListData>> getReplyList(int pageNumber, int limit, String subjectActivityId);


    /**
     * 针对某个回复，查看评论的回复列表
     *
     * @param pageNumber
     * @param limit
     * @param pid
     * @return
     */
    @GET("bbs/api/reply/listForComment?current=%s&size=%s&replyId=%s")
    BaseTask<RT<ReplyData>> getCommentList(int pageNumber, int limit, String pid);

    /**
     * 保存回复或评论
     *
     * @param request
     * @return
     */
    @POST("bbs/api/reply/edit")
    BaseTask<RT<AddReplyData>> editReply(AddReplyRequest request);

    /**
     * 删除回复或者评论
     *
     * @param request
     * @return
     */
    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> delReply(DelReplyRequest request);

    /**
     * This passes the raw reply id in the query string, while likeForum sends a ForumIdRequest
     * object. Call sites for the two likes are built differently.
     */
    @GET("bbs/api/reply/zan?id=%s")
    BaseTask<RT<BaseResponse>> zanReply(String id);


    /************************** 话题topic *****************************************/
    @GET("bbs/api/topic/push/post?topicName=%s")
    BaseTask<RT<List<ForumTopicBean>>> getTopicPushPosts(String topicId);


    /**
     * @param topicId
     * @param current 分页
     * @param size    每页数量
     * @param postType 帖子类型：图文、短视频
     * @param maxPostId 当前帖子最大id
     * @return
     */
    @GET("bbs/api/topic/post/list?topicId=%s&videoEntry=true&current=%s&size=%s&postType=%s&maxPostId=%s")
    BaseTask<RT<ForumTopicVideoBeanResponse>> getTopicVideoPosts(String topicId, String current, String size, String postType, String maxPostId);

    /**
     * 获得话题关联的帖子列表
     *
     * @param topicId
     * @return
     */
    @GET("bbs/api/topic/post/list?topicId=%s")
    BaseTask<RT<ForumTopicBeanResponse>> getForumTopicDetailData(String topicId);


    /**
     * 获得热门话题列表
     *
     * @return
     */
    @GET("bbs/api/topic/recommend/list")
    BaseTask<RT<ForumTopicBeanResponse>> getPublishForumTopicData();

    /**
     * 搜索话题
     *
     * @return
     */
    @GET("bbs/api/topic/list")
    BaseTask<RT<ForumTopicBeanResponse>> getTopicList(ForumTopicSearchRequest request);




    /************************** 公版接口，配置一些信息，比如论坛名字 *****************************************/
    /**
     * 获取所有配置
     *
     * @return
     */
    @GET("bbs/api/index/index")
    BaseTask<RT<GetTenantInfoResponse>> getTenantInfo();


    /**
     * emoji 表情
     *
     * @param url
     * @return
     */

    @GET(value = "%s/emoji.json", pathPrefixKey = "EMOJI_URL_PATH")
    BaseTask<RT<List<EmojiJsonGroup>>> getEmojiList(String url);


    /**
     * 获得推荐圈子
     *
     * @param size
     * @return
     */
    @GET("bbs/api/subject/list?recommend=1&size=%s")
    BaseTask<RT<GetRecommendTopicResponse>> getRecommendSubjects(String size);

    /**
     * The request fields go into the query of a GET. The result is a plain list of
     * ForumDetailData, the same model that getForumDetail returns for a single post, so changes to
     * that model reach both.
     */
    @GET("bbs/api/post/video/list")
    BaseTask<RT<List<ForumDetailData>>> getPostVideoList(GetPostVideoListRequest request);

    /**
     * This is the only endpoint in the interface marked with MvpNetIsCache, using cache mode
     * FIRST. The publish config may therefore come from the cache rather than a fresh request.
     * Removing the annotation changes that for every screen that reads this config.
     */
    @GET("bbs/api/index/publish/config")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.FIRST)
    BaseTask<RT<PublishNewImageTextTypeResponse>> getPublishNewImageTextType();


    /************************** 挑战 接口 *****************************************/
    /**
     * 获取挑战icon数据
     *
     * @return
     */
    @GET("bbs/api/challenge/iconList")
    BaseTask<RT<ArrayList<ChallengeThemeIconCategory>>> challengeThemeIconList();



    /**
     * 获取模版
     *
     * @return
     */
    @GET("bbs/api/challenge/templateList?id=%s")
    BaseTask<RT<ChallengeTemplateResponse>> challengeTemplateList(String id);


    /**
     * 创建挑战
     *
     * @param request
     * @return
     */
    @POST("bbs/api/challenge/create")
    BaseTask<RT<CreateChallengeResponse>> createChallenge(@JSONPARAMS CreateChallengeRequest request);
}
