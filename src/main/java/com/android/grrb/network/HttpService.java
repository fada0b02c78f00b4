/*
 * Builds one Retrofit client for ApiService and wraps it in typed request methods, plus two
 * helpers that run any Observable. The API is created once, inside a lazily made singleton. Most
 * methods only pass their arguments on, and some add PAGE_SIZE or fixed values. request subscribes
 * on an io thread and delivers on the main thread to a RequestCallback. requestList builds on
 * request: it splits results into refresh or load-more callbacks and treats an empty list as the
 * end of data.
 */
package com.android.grrb.network;

import com.android.grrb.BuildConfig;
import com.android.grrb.base.BaseBean;
import com.android.grrb.comment.bean.CommentListBean;
import com.android.grrb.comment.bean.SubmitCommentBean;
import com.android.grrb.greenhouse.bean.SaveAppArticleBean;
import com.android.grrb.greenhouse.bean.UploadFileBean;
import com.android.grrb.home.bean.AllColumnMessage;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.bean.EventBean;
import com.android.grrb.home.bean.FirstLevelColumn;
import com.android.grrb.home.bean.IsCollectBean;
import com.android.grrb.home.bean.MyCollectArticleBean;
import com.android.grrb.home.bean.MySubArticlesBean;
import com.android.grrb.home.bean.SiteConfig;
import com.android.grrb.home.bean.SubColumns;
import com.android.grrb.home.bean.VoiceBean;
import com.android.grrb.network.api.ApiService;
import com.android.grrb.user.bean.IntegralBean;
import com.android.grrb.user.bean.IntegralEvent;
import com.android.grrb.workenum.bean.AppsBean;
import com.android.grrb.workenum.bean.MediaListBean;
import com.android.grrb.workenum.bean.MediaNewsListBean;

import com.android.grrb.welcome.callback.RefreshLoadMoreCallback;
import com.android.grrb.welcome.callback.RequestCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import vellavio.android.com.depends.bean.AppConfig;

/**
 * 网络请求入口：ApiService 的 Retrofit 实例（相对路径基于 BuildConfig.app_global_address，JSON 由 Gson
 * 解析，结果为 RxJava2 的 Observable），以及各界面使用的参数组合。
 */
public class HttpService {
    /**
     * 列表每页条数
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Volatile, so a thread that sees a non-null instance also sees its fully built mApi; the
     * double-checked getInstance relies on this.
     */
    private static volatile HttpService instance;
    private final ApiService mApi;

