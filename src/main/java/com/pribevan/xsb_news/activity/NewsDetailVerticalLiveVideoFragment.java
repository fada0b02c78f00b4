/*
 * Shows a live stream inside a vertical news video feed. A client login yields a token, and the
 * live details are then fetched with that token. The numeric live type picks the layout for one or
 * two players, covers, a status badge and camera lists, and the textual live status decides what
 * plays. playLive arranges the layout through the locate methods and starts streams through
 * isShowPlaceholder. liveDetailsBean, liveType, liveStatus, token and isLandscape are shared
 * between network callbacks, listeners and cover helpers. While the fragment is visible, a handler
 * re-fetches the details every minute and rebuilds the layout when the type or status changes.
 */
package com.pribevan.xsb_news.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.core.network.BaseTask;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoSize;
import com.pribevan.adapter.BaseRecyclerAdapter;
import com.pribevan.mvp.utils.JumpUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.utils.Utils;
import com.pribevan.video.PlayerControlView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.video.VideoSimplePlayerView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.NetGo;
import com.pribevan.xsb_core_net.basebean.RT;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;
import com.pribevan.xsb_live.mvvm.ExtendMethodKt;
import com.pribevan.xsb_live.mvvm.model.bean.LiveDetailsBean;
import com.pribevan.xsb_live.mvvm.model.bean.LiveInfo;
import com.pribevan.xsb_live.mvvm.model.bean.LiveThemeConfig;
import com.pribevan.xsb_live.mvvm.model.bean.LoginByClientBean;
import com.pribevan.xsb_live.mvvm.model.net.ApiService;
import com.pribevan.xsb_live.mvvm.view.adapter.CameraPositionAdapter;
import com.pribevan.xsb_live.mvvm.view.adapter.LiveInfoBOAdapter;
import com.pribevan.xsb_live.widget.RadiusImageView;
import com.pribevan.xsb_live.widget.RadiusVideoPlayerView;
import com.pribevan.xsb_live.widget.SunriseInfoView;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.adapter.NewsVideoDividerItemDecoration;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news_common.listener.SimpleVideoInfoListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import transformations.BlurTransformation;

import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.pribevan.xsb_live.mvvm.ExtendMethodKt.isWishLive;

/**
 * Reuses newsBean, isPause, mReadCountdownView, ll_videoTextContent and the visibility helpers
 * from NewsDetailVerticalVideoFragment. videoPlayer serves the landscape layouts (types 2, 3, 4,
 * 6) and the top of the dual layout. videoPlayerFull serves the vertical layouts (types 0, 1, 5,
 * 7) and the bottom of the dual layout.
 */
public class NewsDetailVerticalLiveVideoFragment extends NewsDetailVerticalVideoFragment {

    @BindView(R2.id.ll_root)
    View llRoot;
    @BindView(R2.id.liveBg)
    ImageFilterView liveBg;
    @BindView(R2.id.rtv_live_title)
    RoundTextView rtvLiveTitle;
    @BindView(R2.id.img_live_status)
    ImageView imgLiveStatus;
    @BindView(R2.id.tv_live_status)
    RoundTextView tvLiveStatus;
    @BindView(R2.id.ll_live_status)
    View llLiveStatus;
    @BindView(R2.id.flReadCountdownView)
    FrameLayout flReadCountdownView;
    /**
     * Vertical player, or the lower player when type is 8. spaceFull is its cover image.
     */
    @BindView(R2.id.videoPlayerFull)
    RadiusVideoPlayerView videoPlayerFull;
    /**
     * Landscape player, or the upper player when type is 8. ivCoverImg is its cover image.
     */
    @BindView(R2.id.videoPlayer)
    VideoPlayerView videoPlayer;
    @BindView(R2.id.ivCoverImg)
    ImageView ivCoverImg;
    @BindView(R2.id.spaceFull)
    RadiusImageView spaceFull;
    /**
     * Single jump target into the live room. The hidden button, the camera control and both camera
     * lists forward their clicks here through performClick.
     */
    @BindView(R2.id.ll_to_detail)
    View llToDetail;
    @BindView(R2.id.verticalCover)
    ImageView verticalCover;//竖屏封面
    @BindView(R2.id.multiStationList)
    RecyclerView multiStationList;//多机位列表
    @BindView(R2.id.ivHiddenButton)
    ImageView ivHiddenButton;
    @BindView(R2.id.includeTabView)
    View includeTabView;
    @BindView(R2.id.rcv_camera_position)
    RecyclerView rcvCameraPosition;
    @BindView(R2.id.ivCameraControl)
    ImageView ivCameraControl;
    @BindView(R2.id.sunRaise)
    SunriseInfoView sunRaise;

    /**
     * Null until the first successful detail fetch. Every fetch, including the one-minute refresh,
     * replaces it, so listeners always read the latest copy.
     */
    LiveDetailsBean liveDetailsBean;
    /**
     * Stays null until loadNewsDetail's login succeeds. playLive checks it to choose between a
     * full reload (login plus details) and a detail-only reload.
     */
    String token;//登录接口返回的token

    /**
     * Set to 0 when the server type is null. playLive switches on values 0 to 8 to pick a layout,
     * and any other value leaves the layout untouched.
     */
    int liveType;
    /*** 直播状态：直播中，已结束，回放，未开始*/
    String liveStatus;
    /**
     * 横竖屏 播放的2个视频布局不同
     */
    boolean isLandscape = false;

    /**
     * Bound to the looper of the thread that constructs the fragment. It runs liveStatusRunnable,
     * and removeCallbacks cancels every pending copy at once.
     */
    Handler handler = new Handler();
    /**
     * 60 * 1000 = 60000 ms, so the status refresh repeats once a minute while the fragment stays
     * visible.
     */
    int requestLiveStatusTime = 60 * 1000;//请求直播详情，刷新直播状态liveStatus
    /**
     * Self-rescheduling refresh. Each run fetches the details and posts itself again after
     * requestLiveStatusTime. When the fragment is not visible it cancels instead of reposting,
     * which ends the cycle until setUserVisibleHint(true) posts it again.
     */
    Runnable liveStatusRunnable = new Runnable() {
        @Override
        public void run() {
            //当前fragment是否可见
            boolean userVisibleHint = getUserVisibleHint();

            //每次请求时 先记录当前状态
            if (liveDetailsBean != null) {
                // Snapshot the type and status before the request, because loadLiveDetail
                // overwrites liveDetailsBean and liveType before it calls back.
                liveType = liveDetailsBean.getType() == null ? 0 : liveDetailsBean.getType();
                liveStatus = ExtendMethodKt.getLiveStatus(liveDetailsBean);
            }
            // Final copies, so the callback compares against values from before this request and
            // not against fields the response already changed.
            final int snapshotLiveType = liveType;
            final String snapshotLiveStatus = liveStatus;

            if (userVisibleHint) {
                //请求直播详情
                loadLiveDetail(token, getLiveId(), false, new Runnable() {
                    @Override
                    public void run() {
                        if (liveDetailsBean != null) {
                            // The title and badge are refreshed on every tick, even when nothing
                            // else changed.
                            setLiveTitleAndStatus(ExtendMethodKt.getLiveStatus(liveDetailsBean));//设置直播状态

                            int currentLiveType = liveDetailsBean.getType() == null ? 0 : liveDetailsBean.getType();
                            String currentLiveStatus = ExtendMethodKt.getLiveStatus(liveDetailsBean);
                            //如果直播类型和状态发生变化，重新刷新布局
                            if (!(currentLiveType == snapshotLiveType && TextUtils.equals(currentLiveStatus, snapshotLiveStatus))) {
                                // false keeps the read countdown from restarting on an automatic
                                // refresh.
                                playLive(false);
                            }
                        }
                    }
                });

                //延时60S，自动请求一次
                handler.postDelayed(liveStatusRunnable, requestLiveStatusTime);
            } else {
                // Reached when the fragment is hidden at tick time. Any copy posted elsewhere is
                // dropped as well.
                handler.removeCallbacks(liveStatusRunnable);
            }
        }
    };

