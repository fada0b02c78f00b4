/*
 * Static helpers that open the app's screens by building an explicit Intent for the target
 * activity, attaching extras under fixed string keys and calling startActivity on the given
 * context. Some routes decide where to go first. routeNewsDetails fetches article detail through
 * the shared presenter and opens the news screen from its callback. The link routes look for live
 * or media markers in the url and parse an id out of it. Three user routes send the caller to
 * login when no account info is available. Link urls pass through getUrlAndCurrentTime, which
 * appends a t timestamp parameter, and putOffUrlTime strips it again.
 */
package com.android.grrb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.grrb.base.BaseActivity;
import com.android.grrb.comment.view.CommentActivity;
import com.android.grrb.greenhouse.view.PublishActivity;
import com.android.grrb.home.bean.Article;
import com.android.grrb.home.bean.ArticleDetail;
import com.android.grrb.home.bean.ColumnsBean;
import com.android.grrb.home.present.ArticleDetailPresent;
import com.android.grrb.home.view.AllColumnsActivity;
import com.android.grrb.home.view.ColumnsActivity;
import com.android.grrb.home.view.CustomColumnActivity;
import com.android.grrb.home.view.ImageActivity;
import com.android.grrb.home.view.LinkWebViewActivity;
import com.android.grrb.home.view.LoginActivity;
import com.android.grrb.home.view.NewsDetailsActivity;
import com.android.grrb.home.view.NewsLinkDetailsActivity;
import com.android.grrb.home.view.PlayerActivity;
import com.android.grrb.home.view.PosterActivity;
import com.android.grrb.home.view.SearchArticleActivity;
import com.android.grrb.home.view.SpecialActivity;
import com.android.grrb.user.view.CollectArticlesActivity;
import com.android.grrb.user.view.MyCreatArticlesActivity;
import com.android.grrb.user.view.UserCenterCommentActivity;
import com.android.grrb.usercenter.view.ForgetPwdActivity;
import com.android.grrb.usercenter.view.HistoryActivity;
import com.android.grrb.usercenter.view.PushArticlesActivity;
import com.android.grrb.usercenter.view.PushCodePageActivity;
import com.android.grrb.usercenter.view.RegistActivity;
import com.android.grrb.usercenter.view.SettingActivity;
import com.android.grrb.usercenter.view.UserInfoActivity;
import com.android.grrb.utils.Loger;
import com.android.grrb.utils.PhoneUtils;
import com.android.grrb.video.PhotographerActivity;
import com.android.grrb.viewutils.ToastUtils;
import com.android.grrb.welcome.callback.RequestCallback;
import com.android.grrb.welcome.view.SplashActivity;
import com.android.grrb.wemedia.view.AllWeMediaActivity;
import com.android.grrb.wemedia.view.WeMediaArticlesListActivity;
import com.android.grrb.wemedia.view.WeMediaDetailsActivity;
import com.android.grrb.wemedia.view.WeMediaSubScribeActivity;
import com.android.grrb.workenum.view.CategoryActivity;
import com.android.grrb.workenum.view.WorkerNumNewsDetailsActivity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import vellavio.android.com.live.ui.LiveDetailsActivity;

public class ActivityUtils {

    /**
     * One presenter instance, created when the class loads and shared by every routeNewsDetails
     * call.
     */
    private static ArticleDetailPresent articleDetailPresent = new ArticleDetailPresent();

    /**
     * Requests the detail for article id caid and, only on success, copies nine fields from the
     * ArticleDetail into a fresh Article and opens the news detail screen with it; any other
     * Article fields keep their defaults. Because the screen is opened from the callback, a failed
     * request opens nothing and only shows the reason as a short toast.
     */
    public static void routeNewsDetails(final Context context, int caid) {
        RequestCallback callBack = new RequestCallback<ArticleDetail>() {
            @Override
            public void onSuccess(ArticleDetail result) {
                Article article = new Article();
                article.setFileID(result.getFileID());
                article.setColumnID(result.getColumnID());
                article.setAbstractX(result.getAbstractX());
                article.setArticleType(result.getArticleType());
                article.setCountDiscuss(result.getCountDiscuss());
                article.setPic1(result.getPic1());
                article.setPic2(result.getPic2());
                article.setPic3(result.getPic3());
                article.setTitle(result.getTitle());
                routeNewsDetailsActivity(context, article);
            }

            @Override
            public void onFail(String reason) {
                ToastUtils.showShort(context, reason);
            }
        };
        articleDetailPresent.getArticleDetail(caid, callBack);
    }


