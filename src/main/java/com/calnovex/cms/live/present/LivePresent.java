/*
 * Wraps the live-room HTTP API: each public method builds a URL or a JSON body, sends it
 * asynchronously with the shared OkHttp client, and parses the reply with the shared Gson
 * instance. Callbacks run on OkHttp's worker thread, not the Android main thread, so listeners
 * must switch threads before touching views. Results reach either the LoadListener given at
 * construction or a listener passed to the call, while failures of most calls go to the
 * constructor listener's loadError. For the paged lists, page number 0 means a refresh and any
 * other page means load-more.
 */
package com.calnovex.cms.live.present;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.ShareEventBean;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.ClickCountBean;
import com.calnovex.cms.live.bean.ClickZanReturnBean;
import com.calnovex.cms.live.bean.CodeBean;
import com.calnovex.cms.live.bean.CommentBean;
import com.calnovex.cms.live.bean.CommentReturnBean;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.bean.LiveTopicBean;
import com.calnovex.cms.live.bean.Livebean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LivePresent {

    /**
     * Gets the results of getLiveList, getLiveTopic, getPushUrl and postShareEvent, plus failures
     * of every call except takeParkInOrClickZan. It is declared as a raw type, so loadData
     * receives a Livebean, LiveTopicBean, CodeBean or plain String depending on the call, and an
     * implementation has to tell them apart.
     */
    private LoadListener listener;
    /**
     * One client serves all requests, so they share its connection pool and dispatcher threads.
     */
    private OkHttpClient okHttpClient;
    private Gson gson;

    public LivePresent(LoadListener listener) {
        okHttpClient = new OkHttpClient();
        this.listener = listener;
        gson=new Gson();
    }
    /**
     * Leaves listener null, so results and errors routed to it are dropped wherever the code
     * checks it for null.
     */
    public LivePresent() {
        okHttpClient = new OkHttpClient();
        gson=new Gson();
    }

    //请求直播列表
    public void getLiveList(String sid, int pageNumber) {
        String Url = "http://203.0.113.10/live/getLiveTopics?sid=" + sid + "&pageNumber=" + pageNumber;
        Log.e("123", "getLiveList=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    // string() consumes the body and it cannot be read a second time, so this one
                    // text is reused for logging, parsing and caching.
                    String json = response.body().string();
                    Log.e("123", "getLiveList==请求到的数据========" + json);
                    Livebean livebean = gson.fromJson(json, Livebean.class);
                    // Page 0 goes to loadData and its raw JSON is also saved under the name
                    // livelist_json_cache; later pages go to loadMore and are not cached.
                    if (pageNumber == 0) {
                        listener.loadData(livebean);
                        FileUtils.writeJson(ReaderApplication.context, json, "livelist_json_cache", false);
                    } else {
                        listener.loadMore(livebean);
                    }
                }
            }
        });
    }

    //请求直播间头部数据
    public void getLiveTopic(int id) {
        String Url = "http://203.0.113.10/live/getLiveTopic?id=" + id;
        Log.e("123", "getLiveTopic=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getLiveTopic==请求到的数据========" + json);
                    // Header data for the single room given by id, delivered through loadData as a
                    // LiveTopicBean.
                    LiveTopicBean liveTopicBean = gson.fromJson(json, LiveTopicBean.class);
                    if (listener != null) {
                        listener.loadData(liveTopicBean);
                    }
                }
            }
        });
    }

    //请求直播间的内容
    public void getLiveContentList(int id, int pageNumber, boolean sort, final LiveContentListListener liveContentListListener) {
        String orderBy;
        // The flag only chooses the order keyword; for example id=5, pageNumber=0, sort=true gives
        // getLiveContents?id=5&pageNumber=0&orderby=asc, and sort=false gives orderby=desc.
        if (sort) {
            orderBy = "asc";
        } else {
            orderBy = "desc";
        }
        String Url = "http://203.0.113.10/live/getLiveContents?id=" + id + "&pageNumber=" + pageNumber + "&orderby=" + orderBy;
        Log.e("123", "getLiveContentList=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Errors go to the constructor listener, not to liveContentListListener, which
                // only ever sees parsed pages.
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getLiveContentList==请求到的数据========" + json);
                    LiveRoomMessageBean liveRoomMessageBean = gson.fromJson(json, LiveRoomMessageBean.class);
                    // liveContentListListener is called without a null check, so callers must pass
                    // a non-null one.
                    if (pageNumber == 0) {
                        liveContentListListener.refreshContentList(liveRoomMessageBean);
                    } else {
                        liveContentListListener.loadMoreContentList(liveRoomMessageBean);
                    }
                }
            }
        });
    }

    //请求直播间评论列表
    public void getLiveCommentList(int id, int pageNumber,final GetCommentListListener getCommentListListener) {
        String Url = "http://203.0.113.10/live/getLiveComments?id=" + id + "&pageNumber=" + pageNumber;
        Log.e("123", "getLiveCommentList=====url======" + Url);
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // As with the content list, a failed comment request is reported to the
                // constructor listener rather than getCommentListListener.
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getLiveCommentList==请求到的数据========" + json);
                    ChatRoomMessagebean chatRoomMessagebean = gson.fromJson(json, ChatRoomMessagebean.class);
                    // A null getCommentListListener drops the parsed page; page 0 refreshes the
                    // list and other pages append.
                    if (getCommentListListener != null) {
                        if (pageNumber==0) {
                            getCommentListListener.refreshCommentList(chatRoomMessagebean);
                        }else {
                            getCommentListListener.loadMoreCommentList(chatRoomMessagebean);
                        }
                    }
                }
            }
        });
    }

    //发布评论
    public void postLiveCommentData(final CommentBean content, final CommentRuturnListener commentRuturnListener) {
        String Url = "http://203.0.113.10/live/comment?";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The bean is serialized to JSON, and FormBody.create is the inherited static
        // RequestBody.create, so the body is sent as raw JSON with the media type above, not
        // form-encoded.
        String json = new Gson().toJson(content);
        RequestBody requestBody = FormBody.create(mediaType, json);

        okHttpClient.newCall(new Request.Builder().url(Url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // OkHttp calls onResponse for every HTTP status, so an error status that carries a
                // body is still parsed below.
                Log.e("123", response.protocol() + " " +response.code() + " " + response.message());
                if (response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "postLiveCommentData==请求到的数据========" + json);
                    CommentReturnBean commentReturnBean = gson.fromJson(json, CommentReturnBean.class);
                    if (commentRuturnListener != null) {
                        // On success the caller's own CommentBean comes back together with the
                        // reply's getNoAudit value as the int argument; otherwise the server's msg
                        // is passed to postCommmentFail.
                        if (commentReturnBean.isSuccess()) {
                            commentRuturnListener.changeComment(content,commentReturnBean.getNoAudit());
                        } else {
                            commentRuturnListener.postCommmentFail(commentReturnBean.getMsg());
                        }

                    }
                }
            }
        });
    }

    //发送计数或点赞数据
    public void takeParkInOrClickZan(final ClickCountBean content,  final ClickZanReturnListener clickZanReturnListener) {
        String Url = "http://203.0.113.10/live/event?";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String json = new Gson().toJson(content);
        RequestBody requestBody = FormBody.create(mediaType, json);
        okHttpClient.newCall(new Request.Builder().url(Url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Unlike the other calls, failures here go to clickZanReturnListener, including
                // the two raised from onResponse below.
                if (clickZanReturnListener != null) {
                    clickZanReturnListener.clickZanFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.e("123", response.protocol() + " " +response.code() + " " + response.message());
                if (response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "takeParkInOrclickZan==请求到的数据========" + json);
                    // Any reply text containing false or success anywhere is handled as a failure
                    // with message 提交失败, and only other replies are parsed as ClickZanReturnBean;
                    // for example a reply with a success key never reaches clickZanSuccess.
                    if (json.contains("false")||json.contains("success")) {
                        onFailure(call, new IOException("提交失败"));

                    }else {
                        ClickZanReturnBean clickZanReturnBean = gson.fromJson(json, ClickZanReturnBean.class);
                        if (clickZanReturnListener!=null) {
                            clickZanReturnListener.clickZanSuccess(clickZanReturnBean);
                        }
                    }

                }
            }
        });
    }

    //获取推流地址
    public void getPushUrl(String code) {
        // Uri.encode percent-escapes the code, so characters such as & or spaces cannot split the
        // query string.
        String Url = "https://203.0.113.10/live/getLiveByCode?code=" + Uri.encode(code);
        // the code and the returned push url are credentials, so they are not logged
        Log.e("123", "getPushUrl=====url======");
        okHttpClient.newCall(new Request.Builder().url(Url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() == null) {
                    onFailure(call, new IOException("加载失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "getPushUrl==请求到的数据========");
                    // The parsed CodeBean goes to loadData whatever its success flag is; the
                    // listener must check it.
                    CodeBean codeBean = gson.fromJson(json, CodeBean.class);
                    if (listener != null) {
                        listener.loadData(codeBean);
                    }
                }
            }
        });
    }

    //上传分享事件
    public void postShareEvent(String sid, String id, int type, int evenType) {
        String Url = "http://203.0.113.10/api/event?";
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The event body is built from the parameters, with evenType stored as the bean's
        // eventType.
        ShareEventBean shareEventBean = new ShareEventBean();
        shareEventBean.setId(id);
        shareEventBean.setSid(sid);
        shareEventBean.setEventType(evenType);
        shareEventBean.setType(type);

        String json = new Gson().toJson(shareEventBean);
        RequestBody requestBody = FormBody.create(mediaType, json);
        okHttpClient.newCall(new Request.Builder().url(Url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) {
                    listener.loadError(e.getMessage());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Log.e("123", response.protocol() + " " +response.code() + " " + response.message());
                if (response.body() == null) {
                    onFailure(call, new IOException("提交失败"));
                } else {
                    String json = response.body().string();
                    Log.e("123", "postShareEvent==请求到的数据========" + json);
                    // Same text rule as takeParkInOrClickZan; on acceptance the raw reply string,
                    // not a parsed bean, is passed to loadData.
                    if (json.contains("false")||json.contains("success")) {
                        onFailure(call, new IOException("提交失败"));

                    }else {
                        if (listener != null) {
                            listener.loadData(json);
                        }
                    }
                }
            }
        });
    }

    /**
     * loadMore is only called by getLiveList for pages after 0; loadError receives the IOException
     * message, which is 加载失败 or 提交失败 when the body was missing.
     */
    public interface LoadListener<T> {
        void loadData(T data);

        void loadMore(T data);

        void loadError(String errorMsg);
    }


    /**
     * Filled by getLiveContentList: refresh for page 0, loadMore for every later page; it has no
     * error method.
     */
    public interface LiveContentListListener {
        void refreshContentList(LiveRoomMessageBean liveRoomMessageBean);

        void loadMoreContentList(LiveRoomMessageBean liveRoomMessageBean);
    }

    /**
     * Filled by getLiveCommentList, with the same page-0 split as the content list.
     */
    public interface GetCommentListListener {
        void refreshCommentList(ChatRoomMessagebean chatRoomMessagebean);
        void loadMoreCommentList(ChatRoomMessagebean chatRoomMessagebean);
    }


    /**
     * changeComment's int is the getNoAudit value from the reply, and postCommmentFail receives
     * the server's msg.
     */
    public interface CommentRuturnListener {
        void changeComment(CommentBean commentBean, int id);

        void postCommmentFail(String errorMsg);
    }


    /**
     * The only listener that gets its own failures, from the network or from rejected reply text.
     */
    public interface ClickZanReturnListener {
        void clickZanSuccess(ClickZanReturnBean clickZanReturnBean);

        void clickZanFail(String errorMsg);
    }
}
