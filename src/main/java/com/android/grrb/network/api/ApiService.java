/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, where each method describes
 * one request and returns an RxJava Observable of the parsed reply. Retrofit builds the
 * implementation at run time. Methods with a relative path, such as getColumns, are resolved
 * against the base URL given to that Retrofit instance. Methods with a full URL, such as the
 * media, subscription, integral and statistics calls, ignore that base and always reach their
 * fixed host. Arguments travel as query values, form fields, a multipart part or a body the caller
 * builds, depending on each method's annotations. The request only starts when the returned
 * Observable is subscribed to.
 */
package com.android.grrb.network.api;

import com.android.grrb.base.BaseBean;
import com.android.grrb.comment.bean.CommentListBean;
import com.android.grrb.comment.bean.SubmitCommentBean;
import com.android.grrb.greenhouse.bean.SaveAppArticleBean;
import com.android.grrb.greenhouse.bean.UploadFileBean;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.bean.CityMedia;
import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.bean.IsCollectBean;
import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.home.bean.MySubArticlesBean;
import com.android.grrb.home.bean.MySubColumns;
import com.android.grrb.home.bean.ParentColumn;
import com.android.grrb.home.bean.SiteConfig;
import com.android.grrb.home.bean.SubColumns;
import com.android.grrb.home.bean.SunColumnBean;
import com.android.grrb.home.bean.VoiceBean;
import com.android.grrb.user.bean.GetSMSCode;
import com.android.grrb.user.bean.IntegralBean;
import com.android.grrb.user.bean.IntegralEvent;
import com.android.grrb.user.bean.MyCommentBean;
import com.android.grrb.usercenter.bean.ChangeUserInfo;
import com.android.grrb.usercenter.bean.ChangeUserPwd;
import com.android.grrb.usercenter.bean.CheckPhoneCode;
import com.android.grrb.usercenter.bean.ForgetPwd;
import com.android.grrb.usercenter.bean.GetUserInfo;
import com.android.grrb.usercenter.bean.LoginBean;
import com.android.grrb.usercenter.bean.RegistBean;
import com.android.grrb.workenum.bean.AllWeMediaCatalogBean;
import com.android.grrb.workenum.bean.AppsBean;
import com.android.grrb.workenum.bean.CatalogMediaTopBean;
import com.android.grrb.workenum.bean.MediaDetailBean;
import com.android.grrb.workenum.bean.MediaListBean;
import com.android.grrb.workenum.bean.MediaNewsListBean;
import com.android.grrb.workenum.bean.WeMediaBaseBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import vellavio.android.com.depends.bean.AppConfig;

public interface ApiService {
    //下载新的安装包
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    //获取配置文件
    @GET("getConfig")
    Observable<AppConfig> getConfig(@Query("sid")String sid,@Query("width")int width,@Query("height")int height, @Query("version")String version);

    //获取首页首页数据
    @GET("getColumns")
    Observable<FirstLevelColumn> getColumns(@Query("cid")int cid);

    //获取城市媒体数据
    @GET("https://api.app.paper-portal.example/media/cityMedia")
    Observable<CityMedia> getCityMedia(@Query("city") String city );
    //获取城市媒体分类树形结构

    @GET("https://api.app.paper-portal.example/media/catalogTree")
    Observable<AllWeMediaCatalogBean>getAllWeMediaCatalog();
    //获取当前城市媒体媒体数据

    @GET("https://api.app.paper-portal.example/media/catalogMedia")
    Observable<MediaListBean> getCatalogMedia(@Query("catalogID")int catalogID ,@Query("userID") int userId,@Query("userIDSign") String sign );

    /**
     * Every int here is sent as a query value even when it is zero. A null signt is dropped from
     * the query by Retrofit, so no userIDSign is sent at all in that case. The top value is passed
     * straight through, and how many articles it selects is up to the server.
     */
    @GET("https://api.app.paper-portal.example/media/getCatalogTopMedia")
    Observable<CatalogMediaTopBean>getCatalogMeidaTopArticle(@Query("catalogID") int catalogID ,@Query("top")int top,@Query("userID")int userId,@Query("userIDSign") String signt);

    //获取推送文章
    @GET("getPushArticles")
    Observable<MyCollectArticleBean> getPushArticles(@Query("rowNumber") int rowNumber, @Query("pageSize") int pageSize);

    //获取子栏目数据
    @GET("getSubColumns")
    Observable<SubColumns> getSubColumns(@Query("cid") int cid, @Query("type") int type, @Query("order") String orderby);

