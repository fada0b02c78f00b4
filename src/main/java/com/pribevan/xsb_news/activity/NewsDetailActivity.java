/*
 * Loads an article through ArticleCache, optionally fetches channel ads first, and then builds one
 * header view holding the web content, title block, illustration lists with ads spliced in, share
 * and like row, recommendations and attachments. That header sits above the XRecyclerView list,
 * which holds comments when useNewStyle is true and recommended news otherwise. Comment paging
 * uses a cursor for the latest order and a page number for the hot order. The sort selector, login
 * returns and posting results all funnel into loadComment. Fields such as article, liked,
 * likeCount, isKeep and commentNum mirror server state, and like and collection changes are also
 * written back into ArticleCache. Lifecycle callbacks send dwell-time analytics, read-time reports
 * and a page-view event, and onDestroy releases the web view, timers, receiver and player
 * callbacks.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.listen.AbsPlayerCallbacks;
import cn.torvavel.news.listen.AudioPlayer;
import cn.torvavel.news.listen.AudioPlayerCompat;
import cn.torvavel.news.listen.IPlayer;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsData;
import com.ads.adscore.model.AdsEvent;
import com.ads.adscore.model.Tracking;
import com.amap.api.location.AMapLocation;
import com.pribevan.LayoutManager.NewsDetailLinearLayoutManager;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.application.NewsApplication;
import com.pribevan.commone.i.IAnimationIng;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.hz_ads.AdCallback;
import com.pribevan.hz_ads.AdsUtil;
import com.pribevan.hz_ads.model.AdResult;
import com.pribevan.hz_ads.model.ErrorEnum;
import com.pribevan.listener.OnItemClickListener;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.utils.ArticleCache;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.webview.BaseNativeWebView;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.view.xrecyclerview.LoadType;
import com.pribevan.view.xrecyclerview.XRecyclerView;
import com.pribevan.web.BaseWebPresenter;
import com.pribevan.web.IWebView;
import com.pribevan.web.bean.EventEnum;
import com.pribevan.web.bean.Zjrb_Save_cp_subscribe_event;
import com.pribevan.web.weblistener.JsProxy;
import com.pribevan.web.weblistener.NewsJavaScriptObjectInterface;
import com.pribevan.web.weblistener.NewsWebOnTouchListener;
import com.pribevan.widget.CommentSelector;
import com.pribevan.widget.CommentType;
import com.pribevan.widget.NewsAISummaryView;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsDetailAppendixAdapter;
import com.pribevan.xsb_news.adapter.NewsDetailIllustrationAdapter;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.fragment.NewsCommentOperateDialog;
import com.pribevan.xsb_news.presenter.NewsCommentPresenter;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsCommentRequest;
import com.pribevan.xsb_news.request.GetNewsCommentZanRequest;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.NewsListTypeConstant;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.adapter.NewsCommentAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsBeanListAdapter;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsCommentHeaderViewHolder;
import com.pribevan.xsb_news_common.adapter.newsbeanadapter.NewsNoPicViewHolder;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.utils.CustomLikeUtilsKt;
import com.pribevan.xsb_news_common.utils.LikeStyle;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView;
import com.pribevan.xsb_statistics.SWBuilder;
import com.pribevan.xsb_statistics.SWUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

/**
 * News detail page: web content, illustrations, ads, recommendations and comments.
 */
public class NewsDetailActivity<P> extends BaseActivity<NewsDetailPresenter> implements IAnimationIng, IWebView, NewsCommentHeaderViewHolder.OnSaySomethingClickListener, View.OnClickListener, LoadingView.ReloadListener, OnItemClickListener<Object>, XRecyclerView.XRecyclerViewListener {
    /**
     * Bound by ButterKnife and nullable because a layout may leave it out. Methods that build or
     * scroll the list return early when it is null.
     */
    @Nullable
    @BindView(R2.id.xrv_newsDetail)
    XRecyclerView xrv_newsDetail;
    @Nullable
    @BindView(R2.id.lv_loading)
    public LoadingView lv_loading;
    /**
     * Passed to NewsDetailPresenter.readPercent when the read percentage is computed.
     * disMissProgress sets it back to 0 once the list and web view exist.
     */
    public int scrollHeight;
    @Nullable
    @BindView(R2.id.ll_bottom)
    public LinearLayout ll_bottom;
    @Nullable
    @BindView(R2.id.itl_comment)
    ImgTextLayout itl_comment;
    @Nullable
    @BindView(R2.id.rtv_bottom_comment)
    RoundTextView rtv_bottom_comment;
    @Nullable
    @BindView(R2.id.itl_bottom_zan)
    ImgTextLayout itl_bottom_zan;
    @Nullable
    @BindView(R2.id.itl_collection)
    ImgTextLayout itl_collection;
    @Nullable
    @BindView(R2.id.itl_bottom_share)
    ImgTextLayout itl_bottom_share;
    @Nullable
    @BindView(R2.id.fl_content)
    FrameLayout fl_content;
    @Nullable
    @BindView(R2.id.newsDetailPlaceHolder)
    NewsDetailPlaceholderView newsDetailPlaceHolder;

    /**
     * Looked up in the header by initWebViewAndTitle only while it is still null, and initialised
     * once there. It also drives pause, resume, back navigation, activity results, permission
     * results and destruction.
     */
    private BaseNativeWebView bwv_news_detail;
    /**
     * Holds the article from the latest successful detail response. Like and collection handlers
     * change its fields in place, so the page and the cache stay in step with what the user did.
     */
    public NewsDetailBean article;
    String title;
    /**
     * Comment total shown in the header. It is seeded from the article, replaced by each
     * comment-list response, decremented on delete and incremented when a posted comment is
     * inserted.
     */
    long commentNum;
    /**
     * Local like total. It starts from article.like_count and is bumped together with it the first
     * time the user likes the article.
     */
    long likeCount;
    String articleId;
    public boolean isBottomAnim;
    GetNewsCommentRequest mCommentRequest;
    public String chlId;
    /**
     * Current collection state. newsCollectionSuccess reads it to pick the toast and analytics,
     * then flips it last, so the request must be sent with the old value.
     */
    protected boolean isKeep;
    /**
     * Whether the user has liked the article. Once true, collectionOrZan stops bumping the counts,
     * though it still sends the request.
     */
    protected boolean liked;
    /**
     * When false, onClick, onRightClick and onLeftOneClick call disMissTitle and return without
     * acting.
     */
    protected boolean isShow = true;
    /**
     * Picks the comment request form. With 1, the intent id goes into the second
     * GetNewsCommentRequest argument and latest-order paging uses comment ids instead of sort
     * numbers.
     */
    int type;
    /**
     * Epoch milliseconds taken in initView; finish passes it to NewsApplication.reportReadTime.
     */
    long startReadTime;
    /**
     * Epoch seconds at initView, sent as view_start in the news_page_view event from onDestroy.
     */
    public String view_start;
    NewsAISummaryView newsAiSummaryView;

    /**
     * Read from the intent. When 1, the first comment-list result scrolls the page to the comments
     * after a one-second delay.
     */
    public int isScrollToComment;
    GetNewsDetailRequest mRequest;

    /**
     * Ads for the article's channel. The ad callback fills it before processResponse runs,
     * insertAdsData, the click listener and exposeAds read it, and onDestroy clears it.
     */
    private List<AdResult> mAdsList = new ArrayList<>();
    ShareDialog shareDialog;

    /**
     * Overwritten from boolean resources in initView. Together with article.support_share, the
     * pair decides whether the title-bar and bottom share buttons show.
     */
    public boolean news_detail_Top_showShare = true;
    public boolean news_detail_bottom_showShare;
    /**
     * Current comment sort. It maps to sort_type 0 for LATEST and 1 for HOT, and it also selects
     * the paging scheme in loadMore.
     */
    private CommentType requestType = CommentType.LATEST;
    private ViewGroup mShareContainer;

    private CommentSelector mCommentSelector;
    private LinearLayout mCommentTitleContainer;

    private ViewGroup mLikeContainer;

    RoundTextView rtv_comment_count;
    private FrameLayout mEmptyLayout;

    public static final String video_rel_idKey = "video_rel_id";

    /**
     * Read from the presenter's URL params in initView and handed to the web view through
     * setUrlJsAndCss.
     */
    String csscss;
    String jsjs;
    /**
     * Comment the user wants to reply to. It is stored before the login check so the
     * TO_LOGIN_COMMENT_REQUEST result can resume jumToReplyComment with it.
     */
    private Object item;

    JsProxy<IBaseView> jsProxy;
    NewsDetailAppendixAdapter appendixAdapter;
    NewsJavaScriptObjectInterface javaScriptObjectInterface;
    SWBuilder builder;

    protected BaseRecyclerAdapter adapter;
    Zjrb_Save_cp_subscribe_event events;
    Analytics analytics;
    Analytics.AnalyticsBuilder analyticsBuilder;

    LoadType loadType;

    /**
     * Matches the netRequestCode of the comment-list success and failure handlers, so presenter
     * results are routed back to them.
     */
    protected static final int COMMENT_LIST_REQUEST_CODE = 7;

    /**
     * Request code for posting a top-level comment
     */
    public static final int ADD_COMMENT_REQUEST = 60012;
    /**
     * Request code for replying to a comment
     */
    public static final int BOTTOM_COMMENT_REPLY_REQUEST_CODE = 10232;
    /**
     * Comment whose itl_zan button was tapped. It is kept so the 100901 login result can repeat
     * the same request.
     */
    private NewsCommentBean zanBean;

    public static final String IS_COMMENT_TO_REPLAY = "IS_COMMENT_TO_REPLAY";
    /**
     * Holds the timer of the most recent success toast, so the check button can cancel it before
     * removing the toast by hand.
     */
    private Timer mTimer;
    /**
     * Request codes passed to the login check. onActivityResult matches the reply and comment
     * codes to resume the pending action once the user is logged in.
     */
    public static final int TO_LOGIN_REPLY_REQUEST = 3001;
    public static final int TO_LOGIN_COMMENT_REQUEST = 4001;
    public static final int TO_LOGIN_collection_REQUEST = 5001;
    public static final int TO_LOGIN_notice_REQUEST = 6001;

    /**
     * Set once the countdown view is added, so a second detail load does not add another
     * countdown.
     */
    protected boolean hasShowCountdown = false;

    /**
     * Returned by NewsDetailPresenter.getNewsDetailFail and cancelled in onDestroy.
     */
    Timer timer;
    /**
     * Built in processResponse from the article. It stays null until the detail has loaded, and
     * both share paths pass it on as is.
     */
    UMengToolsInit.ShareBean shareBean;
    /**
     * Illustration adapters, created on first use and reused when the header is rebuilt. Each one
     * gets mAdsClickListener so ad items can react to taps.
     */
    NewsDetailIllustrationAdapter topImgAdapter;
    NewsDetailIllustrationAdapter bellowImgAdapter;
    NewsDetailIllustrationAdapter upImgAdapter;
    NewsDetailIllustrationAdapter bottomImgAdapter;

    NewsBeanListAdapter recommendAdapter;

    /**
     * Handler and runnable returned by NewsApplication.scheduleReadTime. onDestroy hands it to
     * cancelDelayedTask.
     */
    Pair<Handler, Runnable> uploadLoadTimePair;

    /**
     * View of the tapped itl_zan button, kept with zanBean for the 100901 login result.
     */
    View zanViewOnClickTem;