    /**
     * Only logs the new orientation. Layout does not depend on it, because isLandscape comes from
     * the live type.
     */
    @Override
    public void initConfigurationChanged(int newConfig) {
        if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.log("--------------横屏--------->");
        } else if (newConfig == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.log("--------------竖屏--------->");
        }
    }

    @Override
    public void initView(View currentView, NewsDetailPresenter presenter) {
        // getNewsBean must run before loadNewsDetail, which returns at once while newsBean is
        // null.
        checkIsMainActivity();
        getNewsBean();//获得newsBean
        // Passes no callback, so only initViewDataAfterNet runs after the fetch. Playback starts
        // later through play or checkOnResume.
        loadNewsDetail(null);//获取直播详情数据

        //跳直播间，回放时带上当前播放进度
        llToDetail.setOnClickListener(v -> {
            if (liveDetailsBean == null) return;

            Boolean playback = liveDetailsBean.getPlayback();
            Bundle extras = null;
            if (playback != null && playback) {
                extras = new Bundle();
                if (videoPlayer != null) {
                    // upDateProgress and onScrubStop store the position as a boxed Long under this
                    // tag. The instanceof test skips the null tag that live content leaves behind.
                    Object tag = videoPlayer.getTag(R.id.news_vertical_live_video_position_tag);
                    if (tag instanceof Long)
                        extras.putLong("videoPlayerSeekTo", (long) tag);
                }
                if (videoPlayerFull != null) {
                    Object tag = videoPlayerFull.getTag(R.id.news_vertical_live_video_position_tag);
                    if (tag instanceof Long)
                        extras.putLong("videoPlayerFullSeekTo", (long) tag);
                }
            }

            JumpUtils.activityJump(this, liveDetailsBean.getLink(), extras);
        });
        // The in-feed players are display-only. Alpha 0, GONE and setNeverShowControl(true)
        // together keep the control bar from ever appearing.
        if (videoPlayer != null) {
            videoPlayer.getPlayerControlView().setAlpha(0);
            Utils.setVisibility(videoPlayer.getPlayerControlView(), View.GONE);
            videoPlayer.setNeverShowControl(true);
            // Records the position on every progress tick and at the end of every scrub. The tag
            // is cleared to null whenever the content is not playback, so a stale position from an
            // earlier playback never reaches the live room.
            videoPlayer.setOnUpDateProgressListener(new PlayerControlView.onUpDateProgressListener() {
                @Override
                public void onScrubStop(VideoPlayerView view, long position) {
                    Boolean playback = liveDetailsBean == null ? null : liveDetailsBean.getPlayback();
                    if (playback != null && playback)//回放
                        view.setTag(R.id.news_vertical_live_video_position_tag, position);
                    else//直播：不记录播放进度
                        view.setTag(R.id.news_vertical_live_video_position_tag, null);
                }

                @Override
                public void upDateProgress(VideoPlayerView view, long duration, long position) {
                    Boolean playback = liveDetailsBean == null ? null : liveDetailsBean.getPlayback();
                    if (playback != null && playback)//回放
                        view.setTag(R.id.news_vertical_live_video_position_tag, position);
                    else//直播：不记录播放进度
                        view.setTag(R.id.news_vertical_live_video_position_tag, null);
                }
            });
            videoPlayer.setVideoInfoListener(new SimpleVideoInfoListener() {
                @Override
                public void onRenderedFirstFrame(VideoPlayerView currentView) {
                    Utils.setVisibility(spaceFull, View.GONE);
                    Utils.setVisibility(videoPlayer, View.VISIBLE);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error, VideoPlayerView currentView) {
                    // Both the toast rule and the cover fallback below need the details, so an
                    // error before the first fetch is ignored.
                    if (liveDetailsBean == null) return;
                    //地址为空无法播放，不弹提示
                    boolean needShowToast = liveDetailsBean != null && liveDetailsBean.getType() != null && liveDetailsBean.getType() == 4 ? !TextUtils.isEmpty(currentView.getPath()) : true;
                    // Only type 4 narrows the toast. It shows only when the player has a path,
                    // and, if camera info exists, only when the first camera has a live or back
                    // URL. Every other type always shows the toast.
                    if (liveDetailsBean != null && liveDetailsBean.getType() != null && liveDetailsBean.getType() == 4) {
                        needShowToast = !TextUtils.isEmpty(currentView.getPath());
                        if (needShowToast && liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) {
                            needShowToast = !TextUtils.isEmpty(liveDetailsBean.getLiveInfo().get(0).getLiveStreamUrl()) || !TextUtils.isEmpty(liveDetailsBean.getLiveInfo().get(0).getBackStreamUrl());
                        }
                    }
                    if (needShowToast)
                        ToastUtils.show(getActivity(), "直播地址格式错误");

                    //播放失败，显示封面
                    int selectPosition = getSelectPosition();

                    // A missing or too-short camera list means there is no cover to show, so the
                    // view stays as it is.
                    if (liveDetailsBean.getLiveInfo() == null || selectPosition >= liveDetailsBean.getLiveInfo().size())
                        return;

                    LiveInfo liveInfo = liveDetailsBean.getLiveInfo().get(selectPosition);

                    // isLandscape holds whatever the last playLive set. Only isWishLive(liveType)
                    // takes precedence over it when choosing which cover replaces which player.
                    if (isWishLive(liveType)) {
                        Glide.with(ivCoverImg).load(liveInfo.getFaceUrl()).into(ivCoverImg);
                        Utils.setVisibility(ivCoverImg, View.VISIBLE);
                        Utils.setVisibility(videoPlayer, View.INVISIBLE);
                    } else if (isLandscape) {
                        Glide.with(ivCoverImg).load(liveInfo.getFaceUrl()).into(ivCoverImg);
                        Utils.setVisibility(ivCoverImg, View.VISIBLE);
                        Utils.setVisibility(videoPlayer, View.GONE);
                    } else {
                        Glide.with(spaceFull).load(liveInfo.getFaceUrl()).into(spaceFull);
                        Utils.setVisibility(spaceFull, View.VISIBLE);
                        // In portrait the cover sits over videoPlayerFull, so that player is
                        // hidden, even though the error came from videoPlayer.
                        Utils.setVisibility(videoPlayerFull, View.GONE);
                    }
                }

            });
        }
        // Same display-only setup and position tracking as videoPlayer, stored under the same tag
        // id but on this view.
        if (videoPlayerFull != null) {
            videoPlayerFull.getPlayerControlView().setAlpha(0);
            Utils.setVisibility(videoPlayerFull.getPlayerControlView(), View.GONE);
            videoPlayerFull.setNeverShowControl(true);
            videoPlayerFull.setOnUpDateProgressListener(new PlayerControlView.onUpDateProgressListener() {
                @Override
                public void onScrubStop(VideoPlayerView view, long position) {
                    Boolean playback = liveDetailsBean == null ? null : liveDetailsBean.getPlayback();
                    if (playback != null && playback)//回放
                        view.setTag(R.id.news_vertical_live_video_position_tag, position);
                    else//直播：不记录播放进度
                        view.setTag(R.id.news_vertical_live_video_position_tag, null);
                }

                @Override
                public void upDateProgress(VideoPlayerView view, long duration, long position) {
                    Boolean playback = liveDetailsBean == null ? null : liveDetailsBean.getPlayback();
                    if (playback != null && playback)//回放
                        view.setTag(R.id.news_vertical_live_video_position_tag, position);
                    else//直播：不记录播放进度
                        view.setTag(R.id.news_vertical_live_video_position_tag, null);
                }
            });
            videoPlayerFull.setVideoInfoListener(new SimpleVideoInfoListener() {
                @Override
                public void onRenderedFirstFrame(VideoPlayerView currentView) {
                    Utils.setVisibility(spaceFull, View.GONE);
                    Utils.setVisibility(videoPlayerFull, View.VISIBLE);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error, VideoPlayerView currentView) {
                    //地址为空无法播放，不弹提示
                    boolean needShowToast = liveDetailsBean.getType() != null && liveDetailsBean.getType() == 4 ? !TextUtils.isEmpty(currentView.getPath()) : true;
                    if (liveDetailsBean.getType() != null && liveDetailsBean.getType() == 4) {
                        needShowToast = !TextUtils.isEmpty(currentView.getPath());
                        if (needShowToast && liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) {
                            needShowToast = !TextUtils.isEmpty(liveDetailsBean.getLiveInfo().get(0).getLiveStreamUrl()) || !TextUtils.isEmpty(liveDetailsBean.getLiveInfo().get(0).getBackStreamUrl());
                        }
                    }
                    if (needShowToast)
                        ToastUtils.show(getActivity(), "直播地址格式错误");

                    //播放失败，显示封面
                    int selectPosition = getSelectPosition();

                    if (liveDetailsBean.getLiveInfo() == null || selectPosition >= liveDetailsBean.getLiveInfo().size())
                        return;

                    LiveInfo liveInfo = liveDetailsBean.getLiveInfo().get(selectPosition);
                    Glide.with(spaceFull).load(liveInfo.getFaceUrl()).into(spaceFull);
                    Utils.setVisibility(spaceFull, View.VISIBLE);
                    // INVISIBLE keeps the player's space, so the cover aligned to it by
                    // syncCoverWithPlayer keeps its size.
                    Utils.setVisibility(videoPlayerFull, View.INVISIBLE);
                }

            });
        }
        // Both buttons open the live room through llToDetail's listener, so its extras logic
        // applies to them too.
        ivHiddenButton.setOnClickListener(v -> llToDetail.performClick());
        ivCameraControl.setOnClickListener(v -> llToDetail.performClick());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding stops the refresh cycle and the read countdown. Showing schedules the first
        // refresh one minute later instead of at once.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            handler.removeCallbacks(liveStatusRunnable);
            if (mReadCountdownView != null) mReadCountdownView.stopCountdown();
        } else {
            //延时60S，自动请求一次
            handler.postDelayed(liveStatusRunnable, requestLiveStatusTime);
        }
    }

    /**
     * Left empty on purpose. Visibility here is handled by setUserVisibleHint and the refresh
     * runnable.
     */
    @Override
    public void isVisibleToUser() {

    }

    /**
     * 请求详情数据
     */
    @Override
    public void loadNewsDetail(Runnable afterRequestDetail) {
        // Without newsBean there is no URL to read the live id from. The callback is then dropped
        // as well.
        if (newsBean == null) return;
        String liveId = getLiveId();
        Map<String, String> params = new HashMap<>();
        params.put("accountId", ((Account) XSBCoreApplication.getInstance().getAccount()).id);
        params.put("tenantId", XSBCoreApplication.getInstance().getTENANT_ID());
        params.put("liveId", liveId);
        BaseTask<RT<LoginByClientBean>> loginTask = ApiService.INSTANCE.getApi().getLoginByClient(params);
        NetGo.go(loginTask, bean -> {
                    //请求详情
                    token = bean.getToken();
                    // isInit is true, so a full load initialises the views before
                    // afterRequestDetail runs.
                    loadLiveDetail(token, liveId, true, afterRequestDetail);
                    return null;
                }, (message, code) ->
        {
            onGetFail(message, code);
            return null;
        });
    }

    /**
     * Empty hook that receives both login and detail failures. Nothing is retried here, and the
     * shared fields keep their old values.
     */
    public void onGetFail(String message, int code) {
    }

    /**
     * 请求直播详情数据
     */
    public void loadLiveDetail(String token, String liveId, boolean isInit, Runnable afterRequestDetail) {
        BaseTask<RT<LiveDetailsBean>> liveDetailsBeanBaseTask = ApiService.INSTANCE.getApi().getLiveDetail(liveId);
        // The token from getLoginByClient goes in as the raw header value. The refresh runnable
        // passes the stored token, which is null if login never succeeded.
        liveDetailsBeanBaseTask.addHeader("Authorization", token);
        NetGo.go(liveDetailsBeanBaseTask, liveDetailsBean -> {
            this.liveDetailsBean = liveDetailsBean;
            // Updated here as well as in the refresh snapshot, so playLive's switch always sees
            // the latest type.
            liveType = liveDetailsBean.getType() == null ? 0 : liveDetailsBean.getType();
            if (isInit)
                initViewDataAfterNet(liveDetailsBean);
            if (afterRequestDetail != null) afterRequestDetail.run();
            return null;
        }, (message, code) ->
        {
            onGetFail(message, code);
            return null;
        });
    }

    /**
     * Reads the "id" query parameter from newsBean.url. For a URL ending in ?id=42 this returns
     * "42", and it returns null when the parameter is absent. newsBean must not be null.
     */
    public String getLiveId() {
        Uri uri = Uri.parse(newsBean.url);
        return uri.getQueryParameter("id");
    }

    /**
     * Runs only on an isInit fetch. It resets visibility for the type, adds the read countdown,
     * shows the title and badge, and applies theme colours. It does not start playback.
     */
    public void initViewDataAfterNet(LiveDetailsBean liveDetailsBean) {
        if (liveDetailsBean == null) return;
        initLiveType(liveDetailsBean);

        tryAddReadCountdown(flReadCountdownView);
        liveStatus = ExtendMethodKt.getLiveStatus(liveDetailsBean);
        setLiveTitleAndStatus(liveStatus);

        initThemeConfig(liveDetailsBean);
    }

    /**
     * Uses the liveDetailsBean field for the title, so it must be non-null when called. The status
     * string picks one of four icon/background pairs. Any other string clears both to transparent
     * while still showing the text.
     */
    public void setLiveTitleAndStatus(String status) {
        rtvLiveTitle.setText(liveDetailsBean.getName());
        //显示直播状态
        Utils.setVisibility(llLiveStatus, View.VISIBLE);
        tvLiveStatus.setText(status);

        switch (status) {
            case "回放":
                imgLiveStatus.setImageResource(R.mipmap.news_vertical_live_video_playback);
                llLiveStatus.setBackgroundResource(R.drawable.news_vertical_live_video_playback);
                break;
            case "直播中":
                //显示gif动画
                Glide.with(imgLiveStatus).asGif().load(R.mipmap.news_double_columns_living).into(imgLiveStatus);
                llLiveStatus.setBackgroundResource(R.drawable.news_vertical_live_video_living);
                break;
            case "已结束":
                imgLiveStatus.setImageResource(R.mipmap.news_vertical_live_video_end);
                llLiveStatus.setBackgroundResource(R.drawable.news_vertical_live_video_end);
                break;
            case "未开始":
                imgLiveStatus.setImageResource(R.mipmap.news_double_columns_no_live);
                llLiveStatus.setBackgroundResource(R.drawable.news_vertical_live_video_notstart);
                break;
            default:
                imgLiveStatus.setImageResource(R.color.transparent);
                llLiveStatus.setBackgroundResource(R.color.transparent);
        }
    }

    /**
     * 设置直播背景色和背景图，竖屏时背景图做模糊处理
     */
    public void initThemeConfig(LiveDetailsBean liveDetailsBean) {
        if (liveDetailsBean == null) return;
        LiveThemeConfig liveThemeConfig = liveDetailsBean.getLiveThemeConfig();

        if (liveThemeConfig != null) {
            if (!TextUtils.isEmpty(liveThemeConfig.getBackgroundColor()))
                liveBg.setBackgroundColor(ExtendMethodKt.parseColor(liveThemeConfig.getBackgroundColor()));

            if (!TextUtils.isEmpty(liveThemeConfig.getBackgroundUrl())) {
                if (isLandscape) {
                    Glide.with(liveBg).load(liveThemeConfig.getBackgroundUrl())
                            .transform(new CenterCrop()).into(liveBg);
                } else {
                    Glide.with(liveBg).load(liveThemeConfig.getBackgroundUrl())
                            .transform(new BlurTransformation(1, 30), new CenterCrop()).into(liveBg);
                }
            }

        }
    }

    /**
     * 页面恢复时：数据为空则延后播放；还没有播放地址则重新播放；否则恢复之前正在播放的播放器
     */
    @Override
    public void checkOnResume() {
        // Before the first fetch, waits 400 ms and plays only if the data has arrived and the
        // fragment is still shown, unpaused and visible. There is no further retry after that.
        if (liveDetailsBean == null) {
            new Handler().postDelayed(() -> {
                if (liveDetailsBean != null && isParentFragmentShow() && !isPause && getUserVisibleHint()) {
                    play();
                }
            }, 400);
        } else if (TextUtils.isEmpty(videoPlayer.getPath()) && TextUtils.isEmpty(videoPlayerFull.getPath())) {
            if (liveDetailsBean != null && isParentFragmentShow() && !isPause && getUserVisibleHint()) {
                play();
            }
        } else {
            // These flags are refreshed only when isPlaying() is called, so they reflect whichever
            // players were playing at the last such call.
            if (videoPlayerIsPlaying) {
                videoPlayerPlay(null);//不带参数，继续当前地址
            }
            if (videoPlayerFullIsPlaying) {
                videoPlayerFullPlay(null);//不带参数，继续当前地址
            }
        }
    }

    @Override
    public void play() {
        // true starts the read countdown. The automatic refresh calls playLive(false) instead.
        playLive(true);
    }

    /**
     * Both are written only by isPlaying() and read by checkOnResume to decide which player to
     * resume.
     */
    boolean videoPlayerFullIsPlaying;//播放
    boolean videoPlayerIsPlaying;//播放
    /**
     * Kept so setVideoPlayerFullWH can remove the previous size listener from the player.
     */
    private Player.Listener videoSizeListener;

    /**
     * Loads the data first when it is missing: with no token the whole login chain reruns,
     * otherwise only the details are fetched. goPlayRuna then calls back in. Because it runs only
     * after a success that set liveDetailsBean, the second call goes straight to the layout
     * switch.
     */
    public void playLive(boolean showReadBag) {
        if (liveDetailsBean == null) {
            Runnable goPlayRuna = () -> {
                if (liveDetailsBean != null) playLive(showReadBag);
            };
            if (TextUtils.isEmpty(token)) {
                loadNewsDetail(goPlayRuna);//重新加载全部数据
            } else {
                loadLiveDetail(token, getLiveId(), true, goPlayRuna);
            }
            return;
        }

        if (mReadCountdownView != null && showReadBag) mReadCountdownView.startCountdown();

        // Each case sets isLandscape, puts the chosen player into live and loop mode, and lets
        // isShowPlaceholder pick the stream or cover for the first camera. Types 5, 6, 7 and 8
        // also replace the player's layout params through a locate method.
        switch (liveType) {
            case 0:
                isLandscape = false;
                initLiveVideoPlayerView(videoPlayerFull);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, false, null, false);
                break;
            case 1:
                isLandscape = false;
                initLiveVideoPlayerView(videoPlayerFull);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, false, null, false);
                break;
            case 2:
                isLandscape = true;
                initLiveVideoPlayerView(videoPlayer);
                // Raw resize mode 3 is set only on videoPlayer's view for types 2, 3, 4 and 8.
                // Types 6 and 7 keep the mode they already had.
                videoPlayer.getPv_playerView().setResizeModeRaw(3);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, true, null, false);
                // true allows the camera list when there are at least two cameras. Types 5, 6 and
                // 7 pass false, which always hides it.
                initBo(liveDetailsBean, true);
                break;
            case 3:
                isLandscape = true;
                initLiveVideoPlayerView(videoPlayer);
                videoPlayer.getPv_playerView().setResizeModeRaw(3);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, true, null, false);
                initBo(liveDetailsBean, true);
                break;
            case 4:
                isLandscape = true;
                initLiveVideoPlayerView(videoPlayer);
                videoPlayer.getPv_playerView().setResizeModeRaw(3);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, true, null, false);
                initBo(liveDetailsBean, true);
                break;
            // Vertical card layout. The size comes from locateSingleVerticalPlayer, and
            // isShowPlaceholder skips setVideoPlayerFullWH for this type.
            case 5:
                isLandscape = false;
                initLiveVideoPlayerView(videoPlayerFull);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, false, null, false);
                initBo(liveDetailsBean, false);
                locateSingleVerticalPlayer();
                break;
            case 6:
                isLandscape = true;
                initLiveVideoPlayerView(videoPlayer);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, true, null, false);
                initBo(liveDetailsBean, false);
                locateSingleHorizontalPlayer();
                break;
            case 7:
                isLandscape = false;
                initLiveVideoPlayerView(videoPlayerFull);
                isShowPlaceholder(liveDetailsBean, (liveDetailsBean.getLiveInfo() != null && !liveDetailsBean.getLiveInfo().isEmpty()) ? liveDetailsBean.getLiveInfo().get(0) : null, false, null, false);
                initBo(liveDetailsBean, false);
                locateFullScreenPlayer();
                break;
            // Dual layout: both players are set up and stacked by locateDualPlayer before any
            // stream starts, so each begins with its final size.
            case 8:
                isLandscape = true;
                initLiveVideoPlayerView(videoPlayer);
                videoPlayer.getPv_playerView().setResizeModeRaw(3);
                initLiveVideoPlayerView(videoPlayerFull);
                videoPlayerFull.getPv_playerView().setResizeModeRaw(3);
                locateDualPlayer();

                //双机位：第二个机位放在下方播放器
                int liveInfoSizeDual = liveDetailsBean.getLiveInfo() == null ? 0 : liveDetailsBean.getLiveInfo().size();

                // The first camera goes to the top player and the second to the bottom. With one
                // camera, liveInfoRight is null, and the dual branches reuse the first camera's
                // URL.
                isShowPlaceholder(liveDetailsBean, liveInfoSizeDual == 0 ? null : liveDetailsBean.getLiveInfo().get(0), true, liveInfoSizeDual > 1 ? liveDetailsBean.getLiveInfo().get(1) : null, true);
                break;
        }
    }

    /**
     * Full-width 16:9 player centred on all four parent edges. The vertical bias of 0.435 places
     * it a little above the middle. Its cover is then realigned and hidden.
     */
    private void locateSingleHorizontalPlayer() {//单屏播放
        Utils.setVisibility(videoPlayerFull, View.GONE);
        Utils.setVisibility(videoPlayer, View.VISIBLE);
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(MATCH_PARENT, 0);
        lp.topToTop = 0;
        lp.bottomToBottom = 0;
        lp.startToStart = 0;
        lp.endToEnd = 0;
        lp.width = MATCH_PARENT;
        lp.height = 0;
        lp.dimensionRatio = "H,16:9";
        lp.verticalBias = 0.435f;
        videoPlayer.setLayoutParams(lp);
        syncCoverWithPlayer(ivCoverImg, videoPlayer);
    }

    /**
     * Rounds the player, its cover and the sunrise view by 8 dp so their corners match.
     */
    private void locateSingleVerticalPlayer() {//单屏播放
        Utils.setVisibility(videoPlayer, View.GONE);
        Utils.setVisibility(videoPlayerFull, View.VISIBLE);

        int roundCorner = DensityUtil.dip2px(getContext(), 8);
        videoPlayerFull.setConorRadius(roundCorner);

        spaceFull.setConorRadius(roundCorner);
        sunRaise.setConorRadius(roundCorner);

        ConstraintLayout.LayoutParams vvLp = new ConstraintLayout.LayoutParams(0, 0);
        vvLp.topToTop = 0;
        vvLp.bottomToBottom = 0;
        vvLp.startToStart = 0;
        vvLp.endToEnd = 0;

        //高度按屏幕高度的382/812计算，宽高比216:382
        vvLp.height = (int) (382 * DensityUtil.getScreenHeight(getContext()) / 812f);
        vvLp.width = (int) (vvLp.height * 216f / 382);
        videoPlayerFull.setLayoutParams(vvLp);
        syncCoverWithPlayer(spaceFull, videoPlayerFull);
    }

    /**
     * The new params carry no constraints, so both views are positioned by ConstraintLayout
     * defaults at MATCH_PARENT. The cover is neither re-anchored nor hidden here.
     */
    private void locateFullScreenPlayer() {//全屏播放
        Utils.setVisibility(videoPlayer, View.GONE);
        Utils.setVisibility(videoPlayerFull, View.VISIBLE);

        ConstraintLayout.LayoutParams vvLp = new ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        videoPlayerFull.setLayoutParams(vvLp);

        ConstraintLayout.LayoutParams coverLp = new ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        spaceFull.setLayoutParams(coverLp);
    }

    /**
     * Stacks two 16:9 players. The top is tied to the parent top and to the bottom player's top,
     * and the bottom is tied to the top player's bottom and the parent bottom, forming a vertical
     * chain. The packed style with bias 0.5 centres the pair, and 5 dp separates them.
     */
    private void locateDualPlayer() {
        Utils.setVisibility(videoPlayer, View.VISIBLE);
        Utils.setVisibility(videoPlayerFull, View.VISIBLE);
        //上播放器
        ConstraintLayout.LayoutParams vpLp = new ConstraintLayout.LayoutParams(0, 0);
        // reset() clears any constraints left on the fresh params before the chain links are set.
        vpLp.reset();
        vpLp.topToTop = 0;
        vpLp.bottomToTop = videoPlayerFull.getId();
        vpLp.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        vpLp.verticalBias = 0.5f;
        vpLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        vpLp.height = 0;
        vpLp.dimensionRatio = "H,16:9";
        videoPlayer.setLayoutParams(vpLp);

        //下播放器
        ConstraintLayout.LayoutParams vvLp = new ConstraintLayout.LayoutParams(0, 0);
        vvLp.reset();
        vvLp.topToBottom = videoPlayer.getId();
        vvLp.bottomToBottom = 0;
        vvLp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        vvLp.height = 0;
        vvLp.topMargin = DensityUtil.dip2px(getContext(), 5);
        vvLp.dimensionRatio = "H,16:9";
        videoPlayerFull.setLayoutParams(vvLp);
        // Black fills the bottom player's area before its first frame or when its video does not
        // fill the 16:9 box.
        videoPlayerFull.setBackgroundColor(Color.BLACK);

        syncCoverWithPlayer(ivCoverImg, videoPlayer);//上下封面一起更新
        syncCoverWithPlayer(spaceFull, videoPlayerFull);//上下封面一起更新
    }

    /**
     * Pins the cover to all four edges of the player and copies its width and height, so a 0
     * dimension becomes match-constraint and follows the player. The cover ends GONE; later code
     * makes it visible only when a cover is needed.
     */
    private void syncCoverWithPlayer(ImageView cover, VideoPlayerView player) {
        ConstraintLayout.LayoutParams coverLp = new ConstraintLayout.LayoutParams(0, 0);
        coverLp.topToTop = player.getId();//与播放器四边对齐
        coverLp.startToStart = player.getId();
        coverLp.endToEnd = player.getId();
        coverLp.bottomToBottom = player.getId();
        coverLp.width = player.getLayoutParams().width;
        coverLp.height = player.getLayoutParams().height;
        cover.setLayoutParams(coverLp);
        Utils.setVisibility(cover, View.GONE);
    }

    /**
     * Always 0, so every cover and error path uses the first camera.
     */
    private int getSelectPosition() {
        return 0;
    }

    /**
     * 根据直播状态播放视频或显示封面
     *
     * @param liveInfo      主机位
     * @param landscape     是否横屏布局
     * @param liveInfoRight 双机位时的第二个机位
     * @param isLiveHasDual 是否双机位
     */
    private void isShowPlaceholder(LiveDetailsBean liveDetailsBean, LiveInfo liveInfo, boolean landscape, LiveInfo liveInfoRight, boolean isLiveHasDual) {

        // Both players are stopped before the bean check, so even a null bean leaves nothing
        // playing from an earlier source.
        Utils.setVisibility(ivCoverImg, View.GONE);
        //清空，防止使用旧数据
        videoPlayer.stop();
        videoPlayerFull.stop();
        if (liveDetailsBean == null) return;

        // The theme video plays in a loop only in the not-started state. A null theme config
        // leaves it null.
        String video = null;
        if (liveDetailsBean.getLiveThemeConfig() != null) {
            video = liveDetailsBean.getLiveThemeConfig().getVideo();
        }
        // Any exception while choosing sources is caught and ignored, for example a null liveInfo
        // when the camera list is empty. The players then stay stopped, with whatever visibility
        // was set before the exception.
        try {
            liveStatus = ExtendMethodKt.getLiveStatus(liveDetailsBean);
            // The textual status from getLiveStatus chooses the branch. A status outside these
            // four does nothing beyond the stop above.
            switch (liveStatus) {
                case "回放":
                    videoPlayerFull.release();
                    videoPlayer.release();
                    //优先播放回放地址，没有时播放直播地址
                    if (landscape) {
                        if (isLiveHasDual) {
                            showBottomVideoControlView(videoPlayer, false);
                            showBottomVideoControlView(videoPlayerFull, false);
                            // Prefers the back-stream URL. If it is empty, the live URL is used,
                            // for example when back is "" and live is set.
                            String backStreamUrl = !TextUtils.isEmpty(liveInfo.getBackStreamUrl()) ? liveInfo.getBackStreamUrl() : liveInfo.getLiveStreamUrl();
                            videoPlayerPlay(backStreamUrl);
                            Utils.setVisibility(videoPlayer, View.VISIBLE);

                            //没有第二个机位时沿用第一个机位的地址
                            if (liveInfoRight != null) {
                                backStreamUrl = !TextUtils.isEmpty(liveInfoRight.getBackStreamUrl()) ? liveInfoRight.getBackStreamUrl() : liveInfoRight.getLiveStreamUrl();
                            }
                            videoPlayerFullPlay(backStreamUrl);
                            Utils.setVisibility(videoPlayerFull, View.VISIBLE);
                        } else {
                            showBottomVideoControlView(false);
                            videoPlayerPlay(!TextUtils.isEmpty(liveInfo.getBackStreamUrl()) ? liveInfo.getBackStreamUrl() : liveInfo.getLiveStreamUrl());
                            Utils.setVisibility(videoPlayer, View.VISIBLE);
                        }
                    } else {
                        showBottomVideoControlView(true);
                        videoPlayerFullPlay(!TextUtils.isEmpty(liveInfo.getBackStreamUrl()) ? liveInfo.getBackStreamUrl() : liveInfo.getLiveStreamUrl());
                        Utils.setVisibility(videoPlayerFull, View.VISIBLE);
                        // Type 5 keeps its fixed card size. Other vertical types fit the video's
                        // content frame to its size.
                        if (liveType != 5) setVideoPlayerFullWH();
                    }
                    // After a stream starts, types 1 and 3, or a camera with no URL at all, still
                    // get a cover over the player.
                    if (!isWishLive(liveType)) isAudioLive(liveDetailsBean, liveInfo);
                    break;
                case "直播中":
                    videoPlayerFull.release();
                    videoPlayer.release();

                    // No live URL means nothing starts in the live state. isAudioLive below then
                    // shows the cover, since both URL checks fail for such a camera.
                    if (!TextUtils.isEmpty(liveInfo.getLiveStreamUrl())) {
                        if (landscape) {
                            if (isLiveHasDual) {
                                videoPlayerFull.setIsLive(true);
                                videoPlayerFull.setBottomControlHeight(0);
                                // Falls back to the first camera when there is no second one.
                                videoPlayerFullPlay((liveInfoRight != null ? liveInfoRight : liveInfo).getLiveStreamUrl());
                                Utils.setVisibility(videoPlayerFull, View.VISIBLE);
                                Utils.setVisibility(ivCoverImg, View.INVISIBLE);

                                videoPlayer.setIsLive(true);
                                videoPlayer.setBottomControlHeight(0);
                                videoPlayerPlay(liveInfo.getLiveStreamUrl());
                                Utils.setVisibility(videoPlayer, View.VISIBLE);
                            } else {
                                videoPlayer.setIsLive(true);
                                videoPlayer.setBottomControlHeight(0);
                                videoPlayerPlay(liveInfo.getLiveStreamUrl());
                                Utils.setVisibility(videoPlayer, View.VISIBLE);
                                // Types 3 and 1 skip hiding the cover, because isAudioLive shows
                                // it for them right after. The post delays the hide until after
                                // pending layout work.
                                if (liveType != 3 && liveType != 1)
                                    ivCoverImg.post(() -> Utils.setVisibility(ivCoverImg, View.GONE));
                            }

                        } else {
                            videoPlayerFull.setIsLive(true);
                            videoPlayerFullPlay(liveInfo.getLiveStreamUrl());
                            if (liveType != 5) setVideoPlayerFullWH();
                            videoPlayerFull.getPv_playerView().setResizeModeRaw(0);
                            videoPlayerFull.setBottomControlHeight(0);
                            // Showing the player is posted, so it appears after the resize mode
                            // and bar height take effect.
                            videoPlayerFull.post(() -> Utils.setVisibility(videoPlayerFull, View.VISIBLE));
                        }
                    }
                    if (!isWishLive(liveType)) isAudioLive(liveDetailsBean, liveInfo);
                    break;
                case "已结束":
                    videoPlayerFull.release();
                    videoPlayer.release();
                    // A non-zero liveEnd ends playback through notifyLiveEnd. That method acts
                    // only when the value is exactly 1, so other non-zero values release the
                    // players and show nothing.
                    if (liveDetailsBean.getLiveEnd() != null && liveDetailsBean.getLiveEnd() != 0) {//直播结束
                        notifyLiveEnd(liveDetailsBean);
                    } else {//LiveEnd为0时继续循环播放直播地址
                        if (landscape) {
                            if (isLiveHasDual) {
                                videoPlayerFullPlay((liveInfoRight != null ? liveInfoRight : liveInfo).getLiveStreamUrl());
                                videoPlayerFull.setIsLive(true);
                                videoPlayerFull.setLoop(true);
                                videoPlayerFull.setBottomControlHeight(0);
                                Utils.setVisibility(videoPlayerFull, View.VISIBLE);

                                videoPlayerPlay(liveInfo.getLiveStreamUrl());
                                videoPlayer.setIsLive(true);
                                videoPlayer.setLoop(true);
                                videoPlayer.setBottomControlHeight(0);
                                Utils.setVisibility(videoPlayer, View.VISIBLE);
                            } else {
                                videoPlayerPlay(liveInfo.getLiveStreamUrl());
                                videoPlayer.setIsLive(true);
                                videoPlayer.setLoop(true);
                                videoPlayer.setBottomControlHeight(0);
                                Utils.setVisibility(videoPlayer, View.VISIBLE);
                            }

                        } else {
                            videoPlayerFullPlay(liveInfo.getLiveStreamUrl());
                            if (liveType != 5) setVideoPlayerFullWH();
                            videoPlayerFull.setIsLive(true);
                            videoPlayerFull.setLoop(true);
                            videoPlayerFull.setBottomControlHeight(0);
                            Utils.setVisibility(videoPlayerFull, View.VISIBLE);
                        }
                    }
                    if (!isWishLive(liveType)) isAudioLive(liveDetailsBean, liveInfo);
                    break;
                case "未开始":
                    // The players are stopped but not released here, so the theme video can
                    // replace the source directly.
                    if (!TextUtils.isEmpty(video)) {//有主题视频时循环播放
                        if (landscape) {
                            if (isLiveHasDual) {
                                showBottomVideoControlView(videoPlayer, false);
                                videoPlayerPlay(video);
                                videoPlayer.setLoop(true);
                                Utils.setVisibility(videoPlayer, View.VISIBLE);

                                // Dual layout with a theme video: the top player loops the video,
                                // and spaceFull receives the second camera's cover while the
                                // bottom player stays hidden. This needs a non-null liveInfoRight.
                                Glide.with(spaceFull).load(liveInfoRight.getFaceUrl()).into(spaceFull);
                                Utils.setVisibility(videoPlayerFull, View.INVISIBLE);
                                Utils.setVisibility(ivCoverImg, View.GONE);
                            } else {
                                showBottomVideoControlView(false);
                                videoPlayerPlay(video);
                                videoPlayer.setLoop(true);
                                Utils.setVisibility(videoPlayer, View.VISIBLE);
                                Utils.setVisibility(ivCoverImg, View.INVISIBLE);
                            }
                        } else {
                            showBottomVideoControlView(true);
                            videoPlayerFull.getPv_playerView().setResizeModeRaw(0);
                            videoPlayerFullPlay(video);
                            videoPlayerFull.setLoop(true);
                            Utils.setVisibility(videoPlayerFull, View.VISIBLE);
                            if (liveType != 5) setVideoPlayerFullWH();
                            Utils.setVisibility(verticalCover, View.GONE);
                        }
                    } else {//显示封面
                        // Without a theme video, both players are released and only the cover
                        // images show.
                        videoPlayerFull.release();
                        videoPlayer.release();
                        if (landscape) {
                            if (isLiveHasDual) {
                                Glide.with(spaceFull).load(liveInfoRight.getFaceUrl()).into(spaceFull);
                                Utils.setVisibility(spaceFull, View.VISIBLE);
                                Utils.setVisibility(videoPlayerFull, View.INVISIBLE);

                                Glide.with(ivCoverImg).load(liveInfo.getFaceUrl()).into(ivCoverImg);
                                Utils.setVisibility(ivCoverImg, View.VISIBLE);
                                Utils.setVisibility(videoPlayer, View.INVISIBLE);
                            } else {
                                // Visibility and loading are posted, so they run after the
                                // syncCoverWithPlayer and visibility changes already queued in
                                // this pass.
                                ivCoverImg.post(() -> {
                                    Utils.setVisibility(ivCoverImg, View.VISIBLE);
                                    ivCoverImg.invalidate();
                                    Glide.with(ivCoverImg).load(liveInfo.getFaceUrl()).into(ivCoverImg);
                                });

                                Utils.setVisibility(videoPlayer, View.INVISIBLE);
                            }
                        } else {
                            Utils.setVisibility(videoPlayerFull, View.INVISIBLE);
                            spaceFull.post(() -> {
                                Utils.setVisibility(spaceFull, View.VISIBLE);
                                spaceFull.invalidate();
                                Glide.with(spaceFull).load(liveInfo.getFaceUrl()).into(spaceFull);
                            });

                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 类型为1、3或没有播放地址时显示封面
     */
    private void isAudioLive(LiveDetailsBean liveDetailsBean, LiveInfo liveInfo) {
        // A null type becomes -1, which matches neither 1 nor 3, so only the empty-URL rule can
        // trigger.
        int type = liveDetailsBean.getType() == null ? -1 : liveDetailsBean.getType();
        if (type == 3 || type == 1 || (TextUtils.isEmpty(liveInfo.getLiveStreamUrl()) && TextUtils.isEmpty(liveInfo.getBackStreamUrl()))) {
            // Uses the isLandscape field, not the landscape argument. Portrait shows verticalCover
            // rather than spaceFull.
            if (isLandscape) {
                Glide.with(ivCoverImg).load(liveInfo.getFaceUrl()).into(ivCoverImg);
                Utils.setVisibility(ivCoverImg, View.VISIBLE);
            } else {
                Glide.with(verticalCover).load(liveInfo.getFaceUrl()).into(verticalCover);
                Utils.setVisibility(verticalCover, View.VISIBLE);
            }

        }
    }

    /**
     * 直播已结束（LiveEnd为1）时停止播放并显示封面
     */
    private void notifyLiveEnd(LiveDetailsBean liveDetailsBean) {
        // Skips a finished or destroyed activity, because Glide and the view updates would target
        // dead views.
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        if (liveDetailsBean == null) return;
        // Only liveEnd equal to 1 counts as ended; null is treated as 0.
        if ((liveDetailsBean.getLiveEnd() == null ? 0 : liveDetailsBean.getLiveEnd()) != 1) return;

        // Releasing and hiding both players comes before the cover checks, so playback stops even
        // when no cover can be shown.
        videoPlayer.release();
        videoPlayerFull.release();
        Utils.setVisibility(videoPlayer, View.INVISIBLE);
        Utils.setVisibility(videoPlayerFull, View.INVISIBLE);

        int selectPosition = getSelectPosition();
        List<LiveInfo> liveInfo = liveDetailsBean.getLiveInfo();
        if (liveInfo == null || selectPosition >= liveInfo.size()) {
            return;
        }
        LiveInfo liveInfo1 = liveInfo.get(selectPosition);
        if (liveInfo1 == null) return;
        // The dual layout shows the first camera's cover on top and lets showDualCover fill the
        // bottom.
        if (liveType == 8) {
            Glide.with(ivCoverImg).load(liveInfo1.getFaceUrl()).into(ivCoverImg);
            Utils.setVisibility(ivCoverImg, View.VISIBLE);
            showDualCover(liveDetailsBean);
        } else if (isLandscape) {
            Glide.with(ivCoverImg).load(liveInfo1.getFaceUrl()).into(ivCoverImg);
            Utils.setVisibility(ivCoverImg, View.VISIBLE);
        } else {
            Glide.with(spaceFull).load(liveInfo1.getFaceUrl()).into(spaceFull);
            Utils.setVisibility(spaceFull, View.VISIBLE);
        }
    }

    /**
     * Uses the second camera's cover for the bottom, or the first camera's when only one exists.
     * An empty list leaves spaceFull untouched.
     */
    private void showDualCover(LiveDetailsBean liveDetailsBean) {
        List<LiveInfo> liveInfo = liveDetailsBean.getLiveInfo();

        if (liveInfo == null || liveInfo.isEmpty()) return;
        String currentFaceUrl = liveInfo.get(0).getFaceUrl();
        String futureFaceUrl = liveInfo.size() > 1 ? liveInfo.get(1).getFaceUrl() : currentFaceUrl;

        Glide.with(spaceFull).load(futureFaceUrl).into(spaceFull);
        Utils.setVisibility(spaceFull, View.VISIBLE);
    }

    /**
     * Resets the shared views to a neutral state before playLive picks a layout. Both camera lists
     * are hidden, and videoPlayer becomes INVISIBLE while videoPlayerFull becomes GONE.
     */
    public void initLiveType(LiveDetailsBean liveDetailsBean) {
        Utils.setVisibility(videoPlayerFull, View.GONE);
        Utils.setVisibility(videoPlayer, View.INVISIBLE);
        Utils.setVisibility(multiStationList, View.GONE);
        Utils.setVisibility(ivHiddenButton, View.GONE);

        if (isWishLive(liveType)) Utils.setVisibility(includeTabView, View.GONE);

        setupSunRaise();

    }

    /**
     * Only when isWishLive(liveType) holds. The sunrise view is pinned to the start, top and end
     * of the player used by the type. It is applied at the end, so other types get fresh params
     * with no constraints.
     */
    private void setupSunRaise() {
        if (!isWishLive(liveType)) return;
        ConstraintLayout.LayoutParams sunRaiseLp = new ConstraintLayout.LayoutParams(0, WRAP_CONTENT);
        if (liveType == 5) {
            sunRaiseLp.startToStart = videoPlayerFull.getId();
            sunRaiseLp.topToTop = videoPlayerFull.getId();
            sunRaiseLp.endToEnd = videoPlayerFull.getId();
        } else if (liveType == 6) {
            sunRaiseLp.startToStart = videoPlayer.getId();
            sunRaiseLp.topToTop = videoPlayer.getId();
            sunRaiseLp.endToEnd = videoPlayer.getId();
        } else if (liveType == 7) {
            // Type 7 anchors to the parent instead. That happens 30 ms later in
            // updateSunraisePosition, overriding the unconstrained params set at the end of this
            // method.
            updateSunraisePosition();
        } else if (liveType == 8) {
            sunRaiseLp.startToStart = videoPlayer.getId();
            sunRaiseLp.topToTop = videoPlayer.getId();
            sunRaiseLp.endToEnd = videoPlayer.getId();
            sunRaise.setPadding(DensityUtil.dip2px(getContext(), 5), 0,
                    DensityUtil.dip2px(getContext(), 5), 0);
        }
        sunRaise.setLayoutParams(sunRaiseLp);
    }

    /**
     * Clears the playerView background so the area around a shortened video is transparent. A size
     * listener is then added to fit the content frame to each new video size. This does nothing
     * while the player is null.
     */
    private void setVideoPlayerFullWH() {
        videoPlayerFull.findViewById(R.id.playerView).setBackgroundColor(Color.TRANSPARENT);
        SimpleExoPlayer player = videoPlayerFull.getPlayer();
        if (player != null) {
            // Each call replaces the previously added listener on the current player instance.
            if (videoSizeListener != null) player.removeListener(videoSizeListener);
            videoSizeListener = new Player.Listener() {
                @Override
                public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                    VideoSimplePlayerView pv_playerView = videoPlayerFull.findViewById(R.id.playerView);
                    if (videoSize.height != 0 && videoSize.width != 0) {

                        FrameLayout.LayoutParams playerViewLp = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
                        playerViewLp.gravity = Gravity.TOP;
                        // Height/width ratio, for example 1080 / 1920 = 0.5625 for a 1920x1080
                        // video.
                        float rawWHRatio = videoSize.height * 1F / videoSize.width;

                        // Compared with the screen's height/width ratio. On a 1080x2340 screen
                        // that ratio is about 2.17, so the 16:9 video gets 0.5625 * 1080 = 607 px,
                        // pinned to the top. A video taller than the screen ratio fills the height
                        // instead.
                        if (rawWHRatio < (DensityUtil.getScreenHeight(getContext()) / (float) DensityUtil.getScreenWidth(getContext()))) {
                            playerViewLp.height = (int) (rawWHRatio * (DensityUtil.getScreenWidth(getContext())));
                        } else {
                            playerViewLp.height = MATCH_PARENT;
                        }


                        FrameLayout contentFrame = pv_playerView.getContentFrame();
                        if (contentFrame != null) {
                            contentFrame.setLayoutParams(playerViewLp);
                        }
                    }
                }

            };
            player.addListener(videoSizeListener);
        }
    }

    /**
     * Delayed by 30 ms on llRoot. The view spans the parent with 12 dp margins on each side, wraps
     * its content, and is pushed to the start by a bias of 0.
     */
    private void updateSunraisePosition() {
        llRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams sunRaiseLp = new ConstraintLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                sunRaiseLp.constrainedWidth = true;

                sunRaiseLp.startToStart = 0;
                sunRaiseLp.setMarginStart(DensityUtil.dip2px(getContext(), 12));
                sunRaiseLp.endToEnd = 0;
                sunRaiseLp.setMarginEnd(DensityUtil.dip2px(getContext(), 12));
                sunRaiseLp.horizontalBias = 0f;
                sunRaise.setLayoutParams(sunRaiseLp);
            }
        }, 30);
    }

    /**
     * Chooses the player from the flag: true means videoPlayerFull with a 40 dp bar, false means
     * videoPlayer with a 30 dp bar.
     */
    private void showBottomVideoControlView(boolean isFull) {
        showBottomVideoControlView(isFull ? videoPlayerFull : videoPlayer, isFull);
    }

    /**
     * Switches the player to on-demand mode with no looping, a bottom bar of 40 for the full
     * player and 30 otherwise (through DensityUtil.dip2px), and no speed control.
     */
    private void showBottomVideoControlView(VideoPlayerView playerView, boolean rawIsFull) {
        playerView.setIsLive(false);
        playerView.setLoop(false);

        playerView.setBottomControlHeight(DensityUtil.dip2px(getContext(), rawIsFull ? 40 : 30));
        playerView.showSpeed(View.GONE);
        Utils.setVisibility(playerView, VISIBLE);
    }

    /**
     * Fewer than two cameras, or calDualRv false, hides the camera control and camera list and
     * returns. For example, one camera with type 2 shows nothing.
     */
    private void initBo(LiveDetailsBean liveDetailsBean, boolean calDualRv) {
        if (liveDetailsBean == null) {
            return;
        }
        List<LiveInfo> liveInfo = liveDetailsBean.getLiveInfo();
        int listSize = liveInfo == null ? 0 : liveInfo.size();
        if (listSize < 2 || !calDualRv) {
            Utils.setVisibility(ivCameraControl, View.GONE);
            Utils.setVisibility(rcvCameraPosition, View.GONE);
            return;
        }
        // Horizontal camera list under the player. Exactly two items are centred by a bias of 0.5,
        // more items start at the left, and only type 7 also shows ivCameraControl.
        if (isWishLive(liveType)) {
            rcvCameraPosition.setTag("0");
            ConstraintLayout.LayoutParams rcvLp = (ConstraintLayout.LayoutParams) rcvCameraPosition.getLayoutParams();
            if (listSize == 2) rcvLp.horizontalBias = 0.5f;
            else rcvLp.horizontalBias = 0f;

            rcvCameraPosition.setLayoutParams(rcvLp);
            if (liveType == 7) {
                Utils.setVisibility(ivCameraControl, View.VISIBLE);
            }
            // Runs 50 ms later, after layout, because calAvailableSpace reads the on-screen
            // rectangles of the player and text area.
            llRoot.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.setVisibility(rcvCameraPosition, View.VISIBLE);
                    rcvCameraPosition.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                    // The divider is added only once. Repeated initBo calls would otherwise stack
                    // gaps: 4 dp for type 7, 12 dp for other types.
                    if (rcvCameraPosition.getItemDecorationCount() == 0) {
                        int itemDecorationWidth = DensityUtil.dip2px(getContext(), liveType == 7 ? 4 : 12);
                        rcvCameraPosition.addItemDecoration(new NewsVideoDividerItemDecoration(getActivity(), RecyclerView.HORIZONTAL, itemDecorationWidth, false));
                    }
                    RecyclerView.Adapter<CameraPositionAdapter.CameraPositionHolder> cameraPositionAdapter = new CameraPositionAdapter(liveType, liveDetailsBean.getLiveInfo(), calAvailableSpace(), (position, info) -> {
                        // Stores the tapped camera's position as the list tag before jumping. The
                        // tag starts as "0", a string, until the first tap.
                        rcvCameraPosition.setTag(position);
                        llToDetail.performClick();
                        return null;
                    });

                    LiveInfoBOAdapter liveInfoBOAdapter = new LiveInfoBOAdapter();
                    liveInfoBOAdapter.setOnItemClickListener((view, item, position) -> llToDetail.performClick());
                    liveInfoBOAdapter.setNewStyle();
                    liveInfoBOAdapter.setData(liveDetailsBean.getLiveInfo());
                    // Type 7 uses LiveInfoBOAdapter in the new style. Other types use
                    // CameraPositionAdapter, sized by calAvailableSpace.
                    RecyclerView.Adapter<?> currentAdapter = liveType == 7 ? liveInfoBOAdapter : cameraPositionAdapter;
                    rcvCameraPosition.setAdapter(currentAdapter);
                }
            }, 50);

            return;
        }
        // Other types show the separate station list with a 4 dp divider added only once. Any item
        // tap opens the live room.
        Utils.setVisibility(multiStationList, View.VISIBLE);
        multiStationList.setTag("0");
        Utils.setVisibility(ivHiddenButton, View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        multiStationList.setLayoutManager(layoutManager);
        BaseRecyclerAdapter liveInfoBOAdapter = new LiveInfoBOAdapter();
        liveInfoBOAdapter.setData(liveDetailsBean.getLiveInfo());
        liveInfoBOAdapter.setOnItemClickListener((view, item, position) -> llToDetail.performClick());
        multiStationList.setAdapter(liveInfoBOAdapter);
        if (multiStationList.getItemDecorationCount() == 0) {
            int itemDecorationWidth = DensityUtil.dip2px(getContext(), 4);
            multiStationList.addItemDecoration(new NewsVideoDividerItemDecoration(getContext(), RecyclerView.HORIZONTAL, itemDecorationWidth, false));
        }
    }

    /**
     * 播放器底部到文字内容区之间可用的高度，不超过基础高度
     */
    private int calAvailableSpace() {
        // Measures from the bottom of the type's player to 40 dp above the text area, capped by a
        // base height. At density 3 the base is 206 dp = 618 px; with the player bottom at 900 and
        // the text top at 1500 it gives min(618, 1500 - 120 - 900) = 480.
        FrameLayout referenceView = liveType == 5 ? videoPlayerFull : videoPlayer;
        int baseSpace = DensityUtil.dip2px(getContext(), liveType == 5 ? 120 : 206);
        Rect rect = new Rect();
        referenceView.getGlobalVisibleRect(rect);
        int space = rect.bottom;
        Rect frame = new Rect();
        View textContent = ll_videoTextContent;
        // With no text view, frame stays at top 0, so the result is negative.
        if (textContent != null) {
            textContent.getGlobalVisibleRect(frame);
        }
        return Math.min(baseSpace, frame.top - DensityUtil.dip2px(getContext(), 40) - space);
    }

    /**
     * Plays only while the parent fragment is shown, the fragment is not paused and it is visible
     * to the user; otherwise it pauses. An empty or null URL resumes the current source, and any
     * other value loads that URL.
     */
    public void videoPlayerPlay(String url) {
        if (isParentFragmentShow() && !isPause && getUserVisibleHint()) {
            if (TextUtils.isEmpty(url)) {
                videoPlayer.play();
            } else {
                videoPlayer.play(url);
            }
        } else {
            videoPlayer.pause();
        }
    }

    /**
     * Same gating and empty-URL rule as videoPlayerPlay, applied to videoPlayerFull.
     */
    public void videoPlayerFullPlay(String url) {
        if (isParentFragmentShow() && !isPause && getUserVisibleHint()) {
            if (TextUtils.isEmpty(url)) {
                videoPlayerFull.play();
            } else {
                videoPlayerFull.play(url);
            }
        } else {
            videoPlayerFull.pause();
        }
    }

    /**
     * Default live mode for any layout: live, looping, no control bar and visible.
     * isShowPlaceholder may then switch a player to on-demand mode for playback.
     */
    public void initLiveVideoPlayerView(VideoPlayerView videoPlayer) {
        videoPlayer.setIsLive(true);
        videoPlayer.setLoop(true);
        videoPlayer.setBottomControlHeight(0);
        Utils.setVisibility(videoPlayer, VISIBLE);
    }

    /**
     * Only pauses. Releasing the players is left to onDestroyView and the status branches.
     */
    @Override
    public void onRelease(boolean isDestroy) {
        if (videoPlayer != null) videoPlayer.pause();
        if (videoPlayerFull != null) videoPlayerFull.pause();
    }

    @Override
    public void playPause(boolean play) {
        // Resuming rebuilds the whole layout through playLive and restarts the read countdown,
        // rather than only unpausing.
        if (play) {
            playLive(true);
        } else {
            videoPlayerFull.pause();
            videoPlayer.pause();
        }
    }

    /**
     * Besides answering, records each player's state for a later checkOnResume.
     */
    @Override
    public boolean isPlaying() {
        videoPlayerIsPlaying = videoPlayer.isPlaying();
        videoPlayerFullIsPlaying = videoPlayerFull.isPlaying();
        return videoPlayerIsPlaying || videoPlayerFullIsPlaying;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Pausing, releasing and removing callbacks keep the refresh runnable from touching views
        // after they are destroyed.
        super.onDestroyView();
        onRelease(false);
        if (videoPlayer != null) videoPlayer.release();
        if (videoPlayerFull != null) videoPlayerFull.release();
        handler.removeCallbacks(liveStatusRunnable);
    }
}
