/*
 * Shows a news article whose body is rendered in a web view, with a bottom bar for like, collect,
 * comment and share. initView reads config flags and the intent id, then loadData fetches the
 * article through ArticleCache. On success, getNewsSuccess copies the server state (id, collected,
 * liked, like count) into fields, builds share data, sets up the bottom bar and loads the page
 * URL. Lifecycle callbacks time the visit and report read percent: onPageStart starts a timing,
 * onPause sends it, and onDestroy reports read time and a page-view event. Actions that need login
 * pass request codes 1001, 3001 or 10090, and onActivityResult resumes the action once login
 * succeeds.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.AudioPlayerCompat;

import com.pribevan.application.NewsApplication;
import com.pribevan.commone.i.IAnimationIng;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.ArticleCache;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.webview.BaseWebView;
import com.pribevan.web.BaseWebActivity;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IProgressWebView;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.CustomLikeUtilsKt;
import com.pribevan.xsb_news_common.utils.LikeStyle;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.util.Timer;

import kotlin.Unit;

/**
 * 新闻详情：webView
 */
public class NewsDetailWebActivity extends BaseWebActivity implements IProgressWebView, IAnimationIng {
    /**
     * These bindings are nullable because a layout may omit them, so each use goes through a null
     * check or Utils.setVisibility. fl_webContent is not nullable, and tryShowCountdown adds its
     * view to it directly.
     */
    @BindView(R2.id.itl_bottom_zan)    @Nullable ImgTextLayout itl_bottom_zan;
    @BindView(R2.id.itl_comment)       @Nullable ImgTextLayout itl_comment;
    @BindView(R2.id.rtv_bottom_comment)@Nullable RoundTextView rtv_bottom_comment;
    @BindView(R2.id.itl_collection)    @Nullable ImgTextLayout itl_collection;
    @BindView(R2.id.itl_bottom_share)  @Nullable ImgTextLayout itl_bottom_share;
    @BindView(R2.id.ll_bottom)         @Nullable LinearLayout ll_bottom;
    @BindView(R2.id.newsDetailPlaceHolder) @Nullable NewsDetailPlaceholderView newsDetailPlaceHolder;
    @BindView(R2.id.fl_webContent)     FrameLayout fl_webContent;

    /**
     * Stays null until a successful load, so most callbacks check for null before reading it.
     */
    NewsDetailBean article;
    NewsBean newsBean;   //intent传入的新闻bean


    /**
     * The article's current collected state, taken from article.followed. It is flipped only in
     * newsCollectionSuccess, after the server confirms the change.
     */
    protected boolean isKeep;

    public String chlId;
    /**
     * 分享：
     * 详情上面分享/功能区分享
     */
    public boolean news_detail_bottom_showShare; //底部分享
    /**
     * initView overwrites both share flags from boolean resources, so this default only applies
     * before initView runs.
     */
    public boolean news_detail_Top_showShare = true;  //顶部分享
    /**
     * Created in loadData. On success its id is replaced by article.id_2, and the collect and like
     * requests send that id, so they need loadData to have run with a non-empty news_id.
     */
    GetNewsDetailRequest mRequest;
    public boolean isBottomAnim;
    /**
     * Visit start time in epoch seconds, sent as view_start in the page-view event.
     */
    private String view_start; //（页面访问开始的时间，用于统计）
    protected boolean liked;

    /**
     * Applies only when the article has an enabled like-style config and the first LIGHT URL is
     * non-empty; both URLs of the pair go to the layout. Otherwise the button keeps its default
     * icon.
     */
    private void applyLikeStyle(NewsDetailBean article, ImgTextLayout itl_bottom_zan) {
        if (article.like_style_config != null && article.like_style_config.isEnable()) {
            kotlin.Pair<String, String> pair = CustomLikeUtilsKt.getUrls(article.like_style_config, LikeStyle.LIGHT);
            if (!TextUtils.isEmpty(pair.getFirst())) itl_bottom_zan.setImageUrl(pair.getFirst(), pair.getSecond());
        }
    }

    @Override public NewsDetailBean getBean() {return article;}

    String news_id;
    String title;
    long start;
    Timer timer;

    /**
     * Makes sure the countdown view is added at most once, even if getNewsSuccess runs again after
     * a reload.
     */
    private boolean hasShowCountdown = false;