    //获取首页文章数据
    @GET("getArticles")
    Observable<AllColumnMessage> getArticles(@Query("cid") int cid, @Query("rowNumber") int rowNumber, @Query("lastFileID") int lastFileID, @Query("pageSize") int pageSize, @Query("orderby") String orderby);

    //获取文章栏目数据
    @GET("getColumn")
    Observable<ParentColumn> getColumn(@Query("cid") int cid);

    //=====================================================================登录  注册
    // 用户注册
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("registerEx?")
    Observable<RegistBean> regist(@Body RequestBody body);

    //用户登录
    @FormUrlEncoded
    @POST("loginEx?")
    Observable<LoginBean> login(@Field("sid") int sid, @Field("mobile") String mobile, @Field("password") String password, @Field("sign") String sign);

    //获取验证码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("getSMSCode")
    Observable<GetSMSCode> getSMSCode(@Body RequestBody body);
    //验证验证码是否真确

    @GET("checkPhoneCode")
    Observable<CheckPhoneCode> checkPhoneCode(@Query("code") String code, @Query("mobile") String mobile);

    //第三方注册或登录
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("loginByOtherEx")
    Observable<LoginBean> loginByOtherEx(@Body RequestBody body);

    //修改用户头像
    @Multipart
    @POST("https://api.app.paper-portal.example/cmsapi/uploadFile?sid=1&dir=user")
    Observable<UploadFileBean> uploadFile(@Part MultipartBody.Part image);

    //修改用户信息
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("modifyUserInfo?")
    Observable<ChangeUserInfo> changeUserInfo(@Body RequestBody body);

    //获取用户信息
    @GET("getUserBaseInfo?")
    Observable<GetUserInfo> getUserInfo(@Query("uid") int uid);

    //获取我的评论列表
    @GET("getMyComment")
    Observable<MyCommentBean> getMyCommentList(@Query("userID") int uid, @Query("rowNumber") int rowNumber);

    //删除我的评论
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("delMyComment")
    Observable<BaseBean> deletMyComment(@Body RequestBody body);

    //获取热门评论
    @GET("getHotComments")
    Observable<CommentListBean> getHotCommentList(@Query("rootID") int rootID, @Query("type") int type);

    //获取首页文章详情
    @GET("getArticle")
    Observable<ArticleDetail> getArticle(@Query("aid") int aid);

    //获取评论列表
    @GET("getComments")
    Observable<CommentListBean> getCommentList(@Query("rootID") int rootID, @Query("type") int type, @Query("lastFileID") int lastFileID, @Query("rowNumber") int rowNumber);

    //提交评论
    @FormUrlEncoded
    @POST("submitComment")
    Observable<SubmitCommentBean> postComment(@Field("sid") int sid, @Field("rootID") int rootID, @Field("type") int type, @Field("parentID") int parentID, @Field("userID") int userID, @Field("userName") String userName, @Field("content") String content);

    //取消或收藏文章
    @GET("favoriteArticle")
    Observable<BaseBean> collectArticle(@Query("aid") int aid, @Query("uid") int uid, @Query("operate") int operate, @Query("type") int type);

    //点赞或取消点赞
    @FormUrlEncoded
    @POST("event")
    Observable<EventBean> updateEvent(@Field("sid") int sid, @Field("id") int id, @Field("type") int type, @Field("eventType") int eventType);

    //获取文章点赞 评论 浏览 收藏数
    @GET("getArticleStat")
    Observable<EventBean> getArticleStat(@Query("aid") int aid);

    //获取我的收藏文章
    @GET("getMyFavoriteArticle")
    Observable<MyCollectArticleBean> getMyCollect(@Query("uid") int uid, @Query("rowNumber") int rowNumber, @Query("pageSize") int pageSize);

    //是否收藏
    @GET("isFavoriteArticle")
    Observable<IsCollectBean> getIsCollection(@Query("aid") int aid, @Query("uid") int uid, @Query("type") int type);


    //获取音频链接地址
    @GET("getVoiceArticle?")
    Observable<VoiceBean> getVoiceBean(@Query("aid") int aid, @Query("cid") int cid);

    //获取我读的文章
    @GET("getMyReadArticle")
    Observable<MyCollectArticleBean> getMyReadArticlesList(@Query("userID") int uid, @Query("userIDSign") String userIDSign, @Query("rowNumber") int rowNumber, @Query("pageSize") int pageSize);