    private NewsDetailIllustrationAdapter.AdsClickListener mAdsClickListener = new NewsDetailIllustrationAdapter.AdsClickListener() {
        @Override
        public void onAdsClick(String adsId) {
            // Linear search by ad id; the break after the first match stops at that ad.
            for (int i = 0; i < mAdsList.size(); i++) {
                AdResult result = mAdsList.get(i);
                if (TextUtils.equals(adsId, String.valueOf(result.getAdsModel().getId()))) {
                    AdsData data = result.getAdsData();
                    String clickUrl = data.getClickUrl();
                    String deepLink = data.getDeeplink();
                    // Ads with neither a click URL nor a deep link are ignored, and no click
                    // tracking is sent for them.
                    if (!TextUtils.isEmpty(clickUrl) || !TextUtils.isEmpty(deepLink)) {
                        // A deep link takes precedence. Example: clickUrl "a" with an empty deep
                        // link opens "a" through JumpUtils, while a non-empty deep link sends both
                        // values to AdsHelper.adsJump.
                        if (TextUtils.isEmpty(deepLink)) {
                            JumpUtils.activityJump(NewsDetailActivity.this, clickUrl);
                        } else {
                            AdsHelper.getInstance().adsJump(NewsDetailActivity.this, clickUrl, deepLink);
                        }
                        List<Tracking> trackingList = data.getTracking();
                        // Click tracking is reported only when the ad carries a tracking list.
                        if (data.getTracking() != null) {
                            AdsHelper.getInstance().upAdsEvent(AdsEvent.CLICK.name(), trackingList);
                        }
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void initView(NewsDetailPresenter presenter) {
        // Read before initRecyclerView and the first load, because getCommentListSuccess checks it
        // when the first page arrives.
        isScrollToComment = JumpUtils.getInt("isScrollToComment_Key", getIntent());
        // The resource sets the default sort, and refreshCommentListByLogin later compares against
        // it to decide whether to reload or reset the selector.
        mHotFirst = getResources().getBoolean(R.bool.news_comment_hot_first);
        if (mHotFirst) {
            requestType = CommentType.HOT;
        }
        news_detail_bottom_showShare = getResources().getBoolean(R.bool.news_detail_bottom_showShare);
        news_detail_Top_showShare = getResources().getBoolean(R.bool.news_detail_Top_showShare);
        if (lv_loading != null) {
            lv_loading.setListener(this);
        }
        // Seconds rather than milliseconds, matching view_end in onDestroy.
        view_start = String.valueOf(System.currentTimeMillis() / 1000);
        if (presenter != null) {
            csscss = presenter.getUrlParamsString("csscss");
            jsjs = presenter.getUrlParamsString("jsjs");
        }
        // Runs before loadNewsDetail so the adapter and layout manager exist by the time the
        // detail response adds the header.
        initRecyclerView();

        setShareTitleRight();
        if (titleView != null) {
            Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
        }

        registerNetReceiver();
        startReadTime = System.currentTimeMillis();

        ClickTracker.setComment_short_word(rtv_bottom_comment);

        // The comment request must exist before loadNewsDetail, because processResponse writes
        // video_rel_id into it and loads comments through it.
        mCommentRequest = new GetNewsCommentRequest(type == 1 ? null : JumpUtils.getString("id", getIntent()), type == 1 ? JumpUtils.getString("id", getIntent()) : null);
        // Sort mapping used here and in onChangeRequestType: LATEST sends 0 and HOT sends 1.
        mCommentRequest.sort_type = requestType == CommentType.LATEST ? 0 : 1;
        // Sets the starting paging parameter to match the chosen sort before the first comment
        // page is requested.
        resetRequestParams();
        loadNewsDetail();
    }

    /**
     * Inflates a fresh header without attaching it; the list adds it as a header view in
     * initRecyclerViewData.
     */
    public View getHeaderView() {
        return LayoutInflater.from(this).inflate(R.layout.news_header_newsdetail_webview, xrv_newsDetail, false);
    }

    /**
     * With the new style, the list below the header holds comments; otherwise it holds recommended
     * news in a NewsBeanListAdapter.
     */
    protected BaseRecyclerAdapter getAdapter() {
        return useNewStyle() ? new NewsCommentAdapter(R.layout.news_item_news_comment) : new NewsBeanListAdapter(this);
    }

    /**
     * Whether the comment list style is used below the article
     */
    protected boolean useNewStyle() {
        return true;
    }


    /**
     * Binds the summary view only the first time it is found. Later calls return early, even when
     * the header was rebuilt. An empty summary hides the view, but setContent still runs.
     */
    public void initAISummaryView(View headView, String aiSummary) {
        if (newsAiSummaryView != null) {
            return;
        }
        newsAiSummaryView = headView.findViewById(R.id.newsAiSummaryView);
        if (newsAiSummaryView != null) {
            Utils.setVisibility(newsAiSummaryView, TextUtils.isEmpty(aiSummary) ? View.GONE : View.VISIBLE);
            newsAiSummaryView.setContent(aiSummary);
        }
    }

    public void loadNewsDetail() {
        // The article id, source channel and chlId all come from the launching intent, so reLoad
        // can repeat the same request through mRequest.
        articleId = JumpUtils.getString("id", getIntent());
        mRequest = new GetNewsDetailRequest(articleId, JumpUtils.getString("from_channel", getIntent()));
        chlId = JumpUtils.getString("chlId", getIntent());
        mRequest.chlId = chlId;
        loadData(mRequest, true);
    }

    public void loadData(GetNewsDetailRequest mRequest, boolean showLoad) {
        if (showLoad) {
            // The placeholder and loading view are shown before the request starts;
            // processResponse or getNewsDetailFail hides them.
            showProgressDialog("\u6b63\u5728\u52a0\u8f7d");
        }
        // ArticleCache decides between cached and network data. The lambdas return Unit.INSTANCE
        // because they implement Kotlin function types.
        ArticleCache.INSTANCE.requestData(this, mRequest, response -> {
            getNewsDetailSuccess(response);
            return Unit.INSTANCE;
        }, (msg, jumpCodeType) -> {
            getNewsDetailFail(msg, jumpCodeType);
            return Unit.INSTANCE;
        });
    }

    @MvpNetResult(netRequestCode = 1)
    @CallSuper
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        // The response can arrive after the activity is closing; building views then would touch a
        // dead window.
        if (isDestroyed() || isFinishing()) return;
        if (response != null && response.article != null) {
            article = response.article;
            // Added before rendering and guarded by hasShowCountdown, so repeated successes add at
            // most one countdown.
            addReadCountdown();
            applyLikeStyle(article, itl_bottom_zan);
            // Each of the three ad callbacks ends in processResponse, so the article renders
            // whether ads arrive, are missing or fail.
            if (hasAds()) {
                AdsUtil.INSTANCE.getArticleAds(article.channel_id, new AdCallback() {
                    @Override
                    public void onGetAds(@NonNull List<AdResult> list) {
                        // Clearing first keeps a repeated load from doubling ads that were already
                        // inserted.
                        mAdsList.clear();
                        mAdsList.addAll(list);
                        processResponse(response);
                    }

                    @Override
                    public void onNoAds(@NonNull ErrorEnum errorEnum) {
                        processResponse(response);
                    }

                    @Override
                    public void onError(@NonNull String errorDesc) {
                        processResponse(response);
                    }
                });
            } else {
                processResponse(response);
            }
        } else {
            // A response without an article is shown as the loading view's 404 error state.
            Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
            Utils.showLoadingError(lv_loading, 404);
        }
    }

    private void processResponse(NewsDetailResponse response) {
        // Checked again because the ad callback may return after the activity started finishing.
        if (isDestroyed() || isFinishing()) return;
        if (titleView != null) {
            if (news_detail_Top_showShare) {
                // The title-bar share button shows only when the resource allows it and the
                // article supports sharing.
                Utils.setVisibility(titleView.getTv_right_one(), article.support_share ? View.VISIBLE : View.GONE);
            } else {
                Utils.setVisibility(titleView.getTv_right_one(), View.GONE);
            }
            showTitleVoice();
        }
        if (!news_detail_bottom_showShare) {
            Utils.setVisibility(itl_bottom_share, View.GONE);
        } else {
            Utils.setVisibility(itl_bottom_share, article.support_share ? View.VISIBLE : View.GONE);
        }

        String summary = article.summary;
        // For channel category 3, when the resource flag is on, the share text becomes the parent
        // and channel names joined by a separator instead of the article summary.
        if (article.channel_category_id == 3 && getResources().getBoolean(R.bool.news_detail_local_number_share_summary)) {
            summary = article.parent_channel_name + "\u00b7" + article.channel_name;
        }
        Pair<Boolean, String> cover = article.getShareCoverUrl();
        // share_url is preferred; an empty share_url falls back to the article url.
        shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(article.share_url) ? article.url : article.share_url,
                cover.second, summary);

        // Copies server state into local fields that the click and result handlers update later.
        title = article.doc_title;
        commentNum = article.comment_count;
        likeCount = article.like_count;
        isKeep = article.followed;
        liked = article.liked;
        Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
        if (lv_loading != null) {
            lv_loading.stopLoading();
        }
        // Bottom bar and header are built before onPageStart so analytics start only after the
        // page is drawn.
        initBottomLayout();
        initRecyclerViewData(response);
        onPageStart();
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 0, null);
        // Comments are requested only when the article allows them and the comment list style is
        // in use; otherwise the list stays empty.
        if (article.comment_level != 0 && useNewStyle()) {
            String video_rel_id = getVideo_rel_id();
            if (!TextUtils.isEmpty(video_rel_id)) {
                mCommentRequest.video_rel_id = video_rel_id;
            }

            loadComment(LoadType.LOAD);
        }

        // article was set in getNewsDetailSuccess, so the null check only guards the id lookup.
        uploadLoadTimePair = NewsApplication.scheduleReadTime(true, article != null ? article.id_2 : null, response.t);
    }

    public void initBottomLayout() {
        // Delegates to the presenter, which fills the comment, like, share and collection controls
        // from the article.
        NewsDetailPresenter.initBottomLayout(itl_comment, itl_bottom_zan, itl_bottom_share, itl_collection, rtv_bottom_comment, article, useNewStyle());
    }

    public void initHotComment(NewsDetailBean news) {
        // Flags the last hot comment so the adapter can tell where the list ends.
        if (!NewsCommonUtils.isListEmpty(news.hot_comments)) {
            int last = news.hot_comments.size() - 1;
            news.hot_comments.get(last).isLastOne = true;
        }
        // Only the old-style adapter shows hot comments; comments are marked hidden when
        // comment_level is 0.
        if (adapter instanceof NewsBeanListAdapter) {
            ((NewsBeanListAdapter) adapter).setComment(news.hot_comments, news.comment_level == 0 ? false : true).setCommentNum(news.comment_count);
        }
    }

    public void initRecyclerViewData(NewsDetailResponse response) {
        if (isDestroyed() || isFinishing()) return;
        NewsDetailBean news = response.article;
        if (xrv_newsDetail == null) return;
        // Old headers are removed first, because every detail load inflates and adds a new header.
        xrv_newsDetail.removeAllHeaderView();
        View headerView = getHeaderView();
        mCommentTitleContainer = headerView.findViewById(R.id.comment_title_container);
        rtv_comment_count = headerView.findViewById(R.id.rtv_commentCount);
        mEmptyLayout = headerView.findViewById(R.id.empty_layout);
        mShareContainer = headerView.findViewById(R.id.share_container);
        mLikeContainer = headerView.findViewById(R.id.likeContainer);
        // Must run before the illustration adapters are given their lists, since it inserts ad
        // items into those same lists.
        insertAdsData(response);
        if (useNewStyle()) {
            // A non-zero comment_level enables load-more and shows the count. Zero hides the title
            // and empty view and sets an empty comment list.
            if (news.comment_level != 0) {
                updateCommentCount();
                xrv_newsDetail.setLoadMoreEnable(true);
            } else {
                if (mCommentTitleContainer != null) {
                    mCommentTitleContainer.setVisibility(View.GONE);
                }
                if (mEmptyLayout != null) {
                    mEmptyLayout.setVisibility(View.GONE);
                }
                xrv_newsDetail.setLoadMoreEnable(false);
                adapter.setData(new ArrayList<>());
            }
        }
        // The selector listener switches the sort without force, so tapping the current sort
        // changes no parameters, but loadComment still reloads.
        mCommentSelector = headerView.findViewById(R.id.comment_selector);
        if (mCommentSelector != null && useNewStyle()) {
            Utils.setVisibility(mCommentSelector, View.VISIBLE);
            mCommentSelector.setSelectorListener(new CommentSelector.SelectorListener() {
                @Override
                public void selectHot() {
                    LogUtils.debug("user select hot");
                    onChangeRequestType(CommentType.HOT, false);
                    loadComment(LoadType.LOAD);
                }

                @Override
                public void selectLatest() {
                    LogUtils.debug("user select latest");
                    onChangeRequestType(CommentType.LATEST, false);
                    loadComment(LoadType.LOAD);
                }
            });
        }
        // Sets up the web view and title block first, then the AI summary and the video stub from
        // the same header.
        initWebViewAndTitle(headerView, response);
        initAISummaryView(headerView, response.article.ai_summary);
        // getVideoView returns the view that holds the vs_video stub; here that is the header
        // itself.
        initVideoView((ViewStub) getVideoView(headerView).findViewById(R.id.vs_video), response);
        xrv_newsDetail.addHeaderView(headerView);
        // The old style shows hot comments and then the recommendation list below the header.
        if (!useNewStyle()) {
            initHotComment(response.article);
            // A null list makes both addRecommend calls no-ops, so the adapter receives null when
            // there are no related items.
            ArrayList<NewsBean> newsBeans = Utils.isEmpty(news.related_news) && Utils.isEmpty(news.related_subjects) ? null : new ArrayList<>();
            addRecommend(newsBeans, news.related_subjects, true);
            addRecommend(newsBeans, news.related_news, false);
            adapter.setData(newsBeans);
        }
        // The header share row follows article.support_share only; the resource flags apply to the
        // title-bar and bottom buttons.
        if (mShareContainer != null) {
            mShareContainer.setVisibility(response.article.support_share ? View.VISIBLE : View.GONE);
        }
        if (mLikeContainer != null) {
            ImgTextLayout fcLike = mLikeContainer.findViewById(R.id.tvLike);
            if (fcLike != null) {
                Utils.setVisibility(mLikeContainer, news.like_enabled ? View.VISIBLE : View.GONE);
                applyLikeStyle(news, fcLike);
                // Uses the local liked flag with the article's like_count, so the header matches
                // the bottom bar.
                updateLikeContainer(liked, news.like_count);
                fcLike.setOnClickListener(this);
            }
        }
        // Each header share button routes through onClick, which maps its id to a PlatformType or
        // opens the full share dialog.
        View shareWeChat = headerView.findViewById(R.id.img_share_weChat);
        if (shareWeChat != null) {
            shareWeChat.setOnClickListener(this);
        }
        View shareWeChatFriend = headerView.findViewById(R.id.img_share_weChatFriend);
        if (shareWeChatFriend != null) {
            shareWeChatFriend.setOnClickListener(this);
        }
        View shareQQ = headerView.findViewById(R.id.img_share_qq);
        if (shareQQ != null) {
            shareQQ.setOnClickListener(this);
        }
        View shareDingDing = headerView.findViewById(R.id.img_share_dingDing);
        if (shareDingDing != null) {
            shareDingDing.setOnClickListener(this);
        }
        View shareMore = headerView.findViewById(R.id.img_share_more);
        if (shareMore != null) {
            shareMore.setOnClickListener(this);
        }
        RecyclerView rcv_topImg = headerView.findViewById(R.id.rcv_topImg);
        RecyclerView rcv_bottomImg = headerView.findViewById(R.id.rcv_bottomImg);
        RecyclerView rcv_upImg = headerView.findViewById(R.id.rcv_upImg);
        RecyclerView rcv_downImg = headerView.findViewById(R.id.rcv_downImg);
        RecyclerView rcv_appendix = headerView.findViewById(R.id.rcv_appendix);
        // The first call fills the list above the title, and the second fills the list below the
        // share area.
        setUpImg(rcv_upImg, null, response, true);
        setUpImg(rcv_downImg, null, response, false);
        if (useNewStyle()) {
            RecyclerView rcv_recommend = headerView.findViewById(R.id.rcv_recommend);
            if (rcv_recommend != null) {
                // The recommendation list is stretched to full width by clearing its side margins.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rcv_recommend.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                setRecommend(rcv_recommend, response);
            }
        }
        if (rcv_appendix != null) {
            // Nested lists do not scroll on their own; the outer list scrolls them as part of the
            // header.
            rcv_appendix.setItemViewCacheSize(10);
            rcv_appendix.setHasFixedSize(true);
            rcv_appendix.setNestedScrollingEnabled(false);
            if (!Utils.isEmpty(response.article.documents)) {
                Utils.setVisibility(rcv_appendix, View.VISIBLE);
                if (appendixAdapter == null) {
                    appendixAdapter = new NewsDetailAppendixAdapter(R.layout.news_detail_item_appendix);
                }
                appendixAdapter.setData(response.article.documents);
                rcv_appendix.setAdapter(appendixAdapter);
            } else {
                Utils.setVisibility(rcv_appendix, View.GONE);
            }
        }
        // The head and down illustration lists are set up only when both views exist in the
        // layout.
        if (rcv_topImg != null && rcv_bottomImg != null) {
            rcv_topImg.setItemViewCacheSize(5);
            rcv_topImg.setHasFixedSize(true);
            rcv_topImg.setNestedScrollingEnabled(false);
            rcv_bottomImg.setItemViewCacheSize(5);
            rcv_bottomImg.setHasFixedSize(true);
            rcv_bottomImg.setNestedScrollingEnabled(false);
            // Each separator line shows only when its illustration list has items, which includes
            // ads added by insertAdsData.
            boolean noHead = Utils.isEmpty(response.article.head_illustration);
            boolean noDown = Utils.isEmpty(response.article.down_illustration);
            View view_TopLine = headerView.findViewById(R.id.view_TopLine);
            View view_BottomLine = headerView.findViewById(R.id.view_BottomLine);
            Utils.setVisibility(view_TopLine, noHead ? View.GONE : View.VISIBLE);
            Utils.setVisibility(view_BottomLine, noDown ? View.GONE : View.VISIBLE);
            if (!noHead) {
                Utils.setVisibility(rcv_topImg, View.VISIBLE);
                if (topImgAdapter == null) {
                    topImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view, mAdsClickListener);
                }
                topImgAdapter.setData(response.article.head_illustration);
                rcv_topImg.setAdapter(topImgAdapter);
            } else {
                Utils.setVisibility(rcv_topImg, View.GONE);
            }
            if (!noDown) {
                Utils.setVisibility(rcv_bottomImg, View.VISIBLE);
                if (bottomImgAdapter == null) {
                    bottomImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view, mAdsClickListener);
                }
                bottomImgAdapter.setData(response.article.down_illustration);
                rcv_bottomImg.setAdapter(bottomImgAdapter);
            } else {
                Utils.setVisibility(rcv_bottomImg, View.GONE);
            }
        }
    }