    /**
     * Converts the map to an Article by serializing it to JSON with Gson and parsing that JSON
     * back as Article, so map keys must match Article's JSON field names. Gson ignores keys that
     * have no matching field. The resulting Article then goes through the Article overload.
     */
    public static void routeNewsDetailsActivity(Context context, HashMap<String, String> result) {
        Gson gson = new Gson();
        routeNewsDetailsActivity(context, gson.fromJson(gson.toJson(result), Article.class));
    }

    public static void routeEnironmentColumn(Context context, Article article) {
    }

    /**
     * 跳转到启动页面
     */
    public static void routeSplashActivity(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is always set here, so this route also works from an application or service
        // context, where Android requires that flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        Loger.e("123", "-------------------跳转-----------body-----");
    }

    /**
     * 跳转到新闻详情
     */
    public static void routeNewsDetailsActivity(Context context, Article article) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context; from an Activity the new screen stays in the caller's task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    /**
     * Unlike routeNewsDetailsActivity, sets NEW_TASK even when the caller is an Activity.
     */
    public static void routeNewsDetailsActivityAndNewTask(Context context, Article article) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    /**
     * Same as the Article overload, plus the second column id under "newstype" and the weather
     * string under "link".
     */
    public static void routeNewsDetailsActivity(Context context, Article article, int secondColumnId, String weather) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("article", article);
        intent.putExtra("newstype", secondColumnId);
        intent.putExtra("link", weather);
        context.startActivity(intent);
    }

    /**
     * 跳转到新闻详情图片浏览页面
     */
    public static void routeImageActivity(Context context, Article article) {
        Intent intent = new Intent(context, ImageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    public static void routePlayerActivity(Context context, String url) {
        // A null or empty url opens nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 跳转到登录页面
     */
    public static void routeLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void routeLoginActivityAndMessage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("intent_key_newsdetails", "intent_value_message_newsdetails");
    }

    public static void routeUsercenterCommentActivity(Context context) {
        context.startActivity(new Intent(context, UserCenterCommentActivity.class));
    }

    /**
     * The url given to live parsing and the url given to the web view both already carry the t
     * parameter from getUrlAndCurrentTime. For "a/live.html?id=9" the live branch parses
     * "a/live.html?id=9&t=<millis>" and opens live id 9.
     */
    public static void routeLinkWebviewActivity(Context context, String url) {
        // Any url containing "live" goes to live parsing. If that parse fails, the url opens in
        // the web view instead.
        if (url.contains("live")) {
            try {
                checkLiveArticle(context, getUrlAndCurrentTime(url));
                return;
            } catch (RuntimeException e) {
                Loger.e("123", "解析链接出错，直接加载！！");
            }
        }
        Intent intent = new Intent(context, LinkWebViewActivity.class);
        intent.putExtra("intent_url", getUrlAndCurrentTime(url));
        context.startActivity(intent);
    }

    /**
     * Same routing as the two-argument overload; voiceId is also passed to the web view under
     * "intent_voice_id".
     */
    public static void routeLinkWebviewActivity(Context context, String url, int voiceId) {
        if (url.contains("live")) {
            try {
                checkLiveArticle(context, getUrlAndCurrentTime(url));
                return;
            } catch (RuntimeException e) {
                Loger.e("123", "解析链接出错，直接加载！！");
            }
        }
        Intent intent = new Intent(context, LinkWebViewActivity.class);
        intent.putExtra("intent_url", getUrlAndCurrentTime(url));
        intent.putExtra("intent_voice_id", voiceId);
        context.startActivity(intent);
    }

    /**
     * Opens the live screen with "is_live" set to true and the id under "LIVE_ID".
     */
    public static void routeLiveDetailsActivity(Context context, int articleId) {
        Intent intent = new Intent(context, LiveDetailsActivity.class);
        intent.putExtra("is_live", true);
        intent.putExtra("LIVE_ID", articleId);
        context.startActivity(intent);
    }

    public static void routeNewsLinkDetailsActivity(Context context, Article article) {
        // "live.html" is checked before "media-article.html", so a url containing both is treated
        // as live. A null article url throws here.
        String url = article.getArticleUrl();
        if (url.contains("live.html")) {
            try {
                // Unlike routeLinkWebviewActivity, no timestamp is added. If parsing fails, only a
                // log entry is written and no screen opens.
                checkLiveArticle(context, url);
            } catch (Throwable e) {
                Loger.e("123", "解析链接出错，直接加载！！");
            }

        } else if (url.contains("media-article.html")) {
            // The text after the first "id=" up to the next "&" must be digits. "id=7" and
            // "id=7&x=1" both give 7.
            int mediaId = Integer.parseInt(url.split("id=")[1].split("&")[0]);
            // A url without "id=" or with a non-numeric id throws here, because this branch has no
            // catch.
            routeWorkerNumNewsDetailsActivity(context, mediaId);
        } else {
            routeNewsLinkDetailsAc(context, article);
        }
    }

    public static void routeNewsLinkDetailsAc(Context context, Article article) {
        Intent intent = new Intent(context, NewsLinkDetailsActivity.class);
        intent.putExtra("article", article);
        context.startActivity(intent);
    }

    public static void routeRegistActivity(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);

    }

    public static void routeUserInfoActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * When finish is true, context must be an Activity or the cast throws ClassCastException. The
     * new screen is started before the caller finishes.
     */
    public static void routeSpecialActivity(Context context, Article article, boolean finish) {
        Intent specialIntent = new Intent(context, SpecialActivity.class);
        specialIntent.putExtra("intent_article", article);
        context.startActivity(specialIntent);
        if (finish) {
            ((Activity) context).finish();
        }
    }

    public static void routePhotoGrapher(Context context, int articleId, String title) {
        Intent intent = new Intent(context, PhotographerActivity.class);
        intent.putExtra("intent_cid", articleId);
        intent.putExtra("intent_title", title);
        context.startActivity(intent);
    }

    public static void routeColumnsActivity(Context context, boolean finish, int column) {
        // The cast is unconditional, so context must always be an Activity. Returning early when
        // already on ColumnsActivity keeps a second copy from being stacked on top of it.
        Activity activity = (Activity) context;
        if (activity instanceof ColumnsActivity) {
            return;
        }
        Intent intent = new Intent(context, ColumnsActivity.class);
        intent.putExtra("intent_src_column_id", column);
        context.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void routeCommentActivity(Context context, Article article) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("intent_article", article);
        context.startActivity(intent);
    }

    public static void routeSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchArticleActivity.class);
        context.startActivity(intent);
    }

    public static void routePosterActivity(Activity context, int articleID, String title) {
        Intent intent = new Intent(context, PosterActivity.class);
        intent.putExtra("intent_article_id", articleID);
        intent.putExtra("intent_url", title);
        context.startActivity(intent);
    }

    public static void routePublishActivity(Context context, int mediaId) {
        // Login gate: a context that is not a BaseActivity, or one whose account info is null, is
        // sent to the login screen instead of the publish screen.
        if ((context instanceof BaseActivity ? ((BaseActivity) context).getAccountInfo() : null) == null) {
            routeLoginActivity(context);
            return;
        }
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("intent_cid", mediaId);
        context.startActivity(intent);
    }

    public static void routeCollectActivity(Activity activity) {
        // Same login gate as routePublishActivity, so a caller without account info lands on login
        // rather than collected articles.
        if ((activity instanceof BaseActivity ? ((BaseActivity) activity).getAccountInfo() : null) == null) {
            routeLoginActivity(activity);
            return;
        }
        Intent collectintent = new Intent(activity, CollectArticlesActivity.class);
        activity.startActivity(collectintent);
    }

    public static void routeCategoryActivity(Context context, int mediaId) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra("intent_media_id", mediaId);
        context.startActivity(intent);
    }

    public static void routeMyCreatArticleActivity(Activity activity) {
        // Same login gate as routePublishActivity, applied before opening the user's own articles.
        if ((activity instanceof BaseActivity ? ((BaseActivity) activity).getAccountInfo() : null) == null) {
            routeLoginActivity(activity);
            return;
        }
        Intent collectintent = new Intent(activity, MyCreatArticlesActivity.class);
        activity.startActivity(collectintent);
    }

    public static void routePushArticlesActivity(Context context) {
        Intent pushintent = new Intent(context, PushArticlesActivity.class);
        context.startActivity(pushintent);
    }

    public static void routeHistoryActivity(Context context) {
        Intent intenet = new Intent(context, HistoryActivity.class);
        context.startActivity(intenet);
    }

    public static void routeSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void routeForgetPwdActivity(Context context) {
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    public static void routeMediaDetailsActivity(Context context, int articleId) {
        Intent intent = new Intent(context, WeMediaDetailsActivity.class);
        intent.putExtra("intent_media_id", articleId);
        context.startActivity(intent);
    }

    public static void routeWorkerNumNewsDetailsActivity(Context context, int newsId) {
        Intent newsIntent = new Intent(context, WorkerNumNewsDetailsActivity.class);
        newsIntent.putExtra("news_data", newsId);
        context.startActivity(newsIntent);
    }

    public static void routePushCodePageActivity(Activity context) {
        Intent intent = new Intent(context, PushCodePageActivity.class);
        context.startActivity(intent);
    }

    public static void routeCustomColumn(Activity context, List<ColumnsBean> columnsBeans) {

        Intent intent = new Intent(context, CustomColumnActivity.class);
        // The cast requires the list object itself to implement Serializable, as ArrayList does;
        // any other list throws ClassCastException here.
        intent.putExtra("intent_columns", (Serializable) columnsBeans);
        context.startActivity(intent);
    }

    public static void routeAllColumnsActivity(Activity context, int columnsId) {
        Intent intent = new Intent(context, AllColumnsActivity.class);
        intent.putExtra("intent_columns_id", columnsId);
        context.startActivity(intent);
    }

    public static void routeWeMeidaArticlesListActivity(Activity context, int mdeiaType) {
        Intent intent = new Intent(context, WeMediaArticlesListActivity.class);
        intent.putExtra("intent_media_id", mdeiaType);
        context.startActivity(intent);
    }

    public static void routeAllWeMediaActivity(Activity context, int mediaID) {
        Intent intent = new Intent(context, AllWeMediaActivity.class);
        intent.putExtra("intent_media_id", mediaID);
        context.startActivity(intent);
    }

    /**
     * Same as the two-argument overload, plus catalogId under "intent_catalog_id".
     */
    public static void routeAllWeMediaActivity(Activity context, int mediaID, int catalogId) {
        Intent intent = new Intent(context, AllWeMediaActivity.class);
        intent.putExtra("intent_media_id", mediaID);
        intent.putExtra("intent_catalog_id", catalogId);
        context.startActivity(intent);
    }

    /**
     * 从直播链接中解析直播ID并跳转到直播详情
     */
    public static void checkLiveArticle(Context context, String url) {
        // The split pattern is a regular expression: '.' matches any character and '?' makes the
        // final 'l' optional. For "x/live.html?id=9&t=1" the second piece is "?id=9&t=1", its part
        // before '&' is "?id=9", and the text after '=' is 9. With no match there is no second
        // piece, and strs[1] throws; every caller here wraps this call in a catch.
        String[] strs = url.split("live.html?");
        String id = strs[1].split("&")[0];
        // Only the first query parameter is read, so the id must come first. A non-numeric value
        // throws NumberFormatException.
        id = id.split("=")[1];
        routeLiveDetailsActivity(context, Integer.parseInt(id));
    }

    /**
     * 为html链接追加时间戳参数t
     */
    public static String getUrlAndCurrentTime(String url) {
        // A url that already contains "t=" anywhere is returned unchanged, and so is a url without
        // ".html". For "a.html" and "a.html?" the result is "a.html?t=<millis>". For "a.html?id=3"
        // the result is "a.html?id=3&t=<millis>".
        if (url.contains("t=")) {
            return url;
        } else {
            if (url.contains(".html")) {
                if (url.endsWith("?")) {
                    return url + "t=" + System.currentTimeMillis();
                } else if (url.contains("?")) {
                    return url + "&t=" + System.currentTimeMillis();
                } else {
                    return url + "?t=" + System.currentTimeMillis();
                }
            } else {
                return url;
            }
        }
    }

    public static String putOffUrlTime(String url) {
        // Cuts everything from the first "?t=" or "&t=", so any parameters after t are dropped
        // too: "a.html?id=3&t=5&x=1" becomes "a.html?id=3". The '?' is escaped because split takes
        // a regular expression.
        if (url.contains("?t=")) {
            return url.split("\\?t=")[0];
        } else if (url.contains("&t=")) {
            return url.split("&t=")[0];
        } else {
            return url;
        }
    }

    public static void routeWorkerNumSubSribeActivity(Activity activity) {
        Intent intent = new Intent(activity, WeMediaSubScribeActivity.class);
        activity.startActivity(intent);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // On HarmonyOS the view intent is started directly with the browsable category and no
        // catch, so a missing handler throws. Elsewhere a chooser is shown, and any failure only
        // produces a toast.
        if(PhoneUtils.INSTANCE.isHarmonyOs()){
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            context.startActivity(intent);
        }else{
            try {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
            } catch (Exception e) {
                ToastUtils.showShort(context, "链接错误或无浏览器");
            }
        }
    }

}