    private HttpService() {
        // Connections give up after 15 seconds and reads after 20. A timeout reaches callers
        // through onError and therefore onFail.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        // Relative paths in ApiService resolve against this base address, which Retrofit requires
        // to end with "/".
        mApi = new Retrofit.Builder()
                .baseUrl(BuildConfig.app_global_address)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The lock is taken only while the instance is still null. Later calls return the field
     * without locking.
     */
    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    public ApiService getApi() {
        return mApi;
    }

    public Observable<AppConfig> getConfig(String sid, int width, int height) {
        // Sends the app's version code as a string, along with the screen size.
        return mApi.getConfig(sid, width, height, String.valueOf(BuildConfig.VERSION_CODE));
    }

    public Observable<FirstLevelColumn> getColumns(int cid) {
        return mApi.getColumns(cid);
    }

    public Observable<SubColumns> getSubColumns(int cid, int type, String order) {
        return mApi.getSubColumns(cid, type, order);
    }

    /**
     * @param rowNumber  已加载的条数，刷新为 0
     * @param lastFileID 已加载的最后一条稿件号，刷新为 0
     */
    public Observable<AllColumnMessage> getArticles(int cid, int rowNumber, int lastFileID, String orderby) {
        // Pages by offset plus last id, at 20 rows a page. For example, after a first page of 20
        // whose last article is 900, the next call passes rowNumber 20 and lastFileID 900.
        return mApi.getArticles(cid, rowNumber, lastFileID, PAGE_SIZE, orderby);
    }

    public Observable<AllColumnMessage> getArticleses(int cid, int rowNumber, int lastFileID, String orderby) {
        // Sends exactly the same request as getArticles.
        return mApi.getArticles(cid, rowNumber, lastFileID, PAGE_SIZE, orderby);
    }

    public Observable<ArticleDetail> getArticle(int aid) {
        return mApi.getArticle(aid);
    }

    public Observable<AllColumnMessage> searchAll(int sid, String keyword, int rowNumber) {
        return mApi.searchAll(sid, keyword, rowNumber);
    }

    public Observable<AllColumnMessage> searchKeyWord(String keyWord, int columnId, int siteId, int pageNumber, int pageSize) {
        // Only keyword, column, site and paging are exposed. The other parameters always carry the
        // fixed values written here.
        return mApi.searchKeyWord(keyWord, 0, columnId, 0, siteId, 1, "", "", 0, pageNumber, pageSize);
    }

    public Observable<SiteConfig> getSiteConfig() {
        return mApi.getSiteConfig();
    }

    public Observable<EventBean> updateEvent(int sid, int id, int type, int eventType) {
        return mApi.updateEvent(sid, id, type, eventType);
    }

    public Observable<VoiceBean> getVoiceBean(int aid, int cid) {
        return mApi.getVoiceBean(aid, cid);
    }

    public Observable<CommentListBean> getHotCommentList(int rootID, int type) {
        return mApi.getHotCommentList(rootID, type);
    }

    public Observable<CommentListBean> getCommentList(int rootID, int type, int lastFileID, int rowNumber) {
        return mApi.getCommentList(rootID, type, lastFileID, rowNumber);
    }

    public Observable<SubmitCommentBean> postComment(int sid, int rootID, int type, int parentID, int userID, String userName, String content) {
        return mApi.postComment(sid, rootID, type, parentID, userID, userName, content);
    }

    public Observable<BaseBean> collectArticle(int aid, int uid, int operate, int type) {
        return mApi.collectArticle(aid, uid, operate, type);
    }

    public Observable<IsCollectBean> getIsCollection(int aid, int uid, int type) {
        return mApi.getIsCollection(aid, uid, type);
    }

    public Observable<MyCollectArticleBean> getMyCollect(int uid, int rowNumber) {
        // The collection list and the created-article list page by row offset only, PAGE_SIZE rows
        // at a time.
        return mApi.getMyCollect(uid, rowNumber, PAGE_SIZE);
    }

    public Observable<MyCollectArticleBean> getMyCreatArticle(int uid, int rowNumber) {
        return mApi.getMyCreatArticle(uid, rowNumber, PAGE_SIZE);
    }

    public Observable<MySubArticlesBean> getMySubScribArticles(int uid, int rowNumber, int lastFileID) {
        // Subscribed articles page like getArticles, using both the offset and the last file id.
        return mApi.getMySubScribArticles(uid, rowNumber, lastFileID, PAGE_SIZE);
    }

    public Observable<UploadFileBean> uploadFile(MultipartBody.Part file) {
        return mApi.uploadFile(file);
    }

    public Observable<SaveAppArticleBean> saveArticle(RequestBody body) {
        return mApi.saveArticle(body);
    }

    public Observable<IntegralEvent> setIntegralEvent(int siteID, int integralType, int userID, String userIDSign, String eventObj) {
        return mApi.setIntegralEvent(siteID, integralType, userID, userIDSign, eventObj);
    }

    public Observable<IntegralBean> getIntegral(int userID, String userIDSign) {
        return mApi.getIntegral(userID, userIDSign);
    }

    public Observable<MediaListBean> getRecommendWeMedia(String catalogID, int userID, String userIDSign) {
        return mApi.getRecommendWeMedia(catalogID, userID, userIDSign);
    }

    public Observable<MediaNewsListBean> getWeMediaArticleList(int mediaID, int catalogID, int userID, String userIDSign,
                                                              int subCatalogID, int lastArticleID, int rowNumber, int pageNumber) {
        return mApi.getWeMediaArticleList(mediaID, catalogID, userID, userIDSign, subCatalogID, lastArticleID, rowNumber, pageNumber);
    }

    public Observable<AppsBean> postAppStart(RequestBody body) {
        return mApi.postAppStart(body);
    }

    public Observable<AppsBean> postAppStop(RequestBody body) {
        return mApi.postAppStop(body);
    }

    /**
     * 在 io 线程请求，在主线程回调 onSuccess 或 onFail（失败信息为异常信息）
     */
    public static <T> void request(Observable<T> observable, RequestCallback<T> callback) {
        // A Retrofit Observable emits one response, so onSuccess normally runs once per request.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                // Any error, whether from the network or from parsing, is passed on as its message
                // text only.
                callback.onFail(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 列表请求：刷新结果走 onSuccess/onFail，加载更多走 loadMore/loadMoreFail；列表为空时按失败处理（没有更多）
     */
    public static <T> void requestList(Observable<T> observable, boolean isRefresh, Function<T, List<?>> list,
                                       RefreshLoadMoreCallback<T> callback) {
        // For example, a load-more call whose response holds 20 items goes to loadMore, while one
        // holding none goes to loadMoreFail.
        request(observable, new RequestCallback<T>() {
            @Override
            public void onSuccess(T data) {
                List<?> items;
                try {
                    // The extractor picks the item list out of the response. If it throws, the
                    // response counts as having no items.
                    items = list.apply(data);
                } catch (Exception e) {
                    items = null;
                }
                if (items == null || items.isEmpty()) {
                    // Goes through this wrapper's own onFail. An empty refresh therefore reaches
                    // callback.onFail, and an empty load-more reaches loadMoreFail, both with the
                    // no-more-data text.
                    onFail("没有更多数据了！");
                } else if (isRefresh) {
                    callback.onSuccess(data);
                } else {
                    callback.loadMore(data);
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Network errors take this same route, so a failed refresh and a failed page load
                // are reported to different callbacks.
                if (isRefresh) {
                    callback.onFail(errorMsg);
                } else {
                    callback.loadMoreFail(errorMsg);
                }
            }
        });
    }
}
