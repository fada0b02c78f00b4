/*
 * Shows an audio album's detail screen, driven by the article id, optional audio id and source
 * channel taken from the launching intent. initView reads those extras and config flags and starts
 * loadDetail; a successful response fills the header, the share buttons and the like and
 * collection bar, then builds a tab pager of programmes, optional comments and optional
 * recommendations. A sliding panel (ll_content) sits over a scroll view. Once the article is
 * loaded it gets the first look at every touch, and its translation and the scroll position decide
 * when the compact title fades in. Collect, comment and like pass request codes 1001, 3001 and
 * 10090 to Utils.checkLogin, and onActivityResult repeats the matching action after login.
 */
package com.pribevan.xsb_news.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pribevan.application.NewsApplication;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.mvp.widget.TitleView;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.view.LoadingView;
import com.pribevan.view.MyViewPager;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.view.tablayout.ViewPagerTabLayout;
import com.pribevan.widget.NewsDetailPlaceholderView;
import com.pribevan.widget.NewsVoiceAlbumPagerView;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsVoiceAlbumIllustrationAdapter;
import com.pribevan.xsb_news.adapter.NewsVoiceAlbumPagerAdapter;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.fragment.NewsVoiceAlbumCommentFragment;
import com.pribevan.xsb_news.fragment.NewsVoiceAlbumProgrammeFragment;
import com.pribevan.xsb_news.fragment.NewsVoiceAlbumRecommendFragment;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.bean.LikeConfigBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.CustomLikeUtilsKt;
import com.pribevan.xsb_news_common.utils.LikeStyle;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView;
import com.selrovel.core.common.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with ll_content in initView, so onTranslationYChange runs as the panel slides.
 */
public class NewsVoiceAlbumActivity extends BaseActivity implements NewsVoiceAlbumPagerView.OnTranslationYChangeListener {

    @BindView(R2.id.img_share)
    View img_share;
    @BindView(R2.id.cl_scrollContent)
    View cl_scrollContent;
    @BindView(R2.id.ll_title)
    View ll_title;
    @BindView(R2.id.vp_content)
    ViewPager vp_content;
    @BindView(R2.id.ll_content)
    public NewsVoiceAlbumPagerView ll_content;
    @BindView(R2.id.head_illustration)
    MyViewPager head_illustration;
    @BindView(R2.id.civ_img)
    ImageView civ_img;
    @BindView(R2.id.sl_scroll)
    ScrollView sl_scroll;
    @BindView(R2.id.rtv_name)
    RoundTextView rtv_name;
    @BindView(R2.id.rtv_playNum)
    RoundTextView rtv_playNum;
    @BindView(R2.id.rtv_introduction)
    RoundTextView rtv_introduction;
    @BindView(R2.id.rtv_collection)
    RoundTextView rtv_collection;
    @BindView(R2.id.rtv_title)
    TextView rtv_title;
    @BindView(R2.id.rtv_bottom_comment)
    RoundTextView rtv_bottom_comment;
    @BindView(R2.id.itl_bottom_share)
    ImgTextLayout itl_bottom_share;
    @BindView(R2.id.itl_collection)
    ImgTextLayout itl_collection;
    @BindView(R2.id.itl_comment)
    ImgTextLayout itl_comment;
    @BindView(R2.id.itl_bottom_zan)
    ImgTextLayout itl_bottom_zan;

    @BindView(R2.id.lv_loading)
    LoadingView lv_loading;
    @BindView(R2.id.fl_content)
    @Nullable
    FrameLayout fl_content;
    @BindView(R2.id.newsDetailPlaceHolder)
    @Nullable
    NewsDetailPlaceholderView newsDetailPlaceHolder;