    @Override
    public NewsJavaScriptObjectInterface getJavaScriptObjectInterface() {
        return javaScriptObjectInterface;
    }

    @Override
    public void onActivityResultBase(int requestCode, int resultCode, @Nullable Intent data) {
        // Routes results from the base class into the same handling as normal activity results.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        // The web view receives every result. The JS interface and proxy receive only codes other
        // than 1001, 10090 and the two login codes, which this activity handles itself.
        if (bwv_news_detail != null) {
            bwv_news_detail.onActivityResult(requestCode, resultCode, data);
            if (requestCode != 1001 && requestCode != TO_LOGIN_REPLY_REQUEST && requestCode != TO_LOGIN_COMMENT_REQUEST && requestCode != 10090) {
                NewsJavaScriptObjectInterface.onActivityResult(javaScriptObjectInterface, resultCode, requestCode, bwv_news_detail, data);
                if (null != jsProxy) {
                    jsProxy.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // Login-gated actions resume only when the user is now logged in; otherwise the result is
        // ignored.
        if (XSBCoreApplication.getInstance().isLogin()) {
            if (requestCode == 1001) {
                // After logging in for collection, the request is sent with false as the current
                // state, whatever isKeep holds.
                NewsDetailPresenter.newsCollection(this, mRequest.id, false);
                refreshCommentListByLogin();
            } else if (requestCode == 10090) {
                // Same steps as the like branch of collectionOrZan: send the request, and on the
                // first like bump the counts, update both buttons and send the A0021 event.
                NewsDetailPresenter.newsZan(article, this, mRequest.id, liked);
                if (!liked) {
                    article.liked = true;
                    article.like_count++;
                    likeCount = likeCount + 1;
                    liked = true;
                    NewsDetailPresenter.setZanNum(itl_bottom_zan, true, likeCount, CustomLikeUtilsKt.likeHint(article));
                    updateLikeContainer(liked, likeCount);
                    Analytics.create(getApplicationContext(), "A0021", "\u65b0\u95fb\u8be6\u60c5\u9875", false).name("\u70b9\u51fb\u70b9\u8d5e").objectID(article.mlf_id)
                            .selfObjectID(article.id_2)
                            .classID(article.channel_id)
                            .classShortName(article.channel_name)
                            .objectShortName(article.doc_title)
                            .ilurl(article.url)
                            .objectType("C01")
                            .build().send();
                }

                refreshCommentListByLogin();
            } else if (requestCode == TO_LOGIN_REPLY_REQUEST) {
                // Resumes the top-level comment editor with ADD_COMMENT_REQUEST so a posted
                // comment comes back to this method.
                NewsDetailPresenter.jump(getVideo_rel_id(), this, article, R.id.rtv_say, ADD_COMMENT_REQUEST);
                refreshCommentListByLogin();
            } else if (requestCode == TO_LOGIN_COMMENT_REQUEST) {
                jumToReplyComment(item);
                refreshCommentListByLogin();
            } else if (requestCode == 100901) {
                if (!zanBean.liked) {
                    presenter.onCommentZanEvent(this, article, "\u65b0\u95fb\u8be6\u60c5\u9875", "\u8bc4\u8bba\u70b9\u8d5e");
                }
                NewsDetailPresenter.commentZan(this, zanBean, zanViewOnClickTem, NewsApplication.getApiService().commentZan(new GetNewsCommentZanRequest(zanBean.id)));
                refreshCommentListByLogin();
            } else if (requestCode == ShareUtils.LOGIN_REQUEST_CODE) {
                if (shareDialog != null && shareDialog.isShowing() && shareDialog.getTopOnItemClickListener() != null) {
                    XSBBottomGridDialog.GridItem starForumGridItem = ShareUtils.getStarForumGridItem();
                    if (starForumGridItem != null) {
                        shareDialog.getTopOnItemClickListener().onItemClick(null, starForumGridItem, 1, shareDialog);
                    }
                }
            }

        }
        // Posting results are handled whether or not a login happened; only RESULT_OK counts as
        // posted.
        if (resultCode == RESULT_OK) {
            if (requestCode == BOTTOM_COMMENT_REPLY_REQUEST_CODE) {
                if (useNewStyle()) {
                    showNewSuccessStyle("\u56de\u590d\u6210\u529f", data);
                }
                if (article != null) {
                    Analytics.create(getApplicationContext(), "A0023", "\u65b0\u95fb\u8be6\u60c5\u9875", false)
                            .name("\u53d1\u8868\u8bc4\u8bba\u6210\u529f")
                            .objectID(article.mlf_id)
                            .selfObjectID(article.id_2)
                            .classID(article.channel_id)
                            .classShortName(article.channel_name)
                            .objectShortName(article.doc_title)
                            .ilurl(article.url)
                            .objectType("C01")
                            .build()
                            .send();
                }
            } else if (requestCode == ADD_COMMENT_REQUEST) {
                if (useNewStyle()) {
                    showNewSuccessStyle("\u8bc4\u8bba\u6210\u529f", data);
                }
            }
        }
    }

    public boolean needUploadReadTime() {
        return true;
    }

    private void refreshCommentListByLogin() {
        // Only the comment list style reloads comments after login, so liked and own-comment
        // states refresh.
        if (!useNewStyle()) return;
        if (mCommentSelector != null) {
            // When the current sort equals the default from the resource, it is reloaded with
            // force so paging restarts. Otherwise the selector is asked to return to its default.
            if (mHotFirst && requestType == CommentType.HOT) {
                onChangeRequestType(CommentType.HOT, true);
                loadComment(LoadType.LOAD);
            } else if (!mHotFirst && requestType == CommentType.LATEST) {
                onChangeRequestType(CommentType.LATEST, true);
                loadComment(LoadType.LOAD);
            } else {
                mCommentSelector.selectDefault();
            }
        }
    }

    @Override
    public void onAnimationIng(int offset, int maxOffset, int dragPosition) {
        // The bottom animation flag is cleared once the drag reaches its maximum offset.
        if (dragPosition == maxOffset) {
            isBottomAnim = false;
        }
    }

    @Override
    public boolean reLoad(View v) {
        // Retries the same request and shows the loading state again.
        loadData(mRequest, true);
        return true;
    }

    @Override
    public void onLoadUrlTitle(IBaseWebView mBaseWebView, String url) {

    }

    @Override
    public IBaseWebView getWebView() {
        return bwv_news_detail;
    }

    @Override
    public View getWebViewParentView() {
        return xrv_newsDetail;
    }

    public void initWebView(BaseNativeWebView n, final NewsDetailBean mNewsDetail) {
        // Injects the extra JS and CSS before content is loaded.
        n.setUrlJsAndCss(jsjs, csscss);
        // Text zoom comes from the saved font_size, and the app's default_textSize integer is used
        // when nothing is saved.
        n.setTextZoom(NewsWebOnTouchListener.getTextZoom(SPUtil.get().getInt("font_size", XSBCoreApplication.getInstance().getResources().getInteger(R.integer.default_textSize))));
        jsProxy = JsProxy.getInstance(this);
        // The presenter loads the content with its script and style lists. The returned JS
        // interface is kept for results, permissions and destruction.
        javaScriptObjectInterface = presenter.initWebView(n, mNewsDetail.content, mNewsDetail.content_js_list, mNewsDetail.content_css_list, jsProxy);
    }

    public void initWebViewAndTitle(View headView, NewsDetailResponse response) {
        if (response.article == null) {
            return;
        }
        // The web view is initialised only the first time it is found, so later header rebuilds do
        // not initialise it again.
        if (bwv_news_detail == null) {
            bwv_news_detail = headView.findViewById(R.id.bwv_news_detail);
            if (bwv_news_detail != null) {
                initWebView(bwv_news_detail, article);
            }
        }

        TextView tv_title = headView.findViewById(R.id.tv_title);
        setTitleText(tv_title, article);
        // Selection is enabled when BaseWebPresenter.canCopy returns false and disabled when it
        // returns true.
        tv_title.setTextIsSelectable(!BaseWebPresenter.canCopy(this));

        TextView rtv_fromTitle = headView.findViewById(R.id.rtv_FromTitle);
        if (rtv_fromTitle != null) {
            if (TextUtils.isEmpty(article.leadTitle)) {
                Utils.setVisibility(rtv_fromTitle, View.GONE);
            } else {
                Utils.setVisibility(rtv_fromTitle, View.VISIBLE);
                rtv_fromTitle.setText(article.leadTitle);
            }
        }

        TextView rtv_subTitle = headView.findViewById(R.id.rtv_subTitle);
        if (rtv_subTitle != null) {
            if (TextUtils.isEmpty(article.subheading)) {
                Utils.setVisibility(rtv_subTitle, View.GONE);
            } else {
                Utils.setVisibility(rtv_subTitle, View.VISIBLE);
                rtv_subTitle.setText(article.subheading);
            }
        }
        TextView tv_timeAndReadCount = headView.findViewById(R.id.tv_timeAndReadCount);
        TextView tv_newsSources = headView.findViewById(R.id.tv_newsSources);
        TextView tv_Author = headView.findViewById(R.id.tv_Author);
        // Presenter fills the time, read count, source and author views from the article.
        presenter.setTimeAnReadCount(tv_timeAndReadCount, tv_newsSources, tv_Author, response.article);

        final TextView tv_channel = headView.findViewById(R.id.tv_channel);
        if (tv_channel != null) {
            final NewsDetailBean bean = response.article;
            boolean hasChannel = !TextUtils.isEmpty(bean.original_channel_name);
            NewsCommonUtils.setVisibility(tv_channel, hasChannel ? View.VISIBLE : View.GONE);
            if (hasChannel) {
                String channelName = bean.original_channel_name;
                // Names longer than five characters are cut. Example: an eight-character name
                // keeps its first five characters and gains "...".
                if (channelName.length() > 5) {
                    channelName = channelName.substring(0, 5) + "...";
                }
                tv_channel.setText(channelName);
            }
            // The listener is set even when the label is hidden, and it does nothing when the
            // channel URL is empty.
            tv_channel.setOnClickListener(v -> {
                String url = bean.original_channel_url;
                if (!TextUtils.isEmpty(url)) {
                    JumpUtils.activityJump(NewsDetailActivity.this, url);
                }
            });
        }
    }

    public void setTitleText(TextView tv_title, NewsDetailBean article) {
        // Overridable so subclasses can format the title differently.
        tv_title.setText(article.doc_title);
    }

    /**
     * Loads the comment list
     *
     * @param loadType first load or load more
     */
    private void loadComment(LoadType loadType) {
        // Stored so the success and failure callbacks know whether to replace the list or append
        // to it.
        this.loadType = loadType;
        // The result comes back through the MvpNetResult handlers with COMMENT_LIST_REQUEST_CODE.
        presenter.getCommentList(mCommentRequest, type, COMMENT_LIST_REQUEST_CODE);
    }

    @MvpNetResult(netRequestCode = COMMENT_LIST_REQUEST_CODE)
    public void getCommentListSuccess(NewsCommentResponse response) {
        if (xrv_newsDetail != null) {
            // notifyComplete receives the load type and whether more pages exist, so one call
            // covers both first load and load more.
            xrv_newsDetail.notifyComplete(loadType, response.comment_list, Utils.hasMore(response.comment_list));
        }
        // The server total replaces the local count, which undoes any local adjustment made since
        // the last load.
        commentNum = response.comment_count;
        updateCommentCount();
        if (isScrollToComment == 1) {
            // isScrollToComment is cleared here, so later comment loads keep the reading
            // position.
            isScrollToComment = 0;
            new Handler().postDelayed(() -> scrollToFirstComment(), 1000);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = COMMENT_LIST_REQUEST_CODE)
    public void getCommentListFail(String msg, int jumpCodeType) {
        if (xrv_newsDetail != null) {
            xrv_newsDetail.stopFlashOrLoad(loadType, getString(R.string.news_load_more_error));
        }

        if (mEmptyLayout != null) {
            // The empty view shows only when no comments are loaded at all.
            Utils.setVisibility(mEmptyLayout, Utils.isEmpty(adapter.getData()) ? View.VISIBLE : View.GONE);
        }

        // Undoes the page increment from loadMore so a retry asks for the same hot page. Example:
        // page 2 fails, the number goes back to 1, and the next loadMore asks for 2 again.
        if (loadType == LoadType.MORE) {
            if (hotPageNum > 0) {
                hotPageNum--;
            }
        }

        // The flag is not cleared on failure, so the next successful load still scrolls.
        if (isScrollToComment == 1) {
            new Handler().postDelayed(() -> scrollToFirstComment(), 1000);
        }
    }

    @Override
    public void onFlash() {

    }

    /**
     * One-based page number for the hot sort; resetRequestParams sets it to 1 and loadMore
     * pre-increments it.
     */
    private int hotPageNum = 1;

    @Override
    public void loadMore() {
        if (!useNewStyle()) return;
        // With no comments loaded, start keeps the value set by resetRequestParams.
        int size = Utils.getSize(adapter.getData());
        if (size > 0) {
            if (type == 1) {
                // The latest sort pages by cursor, taken from the last loaded comment: its id when
                // type is 1, its sort_number otherwise.
                if (requestType == CommentType.LATEST) {
                    mCommentRequest.start = ((NewsCommentAdapter) adapter).getData().get(size - 1).id;
                } else {
                    // The hot sort pages by number. Example: after the first page hotPageNum is 1,
                    // so the next request sends "2".
                    mCommentRequest.start = String.valueOf(++hotPageNum);
                }

            } else {
                if (requestType == CommentType.LATEST) {
                    mCommentRequest.start = ((NewsCommentAdapter) adapter).getData().get(size - 1).sort_number;
                } else {
                    mCommentRequest.start = String.valueOf(++hotPageNum);
                }
            }
        }
        loadComment(LoadType.MORE);
        // The load-more event is built from an empty NewsDetailBean rather than the current
        // article.
        if (type != 1) {
            NewsDetailBean news = new NewsDetailBean();
            Utils.onEvent(new NewsDetailPresenter().getSWBuilder("\u4e0a\u62c9\u52a0\u8f7d", "A0012", "Load", "\u8bc4\u8bba\u9875", news).putObjectParam(null, "se_objectType", "C01"));
        }
    }

    /**
     * Inserts the loaded ads into the illustration lists by their configured position
     *
     * @param response detail response
     */
    private void insertAdsData(NewsDetailResponse response) {
        // With no ads, the illustration lists stay as the server sent them.
        if (mAdsList.isEmpty()) return;
        ArrayList<AdResult> titleUpIllustrationAds = new ArrayList<>(mAdsList.size());
        ArrayList<AdResult> headIllustrationAds = new ArrayList<>(mAdsList.size());
        ArrayList<AdResult> downIllustrationAds = new ArrayList<>(mAdsList.size());
        ArrayList<AdResult> shareDownIllustrationAds = new ArrayList<>(mAdsList.size());

        // Missing lists are replaced with empty ones and written back to the article, so ads can
        // go into sections the server left out.
        List<NewsDetailBean.IllustrationBean> titleUp = response.article.title_up_illustration;
        if (titleUp == null) {
            titleUp = new ArrayList<>();
            response.article.title_up_illustration = titleUp;
        }

        List<NewsDetailBean.IllustrationBean> head = response.article.head_illustration;
        if (head == null) {
            head = new ArrayList<>();
            response.article.head_illustration = head;
        }
        List<NewsDetailBean.IllustrationBean> down = response.article.down_illustration;
        if (down == null) {
            down = new ArrayList<>();
            response.article.down_illustration = down;
        }
        List<NewsDetailBean.IllustrationBean> shareDown = response.article.share_down_illustration;
        if (shareDown == null) {
            shareDown = new ArrayList<>();
            response.article.share_down_illustration = shareDown;
        }

        // Ads are grouped by section: 1 above the title, 2 head, 3 down and 4 below share. Any
        // other position value is dropped.
        for (AdResult ads : mAdsList) {
            int adsPosition = ads.getAdsModel().getArticlePicPosition();
            switch (adsPosition) {
                case 1:
                    titleUpIllustrationAds.add(ads);
                    break;
                case 2:
                    headIllustrationAds.add(ads);
                    break;
                case 3:
                    downIllustrationAds.add(ads);
                    break;
                case 4:
                    shareDownIllustrationAds.add(ads);
                    break;
            }
        }

        insertCertainPart(titleUp, titleUpIllustrationAds);
        insertCertainPart(head, headIllustrationAds);
        insertCertainPart(down, downIllustrationAds);
        insertCertainPart(shareDown, shareDownIllustrationAds);
    }

    private void insertCertainPart(List<NewsDetailBean.IllustrationBean> imageList, List<AdResult> adList) {
        // Ads are inserted in list order, so an earlier insertion shifts the positions seen by
        // later ones.
        if (adList.isEmpty()) return;
        for (int i = 0; i < adList.size(); i++) {
            AdResult ads = adList.get(i);
            int imgListSize = imageList.size();
            // positionSort is one-based. Example: with two images, sort 1 inserts at index 0, sort
            // 3 appends, and sort 5 also appends because it is past the end.
            int position = ads.getAdsModel().getPositionSort() - 1;
            if (position > imgListSize) {
                imageList.add(mapAdsModelTo(ads));
            } else if (position == imgListSize) {
                imageList.add(mapAdsModelTo(ads));
            } else {
                imageList.add(position, mapAdsModelTo(ads));
            }
        }
    }

    private NewsDetailBean.IllustrationBean mapAdsModelTo(AdResult ads) {
        NewsDetailBean.IllustrationBean bean = new NewsDetailBean.IllustrationBean();
        bean.adsId = String.valueOf(ads.getAdsModel().getId());
        // ILL_ADS_TYPE is what findAllAdsView checks to tell ad items from real illustrations.
        bean.type = ILL_ADS_TYPE;
        bean.image_url = ads.getAdsData().getImageUrl();
        return bean;
    }

    /**
     * Marks illustration items created from ads; mapAdsModelTo sets it.
     */
    public static final int ILL_ADS_TYPE = 10023456;

    /**
     * Shows related subjects and news below the article
     *
     * @param view recommend list
     */
    public void setRecommend(RecyclerView view, NewsDetailResponse ne) {
        // Does nothing without a view; otherwise the list is hidden when there are no related news
        // or subjects.
        if (view == null) return;
        view.setItemViewCacheSize(5);
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        if (recommendAdapter == null) {
            recommendAdapter = new NewsBeanListAdapter(this);
            // The adapter is created once, and its item clicks are routed to onItemClick like the
            // main list.
            recommendAdapter.setOnSaySomethingClickListener(this).setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
        }
        boolean hideCommend = Utils.isEmpty(ne.article.related_news) && Utils.isEmpty(ne.article.related_subjects);
        Utils.setVisibility(view, hideCommend ? View.GONE : View.VISIBLE);
        if (!hideCommend) {
            ArrayList<NewsBean> newsBeans = new ArrayList<>();
            // Subjects go first, then news, each section led by its own header text item.
            addRecommend(newsBeans, ne.article.related_subjects, true);
            addRecommend(newsBeans, ne.article.related_news, false);
            recommendAdapter.setData(newsBeans);
            view.setAdapter(recommendAdapter);
        }
    }


    /**
     * Adds a header item and the recommended items to the list
     */
    public static void addRecommend(List<NewsBean> newsBeans, List<NewsBean> recommend, boolean recommendSubject) {
        // A null target means the caller has nothing to show. Example: one subject and two news
        // give a header, the subject, a second header and the two news, five items in all.
        if (newsBeans == null) return;
        if (!Utils.isEmpty(recommend)) {
            String s;
            if (recommendSubject) {
                s = XSBCoreApplication.getInstance().getResources().getString(R.string.news_news_detail_recommendTopic_header_text);
            } else {
                s = XSBCoreApplication.getInstance().getResources().getString(R.string.news_news_detail_recommend_header_text);
            }
            newsBeans.add(new NewsBean(NewsListTypeConstant.RECOMMEND_HEADER_TEXT_LAYOUT, s));

            newsBeans.addAll(recommend);
        }
    }

    /**
     * Sets up the illustration list above the title or below the share area
     *
     * @param view                           illustration list
     * @param topImg                         unused
     * @param response                       detail response
     * @param fromTopOrBottomIllustrationTop true for the list above the title, false for the one below the share area
     */
    public void setUpImg(RecyclerView view, View topImg, NewsDetailResponse response, boolean fromTopOrBottomIllustrationTop) {
        // Returns early when the layout has no such list.
        if (view == null) return;
        view.setItemViewCacheSize(5);
        view.setHasFixedSize(true);
        view.setNestedScrollingEnabled(false);
        if (fromTopOrBottomIllustrationTop) {
            if (upImgAdapter == null) {
                upImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view, mAdsClickListener);
            }
        } else {
            if (bellowImgAdapter == null) {
                bellowImgAdapter = new NewsDetailIllustrationAdapter(R.layout.item_ad_view, mAdsClickListener);
            }
        }
        NewsDetailBean article = response.article;
        // Visibility follows whether the chosen list has items, and the adapter receives that list
        // even when it is empty or null.
        boolean hasData = true;
        if (fromTopOrBottomIllustrationTop) {
            hasData = !Utils.isEmpty(article.title_up_illustration);
        } else {
            hasData = !Utils.isEmpty(article.share_down_illustration);
        }
        Utils.setVisibility(view, hasData ? View.VISIBLE : View.GONE);
        if (fromTopOrBottomIllustrationTop) {
            upImgAdapter.setData(article.title_up_illustration);
        } else {
            bellowImgAdapter.setData(article.share_down_illustration);
        }
        // The adapter is set on every call, so a rebuilt header gets the adapter with its
        // refreshed data.
        view.setAdapter(fromTopOrBottomIllustrationTop ? upImgAdapter : bellowImgAdapter);
    }


    public void initVideoView(ViewStub  vs_video,NewsDetailResponse response){

    }
    /**
     * Returns the parent view of the video stub
     */
    public View getVideoView(View headView){
        return headView;

    }

    protected void initRecyclerView() {
        if (xrv_newsDetail != null) {
            // Pull-to-refresh is off, and load-more starts on only for the comment list style;
            // initRecyclerViewData later turns it off when comments are disabled.
            xrv_newsDetail.setFlashEnable(false).setLoadMoreEnable(useNewStyle());
            Utils.setupRecyclerView(xrv_newsDetail);
            xrv_newsDetail.setIsHuiTan(false);
            adapter = getAdapter();

            if (useNewStyle()) {
                // Turning off change animations keeps rebinding a comment, for example after a
                // like, from flashing.
                RecyclerView.ItemAnimator itemAnimator = xrv_newsDetail.getItemAnimator();
                if (itemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
                }
                xrv_newsDetail.setXRecyclerViewListener(this);
                // Comment mode uses a custom vertical layout manager. scrollToFirstComment and the
                // ad scroll listener cast it to LinearLayoutManager.
                LinearLayoutManager layoutManager = new NewsDetailLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                xrv_newsDetail.setLayoutManager(layoutManager);

                adapter.setOnItemClickListener(this);
                // Long presses on comments go to onLongClick for copy, reply, report and delete.
                if (adapter instanceof NewsCommentAdapter) {
                    ((NewsCommentAdapter) adapter).setOnCommentLongClickListener(this);
                }
            } else {
                ((NewsBeanListAdapter) adapter).setOnSaySomethingClickListener(this).setOnItemClickListener((v, bean, position) -> onItemClick(v, bean, position));
            }
            xrv_newsDetail.setAdapter(adapter);
            // The presenter's scroll listener is added first.
            xrv_newsDetail.addOnScrollListener(presenter.getScrollListener());
            xrv_newsDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }
    }


    private String findChannelId() {
        // Channel id of the NewsBean carried by the intent, or an empty string when there is none.
        NewsBean newsBean = NewsJumpUtils.getNewsBean(getIntent());
        return newsBean != null ? newsBean.channel_id : "";
    }

    /**
     * Reports an impression for each ad illustration that scrolls into view
     */
    private class AdsScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Until the first callback with dy of 0, scrolling callbacks are ignored. RecyclerView
         * sends such a callback after layout, so the first check measures a settled header.
         */
        private boolean initialized = false;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // No impressions are checked for article types that do not load ads, or when no ads
            // arrived.
            if (!hasAds()) {
                return;
            }

            if (mAdsList.isEmpty()) {
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // Ads live only in the header, so once the first visible position is 2 or more the
            // header is treated as out of view.
            if (firstVisibleItem >= 2) {
                return;
            }

            List<View> headers = xrv_newsDetail.getheaderViews();
            if (headers == null || headers.isEmpty()) {
                return;
            }

            // Only the first header is scanned, and initRecyclerViewData adds exactly one.
            List<View> adsViews = findAllAdsView(headers.get(0));
            if (adsViews.isEmpty()) {
                return;
            }

            if (!initialized) {
                if (dy != 0) {
                    return;
                }
                initialized = true;
            }

            Rect recyclerViewRect = new Rect();
            // Ad rects are clipped against the list's visible rect, so views under the title bar
            // or off screen do not count.
            boolean globalRecyclerVisible = xrv_newsDetail.getGlobalVisibleRect(recyclerViewRect);
            if (!globalRecyclerVisible) {
                return;
            }
            for (int i = 0; i < adsViews.size(); i++) {
                View adsView = adsViews.get(i);
                Rect adsViewRect = new Rect();
                boolean globalVisible = adsView.getGlobalVisibleRect(adsViewRect);

                Object tag = adsView.getTag();
                if (!(tag instanceof NewsDetailBean.IllustrationBean)) {
                    continue;
                }

                NewsDetailBean.IllustrationBean bean = (NewsDetailBean.IllustrationBean) tag;
                String adsId = bean.adsId;
                // An ad is reported once while it stays visible. Leaving view removes its id, so
                // scrolling it back reports it again.
                if (globalVisible && adsViewRect.intersect(recyclerViewRect)) {
                    if (!mExposedAds.contains(adsId)) {
                        exposeAds(adsId);
                        mExposedAds.add(adsId);
                    }
                } else {
                    mExposedAds.remove(adsId);
                }
            }
        }
    }

    /**
     * Default sort read from resources in initView; true makes HOT the starting and default sort.
     */
    private boolean mHotFirst = false;
    /**
     * Ids of ads now counted as visible; AdsScrollListener adds and removes them to avoid
     * duplicate impressions.
     */
    private Set<String> mExposedAds = new HashSet<>();

    private void exposeAds(String adsId) {
        for (int i = 0; i < mAdsList.size(); i++) {
            AdResult ads = mAdsList.get(i);
            // Ad ids are compared as strings because illustration items store them as strings.
            if (!TextUtils.equals(String.valueOf(ads.getAdsModel().getId()), adsId)) {
                continue;
            }

            List<Tracking> trackingList = ads.getAdsData().getTracking();
            if (trackingList != null) {
                // Only the first ad with the id gets an impression event, and only when it has
                // tracking URLs.
                AdsHelper.getInstance().upAdsEvent(AdsEvent.IMP.name(), trackingList);
            }
            break;
        }
    }

    protected boolean hasAds() {
        // Ads are requested only for doc types 2, 7 and 9.
        int docType = article.doc_type;
        return docType == 2 || docType == 7 || docType == 9;
    }

    private List<View> findAllAdsView(View headerView) {
        List<View> list = new ArrayList<>();
        // Ads can only be found when the header root is a LinearLayout; other layouts yield an
        // empty list.
        if (!(headerView instanceof LinearLayout)) return list;
        LinearLayout headerContainer = (LinearLayout) headerView;

        List<NestedRecyclerView> innerRcvList = new ArrayList<>();
        int childCount = headerContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = headerContainer.getChildAt(i);
            // Only direct children that are nested lists with an illustration adapter and at least
            // one item are scanned.
            if (!(child instanceof NestedRecyclerView)) continue;

            NestedRecyclerView recyclerView = (NestedRecyclerView) child;
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (!(adapter instanceof NewsDetailIllustrationAdapter)) continue;

            if (adapter.getItemCount() > 0) {
                innerRcvList.add(recyclerView);
            }
        }

        if (innerRcvList.isEmpty()) {
            return list;
        }

        for (NestedRecyclerView recyclerView : innerRcvList) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The layout manager's children are only the attached item views, so ads that are not
            // laid out are skipped here.
            int childChildCount = layoutManager.getChildCount();
            for (int i = 0; i < childChildCount; i++) {
                View childView = layoutManager.getChildAt(i);
                Object tag = childView.getTag();
                if (!(tag instanceof NewsDetailBean.IllustrationBean)) {
                    continue;
                }
                NewsDetailBean.IllustrationBean bean = (NewsDetailBean.IllustrationBean) tag;
                if (bean.type == ILL_ADS_TYPE) {
                    list.add(childView);
                }
            }
        }
        return list;
    }

