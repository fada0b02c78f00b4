/*
 * Declares the HTTP endpoints of the account area as an annotated interface: each method carries a
 * GET or POST path, and its BaseTask<RT<...>> return type names the class the reply is parsed
 * into. Arguments reach a call as a request object, a Map, or String parameters that line up, in
 * order, with the %s placeholders of the path; some calls take nothing. Several paths are declared
 * by more than one method with different result types, so a server change to one such path affects
 * every method that shares it.
 */
package com.pribevan.xsb_mine.api;

import com.core.network.BaseTask;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_mine.bean.UnreadNotifyResponse;
import com.pribevan.xsb_mine.request.AvatarRequest;
import com.pribevan.xsb_mine.request.DeleteCommentRequest;
import com.pribevan.xsb_mine.request.DeleteMessageRequest;
import com.pribevan.xsb_mine.request.InvitationCodeRequest;
import com.pribevan.xsb_mine.request.MessageNotifyCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailCommentRequest;
import com.pribevan.xsb_mine.request.MessageNotifyDetailReadRequest;
import com.pribevan.xsb_mine.request.MessageNotifyListRequest;
import com.pribevan.xsb_mine.request.MineAddressEditInfoRequest;
import com.pribevan.xsb_mine.request.MineBrokeNewsRequest;
import com.pribevan.xsb_mine.request.MineFavouriteRequest;
import com.pribevan.xsb_mine.request.MinePageRequest;
import com.pribevan.xsb_mine.request.MyInvitationListRequest;
import com.pribevan.xsb_mine.request.MyStudyRequest;
import com.pribevan.xsb_mine.request.NicknameRequest;
import com.pribevan.xsb_mine.request.NotifyReadRequest;
import com.pribevan.xsb_mine.request.ReportMcnNewsRequest;
import com.pribevan.xsb_mine.request.ReportNewsRequest;
import com.pribevan.xsb_mine.request.SaveHomeTabsSetRequest;
import com.pribevan.xsb_mine.request.SubmitRequest;
import com.pribevan.xsb_mine.request.VerifyRequest;
import com.pribevan.xsb_mine.request.WorkNotifyRequest;
import com.pribevan.xsb_mine.request.ZanCommentRequest;
import com.pribevan.xsb_mine.response.AssociateResponse;
import com.pribevan.xsb_mine.response.AvatarListResponse;
import com.pribevan.xsb_mine.response.FunctionSwitcherResponse;
import com.pribevan.xsb_mine.response.HomeTabsSetListResponse;
import com.pribevan.xsb_mine.response.HotResponse;
import com.pribevan.xsb_mine.response.InvitationCodeResponse;
import com.pribevan.xsb_mine.response.InvitationSwitchResponse;
import com.pribevan.xsb_mine.response.MessageNotifyCommentResponse;
import com.pribevan.xsb_mine.response.MessageResponse;
import com.pribevan.xsb_mine.response.MineActivityResponse;
import com.pribevan.xsb_mine.response.MineAddressResponse;
import com.pribevan.xsb_mine.response.MineBrokeNewsListResponse;
import com.pribevan.xsb_mine.response.MineCommentResponse;
import com.pribevan.xsb_mine.response.MineFavouriteResponse;
import com.pribevan.xsb_mine.response.MineFragmentResponse;
import com.pribevan.xsb_mine.response.MineInvitationMeListResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyDetailResponse;
import com.pribevan.xsb_mine.response.MineMessageNotifyResponse;
import com.pribevan.xsb_mine.response.MineMyClassesListResponse;
import com.pribevan.xsb_mine.response.MineMyCoursesListResponse;
import com.pribevan.xsb_mine.response.MineReadHistoryListResponse;
import com.pribevan.xsb_mine.response.MineRecommendItemResponse;
import com.pribevan.xsb_mine.response.MineRecommendNewsResponse;
import com.pribevan.xsb_mine.response.MineVipGradeItemResponse;
import com.pribevan.xsb_mine.response.MineVipGradeResponse;
import com.pribevan.xsb_mine.response.TagsAndChannelsResponse;
import com.pribevan.xsb_mine.response.VerifyResponse;
import com.pribevan.xsb_mine.response.VerifyResultResponse;
import com.pribevan.xsb_mine.response.WorkNotifyBean;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Has no state and no default methods; every member is an abstract declaration, so each call's
 * behaviour comes only from its annotations and signature.
 */
public interface MineApi {

