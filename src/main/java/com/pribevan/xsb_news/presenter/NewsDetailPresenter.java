package com.pribevan.xsb_news.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.core.network.BaseTask;
import com.pribevan.application.NewsApplication;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.activity.NewsDetailActivity;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.NewsDetailZanOrCollectionRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import cn.torvavel.news.analytics.Analytics;

/**
 * The article screens' work: loading the article and its comments, liking and collecting
 * (favorite/like, favorite/collect), the bottom bar's counts, opening the comment pages, the body
 * in the web view and the reading statistics. Results come back to the screen's @MvpNetResult
 * methods: detail 1, collection 2, comments 7 (the screen's code), deletion 6.
 */
public class NewsDetailPresenter extends IBasePresenter<IBaseView> {
    public static final String KEY_COMMENT_BEAN = "key_comment_bean";

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(IBaseView v) {
        super(v);
    }

    // ---- loading

    /**
     * Loads an article (article/detail) for a screen; its handlers take request code 1.
     */
    public void getNewsDetail(Object tag, GetNewsDetailRequest request, boolean showLoading) {
        if (showLoading && v != null) v.showProgressDialog("正在加载");
        CreateTaskFactory.createTask(tag, NewsApplication.getApiService().getNewsDetail(request), 1);
    }

    /**
     * Loads a page of comments (comment/list); type 1 lists the comments of a video.
     */
    public void getCommentList(GetNewsCommentRequest request, int type, int requestCode) {
        BaseTask<RT<NewsCommentResponse>> task = type == 1 ? NewsApplication.getApiService().listVideoComments(request)
                : NewsApplication.getApiService().listComments(request);
        CreateTaskFactory.createTask(v, task, requestCode);
    }

    /**
     * The article could not be loaded: the error in the loading view, no bottom bar. An article
     * taken offline (404) closes its screen after two seconds; the timer is returned to cancel.
     */
    public static Timer getNewsDetailFail(View ll_bottom, LoadingView lv_loading, int code, String msg, String id, Object screen, boolean isWeb) {
        Utils.setVisibility(ll_bottom, View.GONE);
        if (lv_loading != null) {
            Utils.showLoadingError(lv_loading, code);
            if (!TextUtils.isEmpty(msg) && lv_loading.getTv_emptyText() != null) lv_loading.getTv_emptyText().setText(msg);
        }
        if (code != 10404 && code != 404) return null;
        Activity activity = screen instanceof Activity ? (Activity) screen : screen instanceof Fragment ? ((Fragment) screen).getActivity() : null;
        if (activity == null || isWeb) return null;
        return finishLater(activity);
    }