    private void tryShowCountdown() {
        if (hasShowCountdown) {
            return;
        }
        int countdownFromUrl = NewsCommonUtils.getReadCountdownFromUrl(getWebUrl());
        int readCountdownTime = NewsCommonUtils.getDefaultReadCountdownTime(countdownFromUrl);

        // A time of zero or less adds no view and leaves hasShowCountdown false, so a later
        // successful load checks again.
        if (readCountdownTime > 0) {
            NewsReadCountdownView newsReadCountdownView = new NewsReadCountdownView(this);
            newsReadCountdownView.setCountdownTime(readCountdownTime);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Places the timer in the top-right corner of the web content, 42dp down from the top.
            layoutParams.gravity = Gravity.TOP | Gravity.END;
            layoutParams.topMargin = DensityUtil.dip2px(this, 42);
            // 计时器view距离webview右边5dp
            layoutParams.rightMargin = DensityUtil.dip2px(this, 5);
            fl_webContent.addView(newsReadCountdownView, layoutParams);
            newsReadCountdownView.startCountdown();
            hasShowCountdown = true;
        }
    }

    /**
     * Returns quietly when no id was passed. The channel id is read from the intent again on each
     * call. The lambdas return Unit.INSTANCE because the cache takes Kotlin function types.
     */
    @Override protected void loadData() {
        if (TextUtils.isEmpty(news_id)) return;
        chlId = JumpUtils.getString("chlId", getIntent());
        mRequest = new GetNewsDetailRequest(news_id);
        mRequest.chlId = chlId;
        showProgressDialog("正在加载");
        ArticleCache.INSTANCE.requestData(this, mRequest, response -> {
            getNewsSuccess(response);
            return Unit.INSTANCE;
        }, (m,c)  -> {
            getNewsFail(m, c);
            return Unit.INSTANCE;
        });
    }
    long commentNum;
    /**
     * Collecting always needs login (code 1001). Liking needs login only when news_zan_isNeedLogin
     * is true (code 10090); otherwise the short-circuit skips checkLogin. If login is missing,
     * onActivityResult repeats the action after the user logs in.
     */
    public void collectionOrZan(boolean is_collection) {//收藏、点赞
        if (is_collection) {
            if (!Utils.checkLogin(this, 1001)) return;
            presenter.newsCollection(mRequest.id, isKeep);
        } else if (!XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_zan_isNeedLogin) || Utils.checkLogin(this, 10090)) {
            presenter.newsZan(mRequest.id, liked, article);
            // A like updates the screen before the server replies. If the post was not liked,
            // liked becomes true and the count goes up, for example 12 to 13. An unlike request is
            // sent but changes nothing on screen here.
            if (!liked) {
                new NewsDetailPresenter().onCommentZanEvent(this, article, "新闻详情页", "点击点赞");
                liked = true;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, liked, ++likeCount, CustomLikeUtilsKt.likeHint(article));
            }
        }
    }

    Analytics analytics;
    Analytics.AnalyticsBuilder analyticsBuilder;
    long likeCount;
    /**
     * Does nothing before the article arrives. The first onResume therefore starts no timing, and
     * getNewsSuccess calls this again once the data is in. resumeTime holds the start timestamp.
     */
    @Override public void onPageStart() {
        if (null == article) return;
        analyticsBuilder = Analytics.create(getApplicationContext(), "APS0010", "新闻详情页", true)
                .name("页面停留时长")
                .objectID(article.mlf_id)
                .selfObjectID(article.id_2)
                .classID(article.channel_id)
                .classShortName(article.channel_name)
                .objectShortName(article.doc_title)
                .ilurl(article.url)
                .objectType("C01");
        analytics = analyticsBuilder.build();
        resumeTime = System.currentTimeMillis();
    }
    /**
     * resumeTime holds a start timestamp after onPageStart and the elapsed milliseconds after
     * onPause.
     */
    long resumeTime,startReadTime;

    public String readPercent() {
        // Read percent comes from the web view and scrollHeight, the deepest scroll offset
        // reached.
        return NewsDetailPresenter.readPercent(bwv_news_tab, scrollHeight, true);
    }

    @Override protected void onPause() {
        super.onPause();
        if (null != builder){
            builder.getParams().put("readPercent", readPercent());
            Utils.uploadWithDuration(builder, start);
        }
        if (null == analytics) return;
        // For example, a resume at 1000 ms and a pause at 1008 ms give 8 ms. That is not over 10,
        // so nothing is sent and analytics stays set until the next onPageStart replaces it.
        resumeTime = System.currentTimeMillis() - resumeTime;
        if (resumeTime > 10) {
            String percent = readPercent();
            analyticsBuilder.pagePercent(percent);
            analytics.sendWithDuration();
            // Cleared after sending so a second pause without a new onPageStart does not send the
            // same visit twice.
            analytics = null;
        }
    }
    SWBuilder builder;

    @Override protected void onResume() {
        super.onResume();
        // Sends the show event with type 0 here and type 1 in onStop, so each visible period is
        // bracketed.
        presenter.onSHWAnalyticsEvent(article, 0, null);
        onPageStart();
    }

    @Override protected void onStop() {
        super.onStop();
        presenter.onSHWAnalyticsEvent(article, 1,null);
    }
    /**
     * Only grows, so a page scrolled to 800 and back to 300 still counts 800.
     */
    int scrollHeight;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only if the user is logged in on return. 1001 retries collecting, 3001 opens the
        // comment editor, and 10090 repeats the like steps without a login check.
        if (XSBCoreApplication.getInstance().isLogin()) {//登录后继续之前的操作
            if (requestCode == 1001) {
                collectionOrZan(true);
            } else if (requestCode == 3001) {
                NewsDetailPresenter.jump(null, this, article, R.id.rtv_say, -1);
            } else if (requestCode == 10090) {
                presenter.newsZan(mRequest.id, liked, article);
                if (!liked) {
                    new NewsDetailPresenter().onCommentZanEvent(this, article, "新闻详情页", "点击点赞");
                    liked = true;
                    NewsDetailPresenter.setZanNum(itl_bottom_zan, liked, ++likeCount,CustomLikeUtilsKt.likeHint(article));
                }
            }
            if (requestCode == 1001 || requestCode == 3001 || requestCode == 10090) {
                // Reloads the page after these login flows so it reflects the logged-in state, but
                // only when gaze_reload is "0".
                if (XSBCoreApplication.getInstance().isLogin() && TextUtils.equals("0", gaze_reload) && null != bwv_news_tab)
                    bwv_news_tab.reload();
            }

        }
    }

    /**
     * Config flags and the intent id are read before loadData because loadData needs news_id. The
     * share icon is hidden until getNewsSuccess decides whether sharing is allowed.
     */
    @Override public void initView(BaseWebPresenter presenter) {
        news_detail_bottom_showShare = getResources().getBoolean(R.bool.news_detail_bottom_showShare);
        news_detail_Top_showShare = getResources().getBoolean(R.bool.news_detail_Top_showShare);
        view_start = String.valueOf(System.currentTimeMillis() / 1000);
        initWbViewSetting();
        newsBean = NewsJumpUtils.getNewsBean(getIntent());
        news_id = JumpUtils.getString("id", getIntent());
        ShareUtils.setTitleRightDrawable(titleView,R.drawable.app_navigation_icon_share);
        Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
        if (null != lv_loading) lv_loading.setListener(this);
        loadData();
        if (null != titleView)
            Utils.setVisibility(titleView.getView_statusBar(), View.GONE);
        ClickTracker.setComment_short_word(rtv_bottom_comment);
        startReadTime = System.currentTimeMillis();
        // INVISIBLE rather than GONE keeps the like button's space in the bar while the data
        // loads.
        if (null != itl_bottom_zan) itl_bottom_zan.setVisibility(View.INVISIBLE);
    }
    public void getNewsSuccess(NewsDetailResponse response) {
        // Ignores late results after the activity is closing. A null response or article shows the
        // 404 loading state instead.
        if (this.isDestroyed() || this.isFinishing()) return;
        if (null == response || null == response.article) {
            Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
            Utils.showLoadingState(lv_loading, 404);
            return;
        }
        tryShowCountdown();
        article = response.article;

        if (titleView != null) setTitleRefreshIcon();

        // When the presenter redirects to an external link, the rest of the setup is skipped,
        // though article has already been set.
        if (presenter.isNeedRedirectUrl(this, article))//外链跳转
            return;
        //分享、收藏、点赞、评论的判断显示与否
        mRequest.id = article.id_2;
        isKeep = article.followed;//是否已收藏
        likeCount = article.like_count;
        liked = article.liked;
        title = article.doc_title;
        applyLikeStyle(article, itl_bottom_zan);
        commentNum = article.comment_count;
        String c_abstract = article.summary;
        // For local channels (category 3) with the flag on, the share text becomes the two channel
        // names joined by "·" instead of the summary.
        if (article.channel_category_id == 3 && getResources().getBoolean(R.bool.news_detail_local_number_share_summary))
            c_abstract = article.parent_channel_name + "·" + article.channel_name;//分享描述显示频道
        Pair<Boolean, String> share_img = article.getShareCoverUrl();//分享封面图
        // The share link uses share_url when it is non-empty and falls back to url; a true first
        // value in the cover pair sets share type 2.
        shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(article.share_url) ? article.url : article.share_url, share_img.second, c_abstract);
        if (share_img.first) shareBean.type = 2;

        NewsDetailPresenter.initBottomLayout(itl_comment, itl_bottom_zan, itl_bottom_share, itl_collection, rtv_bottom_comment, article, useNewStyle());
        // With doc_type 8, comment level 0 and likes disabled, the bottom bar is hidden.
        // Collecting moves to a title-bar button that sends clicks through
        // onClick(itl_collection), so it follows the same path.
        if (article.doc_type == 8 && article.comment_level == 0 && !article.like_enabled) {//无评论、无点赞时隐藏底栏，收藏移到标题栏
            Utils.setVisibility(ll_bottom, View.GONE);
            if (null != titleView) {
                Utils.setVisibility(titleView.getImb_right_one(), View.VISIBLE);
                titleView.setRightOneImge(article.followed ? R.drawable.newsdetailspage_bottomtool_collection_selected : R.drawable.newsdetailspage_bottomtool_collection_default);
                titleView.getImb_right_one().setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        NewsDetailWebActivity.this.onClick(itl_collection);
                    }
                });
            }
        }
        String url = presenter.getUrl(getIntent(), article);
        if (null != bwv_news_tab) {
            bwv_news_tab.setOnScrollListener(new BaseWebView.OnScrollListener() {
                @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    if (t > scrollHeight)
                        scrollHeight = t;
                }
            });
        }
        // Reuses one JsProxy for the activity; reloadWeb does the same.
        if (null == jsProxy) jsProxy = JsProxy.getInstance(this);
        javaScriptObjectInterface = ((BaseWebPresenter)presenter).initUrlWebView(this, url, bwv_news_tab, false, jsProxy);

        // Sharing is shown only if the article supports it and the URL is non-empty. Each of the
        // top and bottom share buttons is also gated by its own config flag.
        boolean show_share = article.support_share && !TextUtils.isEmpty(url);
        if (news_detail_Top_showShare) Utils.setVisibility(titleView.getTv_right_one(), show_share ? View.VISIBLE : View.GONE);//详情上面分享
        else Utils.setVisibility(titleView.getTv_right_one(), View.GONE);//详情上面分享
        if (!news_detail_bottom_showShare) Utils.setVisibility(itl_bottom_share, View.GONE);//底部分享
        else Utils.setVisibility(itl_bottom_share, show_share ? View.VISIBLE : View.GONE);//底部分享

        // Starts the dwell timing here because the earlier onResume call ran before the article
        // existed.
        onPageStart();
        // Keeps the handle of the scheduled read-time task so onDestroy can cancel it.
        uploadLoadTimePair = NewsApplication.scheduleReadTime(true, article.id_2, response.t);
    }

    public void getNewsFail(String msg, int code) {
        Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
        // Keeps the timer returned by the failure handler so onDestroy can cancel it.
        timer = NewsDetailPresenter.getNewsDetailFail(ll_bottom, lv_loading, code, msg, news_id, this, true);
    }

    /**
     * Request code 2 results belong to the collection request from collectionOrZan.
     */
    @MvpNetResult(netRequestCode = 2, isSuccess = false) public void newsCollectionFail(
            String msg, int code) {
        ToastUtils.showError(this, msg);
    }

    @MvpNetResult(netRequestCode = 2) public void newsCollectionSuccess(BaseResponse response) {
        // !isKeep is the new state here because isKeep is flipped only on the last line.
        ToastUtils.showSuccess(this, !isKeep ? "收藏成功" : "取消收藏成功");
        NewsDetailPresenter.setBottomCollectionText(itl_collection, !isKeep);
        if (article != null && null != titleView && article.doc_type == 8 && article.comment_level == 0 && !article.like_enabled)
            titleView.setRightOneImge(!isKeep ? R.drawable.newsdetailspage_bottomtool_collection_selected : R.drawable.newsdetailspage_bottomtool_collection_default);
        if (null != article) {
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent(!isKeep ? "news_collect" : "news_collect_cancel").addParam("news_id", article.id_2));
            Analytics.create(getApplicationContext(), !isKeep ? "A0024" : "A0124", "新闻详情页", false)
                    .name(!isKeep ? "点击收藏" : "取消收藏")
                    .objectID(article.mlf_id)
                    .selfObjectID(article.id_2)
                    .classID(article.channel_id)
                    .classShortName(article.channel_name)
                    .objectShortName(article.doc_title)
                    .ilurl(article.url)
                    .objectType("C01")
                    .build()
                    .send();
            // Writes the new followed value into the cached response so reopening from cache shows
            // the right state.
            if (ArticleCache.INSTANCE.containCache(article.id_2)) {
                NewsDetailResponse cacheResp = ArticleCache.INSTANCE.getDataFromCache(article.id_2);
                if (cacheResp != null) {
                    NewsBean newArticle = cacheResp.article;
                    if (newArticle != null) {
                        newArticle.followed = !isKeep;
                        ArticleCache.INSTANCE.putMap(article.id_2, cacheResp);
                    }
                }
            }
        }
        isKeep = !isKeep;
    }

    /**
     * Rebuilds the URL from the intent and the current article, then reloads the web view with it.
     */
    @Override public void reloadWeb() {
        String url = presenter.getUrl(getIntent(), article);
        if (null == jsProxy) jsProxy = JsProxy.getInstance(this);
        javaScriptObjectInterface = ((BaseWebPresenter)presenter).initUrlWebView(this, url, bwv_news_tab, false, jsProxy);
    }

    /**
     * The placeholder covers the content while loading, and both dismiss paths hide it again.
     */
    @Override public void showProgressDialog(String msg) {
        Utils.setVisibility(newsDetailPlaceHolder, View.VISIBLE);
        super.showProgressDialog(msg);
    }
    @Override public void disMissProgressError(String msg, int code) {
        super.disMissProgressError(msg, code);
        Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
    }

    @Override public void disMissProgress() {
        super.disMissProgress();
        Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
    }

    /**
     * 播放新闻语音
     */
    @Override public void playVoice() {
        if (null != article) AudioPlayerCompat.playAudioBean(article, System.currentTimeMillis());
    }
    /**
     * rtv_bottom_comment needs login (code 3001) before opening the editor. itl_comment opens the
     * comment list without login, because the short-circuit skips checkLogin. rtv_say needs login
     * with code 0 and opens the reply screen.
     */
    @OnClick({R2.id.itl_comment, R2.id.itl_bottom_zan, R2.id.itl_collection, R2.id.rtv_bottom_comment, R2.id.itl_bottom_share})
    public void onClick(View v) {
            if (v.getId() == R.id.itl_collection) {//收藏
                collectionOrZan(true);
            } else if (v.getId() == R.id.itl_bottom_zan) {//点赞
                collectionOrZan(false);
            } else if (v.getId() == R.id.itl_bottom_share) {//分享item
                if (article != null) article.setItl_bottom_share(itl_bottom_share);
                onRightClick(v, 4);
            } else if (v.getId() == R.id.rtv_bottom_comment) {//评论框
                if (!Utils.checkLogin(this, 3001)) return;
                NewsDetailPresenter.jump(null, this, article, v.getId(), -1);
            } else if (v.getId() == R.id.itl_comment || v.getId() == R.id.rtv_say) {
                if (v.getId() == R.id.itl_comment || Utils.checkLogin(this, 0)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", news_id);
                    bundle.putString("STRING_KEY", title);
                    bundle.putLong("INT_KEY", commentNum);
                    if (article != null) bundle.putBoolean("enableImage", article.support_image_comment);
                    JumpUtils.activityJump(this,
                            v.getId() == R.id.itl_comment ? R.string.NewsDetailCommentActivity : R.string.NewsReplyNewsDetailActivity,
                            bundle);
                }
            }
    }

    @Override protected void onDestroy() {
        if (null != article) NewsApplication.reportReadTime(article.id_2, startReadTime, true);
        if (null != timer) timer.cancel();
        if (null != article) {
            // Falls back to "1" if the read percent cannot be parsed. Otherwise it is scaled, for
            // example "0.45" becomes "45.0".
            String percent = "1";
            try {
                percent = String.valueOf(Float.parseFloat(readPercent()) * 100);
            } catch (Exception e) {
            }
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("news_page_view")
                    .addParam("news_id", article.id_2)
                    .addParam("channel", String.valueOf(1))
                    .addParam("percent", percent)
                    .addParam("view_start", view_start)
                    .addParam("view_end", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        NewsApplication.clearInput();
        // Cancels the pending read-time task before the activity is torn down.
        NewsApplication.cancelDelayedTask(uploadLoadTimePair);
        super.onDestroy();
    }

    Pair<Handler, Runnable> uploadLoadTimePair;

    @Override public void afterLogin() {
        // Reloads the article after login so user-specific fields such as liked and followed are
        // fetched again.
        loadData();
    }

    private boolean useNewStyle() {
        // Always false, so initBottomLayout always gets the old-style flag.
        return false;
    }

    @Override
    public void onAnimationIng(int animValue, int elapsedTime, int duration) {
        // Clears the flag only when the animation reports its final frame (elapsed time equal to
        // duration).
        if (elapsedTime == duration) isBottomAnim = false;
    }
}