    /**
     * Same path as reportMcnNews. Only the request type differs, so both post to one
     * endpoint.
     */
    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> reportNews(ReportNewsRequest request);

    /**
     * Takes the same ReportMcnNewsRequest type as reportMcnChannelNews, so the caller picks the
     * endpoint by choosing the method, not by the request type.
     */
    @POST("account/add_revelation")
    BaseTask<RT<BaseResponse>> reportMcnNews(ReportMcnNewsRequest request);

    /**
     * The MCN variant with its own path. Don't confuse it with reportMcnNews, which posts an MCN
     * request to the plain path.
     */
    @POST("account/mcn/add_revelation")
    BaseTask<RT<BaseResponse>> reportMcnChannelNews(ReportMcnNewsRequest request);

    /**
     * The plain and mcn list calls share both MineBrokeNewsRequest and MineBrokeNewsListResponse,
     * so one paging request object and one parser serve both paths.
     */
    @GET("account/revelation_list")
    BaseTask<RT<MineBrokeNewsListResponse>> getRevelationList(MineBrokeNewsRequest request);

    @GET("account/mcn/revelation_list")
    BaseTask<RT<MineBrokeNewsListResponse>> getMcnRevelationList(MineBrokeNewsRequest request);

    @POST("account/revelation_delete")
    BaseTask<RT<BaseResponse>> deleteRevelation(MineBrokeNewsRequest request);

    /**
     * The mcn delete path is account/mcn/delete, not an mcn form of revelation_delete, and it
     * takes the same request type as the list calls.
     */
    @POST("account/mcn/delete")
    BaseTask<RT<BaseResponse>> deleteMcn(MineBrokeNewsRequest request);

    @POST("account/add_suggest")
    BaseTask<RT<BaseResponse>> submit(SubmitRequest request);

    /**
     * Same path as getMyAccountDetails and getAccountDetail. Each parses the one response into a
     * different type, so changing the path changes all three.
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineVipGradeResponse>> getVipGrade();

    /**
     * Takes no arguments; getVipAccountDetail reaches the same path with id and page query values
     * instead.
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineFragmentResponse>> getMyAccountDetails();

    /**
     * One of several list calls taking MinePageRequest; replies, associates, comments, favourites,
     * the hot list and activities all use that one request type.
     */
    @GET("account_dynamic/dynamic_notice")
    BaseTask<RT<MessageResponse>> getMessageList(MinePageRequest request);

    /**
     * Returns RT<Unit>, Kotlin's single-value type, so the reply carries no usable data beyond the
     * RT wrapper.
     */
    @POST("message/read_all")
    BaseTask<RT<Unit>> markAllMessagesRead();

    /**
     * Parsed as MineCommentResponse, the same type as getMyCommentList and getForumCommentList, so
     * the replies of all three share one shape.
     */
    @GET("account_dynamic/dynamic_list")
    BaseTask<RT<MineCommentResponse>> getMyReplyList(MinePageRequest request);

    @GET("account_dynamic/thread_dynamic_list")
    BaseTask<RT<AssociateResponse>> getAssociateList(MinePageRequest request);

    @POST("account_dynamic/delete")
    BaseTask<RT<BaseResponse>> deleteMessage(DeleteMessageRequest request);

    @GET("account_comment/comment_list")
    BaseTask<RT<MineCommentResponse>> getMyCommentList(MinePageRequest request);

    /**
     * DeleteCommentRequest is also the argument of deleteCommentById, which posts to a forum path
     * and returns RT<String> rather than BaseResponse.
     */
    @POST("comment/delete")
    BaseTask<RT<BaseResponse>> deleteComment(DeleteCommentRequest request);

    @GET("favorite/collect_list")
    BaseTask<RT<MineFavouriteResponse>> getMyFavouriteList(MinePageRequest request);

    /**
     * The result is a bare List of WorkNotifyBean inside RT, not a wrapper response class like
     * most list calls here.
     */
    @GET("work_notify/list")
    BaseTask<RT<List<WorkNotifyBean>>> getWorkNotifyList(WorkNotifyRequest request);

    /**
     * RT<Object> leaves the reply body untyped, so callers can read little more than the wrapper.
     */
    @POST("work_notify/read")
    BaseTask<RT<Object>> markWorkNotifyRead(NotifyReadRequest request);

    @GET("push_notifies")
    BaseTask<RT<HotResponse>> getHotList(MinePageRequest request);