    //修改密码
    @FormUrlEncoded
    @POST("modifyPassword?")
    Observable<ChangeUserPwd> changeUserPwd(@Field("uid") int uid, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    //忘记密码 重置密码
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("forgetPassword?")
    Observable<ForgetPwd> forgetUserPwd(@Body RequestBody body);

    //注销账户
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("removeUser")
    Observable<BaseBean> removeUser(@Body RequestBody body);

    //获取电子报的音频的接口
    @GET("https://api.app.paper-portal.example/epaper/getVoiceArticle?")
    Observable<VoiceBean> getLinkVoiceBean(@Query("id") int id);

    //获取个人文章
    @GET("getMyArticles")
    Observable<MyCollectArticleBean> getMyCreatArticle(@Query("uid") int uid, @Query("rowNumber") int rowNumber, @Query("pageSize") int pageSize);

    //全局搜索
    @GET("searchAll")
    Observable<AllColumnMessage> searchAll(@Query("sid") int sid, @Query("keyword") String content, @Query("rowNumber") int rowNumber);

    //关键词搜索接口
    @GET("searchKeyword")
    Observable<AllColumnMessage> searchKeyWord(@Query("keyWord") String keyWord, @Query("searchLocation") int searchLocation, @Query("columnID") int columnID, @Query("subSiteID") int subSiteID, @Query("siteID") int siteID, @Query("includeSubNode") int includeSubNode, @Query("beginTime") String beginTime, @Query("endTime") String endTime, @Query("orderType") int orderType, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
//=============================================================================我的订阅================================================================

    //获取订阅栏目分类和分页
    @GET("https://api.app.paper-portal.example/columnSubscribe/myArticles")
    Observable<MySubArticlesBean> getMySubScribArticles(@Query("uid") int uid, @Query("rowNumber") int rowNumber, @Query("lastFileID") int lastFileID, @Query("pageSize") int pageSize);

    //取消订阅
    @GET("https://api.app.paper-portal.example/columnSubscribe/unSubscribe")
    Observable<MySubColumns> unSubScribColumn(@Query("uid") int uid, @Query("cid") int cid);

    //订阅
    @GET("https://api.app.paper-portal.example/columnSubscribe/subscribe")
    Observable<MySubColumns> subScribColumn(@Query("uid") int uid, @Query("cid") int cid);

    //获取我订阅的栏目
    @GET("https://api.app.paper-portal.example/columnSubscribe/mySubscribe")
    Observable<MySubColumns> getMySubColumns(@Query("uid") int uid);


//=============================================================================我的订阅================================================================


    //获取积分信息
    @GET("https://api.app.paper-portal.example/integralmall/myInfo")
    Observable<IntegralBean> getIntegral(@Query("userID") int id, @Query("userIDSign") String userIDSign);

    //添加积分事件
    @FormUrlEncoded
    @POST("https://api.app.paper-portal.example/appevent/integralEvent")
    Observable<IntegralEvent> setIntegralEvent(@Field("siteID") int siteID,
                                               @Field("integralType") int integralType,
                                               @Field("userID") int userID,
                                               @Field("userIDSign") String sign,
                                               @Field("eventObj") String eventObj);

    //上报应用启动
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("http://stats.cloud-vendor.example/event/appinit")
    Observable<AppsBean> postAppStart(@Body RequestBody body);

    //上报栏目点击
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("http://stats.cloud-vendor.example/event/columnclick")
    Observable<AppsBean> postAppStop(@Body RequestBody body);

    //===============================================================================阅读记录===========================================================

    //阅读记录
    @GET("readArticle")
    Observable<BaseBean> readArticle(@Query("aid") int id, @Query("userID") int userID, @Query("userIDSign") String userIDSign, @Query("type") int type);


    //===============================================================================阅读记录===========================================================


    //获取栏目二级子栏目信息

    @GET("getSunColumnList")
    Observable<SunColumnBean> getSunColumnList(@Query("cid") int cid);


    //===============================指阳号start==============

    @GET("https://api.app.paper-portal.example/api/getSiteConfig?siteID=1&code=site.app.city.config")
    Observable<SiteConfig> getSiteConfig();

    /**
     * Same endpoint, parameters and return type as getWeMediaDetails below, so both build an
     * identical GET. For example, mediaID 7 and userID 3 give media/media?mediaID=7&userID=3
     * followed by userIDSign.
     */
    @GET("https://api.app.paper-portal.example/media/media")
    Observable<MediaDetailBean> getMediaDetails(@Query("mediaID") int mediaID, @Query("userID") int userID,
                                                @Query("userIDSign") String userIDSign);

    /**
     * Sends exactly the same request as getMediaDetails, and the reply is parsed into the same
     * MediaDetailBean, so either method can be used.
     */
    @GET("https://api.app.paper-portal.example/media/media")
    Observable<MediaDetailBean> getWeMediaDetails(@Query("mediaID") int mediaID, @Query("userID") int userID,
                                                  @Query("userIDSign") String userIDSign);

    /**
     * Paging is sent three ways at once: lastArticleID, rowNumber and pageNumber. All are
     * primitive ints, so each is always present in the query, zero included, and which one the
     * server honours is not decided here. subCatalogID is likewise sent even when it is 0.
     */
    @GET("https://api.app.paper-portal.example/media/articles")
    Observable<MediaNewsListBean> getWeMediaArticleList(@Query("mediaID") int mediaID, @Query("catalogID") int catalogID, @Query("userID") int userID,
                                                        @Query("userIDSign") String userIDSign, @Query("subCatalogID") int subCatalogID, @Query("lastArticleID") int lastArticleID, @Query("rowNumber") int rowNumber,
                                                        @Query("pageNumber") int pageNumber);

    /**
     * Reads the counters of a media article by articleID. The reply is parsed into the same
     * EventBean type that getArticleStat and updateWediaEvent return.
     */
    @GET("https://api.app.paper-portal.example/media/articleStat")
    Observable<EventBean> getWeMediaArticleState(@Query("articleID") int articleID);

    /**
     * No Content-type header is declared here, so the request goes out with whatever media type
     * the caller set on the RequestBody. The reply is a WeMediaBaseBean, the same type
     * unSubScribWeMedia returns.
     */
    @POST("https://api.app.paper-portal.example/media/subscribeMedia?")
    Observable<WeMediaBaseBean> subScribWeMedia(@Body RequestBody body);

    /**
     * Mirrors subScribWeMedia: the body the caller builds decides both the content and its media
     * type, and the reply parses into the same WeMediaBaseBean.
     */
    @POST("https://api.app.paper-portal.example/media/unsubscribeMedia?")
    Observable<WeMediaBaseBean> unSubScribWeMedia(@Body RequestBody body);

    /**
     * Unlike getWeMediaArticleList, no mediaID or catalogID is sent; the only identity in the
     * query is userID with userIDSign. The three paging ints always appear in the URL, even as 0.
     */
    @GET("https://api.app.paper-portal.example/media/myArticles")
    Observable<MediaNewsListBean> getMySubWeMediaArticle(@Query("userID") int userID, @Query("userIDSign") String userIDSign, @Query("lastArticleID") int lastArticleID,
                                                         @Query("rowNumber") int rowNumber, @Query("pageNumber") int pageNumbe);

    /**
     * Subscribed media are fetched with a POST carrying a body the caller builds, not a GET with
     * query values as in getCatalogMedia, though both parse into MediaListBean. With no
     * Content-type header here, the body's own media type is used.
     */
    @POST("https://api.app.paper-portal.example/media/mySubscribedMedia")
    Observable<MediaListBean> getMySubWeMedia(@Body RequestBody body);

    /**
     * catalogID is a String here, not the int used by getCatalogMedia. Retrofit omits a null
     * String query value, so passing null sends the request with no catalogID parameter. userID is
     * an int and is always sent.
     */
    @GET("https://api.app.paper-portal.example/media/recommendMedia")
    Observable<MediaListBean> getRecommendWeMedia(@Query("catalogID") String catalogID, @Query("userID") int userID, @Query("userIDSign") String userIDSign);

    /**
     * The declared JSON Content-type replaces any media type set on the RequestBody. The caller
     * must therefore serialise the body as JSON for it to match what the header announces.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("https://api.app.paper-portal.example/media/comment")
    Observable<WeMediaBaseBean> postWeMediaComment(@Body RequestBody body);

    /**
     * Counterpart of updateEvent that sends a JSON body instead of separate form fields, so the
     * caller assembles every value into the body itself. The reply is parsed into EventBean, like
     * updateEvent.
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("https://api.app.paper-portal.example/media/event")
    Observable<EventBean> updateWediaEvent(@Body RequestBody body);

    /**
     * Annotation order has no effect in Retrofit, so the header still sets the body's media type
     * to JSON, as in postWeMediaComment. The full URL under cmsapi bypasses the base URL, just
     * like uploadFile, which posts to the same host.
     */
    @POST("https://api.app.paper-portal.example/cmsapi/appSaveArticle")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<SaveAppArticleBean> saveArticle(@Body RequestBody requestBody);
}