    /** Closes the screen after two seconds; the timer is returned to cancel. */
    private static Timer finishLater(Activity activity) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    if (!activity.isFinishing()) activity.finish();
                });
            }
        }, 2000);
        return timer;
    }

    // ---- likes and collection

    /**
     * Collects the article (or undoes it when it is kept); the screen's handlers take request
     * code 2.
     */
    public static void newsCollection(Object screen, String id, boolean isKeep) {
        CreateTaskFactory.createTask(screen, NewsApplication.getApiService().collectFavorite(new NewsDetailZanOrCollectionRequest(id, !isKeep)), 2);
    }

    public void newsCollection(String id, boolean isKeep) {
        newsCollection(v, id, isKeep);
    }

    /**
     * Likes the article once; the screen shows the like at once, so no answer is awaited.
     */
    public static void newsZan(NewsBean article, Object screen, String id, boolean liked) {
        if (liked || TextUtils.isEmpty(id)) return;
        CreateTaskFactory.createTask(new NetCallBack(), NewsApplication.getApiService().likeFavorite(new NewsDetailZanOrCollectionRequest(id, true)), 0);
    }

    public void newsZan(String id, boolean liked, NewsBean article) {
        newsZan(article, v, id, liked);
    }

    /**
     * Likes a comment (comment/like); the like view shows it when the server answers.
     */
    public static void commentZan(Object screen, NewsCommentBean comment, View zanView, BaseTask task) {
        if (comment == null || comment.liked) return;
        CreateTaskFactory.createTask(new NetCallBack() {
            @com.pribevan.xsb_core_net.annotation.MvpNetResult
            public void onZan(Object result) {
                comment.liked = true;
                comment.like_count++;
                if (zanView instanceof TextView) ((TextView) zanView).setText(String.valueOf(comment.like_count));
                if (zanView != null) zanView.setSelected(true);
            }

            @com.pribevan.xsb_core_net.annotation.MvpNetResult(isSuccess = false)
            public void onZanFail(String msg, int code) {
                if (zanView != null) com.pribevan.utils.ToastUtils.showMessage(zanView.getContext(), msg);
            }
        }, task, 0);
    }

    // ---- bottom bar

    public static void initBottomLayout(ImgTextLayout itl_comment, ImgTextLayout itl_bottom_zan, ImgTextLayout itl_bottom_share, ImgTextLayout itl_collection,
                                        RoundTextView rtv_bottom_comment, NewsDetailBean article, boolean newStyle) {
        if (article == null) return;
        boolean comments = article.comment_level != 0;
        Utils.setVisibility(itl_comment, comments ? View.VISIBLE : View.GONE);
        Utils.setVisibility(rtv_bottom_comment, comments ? View.VISIBLE : View.GONE);
        Utils.setVisibility(itl_bottom_zan, article.like_enabled ? View.VISIBLE : View.GONE);
        setCommentNum(itl_comment, article, newStyle);
        setZanNum(itl_bottom_zan, article.liked, article.like_count, com.pribevan.xsb_news_common.utils.CustomLikeUtilsKt.likeHint(article));
        setBottomCollectionText(itl_collection, article.followed);
        setShareNum(itl_bottom_share, article);
    }

    public static void setCommentNum(ImgTextLayout itl_comment, NewsBean article, boolean newStyle) {
        if (itl_comment == null || article == null) return;
        itl_comment.setText(article.comment_count > 0 ? Utils.formatCount(article.comment_count, false) : "评论");
    }

    public static void setZanNum(ImgTextLayout itl_bottom_zan, boolean liked, long count, String hint) {
        if (itl_bottom_zan == null) return;
        itl_bottom_zan.setChoose(liked);
        itl_bottom_zan.setText(count > 0 ? Utils.formatCount(count, false) : TextUtils.isEmpty(hint) ? "赞" : hint);
    }

    public static void setBottomCollectionText(ImgTextLayout itl_collection, boolean followed) {
        if (itl_collection == null) return;
        itl_collection.setChoose(followed);
        itl_collection.setText(followed ? "已收藏" : "收藏");
    }

    public static void setShareNum(ImgTextLayout itl_bottom_share, NewsBean article) {
        if (itl_bottom_share == null || article == null) return;
        itl_bottom_share.setText(article.share_count > 0 ? Utils.formatCount(article.share_count, false) : "分享");
    }

    // ---- comment pages

    /**
     * From the bottom bar or the comment block: "say something" opens the comment input for the
     * article, the comment button and "more" the comment list.
     */
    public static void jump(String video_rel_id, Object screen, NewsDetailBean article, int viewId, int requestCode) {
        if (article == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", article.id_2);
        bundle.putString("STRING_KEY", article.doc_title);
        bundle.putLong("INT_KEY", article.comment_count);
        bundle.putBoolean("enableImage", article.support_image_comment);
        if (!TextUtils.isEmpty(video_rel_id)) bundle.putString(NewsDetailActivity.video_rel_idKey, video_rel_id);
        boolean list = viewId == R.id.itl_comment || viewId == R.id.rtv_more;
        JumpUtils.activityJump(screen, list ? R.string.NewsDetailCommentActivity : R.string.NewsReplyNewsDetailActivity, bundle, requestCode);
    }

    /**
     * Opens the comment input to answer a comment.
     */
    public static void jumpComment(Object screen, NewsCommentBean comment, String articleId, int requestCode, boolean supportImage) {
        if (comment == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("id", articleId);
        bundle.putParcelable(KEY_COMMENT_BEAN, comment);
        bundle.putBoolean("enableImage", supportImage);
        JumpUtils.activityJump(screen, R.string.NewsReplyNewsDetailActivity, bundle, requestCode);
    }

    /**
     * The comment input over a TV or radio channel (replyOnly answers a comment).
     */
    public static void showNewsReplyNewsDetailDialog(Fragment fragment, Bundle bundle, int requestCode, boolean replyOnly) {
        bundle.putBoolean("replyOnly", replyOnly);
        JumpUtils.activityJump(fragment, R.string.NewsReplyNewsDetailActivity, bundle, requestCode);
    }

    /**
     * Hands the article id back to the screen that opened this one and closes this one after two
     * seconds; the timer is returned to cancel.
     */
    public static Timer setResult(Activity activity, String articleId) {
        Intent data = new Intent();
        data.putExtra("id", articleId);
        activity.setResult(Activity.RESULT_OK, data);
        return finishLater(activity);
    }

    // ---- web article

    /**
     * The page a web article shows: its web link, else its url; before the article is known, the
     * url the screen was opened with.
     */
    public String getUrl(Intent intent, NewsDetailBean article) {
        if (article == null) return JumpUtils.getString(null, intent);
        return TextUtils.isEmpty(article.web_link) ? article.url : article.web_link;
    }

    /**
     * An article whose url is another screen's (an outside link, another kind of article) opens
     * there, and this screen closes; true when it did.
     */
    public boolean isNeedRedirectUrl(Activity activity, NewsDetailBean article) {
        Intent target = article == null || TextUtils.isEmpty(article.url) ? null : JumpUtils.queryIntent(activity, article.url);
        if (target == null || target.getComponent() == null || activity.getClass().getName().equals(target.getComponent().getClassName())) return false;
        com.pribevan.utils.NewsJumpUtils.jumpToNews(article, activity, null);
        activity.finish();
        return true;
    }

    // ---- body and header

    /**
     * Shows the article body (HTML) with its scripts and styles in the web view, with the app's
     * JavaScript bridge.
     */
    public NewsJavaScriptObjectInterface initWebView(BaseWebView webView, String content, List<String> jsList, List<String> cssList, JsProxy<IBaseView> jsProxy) {
        NewsJavaScriptObjectInterface bridge = new BaseWebPresenter(v).initUrlWebView((BaseActivity) v.getMyContext(), null, webView, false, jsProxy);
        StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">");
        if (cssList != null) for (String css : cssList) html.append("<link rel=\"stylesheet\" href=\"").append(css).append("\">");
        html.append("</head><body>").append(content == null ? "" : content);
        if (jsList != null) for (String js : jsList) html.append("<script src=\"").append(js).append("\"></script>");
        html.append("</body></html>");
        webView.loadDataWithBaseURL(XSBCoreApplication.getInstance().getString(R.string.news_detail_base_url), html.toString(), "text/html", "utf-8", null);
        return bridge;
    }

    /**
     * A query parameter of the url the screen was opened with.
     */
    public String getUrlParamsString(String key) {
        if (!(v instanceof Activity)) return null;
        String url = JumpUtils.getString(null, ((Activity) v).getIntent());
        return TextUtils.isEmpty(url) ? null : Uri.parse(url).getQueryParameter(key);
    }

    /**
     * The time, reads, source and author under the title.
     */
    public void setTimeAnReadCount(TextView tv_timeAndReadCount, TextView tv_newsSources, TextView tv_Author, NewsDetailBean article) {
        if (article == null) return;
        if (tv_timeAndReadCount != null) {
            String time = article.published_at > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(article.published_at)) : "";
            String reads = article.read_count > 0 ? "  " + Utils.formatCount(article.read_count, false) + "阅读" : "";
            tv_timeAndReadCount.setText(time + reads);
        }
        if (tv_newsSources != null) {
            Utils.setVisibility(tv_newsSources, TextUtils.isEmpty(article.source) ? View.GONE : View.VISIBLE);
            tv_newsSources.setText(article.source);
        }
        if (tv_Author != null) {
            Utils.setVisibility(tv_Author, TextUtils.isEmpty(article.author) ? View.GONE : View.VISIBLE);
            tv_Author.setText(article.author);
        }
    }

    /**
     * Counts how far the article list was scrolled, for the reading share.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (v instanceof NewsDetailActivity) ((NewsDetailActivity) v).scrollHeight += dy;
            }
        };
    }

    /**
     * The share of the body that was read, 0 to 1, as text.
     */
    public static String readPercent(IBaseWebView webView, int scrollHeight, boolean isWeb) {
        float content = 0, height = 0;
        if (webView instanceof com.tencent.smtt.sdk.WebView) {
            com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) webView;
            content = web.getContentHeight() * web.getScale();
            height = web.getHeight();
            if (isWeb) scrollHeight = web.getScrollY();
        }
        if (content <= 0) return "1";
        return String.valueOf(Math.min(1f, (scrollHeight + height) / content));
    }

    // ---- statistics

    public SWBuilder getSWBuilder(String name, String code, String type, String page, NewsBean article) {
        SWBuilder builder = Utils.createSWBuilder(name, code, type, page);
        if (article != null) {
            builder.putObjectParam(null, "se_objectID", article.mlf_id)
                    .putObjectParam(null, "se_objectShortName", article.doc_title)
                    .putObjectParam(null, "se_classID", article.channel_id)
                    .putObjectParam(null, "se_classShortName", article.channel_name);
        }
        return builder;
    }

    public void onEvent(String name, String code, String type, String page, NewsBean article, String commentType, String shareType,
                        String searchWord, String objectType, String clickTabName) {
        SWBuilder builder = getSWBuilder(name, code, type, page, article);
        if (commentType != null) builder.putParam("commentType", commentType);
        if (shareType != null) builder.putParam("shareType", shareType);
        if (searchWord != null) builder.putParam("searchWord", searchWord);
        builder.putObjectParam(null, "se_objectType", objectType == null ? "C01" : objectType);
        if (clickTabName != null) builder.putParam("clickTabName", clickTabName);
        Utils.onEvent(builder);
    }

    public void onCommentZanEvent(Object screen, NewsBean article, String page, String name) {
        if (article == null) return;
        Analytics.create(XSBCoreApplication.getInstance(), "A0022", page, false).name(name)
                .objectID(article.mlf_id).selfObjectID(article.id_2).classID(article.channel_id).classShortName(article.channel_name)
                .objectShortName(article.doc_title).ilurl(article.url).objectType("C01").build().send();
    }

    /**
     * An article page shown (0), left (1) or a topic shown (4).
     */
    public static void onSHWAnalyticsEvent(NewsBean article, int type, Object extra) {
        if (article == null) return;
        String event = type == 0 ? "news_view" : type == 1 ? "news_view_end" : "subject_view";
        SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent(event).addParam("news_id", article.id_2).addParam("channel_id", article.channel_id));
    }
}