    @Override
    public void onLocationCallBack(AMapLocation aMapLocation, int coun) {
        // Location results go to both the JS interface of the web view and the JS proxy.
        NewsJavaScriptObjectInterface.onLocationCallBack(getWebView(), aMapLocation);
        if (null != jsProxy) {
            jsProxy.onGetLocation(aMapLocation, coun);
        }
    }

    @Override
    protected boolean isOnCallBackLocation() {
        // Opts this page into location callbacks from the base activity.
        return true;
    }


    @Override
    public void onLongClick(View item, NewsCommentBean comment, int position) {
        // The third dialog argument is true only when the comment has text and its type is 1.
        boolean isComment10000 = !TextUtils.isEmpty(comment.content);
        NewsCommentOperateDialog.showDialog(getSupportFragmentManager(), comment.own, isComment10000 && comment.type == 1, new NewsCommentOperateDialog.OperateListener() {
            @Override
            public void clickCopy() {
                // Copies the comment text to the clipboard and confirms with a toast.
                CommonExtKt.copyToClipBoard(NewsDetailActivity.this, comment.content);
                ToastUtils.showMessage(NewsDetailActivity.this, getString(R.string.news_comment_copy_success));
            }

            @Override
            public void clickReply() {
                // Stored before the login check so the login result can continue the reply.
                NewsDetailActivity.this.item = comment;
                if (!Utils.checkLogin(NewsDetailActivity.this, TO_LOGIN_COMMENT_REQUEST)) return;
                jumToReplyComment(comment);
            }

            @Override
            public void clickReport() {
                // Report type 4 is used for comments here, while showShare uses 3 for the article.
                ShareUtils.createReportClickListener(NewsDetailActivity.this, comment.id, 4).onClick(0);
            }

            @Override
            public void clickDelete() {
                // NewsCommentPresenter needs the activity and view interface; the delete result
                // returns through commentDelSuccess.
                NewsCommentPresenter.onLongClick(activity(), baseView(), comment);

            }
        });
    }

