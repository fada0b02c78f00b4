/*
 * Client for the live-streaming HTTP API. Each public method builds a GET URL or a JSON POST,
 * enqueues it on one shared OkHttpClient and parses the reply with Gson into a bean that goes to a
 * callback. OkHttp runs these callbacks on its own background threads, so listeners must move to
 * the UI thread themselves. The LoadListener passed to the constructor gets results from
 * getLiveList, getLiveTopic, getPushUrl and postShareEvent, and also gets the network failures of
 * the content and comment list requests. Other results go to listeners passed per call. Page
 * number 0 means refresh; any other page means load more.
 */
package vellavio.android.com.live.present;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import vellavio.android.com.depends.DependsApplication;
import vellavio.android.com.depends.utils.Loger;
import vellavio.android.com.live.bean.ChatRoomMessagebean;
import vellavio.android.com.live.bean.ClickCountBean;
import vellavio.android.com.live.bean.ClickZanReturnBean;
import vellavio.android.com.live.bean.CodeBean;
import vellavio.android.com.live.bean.CommentBean;
import vellavio.android.com.live.bean.CommentReturnBean;
import vellavio.android.com.live.bean.LiveRoomMessageBean;
import vellavio.android.com.live.bean.LiveTopicBean;
import vellavio.android.com.live.bean.Livebean;
import vellavio.android.com.live.bean.ShareEventBean;
import vellavio.android.com.live.constans.Constants;
import vellavio.android.com.live.utils.FileUtils;

public class LivePresent {
    /**
     * One client serves every request, so all calls share its connection pool and dispatcher.
     */
    private OkHttpClient okHttpClient;
    private Gson gson;
    /**
     * Raw-typed, so loadData gets a Livebean, LiveTopicBean, CodeBean or String depending on which
     * method answered. It is null after the no-argument constructor.
     */
    private LoadListener listener;

    public LivePresent(LoadListener listener) {
        this.okHttpClient = new OkHttpClient();
        this.listener=listener;
        gson = new Gson();
    }

    /**
     * Leaves listener null, so pair this constructor with methods that take their own listener,
     * such as postLiveCommentData or takeParkInOrClickZan.
     */
    public LivePresent() {
        this.okHttpClient = new OkHttpClient();
        gson = new Gson();
    }