    @BindView(R2.id.vtl_vTab)
    ViewPagerTabLayout vtl_vTab;
    @BindView(R2.id.fl_illustration)
    View fl_illustration;
    /**
     * Stays null until the detail request succeeds; many handlers test it before use.
     */
    NewsDetailBean article;
    NewsVoiceAlbumPagerAdapter pagerAdapter;
    NewsVoiceAlbumProgrammeFragment programmeFragment;
    NewsVoiceAlbumIllustrationAdapter topImgAdapter;
    String articleId;
    /**
     * 稿件阅读时长：当前页面停留时长
     */
    long startReadTime;
    /**
     * 定时发送阅读时长
     */
    Pair<Handler, Runnable> uploadLoadTimePair;
    /**
     * Built once in initView and reused by every loadDetail call, including retries from the
     * loading view.
     */
    GetNewsDetailRequest mRequest;
    /**
     * Scroll distance past which the compact title shows: the content's top padding minus 30dp.
     * For example, 300px of padding at density 3 gives 300 - 90 = 210.
     */
    int scrollBy;
    /**
     * 命令播放的音频ID
     */
    String audioid;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before the article loads, touches dispatch normally. Afterwards the panel's onTouch runs
        // first, and if it returns true the event is consumed and never reaches child views.
        return article == null ? super.dispatchTouchEvent(ev) : ll_content.onTouch(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView(IBasePresenter presenter) {
        // Both share flags are read here, before the request starts, because the success callback
        // uses them.
        news_detail_bottom_showShare = getResources().getBoolean(R.bool.news_detail_bottom_showShare);
        news_detail_Top_showShare = getResources().getBoolean(R.bool.news_detail_Top_showShare);
        audioid = JumpUtils.getString("audioid", getIntent());
        articleId = JumpUtils.getString("id", getIntent());
        mRequest = new GetNewsDetailRequest(articleId, JumpUtils.getString("from_channel", getIntent()));
        ll_content.setOnTranslationYChangeListener(this);
        scrollBy = cl_scrollContent.getPaddingTop() - DensityUtil.dip2px(this, 30);
        // Keeps left, top and right padding and sets the bottom padding to the panel's shown
        // height.
        cl_scrollContent.setPadding(cl_scrollContent.getPaddingLeft(), cl_scrollContent.getPaddingTop(), cl_scrollContent.getPaddingRight(), ll_content.getShowHeight());
        sl_scroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Nothing changes at scroll position 0. Otherwise the title alpha updates only
                // while the panel's top margin is not smaller than its content_translationY.
                if (sl_scroll.getScrollY() > 0) {
                    if (!((ll_content.getMarginTop() < ll_content.content_translationY))) {
                        // With scrollBy = 210, scrollY 250 fades the title to 1 and scrollY 100
                        // fades it to 0.
                        rtv_title.animate().alpha(sl_scroll.getScrollY() > scrollBy ? 1 : 0).start();
                    }
                }
            }
        });
        // The loading view's retry action reruns the same request and returns true.
        lv_loading.setListener(v1 -> {
            loadDetail();
            return true;
        });
        loadDetail();
        //统计阅读时长
        startReadTime = System.currentTimeMillis();
        // INVISIBLE rather than GONE, so the like item keeps its place in the bottom bar layout.
        itl_bottom_zan.setVisibility(View.INVISIBLE);
        addReadCountdown();
    }

    private boolean hasShowCountdown = false;

    /**
     * Adds a corner countdown view at most once per activity, guarded by hasShowCountdown.
     */
    private void addReadCountdown() {
        if (hasShowCountdown) {
            return;
        }
        //检查是否有倒计时参数
        int readCountdownTime = NewsCommonUtils.getReadCountdownFromUrl(JumpUtils.getString(null, getIntent()));
        int millis = NewsCommonUtils.getDefaultReadCountdownTime(readCountdownTime);
        // A value of zero or less from the default helper means no countdown view is created and
        // the flag stays false.
        if (millis > 0) {
            NewsReadCountdownView countdownView = new NewsReadCountdownView(this);
            countdownView.setCountdownTime(millis);
            FrameLayout.LayoutParams countdownViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            countdownViewParam.gravity = Gravity.END | Gravity.TOP;
            countdownViewParam.topMargin = DensityUtil.dip2px(this, 66);
            countdownViewParam.rightMargin = DensityUtil.dip2px(this, 5);
            // fl_content is an optional binding. Without it the view is not attached, but the
            // countdown still starts and the flag is still set.
            if (fl_content != null) {
                fl_content.addView(countdownView, countdownViewParam);
            }
            countdownView.startCountdown();
            hasShowCountdown = true;
        }
    }

    /**
     * Shows the placeholder and spinner, then sends the request. NetCallBack routes the result by
     * MvpNetResult to one of the two methods below. On failure the loading view shows the error,
     * and its listener lets the user retry.
     */
    public void loadDetail() {
        Utils.setViewVisibility(newsDetailPlaceHolder, View.VISIBLE);
        lv_loading.startLoading();
        NetCallBack callBack = new NetCallBack() {
            @MvpNetResult(isSuccess = false)
            public void getNewsVoiceAlbumFail(String message, int errorType) {
                Utils.showLoadingError(lv_loading, message, errorType);
                Utils.setViewVisibility(newsDetailPlaceHolder, View.GONE);
            }

            @MvpNetResult
            public void getNewsVoiceAlbumSuccess(NewsDetailResponse response) {
                // A null response or null article does nothing, so the spinner and placeholder
                // stay as they are.
                if (response != null && response.article != null) {
                    article = response.article;
                    rtv_name.setText(article.doc_title);
                    // The play count is hidden when empty or when the display_read_count flag is
                    // on. For example, "12" shows as "12 播放".
                    if (TextUtils.isEmpty(article.play_count_general) || XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_detail_display_read_count)) {
                        Utils.setViewVisibility(rtv_playNum, View.GONE);
                    } else {
                        Utils.setViewVisibility(rtv_playNum, View.VISIBLE).setText(article.play_count_general + " 播放");

                    }
                    if (!TextUtils.isEmpty(article.conabstract)) {
                        rtv_introduction.setText("专辑简介：\n" + article.conabstract);
                    }
                    // Must run after article is assigned, because setCollectionText reads
                    // article.followed.
                    setCollectionText();
                    applyLikeStyle(article, itl_bottom_zan);
                    NewsDetailPresenter.initBottomLayout(itl_comment, itl_bottom_zan, itl_bottom_share, itl_collection, rtv_bottom_comment, article, true);
                    // Runs after initBottomLayout, so the comment item ends up invisible whatever
                    // that call set.
                    Utils.setViewVisibility(itl_comment, View.INVISIBLE);
                    // If loading fails, the error image shows and the backgrounds keep their
                    // colours. Both listener methods return false, so Glide still puts the
                    // drawable into civ_img itself. On success, a colour taken from the image by
                    // palette becomes the scroll view and title bar background.
                    GlideApp.with(civ_img)
                            .load(article.icon_url)
                            .error(R.mipmap.news_item_news_localnumber_img_default)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Utils.getPaletteColor(resource, new Utils.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(int i) {
                                            sl_scroll.setBackgroundColor(i);
                                            ll_title.setBackgroundColor(i);
                                        }
                                    });
                                    return false;
                                }
                            })
                            .into(civ_img);
                    // The top share icon needs both the config flag and the article's
                    // support_share.
                    if (NewsVoiceAlbumActivity.this.news_detail_Top_showShare) {
                        Utils.setViewVisibility(img_share, NewsVoiceAlbumActivity.this.article.support_share ? View.VISIBLE : View.GONE);
                    } else {
                        Utils.setViewVisibility(img_share, View.GONE);
                    }
                    if (!news_detail_bottom_showShare) {//底部分享按钮根据配置没开启，不显示
                        Utils.setViewVisibility(itl_bottom_share, View.GONE);
                    } else {//底部分享按钮根据配置开启：用接口控制是否显示
                        Utils.setViewVisibility(itl_bottom_share, NewsVoiceAlbumActivity.this.article.support_share ? View.VISIBLE : View.GONE);
                    }

                    //相关内容(专题+相关新闻)
                    ArrayList<NewsBean> relateList = Utils.isEmpty(response.article.related_news) && Utils.isEmpty(response.article.related_subjects) ? null : new ArrayList<>();
                    NewsDetailActivity.addRecommend(relateList, NewsVoiceAlbumActivity.this.article.related_subjects, true);
                    NewsDetailActivity.addRecommend(relateList, NewsVoiceAlbumActivity.this.article.related_news, false);

                    Pair<Boolean, String> shareCoverUrl = article.getShareCoverUrl();
                    // The share link is share_url, or url when share_url is empty. The cover is
                    // the second value of getShareCoverUrl, and type becomes 2 when its first
                    // value is true.
                    shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(NewsVoiceAlbumActivity.this.article.share_url) ? NewsVoiceAlbumActivity.this.article.url : NewsVoiceAlbumActivity.this.article.share_url, shareCoverUrl.second, NewsVoiceAlbumActivity.this.article.subtitle);
                    if (shareCoverUrl.first) {
                        shareBean.type = 2;
                    }
                    //初始化皮下的Fragment
                    List<Fragment> fragments = new ArrayList<>(3);

                    // Kept in a field because showShare reads its currentPlayingId.
                    programmeFragment = new NewsVoiceAlbumProgrammeFragment();
                    Bundle bundle = new Bundle();
                    // The audio id from the intent is passed only when present.
                    if (!TextUtils.isEmpty(audioid)) {
                        bundle.putString("audioid", audioid);
                    }
                    bundle.putInt("allNumberKey", response.article.related_count);
                    bundle.putString("id", response.article.id_2);
                    // The cover is the first list picture, or an empty string when there are no
                    // pictures.
                    bundle.putString("coverImgKey", response.article.list_pics == null || response.article.list_pics.size() == 0 ? "" : response.article.list_pics.get(0));
                    programmeFragment.setArguments(bundle);
                    fragments.add(programmeFragment);
                    //判断评论是否开启
                    if (article.comment_level != 0) {
                        NewsVoiceAlbumCommentFragment commentFragment = new NewsVoiceAlbumCommentFragment();
                        bundle = new Bundle();
                        bundle.putString("id", response.article.id_2);
                        bundle.putBoolean("enableImage", response.article.support_image_comment);
                        commentFragment.setArguments(bundle);
                        fragments.add(commentFragment);
                    }
                    if (!Utils.isEmpty(relateList)) {
                        NewsVoiceAlbumRecommendFragment recommendFragment = new NewsVoiceAlbumRecommendFragment();
                        bundle = new Bundle();
                        bundle.putParcelableArrayList("RECOMMEND_KEY", relateList);
                        recommendFragment.setArguments(bundle);
                        fragments.add(recommendFragment);
                    }
                    pagerAdapter = new NewsVoiceAlbumPagerAdapter(getSupportFragmentManager(), fragments);
                    // The offscreen limit equals the page count, so every tab's fragment stays
                    // alive once created.
                    vp_content.setOffscreenPageLimit(fragments.size());
                    vp_content.setAdapter(pagerAdapter);
                    vtl_vTab.setupWithViewPager(vp_content);
                    // Tab clicks are blocked while the panel reports isInterceptTouchEvent.
                    vtl_vTab.setOnTabClickInterceptListener(new ViewPagerTabLayout.OnTabClickInterceptListener() {
                        @Override
                        public boolean interceptTabClick() {//拦截：滚动的屏幕没收起来，不允许切换
                            return ll_content.isInterceptTouchEvent;
                        }
                    });
                    Utils.setViewVisibility(fl_illustration, View.GONE);

                    // The panel's tab top is the title bar's measured height when the response
                    // arrives.
                    ll_content.setTab_top(ll_title.getMeasuredHeight());
                    if (TextUtils.isEmpty(article.conabstract)) {
                        ll_content.setChangeViewHeight((int) getResources().getDimension(R.dimen.news_voice_album_tab_marginTop_noConabstract));
                    }
                    rtv_title.setText(response == null || response.article == null ? "" : response.article.doc_title);
                    // The title starts transparent; the scroll listener and onTranslationYChange
                    // fade it in.
                    rtv_title.setAlpha(0);
                    // The returned handler and runnable are kept so onDestroy can cancel the
                    // periodic read-time upload.
                    uploadLoadTimePair = NewsApplication.scheduleReadTime(true, article == null ? null : article.id_2, response.t);
                    lv_loading.stopLoading();
                    Utils.setViewVisibility(newsDetailPlaceHolder, View.GONE);
                    // The onResume call to onPageStart ran while article was still null, so the
                    // page-stay event is built here.
                    onPageStart();
                }
            }
        };
        // Request code 0 is for the detail request; collection results use netRequestCode 2 on
        // this activity's own methods.
        CreateTaskFactory.createTask(callBack, NewsApplication.getApiService().getNewsDetail(mRequest), 0);
    }


    /**
     * Replaces the like icons with the light-style image URLs only when the config exists, is
     * enabled and yields a non-empty first URL. Otherwise the default icon stays.
     */
    private void applyLikeStyle(NewsDetailBean article, ImgTextLayout itl_bottom_zan) {
        LikeConfigBean likeConfigBean = article.like_style_config;
        if (likeConfigBean != null && likeConfigBean.isEnable()) {
            kotlin.Pair<String, String> urls = CustomLikeUtilsKt.getUrls(article.like_style_config, LikeStyle.LIGHT);
            if (!TextUtils.isEmpty(urls.getFirst())) {
                itl_bottom_zan.setImageUrl(urls.getFirst(), urls.getSecond());
            }
        }
    }

    /**
     * UMengTools sees every result first. The login replays below run only when the user is now
     * logged in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMengTools.onActivityResult(this, requestCode, resultCode, data);
        if (XSBCoreApplication.getInstance().isLogin()) {
            if (requestCode == 1001) {//收藏
                if (XSBCoreApplication.getInstance().isLogin()) {
                    onCollectionClick();
                }
            } else if (requestCode == 3001) {//评论
                if (XSBCoreApplication.getInstance().isLogin()) {
                    // Goes through onClick with the comment view, so the double-click guard and
                    // login check apply again.
                    onClick(findViewById(R.id.rtv_bottom_comment));
                }
            } else if (requestCode == 10090) {//点赞
                if (XSBCoreApplication.getInstance().isLogin()) {
                    // The request sends the current liked state. Local state changes only when the
                    // article was not liked: it becomes liked and like_count rises by one, for
                    // example 4 to 5.
                    NewsDetailPresenter.newsZan(article, this, article.id_2, article.liked);//新闻点赞事件（点赞/取消点赞）
                    if (!article.liked) {//文章没有被点赞过
                        //点击点赞后（包括登录成功后再自动执行，按钮要标红）
                        article.liked = true;
                        NewsDetailPresenter.setZanNum(itl_bottom_zan, true, ++article.like_count, CustomLikeUtilsKt.likeHint(article));
                    }
                }
            }
        }
    }

    @OnClick(value = {R2.id.rtv_collection, R2.id.img_back, R2.id.img_share, R2.id.itl_collection, R2.id.itl_bottom_zan, R2.id.rtv_bottom_comment, R2.id.itl_bottom_share})
    public void onClick(View view) {
        // A tap that ClickTracker flags as a double click is dropped.
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rtv_collection || id == R.id.itl_collection) {//收藏/取消收藏
            onCollectionClick();
        } else if (id == R.id.itl_bottom_share || id == R.id.img_share) {//分享
            if (article != null) {
                // Hands the bottom share view to the article before the dialog opens.
                article.setItl_bottom_share(itl_bottom_share);
            }
            showShare();
        } else if (id == R.id.itl_comment) {//评论
            vp_content.setCurrentItem(1);
        } else if (id == R.id.itl_bottom_zan) {//点赞
            // If liking needs no login, the action proceeds. Otherwise the article must be loaded
            // and checkLogin must pass; code 10090 matches the replay branch in onActivityResult.
            if (!XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_zan_isNeedLogin)//点赞不需要登录
                    || (article != null && Utils.checkLogin(this, 10090))) {//文章数据已获取且已登录
                NewsDetailPresenter.newsZan(article, this, article.id_2, article.liked);//新闻点赞事件（点赞/取消点赞）
                if (!article.liked) {//文章没有被点赞过
                    //点击点赞后（包括登录成功后再自动执行，按钮要标红）
                    article.liked = true;
                    // The like analytics event is sent only when a new like is recorded, not on
                    // unlike.
                    NewsDetailPresenter.setZanNum(itl_bottom_zan, true, ++article.like_count, CustomLikeUtilsKt.likeHint(article));
                    //埋点
                    Analytics.create(getApplicationContext(), "A0021", "新闻详情页", false)
                            .name("点击点赞")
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
        } else if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.rtv_bottom_comment) {//点击底部栏的评论->跳转到评论输入框
            // Code 3001 brings the user back through the comment branch of onActivityResult after
            // login.
            if (!Utils.checkLogin(this, 3001)) {
                return;
            }
            NewsDetailPresenter.jump(null, this, article, view.getId(), -1);
        }
    }

    /**
     * Sends the collection toggle with the current followed value. The outcome arrives in
     * onCollectionSuccess or onCollectionFail through netRequestCode 2, and code 1001 replays this
     * method after login.
     */
    public void onCollectionClick() {
        if (article != null && Utils.checkLogin(this, 1001)) {
            NewsDetailPresenter.newsCollection(this, article.id_2, article.followed);
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void onCollectionFail(String message, int httpCode) {
        ToastUtils.showError(this, message);
    }

    @MvpNetResult(netRequestCode = 2)
    public void onCollectionSuccess(BaseResponse response) {
        // Flips followed first and then picks the toast. For example, false becomes true and shows
        // "收藏成功".
        ToastUtils.showSuccess(this, (this.article.followed = !this.article.followed) ?
                "收藏成功" : "取消收藏成功");
        //收藏/取消收藏埋点
        collectionAnalytics(article.followed);
        setCollectionText();
    }

    /**
     * Holds the page-stay event from onPageStart until onPause sends it.
     */
    Analytics analytics;
    Analytics.AnalyticsBuilder analyticsBuilder;

    /**
     * 收藏/取消收藏埋点
     *
     * @param isCollection true： 收藏
     */
    public void collectionAnalytics(boolean isCollection) {
        if (article != null) {
            Analytics.create(getApplicationContext(), isCollection ? "A0024" : "A0124", "新闻详情页", false)
                    .name(isCollection ? "点击收藏" : "取消收藏")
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the periodic upload first, then reports the final read time once, only if the
        // article loaded.
        NewsApplication.clearInput();
        //停止定时器
        NewsApplication.cancelDelayedTask(uploadLoadTimePair);
        //再发送一次阅读时长
        if (article != null) {
            NewsApplication.reportReadTime(article.id_2, startReadTime, true);
        }
    }

    /**
     * Both flags are overwritten from resources in initView; these defaults apply only before
     * that.
     */
    boolean news_detail_bottom_showShare;
    boolean news_detail_Top_showShare = true;

    @Override
    public void setStatusBarTextColor() {
        // Uses the title view's status bar view, or the layout's view_status_bar when there is no
        // title view. Then native light status bar mode is turned off.
        StatusBarUtils.setStatusBar(this, titleView == null ? findViewById(R.id.view_status_bar) : titleView.getView_statusBar());
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sends the event with its duration and clears it, so the next onResume starts a new one.
        if (analytics != null) {
            analytics.sendWithDuration();
            analytics = null;
        }
    }

    /**
     * 记录稿件生页面起始时间
     */
    public void onPageStart() {
        if (article != null) {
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStart();
    }

    /**
     * Requires a loaded article. The header button shows "已收藏" on a dimmed background when
     * collected, or "+ 收藏" in the theme colour otherwise. The bottom item is updated to match.
     */
    public void setCollectionText() {
        rtv_collection.setText(article.followed ? "已收藏" : "+ 收藏");
        rtv_collection.setRoundBg(article.followed ? getResources().getColor(R.color.c_40000000) : getResources().getColor(R.color.color_normal_theme));
        NewsDetailPresenter.setBottomCollectionText(itl_collection, article.followed);
    }

    /**
     * Null until the detail request succeeds.
     */
    UMengToolsInit.ShareBean shareBean;

    @Override
    public void onTranslationYChange(float translationY) {
        if (sl_scroll.getScrollY() < scrollBy) {
            if (translationY <= ll_content.getTab_top()) {
                rtv_title.animate().alpha(1).start();
            } else {
                rtv_title.animate().alpha(0).start();
            }
        }
    }

    public void showShare() {
        // The link is rewritten only when a programme is playing and a share link already exists.
        if (programmeFragment != null && !TextUtils.isEmpty(programmeFragment.currentPlayingId)
                && shareBean != null && !TextUtils.isEmpty(shareBean.link)) {
            // The link is rebuilt from the article's share_url or url each time, so repeated
            // shares do not stack audioid parameters. Only the playing programme's id is appended.
            shareBean.link = Uri.parse(TextUtils.isEmpty(article.share_url) ? article.url : article.share_url).buildUpon().appendQueryParameter("audioid", programmeFragment.currentPlayingId).build().toString();
        }
        // The report listener and report item are added only when the article is loaded.
        ShareUtils.buildShareDialogWithItems(this, shareBean, article, null, null,
                article == null ? null : ShareUtils.createReportClickListener(this, article.id_2, 3),
                article == null ? null : XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, ShareDialog.SHARE_REPORT_TITLE)
        );

    }
}
