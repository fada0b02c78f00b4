/*
 * Plays one vertical news video inside a paging parent fragment and shows the like, comment and
 * share controls beside it. The NewsBean comes from the arguments and drives early playback. The
 * full article comes later from the presenter into getNewsDetailSuccess, and until it arrives
 * getNewsDetail builds a partial bean from newsBean. Ordinary URLs play in the inline
 * VideoPlayerView, while VR-flagged streams get a child PlayerFragment inside fl_VrVideo. The
 * pager's visibility callback starts and stops playback, the analytics duration event, the read
 * countdown and the read-time upload measured from startReadTime. The flags isPause, isVideoError,
 * liked and the parent's isContinuePlayWidthNet carry state between these callbacks, and the click
 * and result handlers read mRequest, which initView creates.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.TimeBar;
import com.utovr.player.UVMediaPlayer;
import com.pribevan.application.NewsApplication;
import com.pribevan.community.VideoManager;
import com.pribevan.dialog.ShareDialog;
import com.pribevan.mvp.BaseFragment;
import com.pribevan.mvp.utils.ClickTracker;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.utils.CommonExtKt;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ShareUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.PlayerControlView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.video.VideoTimeBar;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.view.dialog.XSBBottomGridDialog;
import com.pribevan.view.item.ImgTextLayout;
import com.pribevan.widget.VrVideoExtraLayout;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.factory.CreateTaskFactory;
import com.pribevan.xsb_news.IMainActivity;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.bean.NewsDetailBean;
import com.pribevan.xsb_news.broadcast.VerticalVideoBroadcastReceiver;
import com.pribevan.xsb_news.fragment.NewsDetailVerticalVideoViewPagerFragment;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.request.GetNewsDetailRequest;
import com.pribevan.xsb_news.request.ReadTimeRequest;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.LikeConfigBean;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.utils.CustomLikeUtilsKt;
import com.pribevan.xsb_news_common.utils.LikeStyle;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.widget.NewsReadCountdownView;
import com.pribevan.xsb_vr.PlayerFragment;
import com.pribevan.xsb_vr.VRPlayerEventListener;
import com.selrovel.core.common.glide.GlideApp;

import kotlin.Pair;

public class NewsDetailVerticalVideoFragment extends BaseFragment<NewsDetailPresenter> {

    @Nullable
    @BindView(R.id.img_thumb)
    ImageView img_thumb;
    /**
     * Inline player for ordinary videos; playPause and onTimeBarMove also return early without it
     * even when a VR stream is playing in playerFragment.
     */
    @Nullable
    @BindView(R.id.vp_video)
    VideoPlayerView vp_video;
    /**
     * Shown and hidden by animating alpha, not visibility: alpha 1 marks paused or ended, alpha 0
     * playing or preparing.
     */
    @Nullable
    @BindView(R.id.img_play)
    ImageView img_play;
    /**
     * Its bottom margin is added to in checkIsMainActivity and reassigned on rotation, its right
     * margin is set in initView, and it fades out while the time bar is dragged.
     */
    @Nullable
    @BindView(R.id.ll_videoTextContent)
    View ll_videoTextContent;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Overlay used for both the mobile-data warning and the play-error retry; its alpha is the
     * state, and playPause does nothing while the alpha is above 0.
     */
    @Nullable
    @BindView(R.id.ll_videoExtra)
    View ll_videoExtra;
    /**
     * Its text switches between "continue" for the data warning and "try again" for the error
     * layout; one click handler serves both.
     */
    @Nullable
    @BindView(R.id.rtv_VideoContinue)
    TextView rtv_VideoContinue;
    @Nullable
    @BindView(R.id.rtv_message)
    TextView rtv_message;
    @Nullable
    @BindView(R.id.rtv_messageTitle)
    TextView rtv_messageTitle;
    /**
     * Loading view stopped on a detail result, or given the error state 404 when the response has
     * no article.
     */
    @Nullable
    @BindView(R.id.lv_loading)
    public LoadingView lv_loading;
    /**
     * Bottom comment bar, visible in portrait only when isShowVideoBottomComment is 2.
     */
    @Nullable
    @BindView(R.id.newsVideoBottom)
    View newsVideoBottom;
    /**
     * Side column of like, comment and share buttons, visible in portrait only when
     * isShowVideoBottomComment is not 2.
     */
    @Nullable
    @BindView(R.id.ll_zanPingLunShare)
    View ll_zanPingLunShare;
    /**
     * Comment input box of the style-2 bottom bar; it is passed to initBottomLayout only in that
     * style.
     */
    @Nullable
    @BindView(R.id.rtvVideoComment)
    RoundTextView rtvVideoComment;
    @Nullable
    @BindView(R.id.itlVideoBottomComment)
    ImgTextLayout itlVideoBottomComment;
    @Nullable
    @BindView(R.id.itlVideoBottomZan)
    ImgTextLayout itlVideoBottomZan;
    @Nullable
    @BindView(R.id.rtv_detail)
    TextView rtv_detail;
    /**
     * itl_comment, itl_bottom_zan and civ_share belong to the side column; the itlVideoBottom
     * views and civVideoBottomShare belong to the style-2 bottom bar.
     */
    @Nullable
    @BindView(R.id.itl_comment)
    ImgTextLayout itl_comment;
    @Nullable
    @BindView(R.id.itl_bottom_zan)
    ImgTextLayout itl_bottom_zan;
    @Nullable
    @BindView(R.id.civ_share)
    ImgTextLayout civ_share;
    @Nullable
    @BindView(R.id.civVideoBottomShare)
    ImgTextLayout civVideoBottomShare;

    /**
     * Current and total time text, shown only while the progress bar is being dragged.
     */
    @Nullable
    @BindView(R.id.tv_Time)
    TextView tv_Time;

    /**
     * Full article from the detail request; null until getNewsDetailSuccess, so share and like
     * paths fall back to getNewsDetail.
     */
    NewsDetailBean article;
    /**
     * Parent pager, assigned by cast in checkIsMainActivity; its isContinuePlayWidthNet flag and
     * vvp_video pager are shared by all pages.
     */
    NewsDetailVerticalVideoViewPagerFragment fragment;
    /**
     * isPause mirrors the host pause state and blocks starting playback; liked is synced from the
     * article and set to true locally after a like.
     */
    boolean isPause, liked;
    /**
     * -1为普通视频，否则为VR视频类型
     */
    public int isVrVideo = -1;
    /**
     * Snapshot taken in onPause and read by checkOnResume; it starts true, so the first resume
     * tries to play.
     */
    public boolean isPlaying = true;
    /**
     * Time bar inside the VR player view; assigned only when that view is created and read by
     * updateProgress.
     */
    VideoTimeBar vr_bottom_progress;

    /**
     * Bottom margin in dp for the title block when the host is not the main activity.
     */
    public static final int llVideoTextContentMarginBottom = 27;
    /**
     * Read from the parent's "isMainActivity" argument; selects the main-content padding for
     * margins and the time bar style.
     */
    protected boolean isMainActivity;
    @Nullable
    @BindView(R.id.fl_VrVideo)
    FrameLayout fl_VrVideo;
    /**
     * Share title, link, cover and text; rebuilt by getNewsDetailSuccess and by every
     * getNewsDetail call.
     */
    UMengToolsInit.ShareBean shareBean;
    /**
     * Built once in initView from newsBean's id_2 and channel_id; the detail request and newsZan
     * both use it.
     */
    GetNewsDetailRequest mRequest;
    ShareDialog shareDialog;
    /**
     * Duration event that is open while the page is visible, created and sent by
     * onCreateAnalytics.
     */
    public Analytics analytics;
    /**
     * Id of the matching album video rel, set only for doc_type 10 articles and used when opening
     * the comment editor.
     */
    public String video_rel_id;
    /**
     * Item passed in the arguments under "NewsBeanKey"; getNewsDetailSuccess sets it to the
     * article only when the arguments hold none.
     */
    public NewsBean newsBean;
    /**
     * Start of the current read interval in milliseconds; 0 means no interval is open, and
     * upLoadReadTime resets it to 0.
     */
    long startReadTime;
    /**
     * 底部评论栏样式，为2时显示视频底部评论栏
     */
    int isShowVideoBottomComment = 1;
    @Nullable
    @BindView(R.id.vr_layout)
    VrVideoExtraLayout vr_layout;
    @Nullable
    @BindView(R.id.fl_Video)
    FrameLayout fl_Video;
    VerticalVideoBroadcastReceiver videoBroadcastReceiver;
    /**
     * Current VR child fragment; playVr replaces it, and onReleaseVr releases it but keeps the
     * reference.
     */
    PlayerFragment playerFragment;
    protected NewsReadCountdownView mReadCountdownView;
    /**
     * Guards tryAddReadCountdown so the countdown view is added at most once.
     */
    private boolean hasAddReadCountdown = false;

    /**
     * newsBean is dereferenced right after getNewsBean without a null check, so the arguments must
     * hold "NewsBeanKey" when this runs.
     */
    @Override
    public void initView(View view, NewsDetailPresenter presenter) {
        // Without an Integer tag the field keeps 1, the side-column layout.
        Object tag = XSBCoreApplication.getInstance().getTag(R.id.news_isShowVideoBottomComment, false);
        if (tag instanceof Integer) {
            isShowVideoBottomComment = (Integer) tag;
        }
        // Runs first because it sets fragment and isMainActivity, and preLoad reads isMainActivity
        // when it sets the progress margin.
        checkIsMainActivity();
        getNewsBean();
        // Only VR-flagged beans with a URL get a type: a path ending in m3u8 gives 0, mp4 gives 1,
        // and anything else stays -1 and plays inline.
        if (newsBean.vr && !TextUtils.isEmpty(newsBean.video_url)) {
            isVrVideo = getIsVrVideo(newsBean.video_url);
        }
        mRequest = new GetNewsDetailRequest(newsBean.id_2, newsBean.channel_id);
        if (null != lv_loading)
            lv_loading.setListener(v -> true);
        if (null != vr_layout && null != vp_video) {
            // Passes the opposite of the current state, so a tap on a playing video pauses it; in
            // VR mode playerFragment must already exist.
            vr_layout.setOnClickListener(v -> playPause(isVrVideo == -1 ? !vp_video.isPlaying() : !playerFragment.isPlaying()));
        }
        if (null != vp_video) {
            vp_video.setShowVoiceButton(false);
        }
        ClickTracker.setComment_short_word(rtvVideoComment);
        // preLoad builds the inline player without starting it, so the first frame can be ready
        // before the page is shown.
        preLoad();
        tryAddReadCountdown(fl_Video);
        loadNewsDetail(null);
        //根据底部评论栏样式设置标题区右边距
        if (null != ll_videoTextContent) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_videoTextContent.getLayoutParams();
            // The title block needs only 10dp on the right with the bottom bar, but 55dp beside
            // the side column; on a 3x screen that is 30px or 165px.
            layoutParams.rightMargin = (DensityUtil.dip2px(getContext(), isShowVideoBottomComment == 2 ? 10f : 55f));
            ll_videoTextContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * 尝试添加阅读时间倒数计时，如果本地有配置的话
     */
    protected void tryAddReadCountdown(FrameLayout container) {
        if (container == null) {
            return;
        }
        if (hasAddReadCountdown) {
            return;
        }
        // A value of 0 or below means no countdown is configured, so nothing is added.
        int defulatTime = NewsCommonUtils.getDefaultReadCountdownTime(0);
        if (defulatTime <= 0) {
            return;
        }
        NewsReadCountdownView countdownView = new NewsReadCountdownView(getContext());
        countdownView.setCountdownTime(defulatTime);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        // Puts the countdown 42dp below the status bar; on a 3x screen with a 72px status bar the
        // top margin is 72 + 126 = 198px.
        int top = StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 42);
        layoutParams.topMargin = top;
        layoutParams.rightMargin = DensityUtil.dip2px(getContext(), 5);
        container.addView(countdownView, layoutParams);
        mReadCountdownView = countdownView;
        hasAddReadCountdown = true;
    }

    /**
     * The pager's visibility callback is what drives playback, analytics, the countdown and
     * read-time reporting for this page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            play();
        } else {
            // Hidden pages pause the inline player or tear down the VR fragment.
            onRelease(true);
        }
        // This callback can run before initView, so newsBean may not be loaded yet.
        if (newsBean == null)
            getNewsBean();
        // Passing true when hidden sends and drops the open duration event; passing false when
        // shown opens a new one.
        onCreateAnalytics(!isVisibleToUser);
        if (isVisibleToUser) {
            // Opens a new read interval; the matching upload happens when the page is hidden,
            // paused or destroyed.
            startReadTime = System.currentTimeMillis();
            isVisibleToUser();
        } else {
            // Reports the interval that just ended before the countdown stops.
            upLoadReadTime();
            if (mReadCountdownView != null) {
                mReadCountdownView.stopCountdown();
            }
        }
    }

    /**
     * 可见时若尚未加载详情则请求数据
     */
    public void isVisibleToUser() {
        // A page that already has its article sends no second request.
        if (null == article) {
            if (presenter == null) {
                // The presenter can still be null right after the page becomes visible. One retry
                // is made after 200 ms, and if the presenter is still null or the detail has come
                // meanwhile (initView loads it), no request is sent.
                new Handler().postDelayed(() -> {
                    if (presenter != null && null == article) {
                        loadNewsDetail(null);
                    }
                }, 200);
            } else {
                loadNewsDetail(null);
            }
        }
    }

    /**
     * 数据请求
     */
    public void loadNewsDetail(Runnable runnable) {
        // Results return to the two @MvpNetResult methods with netRequestCode 1; a null presenter
        // here throws.
        presenter.getNewsDetail(this, mRequest, false);
    }

    @Optional
    @OnClick({R.id.civ_share, R.id.rtv_detail, R.id.itl_comment, R.id.rtv_VideoContinue, R.id.itl_bottom_zan, R.id.itlVideoBottomZan, R.id.civVideoBottomShare, R.id.itlVideoBottomComment, R.id.rtvVideoComment})
    public void onClick(View v) {
        int id = v.getId();
        // A rapid second tap is dropped before any branch runs.
        if (ClickTracker.isDoubleClick()) return;
        if (id == R.id.civ_share || id == R.id.civVideoBottomShare) {
            //分享事件
            NewsDetailBean bean = article != null ? article : getNewsDetail();
            // The report entry and its listener are added only once the article has loaded, so a
            // share before that offers no report.
            shareDialog = ShareUtils.showShareDialog(getActivity(), shareBean, bean, null, null,
                    article == null ? null : ShareUtils.createReportClickListener(NewsDetailVerticalVideoFragment.this, article.id_2, 3),
                    article != null ? XSBBottomGridDialog.createItem(R.mipmap.app_share_icon_report_dialog, ShareDialog.SHARE_REPORT_TITLE) : null);
        } else if (id == R.id.rtv_detail) {
            //跳转详情页
            toDetail(0);
        } else if (id == R.id.itlVideoBottomComment) {
            //跳转详情页并定位到评论
            toDetail(1);
        } else if (id == R.id.itl_comment) {
            toDetail(1);
        } else if (id == R.id.rtvVideoComment) {
            // When the user is not logged in this returns, and the login result arrives in
            // onActivityResult as TO_LOGIN_REPLY_REQUEST, which clicks this box again.
            if (!Utils.checkLogin(this, NewsDetailActivity.TO_LOGIN_REPLY_REQUEST)) return;
            NewsDetailPresenter.jump(getVideo_rel_id(), this, article, id, NewsDetailActivity.ADD_COMMENT_REQUEST);
        } else if (id == R.id.itl_bottom_zan || id == R.id.itlVideoBottomZan) {
            //点赞
            if (XSBCoreApplication.getInstance().getResources().getBoolean(R.bool.news_zan_isNeedLogin) && (article == null || !Utils.checkLogin(this, 10090)))
                return;
            // When the like needs login, a missing article also blocks it; the login result 10090
            // is handled in onActivityResult.
            NewsDetailBean bean = article != null ? article : getNewsDetail();
            // The request goes out with the old liked value; when it is already true, only the
            // request is sent and the count and icon stay as they are.
            NewsDetailPresenter.newsZan(bean, this, mRequest.id, liked);
            if (!liked) {
                if (null == article)
                    bean = getNewsDetail();
                bean.liked = true;
                // Optimistic local update before any response: a count of 41 shows 42.
                bean.like_count += 1;
                // Picks the like view of the active layout, bottom bar for style 2, side column
                // otherwise.
                ImgTextLayout itl_bottom_zan = isShowVideoBottomComment == 2 ? itlVideoBottomZan : this.itl_bottom_zan;
                liked = true;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, true, bean.like_count, CustomLikeUtilsKt.likeHint(bean));
                // The click event needs the article's ids, so a like before the detail loads is
                // not reported.
                if (null != article)
                    Analytics.create(getContext(), "A0021", "新闻详情页", false)
                            .name("点击点赞")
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
        } else if (id == R.id.rtv_VideoContinue) {
            rtv_VideoContinueClick();
        }
    }

    /**
     * 点击继续播放/重试
     */
    public void rtv_VideoContinueClick() {
        // Outside the error case, the tap confirms playing on mobile data; the flag is stored on
        // the parent so other pages skip the warning.
        if (!isVideoError)
            fragment.isContinuePlayWidthNet = true;
        isVideoError = false;
        if (isVrVideo != -1) {
            // Retries only when the overlay is fully shown, i.e. the tap came from a visible
            // warning or error.
            if (null != playerFragment && null != ll_videoExtra && ll_videoExtra.getAlpha() == 1)
                playerFragment.retry();
        } else {
            if (null != ll_videoExtra && ll_videoExtra.getAlpha() == 1)
                playVideo(newsBean.video_url);
        }
        // Clears the overlay on every page child of the parent pager, so no page keeps blocking
        // playPause with a stale overlay.
        if (null != ll_videoExtra && null != fragment.vvp_video && fragment.vvp_video.getChildCount() > 0)
            for (int i = 0; i < fragment.vvp_video.getChildCount(); i++)
                fragment.vvp_video.getChildAt(i).findViewById(R.id.ll_videoExtra).setAlpha(0f);
    }

    /**
     * Set by a player error on the visible page; playVideo refuses to start while it is true,
     * until the retry button clears it.
     */
    boolean isVideoError;

    /**
     * 特定网络类型下显示流量提示，返回true表示需等待用户确认继续播放
     */
    public boolean showWarningPlayNet() {
        // Only network types 2 and 3 from NetUtils show the warning; any other type, or an earlier
        // confirmation, lets playback continue.
        if (!fragment.isContinuePlayWidthNet) {//用户尚未确认继续播放
            // Falls back to the application context when the fragment is detached.
            Context context = getActivity() == null ? XSBCoreApplication.getInstance() : getActivity();
            int type = NetUtils.getNetType(context);
            if (type == 3 || type == 2) {
                if (null != img_play)
                    img_play.animate().alpha(0f).start();
                if (null != ll_videoExtra)
                    ll_videoExtra.animate().alpha(1f).start();
                if (null != rtv_VideoContinue)
                    rtv_VideoContinue.setText(R.string.news_video_play_continue);
                if (null != rtv_messageTitle)
                    rtv_messageTitle.setText("");
                Utils.setVisibility(rtv_message, View.VISIBLE);
                if (null != rtv_message)
                    rtv_message.setText(R.string.video_net_warning);
                // true tells playVideo to stop the player and wait for the continue button.
                return true;
            }
        }else {
            if(null != ll_videoExtra)//已确认继续播放时隐藏提示界面
                ll_videoExtra.animate().setDuration(100).alpha(0f);
        }
        return false;
    }

    //设置标题
    public void initCurrentView() {
        if (newsBean != null && null != tv_title) {
            tv_title.setText(article.doc_title);
        }
    }

    /**
     * Same like flow as the click handler but without the login gate: send newsZan with the old
     * liked value, then on a first like mark the bean, bump the count, update the view and send
     * the click event.
     */
    public void loginForLikeCallback() {
        NewsDetailBean bean = article != null ? article : getNewsDetail();
        NewsDetailPresenter.newsZan(bean, this, mRequest.id, liked);
        if (!liked) {
            if (null == article)
                bean = getNewsDetail();
            bean.liked = true;
            bean.like_count += 1;
            ImgTextLayout itl_bottom_zan = isShowVideoBottomComment == 2 ? itlVideoBottomZan : this.itl_bottom_zan;
            liked = true;
            NewsDetailPresenter.setZanNum(itl_bottom_zan, true, bean.like_count, CustomLikeUtilsKt.likeHint(bean));
            if (null != article)
                Analytics.create(getContext(), "A0021", "新闻详情页", false)
                        .name("点击点赞")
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the login started by a like tap (request code 10090); it repeats the like only
        // if the login succeeded.
        if (requestCode == 10090 && XSBCoreApplication.getInstance().isLogin()) {
            NewsDetailBean bean = article != null ? article : getNewsDetail();
            NewsDetailPresenter.newsZan(bean, this, mRequest.id, liked);
            if (!liked) {
                if (null == article)
                    bean = getNewsDetail();
                bean.liked = true;
                bean.like_count += 1;
                // Both like views are fields here; the ternary picks the one for the active
                // layout.
                ImgTextLayout itl_bottom_zan = isShowVideoBottomComment == 2 ? this.itlVideoBottomZan : this.itl_bottom_zan;
                liked = true;
                NewsDetailPresenter.setZanNum(itl_bottom_zan, true, bean.like_count, CustomLikeUtilsKt.likeHint(bean));
                if (null != article)
                    Analytics.create(getContext(), "A0021", "新闻详情页", false)
                            .name("点击点赞")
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
        }
        // After logging in for a reply, clicking the comment box again re-enters onClick, which
        // now passes the login check.
        if (requestCode == NewsDetailActivity.TO_LOGIN_REPLY_REQUEST && XSBCoreApplication.getInstance().isLogin()) {
            if (null != rtvVideoComment)
                rtvVideoComment.performClick();
        }
        // Only a successful return from the comment editor shows the toast.
        if (resultCode == Activity.RESULT_OK && requestCode == NewsDetailActivity.ADD_COMMENT_REQUEST)
            showSuccess("评论成功");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to an open share dialog, which may have asked for them.
        if (shareDialog != null && shareDialog.isShowing())
            shareDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showSuccess(String msg) {
        if (getActivity() == null) {
            return;
        }
        View root = getActivity().getWindow().getDecorView();
        // The decor view is used as the container, and the FrameLayout params cast relies on the
        // inflated params matching that parent.
        ViewGroup container = (ViewGroup) root;
        View successLayout = getLayoutInflater().inflate(R.layout.item_comment_success_toast, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) successLayout.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        //toast距离底部
        int bottom_l = 68;
        // 68dp converted to pixels; at density 3 the toast sits 204px above the bottom.
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom_l, getResources().getDisplayMetrics());
        RoundTextView mTvToastMsg = successLayout.findViewById(R.id.rtv_toast_msg);
        mTvToastMsg.setText(msg);
        // The check button opens the detail page scrolled to comments and removes the toast at
        // once.
        successLayout.findViewById(R.id.rtv_check).setOnClickListener(v -> {
            toDetail(1);
            container.removeView(successLayout);
        });
        container.addView(successLayout);
        // Auto-removes after 3 seconds unless the activity is already gone.
        successLayout.postDelayed(() -> {
            if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) return;
            container.removeView(successLayout);

        }, 3000);
    }

    @MvpNetResult(netRequestCode = 1)
    public void getNewsDetailSuccess(NewsDetailResponse response) {
        // A missing article is treated as not found and leaves every field untouched.
        if (response == null || response.article == null) {
            Utils.showLoadingError(lv_loading, 404);
            return;
        }
        if (lv_loading != null)
            lv_loading.stopLoading();
        article = response.article;
        // The side-column icon uses LikeStyle.VIDEO and the bottom-bar icon VIDEO_2; each view is
        // restyled only when the config is enabled and gives a first URL.
        applyLikeStyle(article, itl_bottom_zan, true);
        applyLikeStyle(article, itlVideoBottomZan, false);
        if (article != null) {
            if (newsBean == null)
                getNewsBean();
            // When the arguments hold no bean, the article itself becomes newsBean and the player
            // is prepared from it.
            if (newsBean == null) {
                newsBean = article;//提前加载
                preLoad();
            }
            String desc = article.summary;
            // For channel category 3 with the resource flag on, the share text becomes parent and
            // channel joined by "·", e.g. "City·District" instead of the summary.
            if (article.channel_category_id == 3 && getResources().getBoolean(R.bool.news_detail_local_number_share_summary)) {
                desc = article.parent_channel_name + "·" + article.channel_name;
            }
            android.util.Pair<Boolean, String> imagePair = article.getShareCoverUrl();
            // The share link prefers share_url and falls back to url when share_url is empty.
            shareBean = new UMengToolsInit.ShareBean(article.doc_title, TextUtils.isEmpty(article.share_url) ? article.url : article.share_url,
                    imagePair.second, desc);
            // A true first value in the cover pair switches the share to type 2.
            if (imagePair.first) {
                shareBean.type = 2;
            }
            // For doc_type 10 albums, the rel matching newsBean.video_id supplies the comment
            // counts and the rel id used for comments and sharing.
            if (article.doc_type == 10 && !Utils.isEmpty(article.article_video_rels)) {
                //分享链接后面添加videoid
                NewsDetailBean.NewsDetailBeanVideoAlbum newsDetailBeanVideoAlbum = CommonExtKt.getNewsDetailBeanVideoAlbum(article.article_video_rels, newsBean.video_id);
                if (newsDetailBeanVideoAlbum != null) {
                    video_rel_id = newsDetailBeanVideoAlbum.id;
                    // Same object as article, so the counts are written into the article itself.
                    NewsBean newsBean1 = article;
                    newsBean1.comment_count = newsDetailBeanVideoAlbum.comment_count;
                    newsBean1.comment_count_general = newsDetailBeanVideoAlbum.comment_count_general;
                    // A link that already has a query gets "&videoid=ID", otherwise "?videoid=ID".
                    if (shareBean.link.contains("?")) {
                        shareBean.link = shareBean.link + "&videoid=" + newsDetailBeanVideoAlbum.id;
                    } else {
                        shareBean.link = shareBean.link + "?videoid=" + newsDetailBeanVideoAlbum.id;
                    }
                }
            }
            // Later like taps compare against the server's liked state from here on.
            liked = article.liked;
            if (isShowVideoBottomComment == 2)//分享按钮控制
                Utils.setVisibility(civVideoBottomShare, article.support_share ? View.VISIBLE : View.GONE);
            else
                Utils.setVisibility(civ_share, article.support_share ? View.VISIBLE : View.GONE);
            if (tv_title != null) {
                tv_title.setText(article.doc_title);
            }
        }
        // Runs even when article is null, passing the comment box only in the bottom-bar style.
        NewsDetailPresenter.initBottomLayout(isShowVideoBottomComment == 2 ? itlVideoBottomComment : itl_comment,
                isShowVideoBottomComment == 2 ? itlVideoBottomZan : itl_bottom_zan, null, null, isShowVideoBottomComment == 2 ? rtvVideoComment : null, article, false);

        // A detached fragment is treated as portrait; the value is mapped back to a Configuration
        // constant to lay out for the current orientation.
        int orientation = getActivity() == null || getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
        initConfigurationChanged(orientation == 0 ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT);//旋转
    }

    private void applyLikeStyle(NewsDetailBean bean, ImgTextLayout comment, boolean isSmall) {
        LikeConfigBean config = bean.like_style_config;
        // The bound view is used without a null check, so an enabled config needs the matching
        // view in the layout.
        if (config != null && config.isEnable()) {
            Pair<String, String> urls = CustomLikeUtilsKt.getUrls(bean.like_style_config, isSmall ? LikeStyle.VIDEO : LikeStyle.VIDEO_2);
            if (!TextUtils.isEmpty(urls.getFirst())) {
                comment.setImageUrl(urls.getFirst(), urls.getSecond()).setText(CustomLikeUtilsKt.likeHint(bean));
            }
        }
    }

    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getNewsDetailFail(String msg, int code) {
        // Reuses the shared failure handler with newsBean's id_2, so newsBean must be set.
        NewsDetailPresenter.getNewsDetailFail(null, lv_loading, code, msg, newsBean.id_2, this, true);
    }

    /**
     * 根据视频地址后缀返回VR视频类型：m3u8为0，mp4为1，其他为-1
     */
    public static int getIsVrVideo(String videoUrl) {
        int ret = -1;
        // Only the URL path is tested, so a query such as "?t=1" after "v.m3u8" still gives 0;
        // mixed case such as "Mp4" gives -1.
        String path = Uri.parse(videoUrl).getPath();
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith("m3u8") || path.endsWith("M3U8")) {
                ret = 0;
            } else if (path.endsWith("mp4") || path.endsWith("MP4")) {
                ret = 1;
            } else {
                ret = -1;
            }
        } else {
            ret = -1;
        }
        return ret;
    }

    /**
     * 恢复时若暂停前正在播放则继续播放
     */
    public void checkOnResume() {
        // Resumes only if the video was playing when onPause took the snapshot.
        if (isPlaying)
            play();
    }

    public void play() {
        // The countdown runs whenever play is requested, even if newsBean turns out to be missing
        // below.
        if (mReadCountdownView != null) {
            mReadCountdownView.startCountdown();
        }
        if (newsBean == null)
            getNewsBean();
        if (newsBean == null)
            return;
        // isVrVideo is -1 for ordinary videos and for VR beans whose URL type was not recognised.
        if (isVrVideo == -1) {
            playVideo(newsBean.video_url);
        } else
            playVr();
    }

    /**
     * 切换播放/暂停，提示界面显示时不处理
     */
    public void playPause(boolean play) {
        // While the warning or error overlay is showing, taps cannot start or stop playback.
        if (null != ll_videoExtra && ll_videoExtra.getAlpha() > 0)
            return;
        // Needs vp_video even for VR, where the actual control goes to playerFragment.
        if (null != vp_video) {
            if (play) {
                if (isVrVideo == -1) {
                    if (null != img_play)
                        img_play.animate().alpha(0).start();
                    vp_video.play();
                } else {
                    if (null != playerFragment) {
                        if (null != img_play)
                            img_play.animate().alpha(0).start();
                        playerFragment.play();
                    }
                }
            } else {
                if (isVrVideo == -1) {
                    vp_video.pause();
                    if (null != img_play)
                        img_play.animate().alpha(1).start();
                } else {
                    if (null != playerFragment) {
                        if (null != img_play)
                            img_play.animate().alpha(1).start();
                        playerFragment.pause();
                    }
                }
            }
        }
    }

    /**
     * 播放普通视频
     */
    public void playVideo(String videoUrl) {
        if (null == vp_video || isVideoError) return;
        // The path is set before the empty check, so the error layout follows an empty URL.
        vp_video.setPath(videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {//无视频的流地址
            onPlayerErrorLayout(vp_video);
            return;
        }
        // With the data warning shown, the player is stopped instead of started.
        if (showWarningPlayNet()) {
            vp_video.stop();
            return;
        }
        // Starts only when the host is not paused, this page is the visible one and the parent is
        // shown; otherwise only the seek below is done.
        if (!isPause && getUserVisibleHint() && isParentFragmentShow()) {
            VideoPlayerViewManager.getInstance().prepareToPlay();
            vp_video.play(videoUrl);
        }
        // -1 means no stored position; other values come from the progress listener set up in
        // preLoad.
        long savedPosition = VideoPlayerViewManager.getInstance().getSavedPosition(videoUrl);
        if (savedPosition != -1 && vp_video.getPlayer() != null) {
            //恢复记录的播放进度
            vp_video.getPlayer().seekTo(savedPosition);
        }
    }

    /**
     * 播放Vr相关视频
     */
    public void playVr() {
        if (null != img_play)
            img_play.animate().alpha(0).start();
        // Each call releases the previous PlayerFragment, then creates and adds a new one into
        // fl_VrVideo. onReleaseVr removes it.
        // commitAllowingStateLoss lets this run even after the host saved its state.
        onReleaseVr();
        playerFragment = PlayerFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(PlayerFragment.KEY_VIDEO_URL, newsBean.video_url);
        // Passes the type from getIsVrVideo, 0 for m3u8 or 1 for mp4.
        bundle.putInt(PlayerFragment.KEY_VIDEO_TYPE, isVrVideo);
        bundle.putBoolean(PlayerFragment.KEY_FULL_SCREEN, false);
        playerFragment.setArguments(bundle);
        playerFragment.setPlayerEventListener(new VRPlayerEventListener() {
            @Override
            public void onModeChange(int i) {
            }

            @Override
            public void onPlayerStateChanged(Exception error, int playMode, int playbackState, int screenMode, int controlMode, int eventType, UVMediaPlayer uvMediaPlayer) {
                // Event type 1 shows the error layout; event type 0 with playback state 4 hides
                // the play icon.
                if (eventType == 1) {
                    onPlayerErrorLayout(null);
                }
                if (eventType == 0 && playbackState == 4) {
                    if (null != img_play)
                        img_play.animate().alpha(0).start();
                }
            }

            @Override
            public boolean onCheckNetwork(UVMediaPlayer uvMediaPlayer) {
                // A detached fragment reports the network as available.
                return getActivity() == null || NetUtils.checkNetwork(getActivity());
            }

            @Override
            public void updateProgress(long videoCurrentPosition) {
                // Copies duration, buffered and current position into the VR time bar on each
                // progress tick.
                vr_bottom_progress.setDuration(playerFragment.getDuration());
                vr_bottom_progress.setBufferedPosition(playerFragment.getBufferedPosition());
                vr_bottom_progress.setPosition(playerFragment.getCurrentPosition());
            }

        });
        // The time bar exists only once the VR view is created, so it is found and wired here.
        playerFragment.setOnViewCreateListener(view -> {
            vr_bottom_progress = view.findViewById(R.id.vr_bottom_time_bar);
            initBottomProgress(vr_bottom_progress);
        });
        getChildFragmentManager().beginTransaction().add(R.id.fl_VrVideo, playerFragment).commitAllowingStateLoss();
    }

    /**
     * 释放播放资源
     */
    public void onRelease(boolean needOnPause) {
        // Ordinary videos are only paused so they can resume; VR fragments are released and later
        // rebuilt by playVr.
        if (isVrVideo == -1) {
            if (null != vp_video)
                vp_video.pause();
        } else {
            onReleaseVr();
        }
    }

    public void onReleaseVr() {
        if (null != playerFragment) {
            // Releases the player before removing the fragment; the field keeps the released
            // instance.
            playerFragment.release();
            if (playerFragment.isAdded())
                getChildFragmentManager().beginTransaction().remove(playerFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 是否正在播放（普通视频或vr模式）
     */
    public boolean isPlaying() {
        if (isVrVideo == -1) {
            // Any mode other than -1 depends on playerFragment and reports false when it is
            // absent.
            return (vp_video != null && vp_video.isPlaying()) ? true : false;
        } else if (playerFragment != null) {
            return playerFragment.isPlaying();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh read interval starts on every resume, since onPause uploaded the previous one.
        initStartReadTime();
        isPause = false;
        checkOnResume();
    }

    /**
     * 父Fragment是否可见，父Fragment不是视频ViewPager时视为可见
     */
    protected boolean isParentFragmentShow() {
        // True when the parent is not the video pager, or when that pager is not hidden.
        return !(getParentFragment() instanceof NewsDetailVerticalVideoViewPagerFragment) || !getParentFragment().isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pausing so that no playVideo call starts playback while paused.
        isPause = true;
        // Snapshot taken before pausing, because afterwards isPlaying would report false.
        isPlaying = isPlaying();
        playPause(false);
        upLoadReadTime();
    }

    public void initStartReadTime() {
        startReadTime = System.currentTimeMillis();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the page flagged "FirstPosNewsBeanKey" starts here; other pages start from
        // setUserVisibleHint.
        boolean flag = getArguments() == null ? false : getArguments().getBoolean("FirstPosNewsBeanKey", false);
        if (getActivity() instanceof IMainActivity) {
            // Takes the host's pause state so a page built while the host is paused does not
            // start.
            isPause = ((IMainActivity) getActivity()).isOnPause();
        }
        if (!isPause && flag && getUserVisibleHint()) {
            play();
        }
    }

    public void initBottomProgress(VideoTimeBar exo_bottom_progress) {
        if (exo_bottom_progress != null) {
            exo_bottom_progress.setEnabled(true);
            exo_bottom_progress.setClickable(true);
            if (newsBean != null && newsBean.video_duration > 0) {
                // video_duration is in seconds; 45 becomes 45000 ms.
                long duration = newsBean.video_duration * 1000;
                initBottomProgressHeight(exo_bottom_progress, duration);
            }
            exo_bottom_progress.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar, long position) {
                    // Action codes for onTimeBarMove: 0 start, 1 move, 2 stop.
                    onTimeBarMove(0, position);
                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                    onTimeBarMove(1, position);
                }

                //拖动到跳转的时间点
                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                    // Seeks only the VR fragment here; with no VR fragment this only updates the
                    // time text and overlays.
                    if (playerFragment != null)
                        playerFragment.seekTo(position);
                    onTimeBarMove(2, position);
                }
            });
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initConfigurationChanged(newConfig.orientation);
    }

    /**
     * 横竖屏切换
     */
    public void initConfigurationChanged(int orientation) {
        // Landscape shows the player controls with a transparent background and hides the side and
        // bottom bars.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (null == vp_video) return;
            vp_video.getPlayerControlView().getLl_control().setBackgroundResource(R.color.transparent);
            vp_video.getPlayerControlView().getPositionView().setPadding(0, 0, DensityUtil.dip2px(getContext(), 7f), 0);
            vp_video.getPlayerControlView().getLl_control().setPadding(DensityUtil.dip2px(getContext(), 10f), 0,
                    (int) getResources().getDimension(R.dimen.xsb_video_control_padding_right), 0);
            vp_video.setBottomControlHeight(-3);
            vp_video.setNeverShowControl(false);
            vp_video.getPlayerControlView().show();
            //横屏隐藏重播、全屏按钮
            ViewGroup.LayoutParams exo_replay = vp_video.getPlayerControlView().getExo_replay().getLayoutParams();
            // Zero width and height remove the replay, full-screen, play and pause buttons from
            // view while they stay in the layout.
            exo_replay.width = 0;
            exo_replay.height = 0;
            vp_video.getPlayerControlView().getExo_replay().setLayoutParams(exo_replay);
            ViewGroup.LayoutParams fi_full = vp_video.getImg_full().getLayoutParams();
            fi_full.height = 0;
            fi_full.width = 0;
            vp_video.getImg_full().setLayoutParams(fi_full);
            vp_video.showSpeed(View.GONE);
            View exo_play = vp_video.getPlayerControlView().findViewById(R.id.exo_play);
            View exo_pause = vp_video.getPlayerControlView().findViewById(R.id.exo_pause);
            if (exo_play != null) {
                ViewGroup.LayoutParams all = exo_play.getLayoutParams();
                all.height = 0;
                all.width = 0;
                exo_play.setLayoutParams(all);
            }
            if (exo_pause != null) {
                ViewGroup.LayoutParams all = exo_pause.getLayoutParams();
                all.height = 0;
                all.width = 0;
                exo_pause.setLayoutParams(all);
            }
            //底部操作条统一添加 操作条距离底部高度
            int margin_l = 10;
            // 10dp above the bottom for the control row, and twice that (20dp, e.g. 60px at 3x)
            // for the title block.
            int control_bottom = DensityUtil.dip2px(getContext(), margin_l);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vp_video.getPlayerControlView().getLl_control().getLayoutParams();
            layoutParams.bottomMargin = control_bottom;
            vp_video.getPlayerControlView().getLl_control().setLayoutParams(layoutParams);
            //标题区同步调整底部边距
            if (ll_videoTextContent != null) {
                layoutParams = (ViewGroup.MarginLayoutParams) ll_videoTextContent.getLayoutParams();
                layoutParams.bottomMargin = control_bottom * 2;
                ll_videoTextContent.setLayoutParams(layoutParams);
            }
            Utils.setVisibility(newsVideoBottom, View.GONE);
            Utils.setVisibility(ll_zanPingLunShare, View.GONE);
            // One title line in landscape; portrait allows up to 300.
            if (tv_title != null)
                tv_title.setMaxLines(1);//横屏标题只显示1行
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (null == vp_video) return;
            vp_video.setBottomControlHeight(0);
            vp_video.setNeverShowControl(true);
            // Portrait hides the controls for good and relies on the line progress instead.
            vp_video.getPlayerControlView().hide();
            int control_bottom = 0;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vp_video.getPlayerControlView().getLl_control().getLayoutParams();
            layoutParams.bottomMargin = control_bottom;
            vp_video.getPlayerControlView().getLl_control().setLayoutParams(layoutParams);
            if (ll_videoTextContent != null) {
                // Margins are assigned, not added, so rotating back and forth does not grow them.
                layoutParams = (ViewGroup.MarginLayoutParams) ll_videoTextContent.getLayoutParams();
                if (isMainActivity) {
                    layoutParams.bottomMargin = control_bottom = (int) getResources().getDimension(R.dimen.main_content_paddingBottom);
                } else {
                    int margin_l = llVideoTextContentMarginBottom;
                    control_bottom = DensityUtil.dip2px(getContext(), margin_l);
                    layoutParams.bottomMargin = control_bottom;
                }
                ll_videoTextContent.setLayoutParams(layoutParams);
            }
            // Portrait restores whichever bar matches the bottom style.
            Utils.setVisibility(newsVideoBottom, isShowVideoBottomComment == 2 ? View.VISIBLE : View.GONE);
            Utils.setVisibility(ll_zanPingLunShare, isShowVideoBottomComment != 2 ? View.VISIBLE : View.GONE);
            if (tv_title != null)
                tv_title.setMaxLines(300);
        }
    }

    protected void checkIsMainActivity() {
        View ll_videoTextContent = this.ll_videoTextContent;
        // Cast without a check, so a parent of another type throws; a missing parent gives null
        // and the default margin.
        fragment = (NewsDetailVerticalVideoViewPagerFragment) getParentFragment();
        if (null != ll_videoTextContent) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ll_videoTextContent.getLayoutParams();
            //设置底部边距
            if (fragment != null && fragment.getArguments() != null) {
                this.isMainActivity = fragment.getArguments().getBoolean("isMainActivity", false);
                if (this.isMainActivity) {
                    // Adds to the margin from the layout, so it must run only once per view; the
                    // float dimension is truncated by the compound assignment.
                    layoutParams.bottomMargin += getResources().getDimension(R.dimen.main_content_paddingBottom);
                } else
                    layoutParams.bottomMargin += DensityUtil.dip2px(getContext(), NewsDetailVerticalVideoFragment.llVideoTextContentMarginBottom);
            } else {
                layoutParams.bottomMargin += DensityUtil.dip2px(getContext(), NewsDetailVerticalVideoFragment.llVideoTextContentMarginBottom);
            }
            ll_videoTextContent.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uploads any read interval still open when the fragment is destroyed.
        if (startReadTime != 0) {
            upLoadReadTime();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NewsApplication.clearInput();
        // Pauses or tears down VR first, then releases the inline player with its view.
        onRelease(false);
        if (vp_video != null)
            vp_video.release();
    }

    /**
     * Called when playback starts or the first frame renders; hides the cover and fades out the
     * play icon and overlay.
     */
    public void hideOther() {
        Utils.setVisibility(img_thumb, View.GONE);
        if (null != img_play)
            img_play.animate().alpha(0).start();
        if (null != ll_videoExtra)
            ll_videoExtra.animate().alpha(0).start();
    }

    public void initBottomProgressHeight(VideoTimeBar exo_bottom_progress, long duration) {
        // Durations of 0 or below leave the time bar style untouched; !isMainActivity picks the
        // style variant.
        if (duration > 0) {
            if (duration < 31000L) {
                VideoManager.setTimeBarStyle(exo_bottom_progress, !isMainActivity, getResources(), false);
            } else {
                VideoManager.setTimeBarStyle(exo_bottom_progress, !isMainActivity, getResources(), false);
            }
        }
    }

    public void preLoad() {
        if (newsBean == null)
            getNewsBean();
        // Without a bean or an inline player there is nothing to prepare.
        if (newsBean == null || vp_video == null) {
            return;
        }
        Utils.setVisibility(img_thumb, View.GONE);
        if (null != img_play)
            img_play.animate().alpha(0).start();
        vp_video.getCiv_play().animate().alpha(0).start();
        if (isVrVideo == -1/*普通视频*/) {
            if (isMainActivity) {
                // Raises the line progress by the main-content padding plus 10px so it clears the
                // main activity's bottom area.
                vp_video.setLineProgressMarginBottom((int) getResources().getDimension(R.dimen.main_content_paddingBottom) + 10);
            }
            Utils.setVisibility(vp_video.getPositionView(), View.GONE);
            Utils.setVisibility(vp_video.getDurationView(), View.GONE);
            vp_video.isShowFl_lineProgress(true);
            // Ordinary videos loop, and time views, buffering and controls are hidden for the
            // full-screen vertical look.
            vp_video.setLoop(true);
            vp_video.getBufferingView().setAlpha(0f);
            vp_video.setBottomControlHeight(0);
            vp_video.setNeverShowControl(true);
            vp_video.setShowVoiceButton(false);
            vp_video.getPlayerControlView().setBottomProgressEnable(true);
            initBottomProgress(vp_video.getExo_bottom_progress());
            // Loads the source without starting, so a later play call can begin quickly.
            vp_video.initializePlayerNoPlay(newsBean.video_url);
            vp_video.setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {
                @Override
                public void onPlayStateChange(int playbackState, VideoPlayerView view) {
                    // Once playing, the cover and play icon are hidden.
                    if (playbackState == VideoPlayerView.STATE_PLAY) {
                        hideOther();
                        tryPausePip();
                    }
                    int position = getCurrentPosition();
                    if (!(isVideoError || position == -1)) {
                        fragment.vvp_video.getCurrentItem();
                    }
                    // Any state other than 1 clears the error flag.
                    if (playbackState != 1)
                        isVideoError = false;
                    if (playbackState == VideoPlayerView.STATE_END/*结束之后显示播放按钮*/)
                        if (null != img_play)
                            img_play.animate().alpha(1f).start();
                }

                @Override
                public void onPlayerError(ExoPlaybackException error, VideoPlayerView view) {
                    // Errors reported while the player is still playing are ignored.
                    if (view.isPlaying())
                        return;
                    // Only the visible page shows the error layout and blocks replays; hidden
                    // pages just log the error.
                    if (getUserVisibleHint()) {
                        isVideoError = true;
                        onPlayerErrorLayout(view);
                    }
                    error.printStackTrace();
                }

                @Override
                public void onRenderedFirstFrame(VideoPlayerView view) {
                    hideOther();
                    isVideoError = false;
                }
            }).setOnUpDateProgressListener(new PlayerControlView.onUpDateProgressListener() {
                @Override
                public void upDateProgress(VideoPlayerView view, long duration, long position) {
                    // Skips only the case where both values are 0; e.g. position 12000 of 60000 is
                    // stored, while a position at or past the duration clears the entry so the
                    // next play starts over.
                    if (duration != position || duration != 0) {
                        if (position >= duration)//已经完全播放完毕
                            VideoPlayerViewManager.getInstance().getPositionMap().remove(view.getPath());
                        else
                            VideoPlayerViewManager.getInstance().getPositionMap().put(view.getPath(), position);
                    }
                }

                @Override
                public void onScrubStop(VideoPlayerView view, long position) {
                    // After the user drags, a paused player starts again.
                    if (view != null)
                        if (!view.isPlaying()) {
                            view.play();
                        }
                }
            });
        }
    }

    public void onPlayerErrorLayout(VideoPlayerView vp_video) {
        // The overlay shows the error title and "try again"; the player's own play button is
        // hidden when a player is given.
        showPlayerErrorLayout();
        if (vp_video != null)
            Utils.setVisibility(vp_video.getCiv_play(), View.GONE);
    }

    public void showPlayerErrorLayout() {
        if (null != rtv_messageTitle)
            rtv_messageTitle.setText(R.string.news_commnuityVideo_playError);
        Utils.setVisibility(rtv_message, View.GONE);
        if (null != rtv_VideoContinue)
            rtv_VideoContinue.setText(R.string.news_video_play_tryAgain);
        if (null != ll_videoExtra)
            ll_videoExtra.animate().alpha(1f).start();
        if (null != img_play)
            img_play.animate().alpha(0f).start();
    }

    public void onTimeBarMove(int action, long position) {
        if (vp_video == null) {
            return;
        }
        String currentText, durationText;
        // In VR the texts come from the fragment; inline, the current time is read from the
        // position view, and the duration comes from the player when it is above 0, else from the
        // duration view.
        if (playerFragment != null) {
            currentText = com.pribevan.xsb_vr.Utils.formatTime(position);
            durationText = com.pribevan.xsb_vr.Utils.formatTime(playerFragment.getDuration());
        } else {
            currentText = vp_video.getPositionView().getText().toString();
            durationText = (vp_video.getPlayer() != null && vp_video.getPlayer().getDuration() > 0) ? com.pribevan.xsb_vr.Utils.formatTime(vp_video.getPlayer().getDuration()) : vp_video.getDurationView().getText().toString();
        }
        VideoManager.setTimeText(tv_Time, currentText, durationText);
        // On start the title and side buttons fade out and the time shows; action 1 only updates
        // the text; on stop they swap back.
        if (action == 0/*start*/) {
            if (null != ll_videoTextContent && ll_videoTextContent.getAlpha() > 0)
                ll_videoTextContent.animate().alpha(0f).start();
            if (null != ll_zanPingLunShare && ll_zanPingLunShare.getAlpha() > 0)
                ll_zanPingLunShare.animate().alpha(0f).start();
            if (tv_Time != null && tv_Time.getAlpha() == 0)
                tv_Time.animate().alpha(1f).start();
        } else if (action == 2/*stop*/) {
            if (null != ll_videoTextContent)
                ll_videoTextContent.animate().alpha(1f).start();
            if (null != ll_zanPingLunShare)
                ll_zanPingLunShare.animate().alpha(1f).start();
            if (tv_Time != null)
                tv_Time.animate().alpha(0f).start();
        }
    }

    /**
     * Besides building a fresh NewsDetailBean from newsBean, this replaces shareBean with one
     * built from newsBean. Any share data set from the loaded article, including an appended
     * videoid, is overwritten whenever this runs, for example from a share or like tap before the
     * article has loaded.
     */
    public NewsDetailBean getNewsDetail() {
        NewsDetailBean bean = null;
        // Returns null when newsBean is null; only the fields copied here are filled, and the rest
        // keep NewsDetailBean defaults.
        if (newsBean != null) {
            bean = new NewsDetailBean();
            bean.id_2 = newsBean.id_2;
            bean.url = newsBean.url;
            bean.like_count = newsBean.like_count;
            bean.share_url = newsBean.share_url;
            bean.summary = newsBean.summary;
            bean.doc_title = newsBean.doc_title;
            bean.comment_count = newsBean.comment_count;
            bean.mlf_id = newsBean.mlf_id;
            bean.channel_id = newsBean.channel_id;
            bean.channel_name = newsBean.channel_name;
            bean.list_pics = newsBean.list_pics;
            android.util.Pair<Boolean, String> pair = bean.getShareCoverUrl();
            // The link falls back to url when share_url is empty, and a true first value in the
            // cover pair makes it a type 2 share.
            shareBean = new UMengToolsInit.ShareBean(bean.doc_title, TextUtils.isEmpty(bean.share_url) ? bean.url : bean.share_url, pair.second, bean.summary);
            if (pair.first) {
                shareBean.type = 2;
            }
        }
        return bean;
    }

    public String getVideo_rel_id() {
        return video_rel_id;
    }

    public void upLoadReadTime() {
        if (newsBean != null && startReadTime != 0) {
            // Elapsed milliseconds of the open interval, e.g. a start of 10000 and a now of 25500
            // report 15500.
            long totalTime = System.currentTimeMillis() - startReadTime;
            ReadTimeRequest request = new ReadTimeRequest(newsBean.id_2, totalTime);
            CreateTaskFactory.createTask(XSBCoreApplication.getInstance(), NewsApplication.getApiService().reportReadTime(request), 100);
            // Closing the interval stops onPause, the hide callback and onDestroy from reporting
            // the same time twice.
            startReadTime = 0;
        }
    }

    /**
     * 创建埋点对象，结束时发送停留时长
     */
    public void onCreateAnalytics(boolean isEnd) {
        // Ending sends the event with its duration and drops it; a later start builds a new one.
        if (isEnd) {
            if (null != analytics) {
                analytics.sendWithDuration();
            }
            analytics = null;
        } else {
            NewsBean newsBean = article != null ? article : getNewsDetail();
            if (newsBean != null) {
                // Built but not sent here; the send happens on the next end call.
                analytics = Analytics.create(getContext(), "APS0010", "新闻详情页", true)
                        .name("页面停留时长")
                        .objectID(newsBean.mlf_id)
                        .selfObjectID(newsBean.id_2)
                        .classID(newsBean.channel_id)
                        .classShortName(newsBean.channel_name)
                        .objectShortName(newsBean.doc_title)
                        .ilurl(newsBean.url)
                        .objectType("C01")
                        .build();
            }
        }
    }


    public void toDetail(int mIsScrollToComment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("news_bean", newsBean);
        // 0 opens the page normally; 1 asks it to scroll to the comments.
        bundle.putInt("isScrollToComment_Key", mIsScrollToComment);
        // Adds audio_video_id to newsBean.url itself, so later taps find it there and skip the
        // append.
        if (!TextUtils.isEmpty(newsBean.video_id) && !newsBean.url.contains("audio_video_id"))
            newsBean.url = Uri.parse(newsBean.url).buildUpon().appendQueryParameter("audio_video_id", newsBean.video_id).build().toString();
        JumpUtils.activityJump(this, newsBean.url, bundle);
    }

    public void disPlayThumb() {
        if (newsBean == null)
            return;
        Utils.setVisibility(img_thumb, View.VISIBLE);
        // Falls back to a null image, which shows the black error drawable.
        String image = Utils.isEmpty(newsBean.list_pics) ? null : newsBean.list_pics.get(0);
        GlideApp.with(this).load(image).placeholder(R.color.black).error(R.color.black)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(img_thumb);
    }

    public int getCurrentPosition() {
        Bundle argument = getArguments();
        // -1 when the arguments hold no position.
        return argument != null && argument.containsKey("PosNewsBeanKey") ? argument.getInt("PosNewsBeanKey") : -1;
    }

    public void getNewsBean() {
        Bundle argument = getArguments();
        if (argument != null) {
            // Sets the class loader so the parcelable NewsBean can be unmarshalled from a bundle
            // restored from saved state.
            argument.setClassLoader(NewsBean.class.getClassLoader());
            newsBean = argument.getParcelable("NewsBeanKey");
        }
    }

    private void tryPausePip(){
    }
}