    /**
     * Both helpers return this, typed for the presenter call inside the anonymous listener.
     */
    private Activity activity() {
        return this;
    }

    private IBaseView baseView() {
        return this;
    }

    long start;
    long resumeTime;

    public boolean isUploadReadTime() {
        return true;
    }

    public void onPageStart() {
        if (article == null) {
            return;
        }
        // A dwell-time event is built with event code, page message and title from the overridable
        // getters, plus the article's ids and channel.
        analyticsBuilder = Analytics.create(getApplicationContext(), getSWEventCode(), getSWPagerMsg(), true).name(getSWPagerTitle())
                .objectID(article.mlf_id)
                .selfObjectID(article.id_2)
                .classID(article.channel_id)
                .classShortName(article.channel_name)
                .objectShortName(article.doc_title)
                .ilurl(article.url)
                .objectType("C01");

        analytics = analyticsBuilder
                .build();
        // Marks the start of the visible period; onPause turns it into a duration.
        resumeTime = System.currentTimeMillis();
    }


    public String readPercent() {
        // Delegates to the presenter, which uses the web view and scrollHeight. onDestroy parses
        // the result as a float fraction.
        return NewsDetailPresenter.readPercent(bwv_news_detail, scrollHeight, false);
    }


    @Override
    protected void onPause() {
        if (bwv_news_detail != null) {
            // The web view is paused before the base class so its scripts and media stop first.
            bwv_news_detail.onPause();
        }
        super.onPause();
        if (analytics != null) {
            // resumeTime changes from a start time to a duration here. Example: resumed at 1000 ms
            // and paused at 6000 ms gives 5000, which is over 10 and sends the event.
            resumeTime = System.currentTimeMillis() - resumeTime;
            if (resumeTime > 10) {
                String percent = readPercent();
                analyticsBuilder.pagePercent(percent);
                analytics.sendWithDuration();
                // Clearing analytics means a second pause sends nothing until onResume builds a
                // new event.
                analytics = null;
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the detail arrives, article is null here and onPageStart returns early;
        // processResponse then starts the timing.
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 0, null);
        onPageStart();
        if (bwv_news_detail != null) {
            bwv_news_detail.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the same event as onResume and processResponse, with 1 in place of 0.
        NewsDetailPresenter.onSHWAnalyticsEvent(article, 1, null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Broadcasts the new screen size with the VIEW_SIZE event action.
        Intent intent = new Intent(EventEnum.VIEW_SIZE.getEvent());
        Bundle bundle = new Bundle();
        bundle.putInt("screenWidth", screenWidth);
        bundle.putInt("screenHeight", screenHeight);
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    @Override
    public void onRightClick(View v, int id) {
        // Id 4 opens the share dialog and id 2 starts audio playback of the article and sets
        // RESULT_OK. Other ids do nothing.
        if (4 == id) {
            if (!isShow) {
                disMissTitle();
                return;
            }
            showShare();
        } else if (2 == id) {
            AudioPlayerCompat.playAudioBean(article, System.currentTimeMillis());
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onRightTwoClick(View v) {
    }

    public void disMissTitle() {
    }

    public void setShareTitleRight() {
        ShareUtils.setTitleRightDrawable(titleView, R.drawable.app_navigation_icon_share);
    }


    @Override
    @OnClick({R2.id.rtv_bottom_comment, R2.id.itl_comment, R2.id.itl_bottom_zan, R2.id.itl_collection, R2.id.itl_bottom_share, 9670})
    @Optional
    public void onClick(View v) {
        if (!isShow) {
            disMissTitle();
            return;
        }
        int i = v.getId();
        // These ids share comment handling. Only rtv_say and rtv_empty need login; the bottom
        // comment button and the more button do not.
        if (i == R.id.itl_comment || i == R.id.rtv_more || i == R.id.rtv_say || i == R.id.rtv_empty) {
            if (i != R.id.itl_comment && i != R.id.rtv_more) {
                if (!Utils.checkLogin(this, TO_LOGIN_REPLY_REQUEST)) {
                    return;
                }
            }

            if (useNewStyle()) {
                // In the comment list style, the bottom comment button scrolls to the comments
                // instead of opening a page.
                if (i == R.id.itl_comment) {
                    scrollToFirstComment();
                } else {
                    NewsDetailPresenter.jump(getVideo_rel_id(), this, article, i, -1);
                }
            } else {
                NewsDetailPresenter.jump(getVideo_rel_id(), this, article, i, -1);
            }
            // A separate event is sent for each of the comment button, the more button and the say
            // button.
            if (i == R.id.itl_comment) {
                presenter.onEvent("\u70b9\u51fb\u201c\u8bc4\u8bba\u201d\uff0c\u8fdb\u5165\u8bc4\u8bba\u5217\u8868", "900003", "AppTabClick", "\u65b0\u95fb\u8be6\u60c5\u9875", article, null, null, null, null, "\u8bc4\u8bba\u6309\u94ae");
            }
            if (R.id.rtv_more == i) {
                presenter.onEvent("\u8bc4\u8bba\u2192\u70b9\u51fb\u201c\u67e5\u770b\u66f4\u591a\u795e\u8bc4\u8bba\u201d", "900007", "AppTabClick", "\u65b0\u95fb\u8be6\u60c5\u9875", article, null, null, null, null, "\u67e5\u770b\u66f4\u591a\u795e\u8bc4\u8bba");
            }
            if (R.id.rtv_say == i) {
                presenter.onEvent("\u8bc4\u8bba\u2192\u70b9\u51fb\u201c\u6765\uff0c\u8bf4\u4e24\u53e5\u201c", "900008", "AppTabClick", "\u65b0\u95fb\u8be6\u60c5\u9875", article, null, null, null, null, "\u6765\uff0c\u8bf4\u4e24\u53e5");
            }
        } else if (i == R.id.civ_extra) {
            // Illustration items carry their bean under tag_item_position; relation_data is the
            // jump target, and the bundle keeps the video when this page is destroyed.
            Object tag = v.getTag(R.id.tag_item_position);
            if (tag instanceof NewsDetailBean.IllustrationBean) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDestroyVideoWhenDestroy", false);
                String jumpUrl = ((NewsDetailBean.IllustrationBean) tag).relation_data;
                JumpUtils.activityJump(this, jumpUrl, bundle);
            }
        } else if (i == R.id.itl_collection) {
            collectionOrZan(true);
        } else if (i == R.id.itl_bottom_zan || i == R.id.tvLike) {
            collectionOrZan(false);
        } else if (i == R.id.itl_bottom_share) {
            onRightClick(v, 4);
        } else if (v.getId() == R.id.itl_zan) {
            zanViewOnClickTem = v;
            // Comment like buttons carry their comment under xsb_view_tag_item. It is kept with
            // the view so the login result can repeat the request.
            zanBean = (NewsCommentBean) v.getTag(R.id.xsb_view_tag_item);
            if (!Utils.checkLogin(this, 100901)) {
                return;
            }

            if (!zanBean.liked) {
                presenter.onCommentZanEvent(this, article, "\u65b0\u95fb\u8be6\u60c5\u9875", "\u8bc4\u8bba\u70b9\u8d5e");
            }
            NewsDetailPresenter.commentZan(this, zanBean, v, NewsApplication.getApiService().commentZan(new GetNewsCommentZanRequest(zanBean.id)));
        } else if (v.getId() == R.id.rtv_bottom_comment) {
            if (!Utils.checkLogin(this, TO_LOGIN_REPLY_REQUEST)) return;
            // Marks the register analysis tag with 1 before opening the comment editor; collection
            // uses 2.
            XSBCoreApplication.getInstance().setTag(R.id.fourPowerAnalysis_toRegisterId, 1);

            NewsDetailPresenter.jump(getVideo_rel_id(), this, article, i, ADD_COMMENT_REQUEST);

        } else if (v.getId() == R.id.img_share_weChat) {
            // Each header share button maps to its PlatformType; the more button opens the full
            // dialog.
            sharePlatformType(PlatformType.WEIXIN);
        } else if (v.getId() == R.id.img_share_weChatFriend) {
            sharePlatformType(PlatformType.WEIXIN_CIRCLE);
        } else if (v.getId() == R.id.img_share_qq) {
            sharePlatformType(PlatformType.QQ);
        } else if (v.getId() == R.id.img_share_dingDing) {
            sharePlatformType(PlatformType.DINGDING);
        } else if (v.getId() == R.id.img_share_more) {
            showShare();
        }

    }

    /**
     * Opens the reply page for a comment
     *
     * @param item comment to reply to
     */
    private void jumToReplyComment(Object item) {
        // A null item is ignored, for example after a login result when no reply was pending.
        if (item == null) {
            return;
        }
        // Image comments are allowed only when the article is loaded and supports them.
        boolean support_image_comment = false;
        if (article != null) {
            support_image_comment = article.support_image_comment;
        }
        NewsDetailPresenter.jumpComment(this, (NewsCommentBean) item, articleId, BOTTOM_COMMENT_REPLY_REQUEST_CODE, support_image_comment);
        Utils.onEvent(presenter.getSWBuilder("\u8bc4\u8bba\u70b9\u51fb\u56de\u590d", "900009", "Comment", "\u65b0\u95fb\u8be6\u60c5\u9875", article).putParam("commentType", "\u8bc4\u8bba").putObjectParam(null, "se_objectType", "C01"));
    }


    public void showShare() {

        if (article != null) {
            // Hands the bottom share control to the article, which the share helpers receive.
            article.setItl_bottom_share(itl_bottom_share);
        }

        // The report action is added only when the article is loaded, and it uses the article id
        // with report type 3.
        shareDialog = ShareUtils.buildShareDialogWithItems(NewsDetailActivity.this, shareBean, article, null, null,
                article == null ? null : ShareUtils.createReportClickListener(NewsDetailActivity.this, article.id_2, 3),
                article == null ? null : XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, ShareDialog.SHARE_REPORT_TITLE));
        Utils.onEvent(Utils.createSWBuilder("\u70b9\u51fb\u201c\u5206\u4eab\u201d", "900001", "AppTabClick", "\u65b0\u95fb\u8be6\u60c5\u9875").putParam("clickTabName", "\u5206\u4eab").putObjectParam(null, "se_objectType", "C01"));
    }

    public void sharePlatformType(PlatformType platformType) {
        // Shows a toast with the platform name and stops when that platform is not supported on
        // the device.
        if (!UMengTools.isSupported(this, platformType, null)) {
            ToastUtils.showToast(this, "\u60a8\u5c1a\u672a\u5b89\u88c5" + platformType.getName());
            return;
        }
        if (article != null) {
            article.setItl_bottom_share(itl_bottom_share);
        }

        // The share listener receives the article, and its start callback does nothing.
        UMengToolsInit.sharePlatformType(this, platformType, shareBean, ShareUtils.createShareListener(new ShareUtils.OnShareListener() {
            @Override
            public void onStart(PlatformType type) {
            }
        }, this, null, article));
    }

    public void collectionOrZan(boolean isCollection) {
        if (isCollection) {
            // Collection always requires login; 1001 resumes it in onActivityResult.
            if (!Utils.checkLogin(this, 1001)) return;
            XSBCoreApplication.getInstance().setTag(R.id.fourPowerAnalysis_toRegisterId, 2);
            NewsDetailPresenter.newsCollection(this, mRequest.id, isKeep);
        } else {
            // Liking requires login only when the resource flag says so; 10090 resumes it.
            if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_zan_isNeedLogin) && !Utils.checkLogin(this, 10090)) {
                return;
            }
            if (article != null) {
                // The request gets the previous liked state. Counts rise only on the first like,
                // so repeated taps do not inflate them locally.
                NewsDetailPresenter.newsZan(article, this, mRequest.id, liked);
                if (!liked) {
                    article.liked = true;
                    article.like_count++;
                    likeCount = likeCount + 1;
                    liked = true;
                    NewsDetailPresenter.setZanNum(itl_bottom_zan, true, likeCount, CustomLikeUtilsKt.likeHint(article));
                    updateLikeContainer(liked, likeCount);
                    Analytics.create(getApplicationContext(), "A0021", "\u65b0\u95fb\u8be6\u60c5\u9875", false).name("\u70b9\u51fb\u70b9\u8d5e").objectID(article.mlf_id)
                            .selfObjectID(article.id_2)
                            .classID(article.channel_id)
                            .classShortName(article.channel_name)
                            .objectShortName(article.doc_title)
                            .ilurl(article.url)
                            .objectType("C01")
                            .build().send();
                }
            }
        }
    }

    @Override
    public void showProgressDialog(String msg) {
        // The placeholder covers the page until processResponse, disMissProgress or a failure
        // hides it.
        Utils.setVisibility(newsDetailPlaceHolder, View.VISIBLE);
        if (lv_loading != null) {
            lv_loading.startLoading(msg);
        }
    }

    @Override
    public void disMissProgress() {
        if (lv_loading != null) {
            // Once the list and web view exist, the ad impression listener is attached and
            // scrollHeight is reset.
            if (xrv_newsDetail != null && bwv_news_detail != null) {
                xrv_newsDetail.addOnScrollListener(new AdsScrollListener());
                Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
                lv_loading.stopLoading();
                scrollHeight = 0;
            } else {
                Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
                lv_loading.stopLoading();
            }
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getNewsDetailFail(String msg, int jumpCodeType) {
        Utils.setVisibility(newsDetailPlaceHolder, View.GONE);
        // The presenter shows the error state and may return a timer, which onDestroy cancels.
        timer = NewsDetailPresenter.getNewsDetailFail(ll_bottom, lv_loading, jumpCodeType, msg, articleId, this, false);
    }


    @CallSuper
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void newsCollectionFail(String msg, int jumpCodeType) {
        ToastUtils.showMessage(this, msg);
    }

    public void collectionAnalytics(boolean follow) {
        if (article != null) {
            // A0024 is sent for collecting and A0124 for cancelling, with the name chosen the same
            // way.
            Analytics.create(getApplicationContext(), follow ? "A0024" : "A0124", getSWPagerMsg(), false).name(follow ? "\u70b9\u51fb\u6536\u85cf" : "\u53d6\u6d88\u6536\u85cf")
                    .objectID(article.mlf_id)
                    .selfObjectID(article.id_2)
                    .classID(article.channel_id)
                    .classShortName(article.channel_name)
                    .objectShortName(article.doc_title)
                    .ilurl(article.url)
                    .objectType("C01")
                    .build().send();
        }
    }

    @CallSuper
    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse dataResponse) {
        // isKeep still holds the old state here, so !isKeep is the new one. Example: false before
        // the request gives the collected toast, and isKeep becomes true at the end.
        ToastUtils.showToast(this, !isKeep ? "\u6536\u85cf\u6210\u529f" : "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
        NewsDetailPresenter.setBottomCollectionText(itl_collection, !isKeep);
        if (article != null) {
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent(!isKeep ? "news_collect" : "news_collect_cancel").addParam("news_id", article.id_2));
            collectionAnalytics(!isKeep);
            article.followed = !isKeep;
            // The cached response is updated too, so reopening from cache shows the new state.
            if (ArticleCache.INSTANCE.containCache(article.id_2)) {
                NewsDetailResponse cacheResponse = ArticleCache.INSTANCE.getDataFromCache(article.id_2);
                if (cacheResponse != null) {
                    if (cacheResponse.article != null) {
                        cacheResponse.article.followed = !isKeep;
                        ArticleCache.INSTANCE.putMap(article.id_2, cacheResponse);
                    }
                }
            }
        }

        isKeep = !isKeep;
    }

    @MvpNetResult(netRequestCode = 6)
    public void commentDelSuccess(BaseResponse response, NewsCommentBean bean) {
        // The old style keeps comments in article.hot_comments. The first comment with the same id
        // is removed, and the count drops only if one was found.
        if (!useNewStyle()) {
            boolean removed = false;
            Iterator<NewsCommentBean> iterator = article.hot_comments.iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().id, bean.id)) {
                    iterator.remove();
                    removed = true;
                    break;
                }
            }
            if (removed) {
                article.comment_count--;
                initBottomLayout();
            }
            initHotComment(article);
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(this, "\u5220\u9664\u6210\u529f");
            return;
        }
        // The new style finds the bean by equality in the adapter data; the count drops only when
        // it is found.
        int index = adapter.getData().indexOf(bean);
        if (index != -1) {
            adapter.getData().remove(index);
            adapter.notifyDataSetChanged();
            commentNum--;
            updateCommentCount();
        }
        ToastUtils.showToast(this, "\u5220\u9664\u6210\u529f");
        // Sends a news_comment_delete event with the comment text and the comment's article id.
        SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("news_comment_delete").addParam("comment", bean.content).addParam("news_id", bean.channel_article_id).addParam("page_type", "\u8bc4\u8bba\u9875"));
        if (article != null) {
            Analytics.create(this, "A0123", "\u8bc4\u8bba\u9875", false)
                    .name("\u5220\u9664\u8bc4\u8bba")
                    .objectID(article.mlf_id)
                    .selfObjectID(article.id_2)
                    .classID(article.channel_id)
                    .classShortName(article.channel_name)
                    .objectShortName(article.doc_title == null ? article.list_title : article.doc_title)
                    .ilurl(article.url)
                    .objectType("C01")
                    .build().send();
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    public void commentDelSuccess(String msg, int jumpCodeType, NewsCommentBean bean) {
        ToastUtils.showMessage(this, msg);
    }

    @Override
    public void finish() {
        // The read time is reported only once the article has loaded.
        if (article != null && isUploadReadTime()) {
            NewsApplication.reportReadTime(article.id_2, startReadTime, true);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the scheduled read-time upload before the page goes away.
        NewsApplication.cancelDelayedTask(uploadLoadTimePair);

        if (null != javaScriptObjectInterface) {
            javaScriptObjectInterface.onDestroy();
        }
        if (null != jsProxy) {
            jsProxy.onDestroy();
            jsProxy = null;
        }
        AudioPlayer.get().removePlayerCallbacks(playerCallbacks);
        // The full-screen video is left alone when a subclass intercepts the video pause.
        if (!interceptVideoPause()) {
            VideoPlayerViewManager.getInstance().exitFullScreen();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (!(this instanceof NewsPicBrowseActivity)) {
            NewsApplication.clearInput();
        }
        mAdsList.clear();
        if (timer != null) {
            timer.cancel();
        }
        if (bwv_news_detail != null) {
            bwv_news_detail.destroy();
        }
        // A receiver that is already unregistered would throw, so any exception here is ignored.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }
        if (article != null) {
            String percent = "0";
            try {
                // readPercent is a fraction and is sent as a percentage. Example: "0.5" becomes
                // "50.0", and a value that cannot be parsed leaves "0".
                percent = String.valueOf(Float.parseFloat(readPercent()) * 100);
            } catch (Exception e) {
            }
            SWUtil.addAndUploadEvents(SWUtil.createFourPowerEvent("news_page_view").addParam("news_id", article.id_2).addParam("channel", String.valueOf(1)).addParam("percent", percent).addParam("view_start", view_start).addParam("view_end", String.valueOf(System.currentTimeMillis() / 1000)));
        }

        super.onDestroy();
    }

    protected boolean interceptVideoPause() {
        // Subclasses return true to keep the video out of full-screen exit in onDestroy.
        return false;
    }

    public String getSWPagerMsg() {
        return "\u65b0\u95fb\u8be6\u60c5\u9875";
    }

    public String getSWEventCode() {
        return "APS0010";
    }

    public String getSWPagerTitle() {
        return "\u9875\u9762\u505c\u7559\u65f6\u957f";
    }

    public String getVideo_rel_id() {
        // The base page has no video relation; when this returns null, comment requests carry no
        // video_rel_id.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The video manager handles back first; after that the web view's history is used, and the
        // page finishes when the web view has no history left.
        if (!VideoPlayerViewManager.getInstance().handleBackPress(this)) {
            if (bwv_news_detail != null) {
                if (bwv_news_detail.canGoBack()) {
                    bwv_news_detail.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public void onItemClick(View v, Object item, int position) {
        // The empty-comments view acts like its click handler. Comments open a reply after login,
        // and news items open their page.
        if (v.getId() == R.id.rtv_empty) {
            onClick(v);
        } else if (item instanceof NewsCommentBean) {
            this.item = item;
            if (!Utils.checkLogin(this, TO_LOGIN_COMMENT_REQUEST)) return;
            jumToReplyComment(item);
        } else if (item instanceof NewsBean) {
            NewsJumpUtils.jumpToNews((NewsBean) item, this, v);

        }
    }

    @Override
    protected void onLeftOneClick(View v) {
        if (!isShow) {
            disMissTitle();
            return;
        }
        super.onLeftOneClick(v);
        Utils.onEvent(Utils.createSWBuilder("\u70b9\u51fb\u201c\u8fd4\u56de\u201d", "900002", "AppTabClick", "\u65b0\u95fb\u8be6\u60c5\u9875").putParam("clickTabName", "\u8fd4\u56de").putObjectParam(null, "se_objectType", "C01"));
    }

    BroadcastReceiver receiver;

    @Override
    public void registerNetReceiver() {
        // The receiver comes from a fresh BaseWebPresenter and listens with the video manager's
        // network filter; onDestroy unregisters it.
        receiver = new BaseWebPresenter(this).getNetChangeReceiver();
        registerReceiver(receiver, VideoPlayerViewManager.createNetworkFilter());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed to the open share dialog, the web view, the JS interface
        // and the JS proxy.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (bwv_news_detail != null) {
            bwv_news_detail.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        NewsJavaScriptObjectInterface.onRequestPermissionsResult(javaScriptObjectInterface, requestCode, permissions, grantResults, getWebView());
        if (jsProxy != null) {
            List<Integer> grantResultsList = new ArrayList<>();
            // The proxy takes a List of Integers, so the int array is boxed one value at a time.
            for (int result : grantResults) {
                grantResultsList.add(result);
            }
            jsProxy.onRequestPermissionsResult(requestCode, Arrays.asList(permissions), grantResultsList);
        }
    }

    @Override
    public void saveSubscribeEvent(Zjrb_Save_cp_subscribe_event event) {
        // Stores the last subscribe event so the web layer can read it back through
        // getSubscribeEvent.
        events = event;
    }

    @Override
    public Zjrb_Save_cp_subscribe_event getSubscribeEvent() {
        return events;
    }

    @Override
    public void subscribe_event(String accessToken, final String subscribeId, final String subscribeType, final String isSubscribed) {
        // Forwards the subscribe call to the web view through a new BaseWebPresenter.
        new BaseWebPresenter(this).subscribe_event(getWebView(), accessToken, subscribeId, subscribeType, isSubscribed);
    }

    /**
     * Switches the comment sort order
     */
    private void onChangeRequestType(CommentType type, boolean force) {
        // Without force, picking the current sort keeps the paging state; force resets it even for
        // the same sort.
        if (!force && requestType == type) {
            return;
        }
        requestType = type;
        mCommentRequest.sort_type = (requestType == CommentType.LATEST ? 0 : 1);
        resetRequestParams();
    }

    /**
     * Resets the paging start parameter of the comment request
     */
    private void resetRequestParams() {
        if (requestType == CommentType.LATEST) {
            // The latest sort starts with no cursor, which asks for the first page; the hot sort
            // restarts at page 1.
            mCommentRequest.start = null;
        } else {
            hotPageNum = 1;
            mCommentRequest.start = String.valueOf(1);
        }
    }

    /**
     * Reloads the comments for the current video relation id
     */
    protected void updateVideoComment() {
        if (!useNewStyle()) {
            return;
        }
        // Comments are reloaded only when a video relation id exists, using the same rules as
        // after a login.
        String video_rel_id = getVideo_rel_id();
        if (!TextUtils.isEmpty(video_rel_id)) {
            mCommentRequest.video_rel_id = video_rel_id;
            refreshCommentListByLogin();
        }
    }

    /**
     * Shows the posted comment on top of the list and a success toast
     */
    private void showNewSuccessStyle(String msg, Intent data) {
        // A posted comment is inserted locally only in the latest sort, where it belongs at the
        // top; the hot order comes from the server.
        if (requestType == CommentType.LATEST && data != null) {
            NewsCommentBean comment = data.getParcelableExtra("key_comment_bean");
            if (comment != null && xrv_newsDetail != null) {
                // Inserted after 100 ms instead of at once.
                xrv_newsDetail.postDelayed(() -> insertCommentToTop(comment), 100);
            }
        }
        showSuccess(msg);
    }

    private void scrollToFirstComment() {
        if (xrv_newsDetail == null || isFinishing() || isDestroyed()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrv_newsDetail.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Example: with one header and loaded comments, firstPosition is 2, one more than the
        // header count.
        int headCount = xrv_newsDetail.getheaderViews().size();
        int firstPosition = adapter.getItemCount() == 0 ? 0 : (1 + headCount);
        if (firstPosition == 0) {
            // No comments: scroll to the bottom through RecyclerView's private recycler and state
            try {
                Field recyclerField = RecyclerView.class.getDeclaredField("mRecycler");
                recyclerField.setAccessible(true);
                RecyclerView.Recycler recycler = (RecyclerView.Recycler) recyclerField.get(xrv_newsDetail);
                Field stateField = RecyclerView.class.getDeclaredField("mState");
                stateField.setAccessible(true);
                RecyclerView.State state = (RecyclerView.State) stateField.get(xrv_newsDetail);
                layoutManager.scrollVerticallyBy(xrv_newsDetail.computeVerticalScrollRange(), recycler, state);
            } catch (NoSuchFieldException e) {
                LogUtils.error("reflect error, no such field, msg = " + e.getLocalizedMessage());
            } catch (IllegalAccessException e) {
                LogUtils.error("reflect error, no permission to access recyclerView field");
            }
        } else {
            // Offsets by the comment title height so the title stays visible; 100 px is used when
            // there is no title view.
            int headHeight = mCommentTitleContainer != null ? mCommentTitleContainer.getHeight() : 100;
            layoutManager.scrollToPositionWithOffset(firstPosition, headHeight);
        }
    }


    /**
     * Shows the comment success toast at the bottom of the window
     */
    private void showSuccess(String msg) {
        ViewGroup root = (ViewGroup) getWindow().getDecorView();
        ViewGroup child = (ViewGroup) getLayoutInflater().inflate(R.layout.item_comment_success_toast, root, false);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        layoutParams.gravity = Gravity.BOTTOM;
        // The toast sits 68 dp above the bottom, converted to pixels for the current screen.
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68F, getResources().getDisplayMetrics());

        RoundTextView rtvToastMsg = child.findViewById(R.id.rtv_toast_msg);
        rtvToastMsg.setText(msg);

        child.findViewById(R.id.rtv_check).setOnClickListener(v -> {
            mTimer.cancel();
            root.removeView(child);
            // Under the hot sort, check switches the selector to latest before scrolling, because
            // the posted comment was inserted only in the latest order.
            if (requestType == CommentType.HOT) {
                mCommentSelector.selectLatest();
                scrollToFirstComment();
            } else {
                scrollToFirstComment();
            }

        });
        root.addView(child);
        // The task cancels this local timer, so it ends its own thread even if a later toast has
        // replaced mTimer.
        final Timer toastTimer = new Timer();
        mTimer = toastTimer;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view is removed on the UI
                // thread. The timer then ends its thread.
                runOnUiThread(() -> root.removeView(child));
                toastTimer.cancel();
            }
        }, 3000);
    }

    /**
     * Inserts the newly posted comment at the top of the comment list
     */
    private void insertCommentToTop(NewsCommentBean comment) {
        List<NewsCommentBean> data = adapter.getData();
        if (comment != null) {
            // A null data list is replaced with a new one and set on the adapter, so the first
            // comment can be inserted.
            if (data == null) {
                data = new ArrayList<>();
                adapter.setData(data);
            }
            data.add(0, comment);
            adapter.notifyDataSetChanged();
            if (xrv_newsDetail != null) {
                xrv_newsDetail.setFocusable(false);
                xrv_newsDetail.clearFocus();
            }
            // The header count is raised locally; the next comment-list response replaces it with
            // the server value.
            commentNum++;
            updateCommentCount();
        }
    }

    /**
     * Updates the comment count header and the empty view
     */
    private void updateCommentCount() {
        if (!useNewStyle()) {
            return;
        }
        // Example: a count of 12 fills the header format with "12", and 0 or less uses the
        // zero-count text and shows the empty view.
        String commentCount = getString(R.string.news_news_detail_comment_header_0);
        if (commentNum > 0) {
            commentCount = String.format(getString(R.string.news_news_detail_comment_header), String.valueOf(commentNum));
        }

        if (rtv_comment_count != null) {
            rtv_comment_count.setText(commentCount);
        }

        if (mEmptyLayout != null) {
            Utils.setVisibility(mEmptyLayout, commentNum > 0 ? View.GONE : View.VISIBLE);
        }
    }

    // Adds the reading countdown view when the intent url asks for one
    protected void addReadCountdown() {
        if (hasShowCountdown) {
            return;
        }

        // The countdown time is read from the intent URL, and getDefaultReadCountdownTime may
        // replace it. Nothing is added unless the result is above 0.
        String url = JumpUtils.getString(null, getIntent());
        int time = NewsCommonUtils.getReadCountdownFromUrl(url);
        int defaultTime = NewsCommonUtils.getDefaultReadCountdownTime(time);
        if (defaultTime > 0) {
            NewsReadCountdownView countdownView = new NewsReadCountdownView(this);
            countdownView.setCountdownTime(defaultTime);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.END | Gravity.TOP;
            // Placed at the top end of the content frame, 42 dp down and 5 dp in from the edge.
            layoutParams.topMargin = DensityUtil.dip2px(this, 42);
            layoutParams.rightMargin = DensityUtil.dip2px(this, 5);
            if (fl_content != null) {
                fl_content.addView(countdownView, layoutParams);
            }

            countdownView.startCountdown();
            hasShowCountdown = true;
        }
    }

    /**
     * Updates the like button in the header and the cached article
     */
    private void updateLikeContainer(boolean liked, long likeCount) {
        if (mLikeContainer != null) {
            ImgTextLayout fcLike = mLikeContainer.findViewById(R.id.tvLike);
            if (fcLike != null) {
                View textView = fcLike.findViewById(R.id.rtv_text);
                // The text gets 5 dp of left padding only when there is a count; a count of 0 or
                // less shows no text.
                if (likeCount == 0) {
                    textView.setPadding(0, 0, 0, 0);
                } else {
                    textView.setPadding(DensityUtil.dip2px(this, 5), 0, 0, 0);
                }
                fcLike.setChoose(liked);
                fcLike.setText(likeCount <= 0 ? "" : Utils.formatCount(likeCount, true));

            }
        }
        // The cached copy gets the same like state, so a cached reopen matches what the user saw.
        if (article != null && ArticleCache.INSTANCE.containCache(article.id_2)) {
            NewsDetailResponse response = ArticleCache.INSTANCE.getDataFromCache(article.id_2);
            if (response != null) {
                if (response.article != null) {
                    response.article.liked = liked;
                    response.article.like_count = likeCount;
                    ArticleCache.INSTANCE.putMap(article.id_2, response);
                }
            }
        }
    }

    /**
     * Applies the custom like icons configured for the article
     *
     * @param mNews  article detail
     * @param fcLike like button
     */
    private void applyLikeStyle(NewsDetailBean mNews, ImgTextLayout fcLike) {
        // Custom icons apply only when the config is present and enabled, and only when the first
        // URL is non-empty.
        if (mNews.like_style_config != null && mNews.like_style_config.isEnable()) {
            kotlin.Pair<String, String> pair = CustomLikeUtilsKt.getUrls(mNews.like_style_config, LikeStyle.LIGHT);
            if (!TextUtils.isEmpty(pair.getFirst())) {
                fcLike.setImageUrl(pair.getFirst(), pair.getSecond());
            }
        }
    }

    /**
     * Holds the callbacks most recently registered by showTitleVoice, so onDestroy can remove them
     * from the player.
     */
    IPlayer.PlayerCallbacks playerCallbacks;

    public void showTitleVoice() {
        // The audio button shows only when the article has an audio URL. Its icon reflects whether
        // this article is the one now playing.
        Utils.setVisibility(titleView.getImb_right_one(), TextUtils.isEmpty(article.audio_url) ? View.GONE : View.VISIBLE);
        if (titleView.getImb_right_one() != null) {
            boolean isPlaying = NewsNoPicViewHolder.isPlayCurrent(article.id_2);
            titleView.getImb_right_one().setImageResource(isPlaying ? R.drawable.nav_bar_play_btn_select : R.drawable.nav_bar_play_btn_normal);
            AudioPlayer.get().addPlayerCallbacks(playerCallbacks = new AbsPlayerCallbacks() {
                @Override
                public void onPlayState(boolean isPlayer) {
                    // Playback by another article, or a stop, resets the icon to normal; only
                    // playback of this article shows the selected icon.
                    if (isPlayer && NewsNoPicViewHolder.isPlayCurrent(article.id_2)) {
                        titleView.getImb_right_one().setImageResource(R.drawable.nav_bar_play_btn_select);
                    } else {
                        titleView.getImb_right_one().setImageResource(R.drawable.nav_bar_play_btn_normal);
                    }
                }

                @Override
                public void onPlayerRelease() {
                    titleView.getImb_right_one().setImageResource(R.drawable.nav_bar_play_btn_normal);
                }
            });
        }
    }
}
