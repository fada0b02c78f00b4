/*
 * Shows a news article whose header is a video card, and plays it one of two ways: through the
 * shared VideoPlayerViewManager for regular videos, or through a UVMediaPlayer when getIsVrVideo
 * marks the URL as VR (isVrVideo not -1). initView reads the NewsBean and picks the mode. The
 * detail response then leads to initVideoView, which sizes and binds the card, and a scroll
 * listener pauses or resumes playback as the card leaves or comes back into view. clickPip hands
 * the video to PipActivity, and events from a shared view model come back through pipObserver,
 * which covers the player with a touch-swallowing holder until the video returns at the reported
 * position. The lifecycle callbacks, the scroll listener and the PiP code all read pendingInPip,
 * hasInPip and isPlayingBeforePause, so onResume and onPause leave playback alone while the video
 * is in, or moving to, the floating window.
 */
package com.pribevan.xsb_news.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.torvavel.news.listen.AbsPlayerCallbacks;
import cn.torvavel.news.listen.AudioPlayer;
import cn.torvavel.news.listen.IPlayer;

import com.utovr.ma;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.LogUtils;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.NewsJumpUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.widget.LinearSmoothScroller;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.BaseResponse;
import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news.R2;
import com.pribevan.xsb_news.presenter.NewsDetailPresenter;
import com.pribevan.xsb_news.response.NewsCommentResponse;
import com.pribevan.xsb_news.response.NewsDetailResponse;
import com.pribevan.xsb_news_common.VideoPlayInterface;
import com.pribevan.xsb_news_common.VideoPlayerViewManager;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.bean.NewsCommentBean;
import com.pribevan.xsb_news_common.pip.ActivityEvent;
import com.pribevan.xsb_news_common.pip.PipEvent;
import com.pribevan.xsb_news_common.pip.PlayState;
import com.pribevan.xsb_news_common.pip.ViewModelUtil;
import com.pribevan.xsb_news_common.utils.GlideAppUtils;
import com.pribevan.xsb_news_common.utils.PictureInPictureManager;
import com.pribevan.xsb_news_common.utils.PictureInPictureProxyImpl;
import com.pribevan.xsb_vr.MediaPlayerInstance;
import com.pribevan.xsb_vr.Utils;
import com.pribevan.xsb_vr.VideoController;

import java.util.List;

/**
 * Acts as its own VideoController.PlayerControl and UVPlayerCallBack, so the VR controller and
 * player call back into the play, seek and createEnv methods below; the getters return 0 or false
 * while mMediaPlayer is null.
 */