    /**
     * Reading history is paged with MineBrokeNewsRequest, not MinePageRequest; clearHistory
     * targets the same path with a /clear suffix.
     */
    @GET("article/history")
    BaseTask<RT<MineReadHistoryListResponse>> getArticleHistory(MineBrokeNewsRequest request);

    @GET("favorite/collect_activity_list")
    BaseTask<RT<MineActivityResponse>> getMyActivityList(MinePageRequest request);

    @POST("account/update_nick_name")
    BaseTask<RT<BaseResponse>> editNickname(NicknameRequest request);

    /**
     * certifyId fills the single %s in the query; describeOpenFace is the openjs counterpart with
     * the same result type.
     */
    @GET("face_verify/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> describeFace(String certifyId);

    /**
     * Parsed as UnreadNotifyResponse, as is getUnreadWorkNotifyList, which reads
     * work_notify/unread_list instead.
     */
    @GET("notify/unread_list")
    BaseTask<RT<UnreadNotifyResponse>> getUnreadNotify();

    @GET("chuanbo/chuanbo_list")
    BaseTask<RT<MineMessageNotifyResponse>> getChuanboList(MessageNotifyListRequest request);

    @GET("notify/my_comment")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getMyNotifyComments(MessageNotifyDetailCommentRequest request);

    /**
     * likeNotify, commentNotify and deleteNotifyComment all post the same
     * MessageNotifyCommentRequest type; only commentNotify parses a specific response class.
     */
    @POST("notify/like")
    BaseTask<RT<BaseResponse>> likeNotify(MessageNotifyCommentRequest request);

    @POST("notify/comment")
    BaseTask<RT<MessageNotifyCommentResponse>> commentNotify(MessageNotifyCommentRequest request);

    @POST("notify/del_comment")
    BaseTask<RT<BaseResponse>> deleteNotifyComment(MessageNotifyCommentRequest request);

    /**
     * Posted to favorite/collect; clearCollect uses favorite/collect/clear as a GET with no
     * arguments.
     */
    @POST("favorite/collect")
    BaseTask<RT<BaseResponse>> updateFavourite(MineFavouriteRequest request);

    /**
     * The two %s placeholders are filled by notifyId and then channelId, in parameter order.
     */
    @GET("notify/detail?notify_id=%s&channel_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyDetail(String notifyId, String channelId);

    @POST("account/update_portrait")
    BaseTask<RT<BaseResponse>> updateAvatar(AvatarRequest request);

    @GET("account/portrait_list")
    BaseTask<RT<AvatarListResponse>> getAvatarList();

    @POST("comment/like")
    BaseTask<RT<BaseResponse>> zanComment(ZanCommentRequest request);

    @POST("face_verify/init")
    BaseTask<RT<VerifyResponse>> initFaceVerify(@JSONPARAMS VerifyRequest request);

    /**
     * The openjs variant of initFaceVerify with identical request and response types; its describe
     * call under the same openjs prefix is describeOpenFace.
     */
    @POST("openjs/face_verify/init")
    BaseTask<RT<VerifyResponse>> initOpenFaceVerify(@JSONPARAMS VerifyRequest request);

    @GET("openjs/face_verify/describe?certifyId=%s")
    BaseTask<RT<VerifyResultResponse>> describeOpenFace(String certifyId);

    /**
     * Both invitation code calls share InvitationCodeRequest and InvitationCodeResponse and differ
     * only in path.
     */
    @POST("account/update_ref_code")
    BaseTask<RT<InvitationCodeResponse>> submitInvitationCode(InvitationCodeRequest request);

    @POST("account/update_back_ref_code")
    BaseTask<RT<InvitationCodeResponse>> submitBackRefCode(InvitationCodeRequest request);

    /**
     * The only call here taking a raw Map, so the caller chooses the keys rather than a request
     * class.
     */
    @POST("account/intro")
    BaseTask<RT<Object>> updateIntro(Map<String, String> request);

    /**
     * Despite the first_login path, the reply is parsed as InvitationSwitchResponse.
     */
    @GET("zbtxz/first_login")
    BaseTask<RT<InvitationSwitchResponse>> getInvitationSwitch();

    @GET("account/my_inviter_list")
    BaseTask<RT<MineInvitationMeListResponse>> getMyInviterList(MyInvitationListRequest request);

    @POST("notify/read")
    BaseTask<RT<BaseResponse>> markNotifyRead(MessageNotifyDetailReadRequest request);

    @POST("bbs/api/reply/delete")
    BaseTask<RT<String>> deleteCommentById(DeleteCommentRequest request);

    @GET("bbs/api/post/collect?id=%s")
    BaseTask<RT<BaseResponse>> deleteForumFavourite(String id);

    /**
     * current is a String placed as the query's current value, so a numeric page must be turned
     * into text by the caller.
     */
    @GET("bbs/api/mine/listReply?current=%s")
    BaseTask<RT<MineCommentResponse>> getForumCommentList(String current);

    /**
     * Parsed as MineFavouriteResponse, the same type as getMyFavouriteList, so forum and regular
     * favourite replies share one shape.
     */
    @GET("bbs/api/mine/listCollect?current=%s")
    BaseTask<RT<MineFavouriteResponse>> listCollectPosts(String current);

    /**
     * Clears collected forum posts with a GET and no arguments.
     */
    @GET("bbs/api/post/clear/collect")
    BaseTask<RT<BaseResponse>> clearCollectPosts();

    /**
     * Paired with updateAddress, which posts edits to user_mumber/update_address.
     */
    @GET("user_mumber/account_detail")
    BaseTask<RT<MineAddressResponse>> getAccountDetail();

    @POST("user_mumber/update_address")
    BaseTask<RT<BaseResponse>> updateAddress(MineAddressEditInfoRequest request);

    @GET("favorite/collect/clear")
    BaseTask<RT<BaseResponse>> clearCollect();

    @GET("article/history/clear")
    BaseTask<RT<BaseResponse>> clearHistory();

    /**
     * Same path as getFunctionSwitchers, but parsed as MineFragmentResponse and without the cache
     * annotation.
     */
    @Deprecated
    @GET("app_feature_switch/list")
    BaseTask<RT<MineFragmentResponse>> getFunctionSwitchList();

    /**
     * Cached with CacheMode.AFTER, as is getFunctionSwitchers. These are the only two cached calls
     * in this interface.
     */
    @GET("app_version_customize_config/mine")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<MineFragmentResponse>> getMineFragmentConfig();

    @GET("app_feature_switch/list")
    @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
    BaseTask<RT<FunctionSwitcherResponse>> getFunctionSwitchers();

    /**
     * getRecommendNews and getRecommendItems both GET myPage/list with no arguments; they differ
     * only in the class the reply is parsed into.
     */
    @GET("myPage/list")
    BaseTask<RT<MineRecommendNewsResponse>> getRecommendNews();

    @GET("myPage/list")
    BaseTask<RT<MineRecommendItemResponse>> getRecommendItems();

    @GET("work_notify/unread_list")
    BaseTask<RT<UnreadNotifyResponse>> getUnreadWorkNotifyList();

    @GET("zj-female/me/classrooms")
    BaseTask<RT<MineMyClassesListResponse>> getClassesList();

    /**
     * Courses take a MyStudyRequest, while getClassesList takes no arguments.
     */
    @GET("zj-female/me/courses")
    BaseTask<RT<MineMyCoursesListResponse>> getMyStudyList(MyStudyRequest request);

    /**
     * Reads the mcn channels_tags path into TagsAndChannelsResponse.
     */
    @GET("account/mcn/channels_tags")
    BaseTask<RT<TagsAndChannelsResponse>> getCategory();

    /**
     * notifyId fills the single %s; the result type is the same as that of getNotifyDetail and
     * getMyNotifyComments.
     */
    @GET("notify/preview?notify_id=%s")
    BaseTask<RT<MineMessageNotifyDetailResponse>> getNotifyPreview(String notifyId);

    /**
     * A further method on account_detail; id then page fill the two placeholders, and page is a
     * String, so the caller converts any number to text.
     */
    @GET("user_mumber/account_detail?id=%s&page=%s")
    BaseTask<RT<MineVipGradeItemResponse>> getVipAccountDetail(String id, String page);

    /**
     * GET and POST share this path: this call reads it with no arguments, while saveHomeTabsSet
     * posts a SaveHomeTabsSetRequest.
     */
    @GET("app_version_customize_config/account_default_top_module_index")
    BaseTask<RT<HomeTabsSetListResponse>> getHomeTabsSet();

    /**
     * Returns an untyped RT<Object>, so a caller learns only whether the save succeeded, not any
     * saved data.
     */
    @POST("app_version_customize_config/account_default_top_module_index")
    BaseTask<RT<Object>> saveHomeTabsSet(@JSONPARAMS SaveHomeTabsSetRequest params);
}