    public void getLiveList(String sid,final int pageNumber) {
        // sid and pageNumber are joined into the query without URL encoding. For example, sid "a"
        // and page 2 give ...?sid=a&pageNumber=2, and that reply goes to loadMore.
        String url = "http://api.app.example/live/getLiveTopics?sid=" + sid + "&pageNumber=" + pageNumber;
        Log.e("123", "getLiveList=====url======" + url);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null){
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body goes down the same path as a network error, so the listener gets
                // loadError("加载失败").
                if (response.body()==null){
                    onFailure(call,new IOException("加载失败"));
                    return;
                }
                // string() reads the whole body and closes it; it cannot be read a second time.
                String json = response.body().string();
                Log.e("123", "getLiveList==请求到的数据========" + json);
                Livebean livebean = gson.fromJson(json, Livebean.class);
                // Only page 0 is written to the CACHE_LIVELISTJSON cache, so the cache holds the
                // latest first page and no appended pages.
                if (pageNumber==0) {
                    listener.loadData(livebean);
                    //写入缓存
                    FileUtils.writeJson(DependsApplication.getInstance(), json, Constants.CACHE_LIVELISTJSON, false);
                }else {
                    listener.loadMore(livebean);
                }
            }
        });
    }

    public void getLiveTopic(int id){
        // Fetches one topic by id and hands the parsed LiveTopicBean to loadData.
        String url = "http://api.app.example/live/getLiveTopic?id=" + id;
        Log.e("123", "getLiveTopic=====url======" + url);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null){
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body()==null){
                    onFailure(call,new IOException("加载失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "getLiveTopic==请求到的数据========" + json);
                LiveTopicBean liveTopicBean = gson.fromJson(json, LiveTopicBean.class);
                if (listener!=null){
                    listener.loadData(liveTopicBean);
                }
            }
        });
    }

    //获取直播内容列表
    public void getLiveContentList(int id, final int pageNumber, boolean isacs, final LiveContentListListener contentListListener) {
        // isacs true sorts ascending ("asc"); false sorts descending ("desc").
        String order = isacs ? "asc" : "desc";
        String url = "http://api.app.example/live/getLiveContents?id=" + id + "&pageNumber=" + pageNumber + "&orderby=" + order;
        Log.e("123", "getLiveContentList=====url======" + url);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures go to the shared constructor listener, not to contentListListener, so
                // the caller must have both to see errors.
                if (listener!=null){
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body()==null){
                    onFailure(call,new IOException("加载失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "getLiveContentList==请求到的数据========" + json);
                LiveRoomMessageBean liveRoomMessageBean = gson.fromJson(json, LiveRoomMessageBean.class);
                // Page 0 replaces the content list through refreshContentList; any other page
                // appends through loadMoreContentList.
                if (pageNumber == 0) {
                    contentListListener.refreshContentList(liveRoomMessageBean);
                } else {
                    contentListListener.loadMoreContentList(liveRoomMessageBean);
                }
            }
        });
    }

    //获取讨论列表
    public void getLiveCommentList(int id, final int pageNumber, final GetCommentListListener commentListListener) {
        // Comment list paging works like the content list: page 0 refreshes and later pages load
        // more. Network failures also go to the shared listener.
        String url = "http://api.app.example/live/getLiveComments?id=" + id + "&pageNumber=" + pageNumber;
        Log.e("123", "getLiveCommentList=====url======" + url);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null){
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "getLiveCommentList==请求到的数据========" + json);
                ChatRoomMessagebean chatRoomMessagebean = gson.fromJson(json, ChatRoomMessagebean.class);
                // If no comment listener was passed, the parsed reply is dropped.
                if (commentListListener!=null){
                    if (pageNumber == 0) {
                        commentListListener.refreshCommentList(chatRoomMessagebean);
                    } else {
                        commentListListener.loadMoreCommentList(chatRoomMessagebean);
                    }
                }
            }
        });
    }

    //发送直播内容评论
    public void postLiveCommentData(final CommentBean commentBean, final CommentRuturnListener commentRuturnListener) {
        // FormBody.create is the inherited static RequestBody.create, so the body is raw JSON with
        // this media type, not form-encoded fields.
        MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = FormBody.create(mediatype, gson.toJson(commentBean));
        Request request = new Request.Builder().url("http://api.app.example/live/comment?").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (commentRuturnListener != null) {
                    Loger.e("123", "-------------" + e.getMessage());
                    commentRuturnListener.postCommmentFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Logs only the protocol, status code and message; the status code is not checked
                // before the body is parsed.
                Log.e("123", response.protocol() + " " + response.code() + " " + response.message());
                if (response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "postLiveCommentData==请求到的数据========" + json);
                CommentReturnBean commentReturnBean = gson.fromJson(json, CommentReturnBean.class);
                if (commentRuturnListener != null) {
                    // On success the caller gets back the same CommentBean it sent, plus the
                    // server's noAudit value. Otherwise it gets the server's msg through
                    // postCommmentFail.
                    if (commentReturnBean.isSuccess()) {
                        commentRuturnListener.changeComment(commentBean, commentReturnBean.getNoAudit());
                    } else {
                        commentRuturnListener.postCommmentFail(commentReturnBean.getMsg());
                    }
                }
            }
        });
    }

    //发送事件统计和点赞
    public void takeParkInOrClickZan(final ClickCountBean content, final ClickZanReturnListener clickZanReturnListener) {
        MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
        // A fresh Gson is used here instead of the field; serialisation is the same.
        RequestBody requestBody = FormBody.create(mediatype, new Gson().toJson(content));
        Request request = new Request.Builder().url("http://api.app.example/live/event?").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (clickZanReturnListener != null) {
                    clickZanReturnListener.clickZanFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("123", response.protocol() + " " + response.code() + " " + response.message());
                if (response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "takeParkInOrclickZan==请求到的数据========" + json);
                if (json.contains("false") || json.contains("success")) {
                    onFailure(call, new IOException("提交失败"));
                    return;
                }
                ClickZanReturnBean clickZanReturnBean = gson.fromJson(json, ClickZanReturnBean.class);
                // eventType 0 reports onEventstatisticsSuccess and eventType 1 reports
                // clickZanSuccess; any other eventType gets no success callback.
                if (clickZanReturnListener != null&&content.getEventType()==0) {
                    clickZanReturnListener.onEventstatisticsSuccess(clickZanReturnBean);
                }
                if (clickZanReturnListener != null&&content.getEventType()==1){
                    clickZanReturnListener.clickZanSuccess(clickZanReturnBean);
                }
            }
        });
    }

    //通过code获取推流地址
    public void getPushUrl(String pushUrlCode) {
        // The code goes into the query unencoded, and the parsed CodeBean reaches the listener
        // through loadData.
        String url = "http://api.app.example/live/getLiveByCode?code=" + pushUrlCode;
        Log.e("123", "getPushUrl=====url======" + url);
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null){
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body()==null){
                    onFailure(call,new IOException("加载失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "getPushUrl==请求到的数据========" + json);
                CodeBean codeBean = gson.fromJson(json, CodeBean.class);
                if (listener!=null){
                    listener.loadData(codeBean);
                }
            }
        });
    }

    /**
     * Builds the ShareEventBean from the arguments and posts it to /api/event, a different path
     * from the /live/event used by takeParkInOrClickZan.
     */
    public void postShareEvent(String sid, String id, int shareType, int eventType){
        MediaType mediatype = MediaType.parse("application/json; charset=utf-8");
        ShareEventBean eventBean = new ShareEventBean();
        eventBean.setId(id);
        eventBean.setSid(sid);
        eventBean.setEventType(eventType);
        eventBean.setType(shareType);
        RequestBody requestBody = FormBody.create(mediatype, new Gson().toJson(eventBean));
        Request request = new Request.Builder().url("http://api.app.example/api/event?").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null){
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("123", response.protocol() + " " + response.code() + " " + response.message());
                if (response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                    return;
                }
                String json = response.body().string();
                Log.e("123", "postShareEvent==请求到的数据========" + json);

                if (json.contains("false") || json.contains("success")) {
                    onFailure(call, new IOException("提交失败"));
                    return;
                }
                // Unlike the other methods, this passes the raw JSON string to loadData, so a
                // shared listener must check the type it receives.
                if (listener!=null){
                    listener.loadData(json);
                }

            }
        });
    }


    /**
     * Per-call callbacks for comment paging: refresh for page 0 and load-more for later pages.
     */
    public interface GetCommentListListener {
        void refreshCommentList(ChatRoomMessagebean chatRoomMessagebean);

        void loadMoreCommentList(ChatRoomMessagebean chatRoomMessagebean);
    }

    public interface LiveContentListListener {
        void refreshContentList(LiveRoomMessageBean liveRoomMessageBean);

        void loadMoreContentList(LiveRoomMessageBean liveRoomMessageBean);
    }

    /**
     * postCommmentFail gets either a network error message or the server's msg; changeComment
     * fires only when the server reports success.
     */
    public interface CommentRuturnListener {
        void postCommmentFail(String msg);

        void changeComment(CommentBean commentBean, int noAudit);
    }

    /**
     * One listener serves both event types; which success method fires depends on the eventType of
     * the ClickCountBean that was sent.
     */
    public interface ClickZanReturnListener {
        void clickZanSuccess(ClickZanReturnBean clickZanReturnBean);

        void onEventstatisticsSuccess(ClickZanReturnBean o);

        void clickZanFail(String msg);
    }

    /**
     * The listener field is raw-typed, so T is not checked, and each implementation must cast by
     * the call it made.
     */
    public interface LoadListener<T>{
        void loadData(T t);
        void loadError(String msg);
        void loadMore(T t);
    }

}