public class NewsDetailVideoActivity<P> extends NewsDetailActivity<NewsDetailPresenter> implements VideoPlayInterface, UVPlayerCallBack,
        VideoController.PlayerControl, PictureInPictureProxyImpl.PipStateChangeListener {
    /**
     * Kept up to date by the card's attach listener; the scroll listener treats a detached card as
     * scrolled out of view.
     */
    boolean isAttachToWindow = false;
    /**
     * Recorded when playState pauses the shared player, so a later resume only restarts a video
     * that was actually playing; onEnterPip and onPipBack also set it to true.
     */
    boolean isPlayingBeforePause;
    /**
     * Set when the user taps the continue button, letting createEnv set the source whatever the
     * network type.
     */
    boolean isPlayByNet;
    /**
     * Assigned only when isVrVideo is -1 in initView, which is why onDestroy checks it for null.
     */
    VideoPlayerViewManager manager;
    @BindView(R2.id.rtv_video_title)
    TextView rtv_video_title;
    ImageView civ_videoImg;
    protected BroadcastReceiver networkChangeReceiver;
    NewsBean newsBean;
    /**
     * -1 means a regular video; otherwise 1 selects an MP4 source and any other value an M3U8
     * source when the VR player is given its URL.
     */
    public int isVrVideo = -1;
    /**
     * back() reads it to choose between finishing the page and only rotating back to portrait.
     */
    protected int curOrientation = Configuration.ORIENTATION_PORTRAIT;
    ViewGroup decorView;
    FrameLayout cardView;
    /**
     * Card size computed in initVideoView and also handed to manager.bindVideo.
     */
    int width;
    int height;
    ViewGroup rlv_vrLayout, fl_timeBar;
    RelativeLayout rlPlayView, rlToolbar;
    UVMediaPlayer mMediaPlayer;
    VideoController mCtrl;
    ImageView imgBuffer;
    /**
     * True while a buffering animation may be on screen; state 4 and onLoadCompleted clear it so
     * the animation is stopped only once per buffering spell.
     */
    private boolean bufferResume = true;
    protected PictureInPictureManager pictureInPictureManager;
    /**
     * Gates starting the buffering animation when the player reports state 3.
     */
    private boolean needBufferAnim = true;
    /**
     * Makes sure the VR source is set once: createEnv sets it when it supplies the URL, and
     * otherwise a later initVRPlayer call sets the source itself.
     */
    boolean mMediaPlayerSetSource;
    IPlayer.PlayerCallbacks playerCallbacks;
    /**
     * The group that held the shared player view before PiP, kept so the view or the pipHolder can
     * be put back or removed later.
     */
    private ViewGroup playerParent;
    @BindView(R2.id.pipContainer)
    ViewGroup pipContainer;
    /**
     * Inflated once on first entry into PiP and reused on later entries.
     */
    private View pipHolder;
    /**
     * The first value delivered after observeForever is dropped, because LiveData replays its
     * current value to a new observer and that value is a stale event.
     */
    private boolean firstOberve = true;
    private boolean pendingInPip = false;//画中画中，或者画中画切换的过程中

    /**
     * Runs for each PipEvent once registered in initView. RESET only clears the pending flag;
     * START and STOP act only when the event's video path matches this page's player.
     */
    private Observer<PipEvent> pipObserver = new Observer<PipEvent>() {

        @Override
        public void onChanged(PipEvent event) {
            if (firstOberve) {
                firstOberve = false;
                return;
            }
            if (event.getActivityEvent() == ActivityEvent.INITIAL) {
                return;
            }
            // RESET clears the pending flag and then still falls through to the path check below.
            if (event.getActivityEvent() == ActivityEvent.RESET) {
                pendingInPip = false;
            }
            if (manager != null && manager.playerView != null && TextUtils.equals(event.getVideoPath(), manager.playerView.getPath())) {//当前页面
                if (event.getActivityEvent() == ActivityEvent.START) {
                    onEnterPip();
                } else if (event.getActivityEvent() == ActivityEvent.STOP) {
                    // A STOP is only acted on if this page earlier handled a START, so returning
                    // events for a video that never entered PiP here are ignored.
                    if (hasInPip) {
                        onPipBack(event.getPlayPosition(), event.isPlaying());
                    }
                }
            }
        }
    };

    /**
     * Default listener used when getOnOnPlayCompleteListener returns null; it maps the view's
     * playing flag to PLAYING or STOP and always returns false.
     */
    private VideoPlayerViewManager.OnPlayCompleteListener parentListener = new VideoPlayerViewManager.OnPlayCompleteListener() {
        @Override
        public boolean onPlayStateChange(int playstate, VideoPlayerView playerView) {
            PlayState playState = playerView.isPlaying() ? PlayState.PLAYING : PlayState.STOP;
            onVideoPlayingChange(playState);
            return false;
        }
    };

    /**
     * Receives PLAYING or STOP from parentListener; its body is empty here.
     */
    protected final void onVideoPlayingChange(@NonNull PlayState playState) {
    }

    @Override
    protected boolean interceptVideoPause() {
        return true;
    }

    /**
     * Mirrors whether the scroll listener is showing the floating title; onPipBack does not resume
     * playback while it is true.
     */
    private boolean titleVisible = false;

    /**
     * Set in onStop and cleared in onResume, so onPipBack does not start playback on a stopped
     * page.
     */
    private boolean isActivityStop = false;

    @Override
    public void initView(NewsDetailPresenter presenter) {
        newsBean = NewsJumpUtils.getNewsBean(getIntent());
        pictureInPictureManager = new PictureInPictureManager(this, null);
        pictureInPictureManager.setPipStateChangeListener(this);
        // An empty NewsBean stands in when the intent carries none, so later reads of
        // newsBean.video_url do not dereference null.
        if (newsBean == null) {
            newsBean = new NewsBean();
        }
        // VR mode needs both the vr flag and a non-empty URL; otherwise isVrVideo stays -1.
        if (newsBean.vr && !TextUtils.isEmpty(newsBean.video_url)) {
            isVrVideo = NewsDetailVerticalVideoFragment.getIsVrVideo(newsBean.video_url);
        }
        if (isVrVideo == -1) {//非VR视频
            // closePip below finishes any running PipActivity before this page starts using the
            // shared manager.
            manager = VideoPlayerViewManager.getInstance();
            closePip();
        }
        //延时2s后开始监听画中画事件
        pipContainer.postDelayed(() -> {
            // Skipped if the page was destroyed during the delay, since observeForever is not tied
            // to the lifecycle and onDestroy's removeObserver would already have run.
            if (!isDestroyed()) {
                ViewModelUtil.INSTANCE.getActivityResultViewModel().getResultData().observeForever(pipObserver);
            }
        }, 2000);
        super.initView(presenter);
        // Keeps audio and video exclusive: whenever the audio player starts, the shared video is
        // paused. The callback is removed again in onDestroy.
        playerCallbacks = new AbsPlayerCallbacks() {
            @Override
            public void onPlayState(boolean isPlaying) {
                if (isPlaying) {
                    VideoPlayerViewManager.getInstance().pauseVideo();
                }
            }
        };
        AudioPlayer.get().addPlayerCallbacks(playerCallbacks);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    @MvpNetResult(netRequestCode = 1)
    public void getNewsDetailSuccess(NewsDetailResponse data) {
        // pageType is set to 2 on every article. A VR article also updates newsBean and isVrVideo
        // before super runs, so the base handling that follows sees VR mode.
        if (data != null && data.article != null) {
            data.article.pageType = 2;
            if (data.article.vr && !TextUtils.isEmpty(data.article.video_url)) {
                newsBean.video_url = data.article.video_url;
                isVrVideo = NewsDetailVerticalVideoFragment.getIsVrVideo(data.article.video_url);
            }
        }
        super.getNewsDetailSuccess(data);
    }

    @Override
    public void initVideoView(ViewStub viewStub, NewsDetailResponse response) {
        // Returns without building the card if there is no article or the page is already
        // finishing.
        if (response.article == null || isDestroyed() || isFinishing()) return;
        decorView = (ViewGroup) getWindow().getDecorView();
        cardView = (FrameLayout) viewStub.inflate();
        // The card spans the screen width minus two side margins, and the height is the width
        // times the ratio resource. For example, a 1080 px screen with 30 px margins gives width
        // 1020, and a ratio of 0.5625 gives 573.75, cast down to 573.
        width = (int) (DensityUtil.getScreenWidth(this) - getResources().getDimension(R.dimen.news_detail_video_marginLeftRight) * 2);
        height = (int) (width * getResources().getFraction(R.fraction.news_video_height_width_ratio, 1, 1));
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        cardView.setLayoutParams(layoutParams);
        civ_videoImg = cardView.findViewById(R.id.civ_videoImg);
        List<String> picUrls = response.article.list_pics;
        // Uses the first list picture as the cover, or passes null when there are no pictures.
        GlideAppUtils.disPlay(this, picUrls != null && !picUrls.isEmpty() ? response.article.list_pics.get(0) : null, civ_videoImg);
        initPlayImage(response.article.video_url, response.article.doc_title, response.article.video_size);

        //记录视频卡片是否挂载在窗口上
        cardView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                isAttachToWindow = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                isAttachToWindow = false;
            }
        });
        // Attaches the listener that swaps the card for the floating title when the card scrolls
        // away.
        if (cardView != null) {
            addRecyclerViewVideoOnScrollListener();
        }
        rtv_video_title.setOnClickListener(this);

    }

    /**
     * VR overlay views, looked up inside the cover click handler and then used by
     * onPlayerErrorLayout and the continue button.
     */
    TextView rtv_VR_message, rtv_VR_VideoContinue, rtv_VR_messageTitle;
    View ll_VR_videoExtra;

    /**
     * For regular videos, hands the cover, size and listener to the shared manager. For VR videos,
     * it only arms the cover: the first tap pauses any audio, hides the cover and play button,
     * finds the VR views and calls initVRPlayer.
     */
    public void initPlayImage(String videoUrl, String title, long videoSize) {

        VideoPlayerViewManager.OnPlayCompleteListener listener;
        // A subclass can supply its own completion listener; null falls back to parentListener.
        if (getOnOnPlayCompleteListener() != null) {
            listener = getOnOnPlayCompleteListener();
        } else {
            listener = parentListener;
        }
        if (isVrVideo == -1) {
            manager.bindVideo(civ_videoImg, shareBean, videoUrl, title, videoSize, decorView, width, height, 0, false, listener, null, pictureInPictureManager);
        } else {
            imgBuffer = cardView.findViewById(R.id.vr_imgBuffer);
            com.pribevan.utils.Utils.setVisibility(rlv_vrLayout, View.VISIBLE);
            ImageView playButton = cardView.findViewById(R.id.civ_playButton);
            civ_videoImg.setOnClickListener(v -> {
                if (AudioPlayer.get().isPlay()) {
                    AudioPlayer.get().pause();
                }
                com.pribevan.utils.Utils.setVisibility(civ_videoImg, View.GONE);
                com.pribevan.utils.Utils.setVisibility(playButton, View.GONE);
                ll_VR_videoExtra = cardView.findViewById(R.id.ll_VR_videoExtra);
                rtv_VR_messageTitle = cardView.findViewById(R.id.rtv_VR_messageTitle);
                rtv_VR_VideoContinue = cardView.findViewById(R.id.rtv_VR_VideoContinue);
                rtv_VR_message = cardView.findViewById(R.id.rtv_VR_message);
                rtv_VR_VideoContinue.setOnClickListener(this);

                rlv_vrLayout = cardView.findViewById(R.id.rlv_vrLayout);
                fl_timeBar = cardView.findViewById(R.id.fl_timeBar);
                rlPlayView = cardView.findViewById(R.id.vr_rlPlayView);
                rlToolbar = cardView.findViewById(R.id.vr_rlToolbar);
                initVRPlayer();

            });
        }
    }

    /**
     * The first call builds the UVMediaPlayer, its controller and the layout placement; the source
     * is normally set in createEnv. Later calls, such as from the continue button, set the source
     * if that has not happened, seek to the saved position, then retry and play.
     */
    public void initVRPlayer() {
        if (mMediaPlayer == null) {
            MediaPlayerInstance.getInstance().prepare();
            com.pribevan.utils.Utils.setVisibility(civ_videoImg, View.GONE);
            mMediaPlayer = new UVMediaPlayer(this, rlPlayView, this);
            mMediaPlayer.setToolbar(rlToolbar, null, null);
            mCtrl = new VideoController(rlToolbar, this, true);

            // Puts the VR layout into the card in portrait form before it is attached to the
            // player singleton.
            changeOrientation(false);

            MediaPlayerInstance.getInstance().attachPlayView(rlv_vrLayout, rlPlayView);
        } else {
            if (!mMediaPlayerSetSource) {
                mMediaPlayerSetSource = true;
                mMediaPlayer.setSource(isVrVideo == 1 ? UVMediaType.UVMEDIA_TYPE_MP4 : UVMediaType.UVMEDIA_TYPE_M3U8, newsBean.video_url);
                // Resumes from the position saved per URL by updateProgress.
                seekTo(MediaPlayerInstance.getInstance().getPlayPosition(newsBean.video_url));
            }
            mMediaPlayer.retry();
            mMediaPlayer.play();
        }
    }

    /**
     * Tapping the floating title smooth-scrolls the list with the helper's scroller and, in its
     * callback, starts the video. A regular video is left alone while in PiP, played directly if
     * the view exists, and otherwise started by clicking the cover; a VR video always goes through
     * the cover click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.rtv_video_title) {
            if (xrv_newsDetail != null && xrv_newsDetail.getLayoutManager() != null) {
                xrv_newsDetail.getLayoutManager().startSmoothScroll(LinearSmoothScroller.getScroller(this, () -> {
                    if (isVrVideo == -1) {
                        if (manager.isInPipMode()) return;
                        if (manager.playerView == null) {
                            civ_videoImg.performClick();
                        } else {
                            manager.playerView.play();
                        }
                    } else {
                        civ_videoImg.performClick();
                    }
                }));
            }
        } else if (viewId == R.id.rtv_VR_VideoContinue) {
            // The continue button needs a connection; with one, it marks the play as user-approved
            // so createEnv skips the network-type check.
            if (!NetUtils.isNetworkConnected(NewsDetailVideoActivity.this)) {
                ToastUtils.showShort(NewsDetailVideoActivity.this, "请检查网络链接");
            } else {
                isPlayByNet = true;
                com.pribevan.utils.Utils.setVisibility(ll_VR_videoExtra, View.GONE);//隐藏提示view
                initVRPlayer();
            }
        }
    }

    /**
     * For regular videos, registers the network receiver on each resume, matched by the unregister
     * in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityStop = false;
        if (isVrVideo == -1) {
            networkChangeReceiver = manager.registerNetReceiver(this);
        } else {
            // If the VR play view was detached while away, it is added back, re-attached to the
            // player singleton after 500 ms and replayed.
            if (rlv_vrLayout != null && rlPlayView != null && rlPlayView.getParent() == null) {
                rlv_vrLayout.addView(rlPlayView);
                rlv_vrLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MediaPlayerInstance.getInstance().attachPlayView(rlv_vrLayout, rlPlayView);
                    }
                }, 500);
                if (mMediaPlayer != null) mMediaPlayer.replay();
            }
            if (mMediaPlayer != null) mMediaPlayer.onResume(this);
        }
        // Playback is only resumed when no PiP is active or pending, so the floating window keeps
        // control of the video.
        if (!hasInPip && !pendingInPip) {
            playState(false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            mMediaPlayer.onPause();
        }
        // Mirrors onResume: pauses, and for regular videos records whether the video was playing,
        // unless PiP owns the video.
        if (!hasInPip && !pendingInPip) {
            playState(true);
        }
        // Any exception from unregistering the receiver is swallowed, so onPause always completes.
        try {
            if (networkChangeReceiver != null) {
                manager.unregisterNetReceiver(this, networkChangeReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityStop = true;
    }

    @Override
    protected void onDestroy() {
        // The manager is a singleton, so fullscreen is only exited when the card's parent belongs
        // to this activity. Its player view reference is cleared either way.
        if (manager != null && manager.videoCardView != null) {
            manager.playerView = null;
            ViewParent view = manager.videoCardView.getParent();
            if (view instanceof View && ((View) view).getContext() == this) {
                manager.exitFullScreen();
            }
        }
        AudioPlayer.get().removePlayerCallbacks(playerCallbacks);
        releasePlayer();
        // Undoes enableForcePlayback from onEnterPip and drops the PiP manager from the shared
        // instance.
        VideoPlayerViewManager.getInstance().disableForcePlayback();
        VideoPlayerViewManager.getInstance().clearPipManager();
        hasInPip = false;
        try {
            ViewModelUtil.INSTANCE.getActivityResultViewModel().getResultData().removeObserver(pipObserver);
            // Removes the PiP holder from the player's former parent if one was added.
            if (playerParent != null && pipHolder != null) {
                playerParent.removeView(pipHolder);
                playerParent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Releases the singleton and then the player, and nulls the field so repeated calls do
     * nothing.
     */
    public void releasePlayer() {
        if (mMediaPlayer != null) {
            MediaPlayerInstance.getInstance().release();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (isVrVideo == -1) {
            super.onBackPressed();
        } else {
            back();
        }
    }

    /**
     * In landscape, back only requests portrait; onConfigurationChanged then moves the VR layout
     * back into the card.
     */
    private void back() {
        if (curOrientation == Configuration.ORIENTATION_PORTRAIT) {
            releasePlayer();
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 横竖屏切换时，将VR播放布局在decorView和cardView之间移动
     *
     * @param isLandscape
     */
    private void changeOrientation(boolean isLandscape) {
        // Does nothing until the VR layout has been found by the first cover tap.
        if (rlv_vrLayout == null) {
            return;
        }
        // For landscape, the layout is detached from the card and added full size to the window's
        // decor view.
        if (isLandscape) {//横屏模式
            curOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            StatusBarUtils.bottomUIMenuVisibility(this, true);
            ((ViewGroup) rlv_vrLayout.getParent()).removeView(rlv_vrLayout);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlv_vrLayout.setLayoutParams(layoutParams);
            decorView.addView(rlv_vrLayout);

            // Dual-screen mode turned off on an earlier return to portrait is switched back on
            // here, then the flag is reset.
            if (closeDualScreen) {
                if (mMediaPlayer != null) {
                    mCtrl.setDualScreen(true);
                }
            }
            closeDualScreen = false;
            mCtrl.setFullScreen(true, 0);
        } else {//竖屏
            // For portrait, the layout goes back into the card. Dual-screen mode, if on, is turned
            // off and remembered in closeDualScreen for the next landscape switch.
            curOrientation = Configuration.ORIENTATION_PORTRAIT;
            StatusBarUtils.bottomUIMenuVisibility(this, false);
            getSmallPlayHeight();
            ((ViewGroup) rlv_vrLayout.getParent()).removeView(rlv_vrLayout);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlv_vrLayout.setLayoutParams(layoutParams);
            cardView.addView(rlv_vrLayout);
            if (mMediaPlayer != null && mMediaPlayer.isDualScreenEnabled()) {
                mCtrl.setDualScreen(false);
                closeDualScreen = true;
            }
            mCtrl.setFullScreen(false, 0);
        }
    }

    /**
     * True when dual-screen mode was switched off on the way to portrait and should be restored in
     * landscape.
     */
    private boolean closeDualScreen = false;

    /**
     * 0 means not yet computed; getSmallPlayHeight fills it once.
     */
    private int smallPlayH = 0;

    /**
     * Swaps the sides so width1 is the short one, then computes short squared over long in integer
     * math. For example, 1080 × 2340 gives 1166400 / 2340 = 498.
     */
    private void getSmallPlayHeight() {
        if (smallPlayH != 0) return;
        int width1 = getWindowManager().getDefaultDisplay().getWidth();
        int height1 = getWindowManager().getDefaultDisplay().getHeight();
        if (width1 > height1) {//保证width为短边
            int temp = height1;
            height1 = width1;
            width1 = temp;
        }
        smallPlayH = width1 * width1 / height1;
    }

    /**
     * Snapshot of the playing state, taken in clickPip and again when PiP ends in
     * onPipStateChanged; it decides whether playback restarts after the view is moved.
     */
    private boolean isPlayingBefore = false;

    /**
     * Needs both the manager and a player view. Unsupported devices get a toast. Otherwise the
     * current state, mute, speed, position, path and the route to return to are passed to
     * PipActivity, and pendingInPip is set so onResume and onPause leave playback alone during the
     * switch.
     */
    @Override
    public void clickPip() {
        if (pictureInPictureManager != null && manager != null && manager.playerView != null) {
            if (!pictureInPictureManager.isPictureInPictureSupported()) {
                ToastUtils.showToast(this, "当前设备不支持画中画功能");
                return;
            }

            isPlayingBefore = manager.playerView.isPlaying();
            long currentPlayPosition = manager.playerView.getPlayer().getCurrentPosition();
            String currentPlayPath = manager.playerView.getPath();
            // Clears the view model's video source before PipActivity starts.
            ViewModelUtil.INSTANCE.getActivityResultViewModel().onChangeVideoSource(null);
            Intent intent = new Intent(this, PipActivity.class);
            //传入播放状态、声音、播放速度
            intent.putExtra("playingState", isPlayingBefore);
            intent.putExtra("VOICE_KEY", manager.playerView.isNoVoice());//是否静音
            intent.putExtra("SPEED_KEY", manager.playerView.getSpeed());//播放速度
            if (getIntent() != null) {
                intent.putExtra("originRouteParam", getIntent().getDataString());
            }
            intent.putExtra("targetClass", getClass().getName());
            intent.putExtra("pipVideoPlayPosition", currentPlayPosition);
            intent.putExtra("pipVideoPath", currentPlayPath);
            startActivity(intent);
            pendingInPip = true;
        }
    }

    /**
     * Set in onEnterPip and cleared in onPipBack and onDestroy.
     */
    private boolean hasInPip = false;

    public boolean isInPip() {
        return hasInPip;
    }

    public boolean hasPipPending() {
        return pendingInPip;
    }

    /**
     * Reacts to this activity's own PiP mode reported by PictureInPictureManager. On start, the
     * player view moves into pipContainer with no bottom control height and its parent is
     * disabled. On end, it goes back to index 0 of that parent with the card's control height.
     * Either way, playback restarts after 20 ms if it was playing.
     */
    @Override
    public void onPipStateChanged(boolean isStart) {
        if (isStart) {
            pipContainer.setVisibility(View.VISIBLE);
            ViewParent viewParent = manager.playerView.getParent();
            if (viewParent instanceof ViewGroup) {
                playerParent = (ViewGroup) viewParent;
                playerParent.removeView(manager.playerView);
                manager.playerView.setBottomControlHeight(0);
                pipContainer.removeAllViews();
                pipContainer.addView(manager.playerView);
                playerParent.setEnabled(false);
                if (isPlayingBefore)
                    cardView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.playerView.play();
                        }
                    }, 20);
            }
        } else {
            isPlayingBefore = manager.playerView.isPlaying();
            pipContainer.setVisibility(View.GONE);
            pipContainer.removeAllViews();
            if (playerParent != null) {
                playerParent.addView(manager.playerView, 0);
                manager.playerView.setBottomControlHeight(-3);
                playerParent.setEnabled(true);
                if (isPlayingBefore)
                    cardView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.playerView.play();
                        }
                    }, 20);
            }
        }

    }

    private void closePip() {
        // Finishes any PipActivity currently shown.
        PipActivity.Companion.finishPipActivity();
    }

    /**
     * Called on a START event for this page's video. A holder overlay is added to the player's
     * parent and swallows every touch, the parent is disabled, and local playback is paused.
     * isPlayingBeforePause is set to true and forced playback is enabled on the manager.
     */
    private void onEnterPip() {
        ViewParent viewParent = manager.playerView.getParent();
        if (viewParent instanceof ViewGroup) {
            playerParent = (ViewGroup) viewParent;
        }
        if (pipHolder == null) {
            // Inflated with the parent for layout params but not attached; it is added explicitly
            // on the next line.
            pipHolder = LayoutInflater.from(this).inflate(R.layout.item_pip_holder, playerParent, false);
        }
        playerParent.addView(pipHolder);
        pipHolder.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        playerParent.setEnabled(false);
        manager.playerView.pause();
        isPlayingBeforePause = true;
        manager.enableForcePlayback();
        hasInPip = true;
        pendingInPip = false;
    }

    /**
     * Called on a STOP event. It removes the holder, re-enables the parent, then plays only if PiP
     * was playing, the page is not stopped and the title is hidden. For example, a video playing
     * in PiP while the card is scrolled away stays paused but is marked as playing, so scrolling
     * back resumes it. It then seeks to the position PiP reached.
     */
    private void onPipBack(long position, boolean isPlaying) {
        if (playerParent != null && manager.playerView != null) {
            playerParent.removeView(pipHolder);
            playerParent.setEnabled(true);
            hasInPip = false;
            boolean shouldPlay = isPlaying && !isActivityStop && !titleVisible;
            String sss = "onPipBack, isPlaying=" + isPlaying + ", shouldPlay=" + shouldPlay;
            if (shouldPlay) {
                manager.playerView.play();
            } else {
                manager.playerView.pause();
                if (isPlaying && titleVisible)//已滑到title的情况，回来不播放，但记录为暂停前正在播放
                    isPlayingBeforePause = true;
            }
            if (manager.playerView != null && manager.playerView.getPlayer() != null) {
                manager.playerView.getPlayer().seekTo(position);
            }
        }
    }


    /**
     * 设置悬浮播放标题的可见性
     *
     * @param visible
     */
    public void setTitlePlayBtm(int visible) {
        if (rtv_video_title != null) rtv_video_title.setVisibility(visible);
    }

    /**
     * The shared Rect is reused on every scroll. The card counts as out of view when it is
     * detached or its visible top is above y = 198 in window coordinates. Title and playback only
     * change on a transition, since the title's current visibility is compared first.
     */
    public void addRecyclerViewVideoOnScrollListener() {
        if (xrv_newsDetail != null) {
            Rect visibleRect = new Rect();
            xrv_newsDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    cardView.getGlobalVisibleRect(visibleRect);
                    int visibility = rtv_video_title == null ? -1 : rtv_video_title.getVisibility();
                    if (!isAttachToWindow || visibleRect.top < 198) {
                        if (visibility != View.VISIBLE) {
                            setTitlePlayBtm(View.VISIBLE);
                            playState(true);
                            titleVisible = true;
                        }
                    } else {
                        if (visibility == View.VISIBLE) {
                            setTitlePlayBtm(View.GONE);
                            playState(false);
                            titleVisible = false;
                        }
                    }

                }
            });
        }
    }

    /**
     * With isStop true, regular videos record their playing state and pause, and VR pauses. With
     * false, a regular video only plays if it was playing before, and VR plays unless the floating
     * title is showing.
     */
    private void playState(boolean isStop) {
        if (isStop) {
            if (isVrVideo == -1) {
                if (manager.playerView != null) {
                    isPlayingBeforePause = manager.playerView.isPlaying();
                    manager.pauseVideo();
                    String log = "playstate pause, boo=" + isPlayingBeforePause;
                }
            } else if (mMediaPlayer != null) {
                mMediaPlayer.pause();
            }

        } else {
            if (isVrVideo == -1) {
                if (manager.playerView != null) {
                    if (isPlayingBeforePause) {
                        manager.playerView.play();
                    }
                    String log = "playstate resume, boo=" + isPlayingBeforePause;
                }
            } else if (mMediaPlayer != null) {
                if (rtv_video_title == null || rtv_video_title.getVisibility() != View.VISIBLE) {
                    mMediaPlayer.play();
                } else {
                    mMediaPlayer.pause();
                }
            }
        }
    }

    /**
     * Does nothing until the overlay has been found by the first cover tap. -1 shows the
     * play-error title with a try-again button; any other value shows the network warning with a
     * continue button.
     */
    public void onPlayerErrorLayout(int errorType) {
        if (ll_VR_videoExtra == null) return;
        com.pribevan.utils.Utils.setVisibility(ll_VR_videoExtra, View.VISIBLE);
        if (errorType == -1) {
            com.pribevan.utils.Utils.setVisibility(rtv_VR_messageTitle, View.VISIBLE);
            rtv_VR_messageTitle.setText(R.string.news_commnuityVideo_playError);
            com.pribevan.utils.Utils.setVisibility(rtv_VR_message, View.GONE);
            rtv_VR_VideoContinue.setText(R.string.news_video_play_tryAgain);
        } else {
            com.pribevan.utils.Utils.setVisibility(rtv_VR_messageTitle, View.GONE);
            com.pribevan.utils.Utils.setVisibility(rtv_VR_message, View.VISIBLE);
            rtv_VR_message.setText(R.string.video_net_warning);
            rtv_VR_VideoContinue.setText(R.string.news_video_play_continue);
        }
    }

    @Override
    public void play() {
        // Only forwards the call when the state actually changes.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.play();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(long seconds) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(seconds);
        }
    }

    @Override
    public long getDuration() {
        return mMediaPlayer != null ? mMediaPlayer.getDuration() :
                0;
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() :
                0;
    }

    /**
     * Only requests landscape; moving the layout into the decor view is done by changeOrientation
     * when onConfigurationChanged reports landscape.
     */
    @Override
    public void toFullScreen(View v) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void toolbarTouch(boolean isTouch) {
        if (mMediaPlayer != null) {
            mMediaPlayer.cancelHideToolbar();
        }
    }

    @Override
    public boolean isDualScreenEnabled() {
        return mMediaPlayer != null && mMediaPlayer.isDualScreenEnabled();
    }


    @Override
    public boolean isGyroEnabled() {
        return mMediaPlayer != null && mMediaPlayer.isGyroEnabled();
    }

    @Override
    public void setDualScreenEnabled(boolean enable) {
        if (mMediaPlayer != null) mMediaPlayer.setDualScreenEnabled(enable);
    }


    @Override
    public void toSmallScreen(View v) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void setGyroEnabled(boolean enable) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setGyroEnabled(enable);
        }
    }

    @Override
    public long getBufferedPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPosition() :
                0;
    }

    /**
     * Subclass hook; returning null makes initPlayImage use parentListener.
     */
    public VideoPlayerViewManager.OnPlayCompleteListener getOnOnPlayCompleteListener() {
        return null;
    }

    /**
     * State 3 starts the buffering animation only while the player is playing. State 4 tells the
     * controller it is ready and stops the animation once. State 5 clears the saved position for
     * this URL.
     */
    private UVEventListener mListener = new UVEventListener() {
        /**
         * 播放状态发生改变回调接口
         */
        @Override
        public void onStateChanged(int playbackState) {
            String playState = "+++++++ playbackState:" + playbackState;
            switch (playbackState) {
                case 3:
                    if (needBufferAnim) {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            bufferResume = true;
                            Utils.setBufferAnim(imgBuffer, true);
                        }
                    }
                    break;
                case 4:
                    mCtrl.onReady();
                    if (bufferResume) {
                        bufferResume = false;
                        Utils.setBufferAnim(imgBuffer, false);
                    }
                    break;
                case 5:
                    MediaPlayerInstance.getInstance().clearPlayPosition(newsBean.video_url);
                    break;
            }
        }

        @Override
        public void onError(Exception error, int errorCode) {
            // Any player error shows the try-again layout.
            onPlayerErrorLayout(-1);
            LogUtils.log("---------onError----------->" + errorCode);
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        }

    };

    // 视频载入数据之后的交互操作回调接口
    private UVInfoListener mInfoListener = new UVInfoListener() {
        @Override
        public void onLoadStarted() {

        }

        @Override
        public void onLoadCompleted() {
            // Load completion also stops a running buffering animation and notifies the
            // controller.
            if (bufferResume) {
                bufferResume = false;
                Utils.setBufferAnim(imgBuffer, false);
            }
            if (mCtrl != null) mCtrl.onLoadCompleted();
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
        }
    };

    @Override
    public void createEnv() {
        try {
            mMediaPlayer.setListener(mListener);
            mMediaPlayer.setInfoListener(mInfoListener);
            mMediaPlayer.setGyroEnabled(true);
            mMediaPlayer.setDualScreenEnabled(false);
            mMediaPlayer.initPlayer();
            // Shows the time bar exactly when the reported toolbar visibility is GONE, and hides
            // it otherwise.
            mMediaPlayer.setToolVisibleListener(new ma() {
                @Override
                public void a(int visibility) {
                    if (fl_timeBar != null) {
                        fl_timeBar.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
                    }
                }
            });
            if (NetUtils.isNetworkConnected(this)) {
                int netWorkStatus = NetUtils.getNetworkType(this);
                if (SPUtil.get().getBoolean("wayward_mode") || isPlayByNet || (netWorkStatus != 3 && netWorkStatus != 2)) {
                    mMediaPlayerSetSource = true;
                    mMediaPlayer.setSource(isVrVideo == 1 ? UVMediaType.UVMEDIA_TYPE_MP4 : UVMediaType.UVMEDIA_TYPE_M3U8, newsBean.video_url);
                    seekTo(MediaPlayerInstance.getInstance().getPlayPosition(newsBean.video_url));
                } else {
                    onPlayerErrorLayout(0);
                }
            } else {
                onPlayerErrorLayout(-1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPlayerErrorLayout(-1);
        }
    }

    @Override
    public void updateProgress(long progress) {
        if (mCtrl != null) mCtrl.refreshProgress();
        // With no player, getDuration returns 0, so any progress clears the saved position instead
        // of saving it.
        if (progress >= getDuration()) {
            MediaPlayerInstance.getInstance().clearPlayPosition(newsBean.video_url);
        } else {
            // Saved on each progress tick before the end, keyed by video URL, so reopening the video resumes there.
            MediaPlayerInstance.getInstance().savePlayPosition(newsBean.video_url, progress);
        }
    }

    /**
     * These overrides forward unchanged to the base class, each carrying an MvpNetResult
     * annotation that pairs it with a request code; isSuccess = false marks the failure handlers.
     */
    @Override
    @MvpNetResult(netRequestCode = 6)
    public void commentDelSuccess(BaseResponse response, NewsCommentBean newsCommentBean) {
        super.commentDelSuccess(response, newsCommentBean);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 6)
    public void commentDelSuccess(String error, int status, NewsCommentBean commentBean) {
        super.commentDelSuccess(error, status, commentBean);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = COMMENT_LIST_REQUEST_CODE)
    public void getCommentListFail(String error, int status) {
        super.getCommentListFail(error, status);
    }

    @Override
    @MvpNetResult(netRequestCode = COMMENT_LIST_REQUEST_CODE)
    public void getCommentListSuccess(NewsCommentResponse data) {
        super.getCommentListSuccess(data);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 1)
    public void getNewsDetailFail(String error, int status) {
        super.getNewsDetailFail(error, status);
    }

    @Override
    @MvpNetResult(isSuccess = false, netRequestCode = 2)
    public void newsCollectionFail(String error, int status) {
        super.newsCollectionFail(error, status);
    }

    @Override
    @MvpNetResult(netRequestCode = 2)
    public void newsCollectionSuccess(BaseResponse data) {
        super.newsCollectionSuccess(data);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Forwarded so the PiP manager, whose state listener is this activity, can follow the mode
        // change.
        if (pictureInPictureManager != null) {
            pictureInPictureManager.onPictureInPictureModeChanged(isInPictureInPictureMode, null);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation moves the VR layout between the card and the decor view; changeOrientation
        // returns early until that layout exists.
        changeOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        if (pictureInPictureManager != null) {
            pictureInPictureManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (pictureInPictureManager != null) {
            // Passes false to the PiP manager when the user leaves the page.
            pictureInPictureManager.onUserLeaveHint(false);
        }
    }
}
