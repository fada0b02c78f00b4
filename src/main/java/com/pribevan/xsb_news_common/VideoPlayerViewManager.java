/*
 * Manages one shared video card and its player for news lists and detail pages, built as a lazily
 * created singleton. bindVideo stores per-item data as tags on a cover image, and a tap on that
 * cover releases any earlier player and rebuilds the card through bindCardView. It then starts
 * playback with playVideoNoCache, or shows a mobile-data warning first. Player callbacks and
 * moveCardView move the card between the item's container and the full-screen parent, while
 * updateViewState switches the overlay panels. The fullScreen flag, positionMap and the cached
 * views are shared by all callers through getInstance, so at most one card is bound at a time.
 */
package com.pribevan.xsb_news_common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import cn.torvavel.news.listen.AudioPlayer;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.BaseTaskRequest;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.utils.StatusBarUtils;
import com.pribevan.mvp.utils.UMengToolsInit;
import com.pribevan.umeng_tools.UMengTools;
import com.pribevan.umeng_tools.common.PlatformType;
import com.pribevan.umeng_tools.share.listener.UMengShareSimpleListener;
import com.pribevan.utils.NetUtils;
import com.pribevan.utils.ToastUtils;
import com.pribevan.video.PlayerControlView;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_news_common.bean.NewsBean;
import com.pribevan.xsb_news_common.pip.PlayState;
import com.pribevan.xsb_news_common.pip.ViewModelUtil;
import com.pribevan.xsb_news_common.utils.NewsCommonUtils;
import com.pribevan.xsb_news_common.utils.PictureInPictureManager;
import com.selrovel.core.common.glide.GlideApp;

import java.util.HashMap;
import java.util.Map;

import static com.pribevan.xsb_news_common.utils.NewsCommonUtils.setVisibility;

/**
 * 视频播放组件管理类
 */
public class VideoPlayerViewManager {

    /**
     * The player taken from the current card; bindVideo sets it to null before each new bind so
     * that bindCardView picks up the one inside the new card.
     */
    @SuppressLint("StaticFieldLeak")
    public VideoPlayerView playerView;
    /**
     * A second player that is only paused here, whenever the main player starts, stops or is
     * exited.
     */
    public VideoPlayerView backgroundPlayerView;
    /**
     * The shared card that holds the player and its overlays; it is reinflated only when the
     * requesting Context changes.
     */
    public CardView videoCardView;
    private CircleImageView backButton;
    public RoundTextView titleView;
    LinearLayout completeLayout;
    LinearLayout extraLayout;
    public RoundTextView msgView, continueView, errorView;
    private View weixinShareView, friendShareView, qqShareView,
            qqZoneShareView, dingdingShareView;
    private ImageView pipView;
    /**
     * True while the card is shown in the full-screen parent; toggleFullScreen flips it last, so
     * everything inside that method reads the state from before the toggle.
     */
    private boolean fullScreen = false;
    /**
     * The card's corner radius, recorded in bindCardView; -1 means it has not been recorded, and
     * toggleFullScreen then leaves the radius alone.
     */
    private float savedRadius = -1;
    private boolean pipSupportedByView = false;
    private boolean forcePlayback = false;
    private PictureInPictureManager pipManager;
    private boolean pipSupportedByPlayer = false;
    /**
     * The byte size passed to the last bindCardView call; bindVideo falls back to
     * NewsCommonUtils.getVideoSizeBytes when the caller passes 0 or less.
     */
    public long videoSize;
    /**
     * Resume positions keyed by video path; getSavedPosition turns a missing key or a null value
     * into 0.
     */
    Map<String, Long> positionMap = new HashMap<>();

    final boolean isSmallScreen() {
        return !fullScreen;
    }

    /**
     * Moves the card into or out of the activity's decor view and switches the button icons,
     * system bars and orientation to match. Entering full screen uses width and height -1 with
     * margin 0, which fill the parent as MATCH_PARENT; leaving restores the given size and top
     * margin inside videoPlayView.
     */
    private void toggleFullScreen(BaseActivity activity, ViewGroup videoPlayView, int width, int height, int marginTop, String videoUrl) {
        View decorView = activity.getWindow().getDecorView();
        boolean verticalVideo = isVerticalVideo(videoUrl);
        if (!fullScreen) {
            // Full screen draws square corners; the saved radius is put back on exit.
            if (savedRadius != -1)
                videoCardView.setRadius(0);
            VideoPlayerViewManager.getInstance().moveCardView(videoPlayView, (ViewGroup) decorView, -1, -1, 0);
            setVisibility(titleView, View.VISIBLE);
            setVisibility(backButton, View.VISIBLE);
        } else {
            if (savedRadius != -1)
                videoCardView.setRadius(savedRadius);
            VideoPlayerViewManager.getInstance().moveCardView((ViewGroup) decorView, videoPlayView, width, height, marginTop);
            setVisibility(titleView, View.GONE);
            setVisibility(backButton, View.GONE);
        }
        if (playerView != null) {
            try {
                FrameLayout container = playerView.getPlayerControlView();
                if (container != null) {
                    ImageView fullBtn = playerView.getImg_full();
                    ImageView overFullBtn = playerView.getImg_overlayFull();
                    // The icon choice uses the old flag: when exiting full screen, the full-screen
                    // icon is shown again; when entering, one of two exit icons is chosen by
                    // isVerticalVideo.
                    if (overFullBtn != null) {
                        overFullBtn.setImageResource(fullScreen ? R.mipmap.newsdetailspage_video_icon_fullscreen : verticalVideo ? R.mipmap.newsdetailspage_video_icon_smallscreen : R.mipmap.app_navigation_icon_close_white);
                    }
                    fullBtn.setImageResource(fullScreen ? R.mipmap.newsdetailspage_video_icon_fullscreen : verticalVideo ? R.mipmap.newsdetailspage_video_icon_smallscreen : R.mipmap.app_navigation_icon_close_white);
                    // Passes the new state, since fullScreen is not flipped until the end of the
                    // method.
                    playerView.initSpeedWidthAndText(!fullScreen);
                    container.requestLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Passes true when entering full screen and false when leaving, again using the value from
        // before the flip.
        StatusBarUtils.bottomUIMenuVisibility(activity, !fullScreen);
        // Orientation is forced to sensor landscape when entering and back to portrait when
        // leaving, only when isVerticalVideo returns true for the URL.
        if (verticalVideo) {
            if (!fullScreen) StatusBarUtils.convertActivityFromTranslucent(activity);
            activity.setRequestedOrientation(!fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Flipped last so that every earlier step sees the same pre-toggle value.
        fullScreen = !fullScreen;
    }

    /**
     * Clears the overlays with state 0, starts the path and pauses the background player. A
     * position of -100 tells the method to look up the saved position; a result of 0 or less
     * starts from the beginning without seeking.
     */
    private void playVideo(String path, boolean isSetLocal, long position) {
        updateViewState(0);
        if (playerView != null) {
            playerView.play(path);
            pauseBackgroundPlayer();
        }
        // Example: position -100 with positionMap holding 12000 for this path seeks to 12000 ms;
        // with no entry the lookup gives 0 and no seek happens.
        if (position == -100) {
            position = getSavedPosition(path);
        }
        if (position > 0 && playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().seekTo(position);
        }
    }

    /**
     * Same flow as playVideo but starts through playNoCache; the card's cover click uses this
     * entry, and the retry buttons use playVideo.
     */
    private void playVideoNoCache(String path, boolean isSetLocal, long position) {
        updateViewState(0);
        if (playerView != null) {
            playerView.playNoCache(path);
            pauseBackgroundPlayer();
        }
        if (position == -100) {
            position = getSavedPosition(path);
        }
        if (position > 0 && playerView != null && playerView.getPlayer() != null) {
            playerView.getPlayer().seekTo(position);
        }
    }

    /**
     * Shares the ShareBean stored in tag R.id.shareBean on the tapped button, marking it type 1.
     * With no bean attached the tap does nothing.
     */
    private void shareVideo(final Activity activity, View v, PlatformType shareTo) {
        final UMengToolsInit.ShareBean shareBean = (UMengToolsInit.ShareBean) v.getTag(R.id.shareBean);
        if (shareBean == null) return;
        shareBean.type = 1;
        UMengToolsInit.sharePlatformType(activity, shareTo, shareBean, new UMengShareSimpleListener() {
            @Override
            public void onStart(PlatformType shareToType) {
                // When the shared link's path equals the video news path string and carries an id
                // query parameter, a share task for that id is reported as soon as sharing starts,
                // whatever its outcome.
                if (!TextUtils.isEmpty(shareBean.link)) {
                    Uri uri = Uri.parse(shareBean.link);
                    String path = uri.getPath();
                    if (TextUtils.equals(activity.getString(R.string.news_type_VIDEO_Path), path)) {
                        String id = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            BaseTaskRequest taskRequest = new BaseTaskRequest();
                            taskRequest.member_type = taskRequest.memberType = activity.getResources().getInteger(R.integer.xsb_mvp_task_share_name);
                            taskRequest.target_id = id;
                            UMengToolsInit.doTask(activity.getApplicationContext(), taskRequest);
                        }
                    }
                }
            }

            @Override
            public void onCancel(PlatformType shareToType) {
                // Each share callback sets the bottom system bars again from the current
                // fullScreen flag, since the share screen may have changed them.
                StatusBarUtils.bottomUIMenuVisibility(activity, fullScreen);
            }


            @Override
            public void onError(PlatformType shareToType, String errorMsg) {
                StatusBarUtils.bottomUIMenuVisibility(activity, fullScreen);
            }


            @Override
            public void onResult(PlatformType shareToType) {
                StatusBarUtils.bottomUIMenuVisibility(activity, fullScreen);
            }

        });
    }

    public void setVideoBackground(int color) {
    }

    /**
     * State 2 shows the complete panel, which holds the share buttons.
     */
    final void showPlayingState() {
        if (playerView != null) setVideoBackground(playerView.getResources().getColor(R.color.xsb_videoBg));
        updateViewState(2);
    }

    /**
     * State 4 stops the player and shows the error retry view; the message text is set, but state
     * 4 hides msgView.
     */
    final void showPlayError(ExoPlaybackException e) {
        if (playerView != null) setVideoBackground(playerView.getResources().getColor(R.color.xsb_videoBg));
        updateViewState(4);
        if (msgView != null) msgView.setText("视频播放失败");
    }

    /**
     * Shows the overlay for a state: 0 hides every panel, 2 shows the complete panel, 4 shows the
     * error view and 5 shows the extra panel with its message and continue button. States 4 and 5
     * also stop playback and make the overlay clickable. Every state except 1 hides the play icon.
     */
    final void updateViewState(int state) {
        if (playerView != null) {
            // The cover image stays up until the player reports its first rendered frame.
            setVisibility(playerView.getCiv_cover(), playerView.isOnRenderedFirstFrame() ? View.GONE : View.VISIBLE);
            //显示错误重试和流量变化弹出视图时显示全屏停止视图
            if (state == 4 || state == 5) {
                playerView.getOverlayFrameLayout().setClickable(true);
                playerView.stop();
                playerView.hideController();
                // The overlay full-screen button appears only while in full screen, so the user
                // can still leave it when the controller is hidden.
                setVisibility(playerView.getImg_overlayFull(), fullScreen ? View.VISIBLE : View.GONE);
            } else {
                setVisibility(playerView.getImg_overlayFull(), View.GONE);
                playerView.getOverlayFrameLayout().setClickable(false);
            }
        }
        setVisibility(completeLayout, state == 2 ? View.VISIBLE : View.GONE);
        setVisibility(extraLayout, state == 5 ? View.VISIBLE : View.GONE);
        setVisibility(msgView, state == 5 ? View.VISIBLE : View.GONE);
        setVisibility(continueView, state == 5 ? View.VISIBLE : View.GONE);
        setVisibility(errorView, state == 4 ? View.VISIBLE : View.GONE);
        if (state != 1 && playerView != null) {
            setVisibility(playerView.getCiv_play(), View.GONE);
        }
    }

    /**
     * Moves the card from one container to another with new layout params, then fades it in with
     * news_video_alpha_in. Width and height -1 are MATCH_PARENT. The card's existing layout params
     * must be MarginLayoutParams or the cast throws.
     */
    final void moveCardView(ViewGroup from, ViewGroup to, int width, int height, int marginTop) {
        if (from != null && from.indexOfChild(videoCardView) > 0) from.removeView(videoCardView);
        if (to != null && videoCardView != null) {
            // When to already holds the card at a positive index, only the size and margin change
            // and the method returns without the fade or the cover reset.
            if (to.indexOfChild(videoCardView) > 0) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoCardView.getLayoutParams();
                params.width = width;
                params.height = height;
                params.topMargin = marginTop;
                videoCardView.setLayoutParams(params);
                return;
            } else {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) videoCardView.getLayoutParams();
                params.width = width;
                params.height = height;
                params.topMargin = marginTop;
                videoCardView.setLayoutParams(params);
                to.addView(videoCardView);
            }
        }
        if (to != null && videoCardView != null) {
            // Cancels any running animation first so that repeated moves do not stack fades.
            Animation old = videoCardView.getAnimation();
            if (old != null) old.cancel();
            videoCardView.clearAnimation();
            Animation showEffect = AnimationUtils.loadAnimation(to.getContext(), R.anim.news_video_alpha_in);
            videoCardView.setAnimation(showEffect);
            showEffect.start();
        }
        // After playback has ended, the first-frame flag is reset so the cover shows again in the
        // new container.
        if (playerView != null && playerView.isPlayingEnd()) {
            playerView.setOnRenderedFirstFrame(false);
            setVisibility(playerView.getCiv_cover(), View.VISIBLE);
        }
    }

    /**
     * Adds a one-shot listener to the item's container; when it leaves the window, as when a list
     * row scrolls away, the play state of the card's current container is reset.
     */
    private void addDetachListener(final ViewGroup videoParent, final View view) {
        videoParent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clears the buffering spinner, and shows the play button unless it carries the
                // R.id.news_list_show_playBtn tag.
                ViewGroup cardParent = findVideoParent(videoCardView);
                if (cardParent != null) {
                    View buffering = cardParent.findViewById(R.id.exo_buffering);
                    setVisibility(buffering, View.GONE);
                    View playView = cardParent.findViewById(R.id.civ_playButton);
                    if (playView != null) {
                        Object o = playView.getTag(R.id.news_list_show_playBtn);
                        setVisibility(playView, o == null ? View.VISIBLE : View.GONE);
                    }
                }
                // If the card sits in the detached view itself or has no parent at all, playback
                // ends: exitFullScreen removes the card and releases the player.
                if (cardParent == v || cardParent == null) {
                    exitFullScreen();
                }
                // The listener removes itself, so each cover click that asks for it adds exactly
                // one new listener.
                videoParent.removeOnAttachStateChangeListener(this);
            }
        });
    }

    public static VideoPlayerViewManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Matches the connectivity-change broadcast that createNetReceiver reacts to.
     */
    public static IntentFilter createNetworkFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        return filter;
    }

    /**
     * Builds a receiver that reacts to network changes only while the card is attached, the shared
     * player exists and the broadcast comes to the activity of videoInterface.
     */
    private BroadcastReceiver createNetReceiver(final VideoPlayInterface videoInterface) {

        return new BroadcastReceiver() {

            boolean first = true;

            int wifiCount = 0;

            @Override
            public void onReceive(Context context, Intent intent) {
                // This action is a sticky broadcast, so registerReceiver delivers the current
                // state right away; that first delivery is skipped.
                if (first) {
                    first = false;
                    return;
                }
                int netType = NetUtils.getNetType(context);
                // getNetworkName returns null for any type other than 1, 2 and 3, and such
                // broadcasts are ignored.
                String netName = getNetworkName(netType);
                if (!TextUtils.isEmpty(netName)) {
                    FrameLayout startTarget = videoCardView;
                    if (startTarget != null && startTarget.getParent() != null && VideoPlayerViewManager.getInstance().playerView != null) {
                        if (videoInterface.getActivity() == context) {
                            // Counts wi-fi broadcasts in a row and resets the count on any other
                            // type. Example: wi-fi, wi-fi, mobile, wi-fi gives counts 1, 2, 0, 1,
                            // so toasts show for the first, third and fourth.
                            wifiCount = netType == 1 ? wifiCount + 1 : 0;
                            if (wifiCount < 2)
                                ToastUtils.show(videoInterface.getActivity(), String.format("切换至%s", netName));
                            // Types 2 and 3 stop playback and show the mobile-data warning panel.
                            if ((netType == 3 || netType == 2)) {
                                setVideoBackground(context.getResources().getColor(R.color.xsb_videoBg));
                                showNetWarning();
                                return;
                            } else if ((netType == 1 && extraLayout != null && extraLayout.getVisibility() == View.VISIBLE) || (errorView != null && errorView.getVisibility() == View.VISIBLE)) {
                                updateViewState(0);
                                if (getInstance().continueView != null)
                                    getInstance().continueView.performClick();
                                return;
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * Finds the container that holds the card or cover. When the view is a CardView or sits
     * directly in one, the method returns the direct parent; otherwise it returns the grandparent.
     * A failed cast or a missing parent is caught and gives null.
     */
    final ViewGroup findVideoParent(View view) {
        if (view == null) return null;
        try {
            ViewParent parent = view.getParent();
            if (view instanceof CardView || parent instanceof CardView) {
                return (ViewGroup) parent;
            } else {
                return (ViewGroup) parent.getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prepares the shared card for one item: it reuses or inflates the card, finds its views, sets
     * up list or detail controls, wires the share and retry buttons, and ends detached with the
     * player released. The caller must then play, and moveCardView puts the card into a container.
     */
    private void bindCardView(final ViewGroup 视频父容器,
                              final Context context, String title, long videoSize, String videoUrl,
                              final UMengToolsInit.ShareBean shareBean, PictureInPictureManager pipManager) {
        // A card built for another Context is dropped from its parent and replaced, so the card
        // always belongs to the current screen.
        if (videoCardView == null || videoCardView.getContext() != context) {
            if (videoCardView != null && videoCardView.getParent() instanceof ViewGroup)
                ((ViewGroup) videoCardView.getParent()).removeView(videoCardView);
            // Inflated with attachToRoot false; the card is added to a container later by
            // moveCardView.
            videoCardView = (CardView) LayoutInflater.from(context).inflate(R.layout.news_layout_news_detail_video, 视频父容器, false);
        }
        backButton = videoCardView.findViewById(R.id.civ_videoBack);
        pipView = videoCardView.findViewById(R.id.iv_pip);
        pipSupportedByView = pipManager != null && pipManager.isPictureInPictureSupported();
        pipView.setVisibility(pipSupportedByView ? View.VISIBLE : View.GONE);
        // The picture-in-picture button is shown only when the manager reports support, and its
        // click goes to that manager.
        pipView.setOnClickListener(pipManager == null ? null : v -> pipManager.clickPip());
        // The back button acts like the full-screen button, by sending CLICK_FULL_SCREEN through
        // the player's control listener.
        backButton.setOnClickListener(view -> {
            if (playerView != null) {
                VideoPlayerView.OnControlClickListener listener = playerView.getOnControlClickListener();
                if (listener != null)
                    listener.onClick(playerView.getImg_full(), VideoPlayerView.CLICK_FULL_SCREEN);
            }
        });
        titleView = videoCardView.findViewById(R.id.rtv_videoTitle);
        completeLayout = videoCardView.findViewById(R.id.ll_complete);
        extraLayout = videoCardView.findViewById(R.id.ll_extra);
        msgView = videoCardView.findViewById(R.id.rtv_msg);
        continueView = videoCardView.findViewById(R.id.rtv_continue);
        errorView = videoCardView.findViewById(R.id.rtv_error);
        weixinShareView = videoCardView.findViewById(R.id.itl_share_weiXin);
        friendShareView = videoCardView.findViewById(R.id.itl_share_friend);
        qqShareView = videoCardView.findViewById(R.id.itl_share_QQ);
        qqZoneShareView = videoCardView.findViewById(R.id.itl_share_qqzone);
        dingdingShareView = videoCardView.findViewById(R.id.itl_share_dingding);
        if (videoCardView != null) {
            // Records the radius that toggleFullScreen restores, then detaches the card so
            // moveCardView can add it to the new container.
            savedRadius = videoCardView.getRadius();
            if (videoCardView.getParent() != null)
                ((ViewGroup) videoCardView.getParent()).removeView(videoCardView);
        }

        //初始化视频播放器
        if (playerView == null && videoCardView != null) {
            playerView = videoCardView.findViewById(R.id.pv_playerView);
            playerView.setPath(videoUrl);
            playerView.isDetachedFromWindow(false);
            playerView.getImg_full().setTag(R.id.videoUrl, videoUrl);
            // The title and back button follow the controller's visibility only in full screen; in
            // the small view they stay hidden.
            playerView.getPlayerControlView().setVisibilityListener(visibility -> {
                if (!isSmallScreen()) {
                    setVisibility(titleView, visibility);
                    setVisibility(backButton, visibility);
                } else {
                    setVisibility(titleView, View.GONE);
                    setVisibility(backButton, View.GONE);
                }
            });
        }
        Object tag = 视频父容器.getTag(R.id.news_list_video_tag);
        // A tag of 1 on the container marks list mode: no bottom controls and only a top mute
        // button, and a tap on the player area is sent on as a click to the item view stored under
        // R.id.news_list_video_item_tag.
        if (tag instanceof Integer && ((int) tag) == 1) {
            playerView.setBottomControlHeight(0);
            playerView.setNeverShowControl(true);
            playerView.hideController();
            playerView.showTopVoice(true);
            playerView.getPlayAndBufferingParent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = 视频父容器.getTag(R.id.news_list_video_item_tag);
                    if (tag instanceof View) {
                        ((View) tag).performClick();
                    }
                }
            });
        } else {
            // Detail mode uses the full controller and leaves the player area not clickable.
            playerView.setBottomControlHeight(-3);
            playerView.setNeverShowControl(false);
            playerView.showController(true);
            playerView.showTopVoice(false);
            playerView.getPlayAndBufferingParent().setOnClickListener(null);
            playerView.getPlayAndBufferingParent().setClickable(false);
        }
        playerView.initSpeed();
        // Resets the first-frame flag so the cover stays visible until the new video renders.
        playerView.setOnRenderedFirstFrame(false);
        setVisibility(playerView.getCiv_cover(), View.VISIBLE);
        // The retry buttons read the URL from their own tag, so a retry always replays the URL of
        // the item bound last.
        continueView.setTag(R.id.videoUrl, videoUrl);
        errorView.setTag(R.id.videoUrl, videoUrl);
        View.OnClickListener listener = view -> {
            int id = view.getId();
            if (id == R.id.itl_share_weiXin) {
                shareVideo((Activity) context, view, PlatformType.WEIXIN);
            } else if (id == R.id.itl_share_friend) {
                shareVideo((Activity) context, view, PlatformType.WEIXIN_CIRCLE);
            } else if (id == R.id.itl_share_QQ) {
                shareVideo((Activity) context, view, PlatformType.QQ);
            } else if (id == R.id.itl_share_qqzone) {
                shareVideo((Activity) context, view, PlatformType.QZONE);
            } else if (id == R.id.itl_share_dingding) {
                shareVideo((Activity) context, view, PlatformType.DINGDING);
            } else if (id == R.id.rtv_continue) {
                setVideoBackground(playerView.getResources().getColor(R.color.xsb_videoBg));
                String playPath = (String) view.getTag(R.id.videoUrl);
                playVideo(playPath, true, getSavedPosition(playPath));
                continueView.setTag(R.id.news_video_play_continue, 1);
            } else if (id == R.id.rtv_error) {
                setVideoBackground(playerView.getResources().getColor(R.color.xsb_videoBg));
                String playPath = (String) view.getTag(R.id.videoUrl);
                playVideo(playPath, true, getSavedPosition(playPath));
            }

        };
        weixinShareView.setOnClickListener(listener);
        friendShareView.setOnClickListener(listener);
        qqShareView.setOnClickListener(listener);
        qqZoneShareView.setOnClickListener(listener);
        dingdingShareView.setOnClickListener(listener);

        weixinShareView.setTag(R.id.shareBean, shareBean);
        friendShareView.setTag(R.id.shareBean, shareBean);
        qqShareView.setTag(R.id.shareBean, shareBean);
        qqZoneShareView.setTag(R.id.shareBean, shareBean);
        dingdingShareView.setTag(R.id.shareBean, shareBean);
        continueView.setOnClickListener(listener);
        errorView.setOnClickListener(listener);
        this.videoSize = videoSize;
        msgView.setText(R.string.video_net_warning);
        titleView.setText(title);

        // Stops and clears any earlier video before the caller starts the new one.
        releasePlayer();
        // Each share button is visible only when its platform is supported on this device.
        setVisibility(weixinShareView, UMengTools.isSupported(context, PlatformType.WEIXIN, null) ? View.VISIBLE : View.GONE);
        setVisibility(friendShareView, UMengTools.isSupported(context, PlatformType.WEIXIN_CIRCLE, null) ? View.VISIBLE : View.GONE);
        setVisibility(qqShareView, UMengTools.isSupported(context, PlatformType.QQ, null) ? View.VISIBLE : View.GONE);
        setVisibility(qqZoneShareView, UMengTools.isSupported(context, PlatformType.QZONE, null) ? View.VISIBLE : View.GONE);
        setVisibility(dingdingShareView, UMengTools.isSupported(context, PlatformType.DINGDING, null) ? View.VISIBLE : View.GONE);
    }

    /**
     * True once the activity is finishing or destroyed.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity.isDestroyed() || activity.isFinishing();
    }

    /**
     * Reads the current configuration; a null context or a failure gives false.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) return false;
        try {
            return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * True when a card exists but is not in any container, as after removeCardView.
     */
    public boolean isCardDetached() {
        return videoCardView != null && videoCardView.getParent() == null;
    }

    /**
     * True while the complete panel or the extra warning panel is visible; the player callbacks
     * use it to keep the play icon hidden over those panels.
     */
    public boolean isInfoVisible() {
        return (completeLayout != null && completeLayout.getVisibility() == View.VISIBLE) || (extraLayout != null && extraLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Handles player control taps. Full-screen taps toggle the card and return false; mute taps
     * flip the voice and return true; other types return false.
     */
    public boolean onControlClick(View view, View showView, View hideView, int width, int height,
                                  int marginTop, ImageView imageView, int controlType) {
        if (controlType == VideoPlayerView.CLICK_FULL_SCREEN) {
            // Gets the activity from the card's container, so the container's Context must be a
            // BaseActivity or the cast throws.
            BaseActivity context = (BaseActivity) getInstance().findVideoParent(view).getContext();
            String url = (String) imageView.getTag(R.id.videoUrl);
            //检查竖版视频
            VideoPlayerViewManager videoManager = getInstance();
            // When isVerticalVideo returns false for the URL, showView is shown and hideView is
            // hidden before the toggle.
            if (!isVerticalVideo(url)) {
                setVisibility(showView, View.VISIBLE);
                setVisibility(hideView, View.GONE);
            }
            videoManager.toggleFullScreen(context, getInstance().findVideoParent(view), width, height, marginTop, url);
            return false;
        } else {
            if (controlType == VideoPlayerView.CLICK_NO_VOICE) {
                playerView.voiceClick();
                // A mute tap on the R.id.civ_pic_with_tag cover is stored app-wide, so bindVideo
                // gives the next video with that cover the same mute state.
                if (view.getId() == R.id.civ_pic_with_tag) {
                    XSBCoreApplication.getInstance().setTag(R.id.news_list_video_voice, playerView.isNoVoice());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true and leaves full screen when the card fills the decor view, by sending the same
     * full-screen click a user tap would send; otherwise returns false so the activity handles
     * back.
     */
    public boolean handleBackPress(Activity activity) {
        if (fullScreen && videoCardView != null && videoCardView.getParent() == activity.getWindow().getDecorView()) {
            if (playerView != null) {
                VideoPlayerView.OnControlClickListener listener = playerView.getOnControlClickListener();
                if (listener != null)
                    listener.onClick(playerView.getImg_full(), VideoPlayerView.CLICK_FULL_SCREEN);
            }
            return true;
        }
        return false;
    }

    public void clearPipManager() {
        pipManager = null;
    }

    /**
     * Calls isCardDetached but does not use its result.
     */
    public void checkCardAttached() {
        if (playerView != null) {
            isCardDetached();
        }
    }

    /** Before a page plays its own video: the shared list player pauses. */
    public void prepareToPlay() {
        pauseVideo();
    }

    public void pauseVideo() {
        // A player that has already reached its end is not paused.
        if (playerView != null && (!getInstance().playerView.isPlayingEnd())) playerView.pause();
        pauseBackgroundPlayer();
    }

    public void pauseBackgroundPlayer() {
        if (getInstance().backgroundPlayerView != null) getInstance().backgroundPlayerView.pause();
    }

    /**
     * Registers the network receiver on the interface's activity; the caller must keep the
     * returned receiver for unregisterNetReceiver.
     */
    public BroadcastReceiver registerNetReceiver(VideoPlayInterface videoInterface) {
        Activity activity = videoInterface.getActivity();
        BroadcastReceiver receiver = createNetReceiver(videoInterface);
        activity.registerReceiver(receiver, createNetworkFilter());
        return receiver;
    }

    /**
     * Does nothing unless both the card and the player exist; otherwise it detaches the card and
     * releases the player.
     */
    public void removeCardView() {
        if (videoCardView == null || getInstance().playerView == null) return;
        if (videoCardView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoCardView.getParent()).removeView(getInstance().videoCardView);
        }
        releasePlayer();
    }

    public void exitFullScreen() {
        exitFullScreenAndMaybePause(false);
    }

    /**
     * Clears the full-screen flag without touching orientation or system bars, removes the card
     * and releases the player. The background player is paused unless isPause is true.
     */
    public void exitFullScreenAndMaybePause(boolean isPause) {
        fullScreen = false;
        getInstance().removeCardView();
        if (!isPause) {
            pauseBackgroundPlayer();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * State 5 stops playback and shows the mobile-data warning with its continue button.
     */
    public void showNetWarning() {
        updateViewState(5);
        if (msgView != null) msgView.setText(R.string.video_net_warning);
    }

    /**
     * Clears the path before releasing, so progress callbacks that read getPath see null.
     */
    public void releasePlayer() {
        if (playerView != null) {
            playerView.setPath(null);
            playerView.release();
        }
    }

    /**
     * Failures, such as a receiver that was never registered, are caught and only printed.
     */
    public void unregisterNetReceiver(VideoPlayInterface videoInterface, BroadcastReceiver receiver) {
        try {
            videoInterface.getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While forced on, isInPipMode returns true even with no picture-in-picture manager.
     */
    public void enableForcePlayback() {
        forcePlayback = true;
    }

    public void disableForcePlayback() {
        forcePlayback = false;
    }

    /**
     * Returns 0 when the path has no entry or a null value.
     */
    public long getSavedPosition(String path) {
        return positionMap.containsKey(path) && positionMap.get(path) != null ? positionMap.get(path) : 0;
    }

    public Map<String, Long> getPositionMap() {
        return positionMap;
    }

    /**
     * All per-item data is stored as tags on the cover, so the click handler reads the values of
     * the view actually clicked. The marginTop tag holds originalMarginTop.
     */
    public void bindVideo(final ImageView view_cover,//封面视图，同时设置播放点击监听
                          UMengToolsInit.ShareBean shareBean,//分享信息
                          String videoUrl,          //播放地址
                          String title,             //标题
                          long videoSize,           //缓存（不缓存）模式视频大小
                          ViewGroup fullScreenParentView,//全屏父容器
                          int originalWidth,
                          int originalHeight,
                          int originalMarginTop,
                          boolean bindDetached,         //是否绑定父容器detachedListener
                          final OnPlayCompleteListener listener, NewsBean bean, PictureInPictureManager pipManager) {
        //pip处理
        this.pipManager = pipManager;
        // With no picture-in-picture manager, a PLAYING state for this URL is reported to the
        // shared activity-result view model right at bind time.
        if (pipManager == null) {
            ViewModelUtil.INSTANCE.getActivityResultViewModel().onPlayStateChange(PlayState.PLAYING, videoUrl);
        }

        // Example: a videoSize of 0 or less is replaced by NewsCommonUtils.getVideoSizeBytes for
        // the URL.
        videoSize = videoSize > 0 ? videoSize : NewsCommonUtils.getVideoSizeBytes(videoUrl);
        view_cover.setTag(R.id.videoUrl, videoUrl);
        view_cover.setTag(R.id.videoTitle, title);
        view_cover.setTag(R.id.video_size, videoSize);
        view_cover.setTag(R.id.shareBean, shareBean);
        view_cover.setTag(R.id.decorView, fullScreenParentView);
        view_cover.setTag(R.id.width, originalWidth);
        view_cover.setTag(R.id.height, originalHeight);
        view_cover.setTag(R.id.marginTop, originalMarginTop);
        pipSupportedByPlayer = pipManager != null && pipManager.isPictureInPictureSupported();
        if (listener != null) view_cover.setTag(R.id.onPlayCompleteListener, listener);
        // The click handler reads everything from the tapped view's tags, so one handler serves
        // whatever item the cover was last bound to.
        view_cover.setOnClickListener(v -> {
            // A tap on a dead activity only releases the player and drops it.
            if (v.getContext() instanceof Activity && isActivityGone((Activity) v.getContext())) {
                if (null != playerView) {
                    playerView.release();
                }
                playerView = null;
                return;
            }
            if (AudioPlayer.get().isPlay()) {
                AudioPlayer.get().pause();
            }
            // Detaches all three listeners from the old player before releasing it, so its late
            // callbacks cannot change the new item's views.
            if (playerView != null) {
                playerView.setControlClickListener(null).setVideoInfoListener(null).setOnUpDateProgressListener(null);
                playerView.release();
            }

            // Set to null so that bindCardView takes the player from the card instead of reusing
            // this one.
            playerView = null;
            final String url = (String) v.getTag(R.id.videoUrl);
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show(v.getContext(), "视频地址为空");
                return;
            }
            String videoTitle = (String) v.getTag(R.id.videoTitle);
            long videoBytes = (long) v.getTag(R.id.video_size);
            final UMengToolsInit.ShareBean itemShareBean = (UMengToolsInit.ShareBean) v.getTag(R.id.shareBean);
            View playButton = findVideoParent(v).findViewById(R.id.civ_playButton);
            View buffering = findVideoParent(v).findViewById(R.id.exo_buffering);
            if (bindDetached) addDetachListener(findVideoParent(v), v);
            ViewGroup decorView = (ViewGroup) v.getTag(R.id.decorView);
            final ViewGroup videoParent = findVideoParent(v);
            //处理不同列表item对视频进行的处理
            videoParent.setTag(R.id.news_list_video_tag, v.getTag(R.id.news_list_video_tag));
            videoParent.setTag(R.id.news_list_video_item_tag, v.getTag(R.id.news_list_video_item_tag));
            getInstance().bindCardView(videoParent, findVideoParent(v).getContext(), videoTitle, videoBytes, url, itemShareBean, pipManager);
            setVisibility(playButton, View.GONE);
            setVisibility(buffering, View.VISIBLE);
            int width = (int) v.getTag(R.id.width);
            int height = (int) v.getTag(R.id.height);
            int marginTop = (int) v.getTag(R.id.marginTop);
            // Covers other than R.id.civ_pic_with_tag always play with sound; that cover uses the
            // stored app-wide mute state and is muted when none is stored.
            if (v.getId() != R.id.civ_pic_with_tag) {
                playerView.setOnlyNoVoice(false);
                playerView.setNoVoice(false);
            } else {
                Object voice = XSBCoreApplication.getInstance().getTag(R.id.news_list_video_voice, false);
                if (voice instanceof Boolean) playerView.setNoVoice((Boolean) voice);
                else playerView.setNoVoice(true);
            }
            playerView.setControlClickListener(new PlayerControlClickListener(this, v, playButton, buffering, width, height, marginTop))
                    .setVideoInfoListener(new VideoPlayerView.VideoInfoListener() {

                        boolean ready = true;

                        @Override
                        public void onPlayStateChange(int playWhenReady, VideoPlayerView videoPlayerView) {
                            // The share panel at the end defaults to showing when a share bean
                            // exists, but a completion listener's return value overrides that.
                            boolean showShare = itemShareBean != null;
                            if (v.getTag(R.id.onPlayCompleteListener) instanceof OnPlayCompleteListener) {
                                OnPlayCompleteListener listener = (OnPlayCompleteListener) v.getTag(R.id.onPlayCompleteListener);
                                if (listener != null)
                                    showShare = listener.onPlayStateChange(playWhenReady, videoPlayerView);
                            }
                            // Once playing, the card is moved into place: in the small view from
                            // the full-screen parent into the item container at the original size,
                            // otherwise into the full-screen parent filling it.
                            if (playWhenReady == VideoPlayerView.STATE_PLAY) {
                                getInstance().moveCardView(getInstance().isSmallScreen() ? decorView : findVideoParent(v),
                                        getInstance().isSmallScreen() ? (findVideoParent(v)) : decorView,
                                        getInstance().isSmallScreen() ? width : -1,
                                        getInstance().isSmallScreen() ? height : -1,
                                        getInstance().isSmallScreen() ? marginTop : 0);
                                setVisibility(playButton, View.VISIBLE);
                                setVisibility(buffering, View.GONE);
                                updateViewState(0);
                                // Audio playback is paused again here, in case it started while
                                // the video was loading.
                                if (AudioPlayer.get().isPlay()) {
                                    AudioPlayer.get().pause();
                                }
                            } else if (playWhenReady == VideoPlayerView.STATE_PAUSE) {
                                setVisibility(getInstance().completeLayout, View.GONE);
                            } else if (playWhenReady == VideoPlayerView.STATE_END) {
                                // At the end the complete panel is shown only when showShare is
                                // true, and the controller is shown so the user can replay.
                                if (showShare) getInstance().showPlayingState();
                                //显示控制器
                                videoPlayerView.showController(true);
                            }
                            if (isInfoVisible()) {
                                setVisibility(videoPlayerView.getCiv_play(), View.GONE);
                            }
                        }

                        @Override
                        public void onPlayerError(ExoPlaybackException error, VideoPlayerView videoPlayerView) {
                            // On an error the buffering spinner is hidden, the error view is
                            // shown, and the card is placed the same way as on play so the retry
                            // button is reachable.
                            setVisibility(playButton, View.VISIBLE);
                            setVisibility(buffering, View.GONE);
                            getInstance().showPlayError(error);

                            getInstance().moveCardView(getInstance().isSmallScreen() ? decorView : findVideoParent(v),
                                    getInstance().isSmallScreen() ? (findVideoParent(v)) : decorView,
                                    getInstance().isSmallScreen() ? width : -1,
                                    getInstance().isSmallScreen() ? height : -1,
                                    getInstance().isSmallScreen() ? marginTop : 0);
                            if (isInfoVisible()) {
                                setVisibility(videoPlayerView.getCiv_play(), View.GONE);
                            }
                        }

                        @Override
                        public void onRenderedFirstFrame(VideoPlayerView playerView) {
                            // The first frame hides the cover through updateViewState.
                            getInstance().updateViewState(0);
                            if (isInfoVisible()) {
                                setVisibility(playerView.getCiv_play(), View.GONE);
                            }
                        }
                    })
                    .setOnUpDateProgressListener(new PlayerControlView.onUpDateProgressListener() {
                        @Override
                        public void onScrubStop(VideoPlayerView playerView, long pos) {
                            // After a seek, a paused player resumes, and the background player is
                            // paused again.
                            if (playerView != null && !playerView.isPlaying()) {
                                playerView.play();
                                pauseBackgroundPlayer();
                            }
                        }

                        @Override
                        public void upDateProgress(VideoPlayerView playerView, long pos, long bufTime) {
                            if (bufTime > pos) {
                                positionMap.remove(playerView.getPath());
                            } else {
                                // An entry is written only while playing with a known path and a
                                // non-zero buffer time.
                                if (playerView.getPath() != null && bufTime != 0 && playerView.isPlaying()) {
                                    String path = playerView.getPath();
                                    positionMap.put(path, bufTime);
                                }
                            }

                        }
                    });
            // The mute button on the control view is hidden here.
            setVisibility(playerView.getPlayerControlView().getCiv_noVoice(), View.GONE);
            long position = getSavedPosition(url);
            setVisibility(playerView.getCiv_cover(), View.VISIBLE);
            if (playerView.getCiv_cover() != null)
                playerView.getCiv_cover().setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The share bean's image URL is loaded as the cover while the video is loading.
            if (itemShareBean != null)
                GlideApp.with(v.getContext()).load(itemShareBean.imgUrl).into(playerView.getCiv_cover());
            // Unless the "wayward_mode" preference is set, any network type other than 0 and 1
            // stops here: the card is placed and the data warning is shown, and continue must be
            // tapped to play.
            if (!SPUtil.get().getBoolean("wayward_mode")) {
                int netType = NetUtils.getNetType(XSBCoreApplication.getInstance());
                if (netType != 0 && netType != 1) {
                    getInstance().moveCardView(getInstance().isSmallScreen() ? decorView : findVideoParent(v),
                            getInstance().isSmallScreen() ? (findVideoParent(v)) : decorView,
                            getInstance().isSmallScreen() ? width : -1,
                            getInstance().isSmallScreen() ? height : -1,
                            getInstance().isSmallScreen() ? marginTop : 0);
                    getInstance().showNetWarning();
                    return;
                }
            }
            // Plays through the no-cache path from the position saved for this URL, or from the
            // start when none is saved.
            getInstance().playVideoNoCache(url, false, position);

        });
    }

    /**
     * Same binding as bindVideo, with no completion listener, so the share panel depends only on
     * whether a share bean exists.
     */
    public void bindVideoWithoutListener(final ImageView view_cover,//封面视图，同时设置播放点击监听
                                         UMengToolsInit.ShareBean shareBean,//分享信息
                                         String videoUrl,          //播放地址
                                         String title,             //标题
                                         long videoSize,           //缓存模式视频大小
                                         ViewGroup fullScreenParentView,//全屏父容器
                                         int originalWidth,
                                         int originalHeight,
                                         int originalMarginTop,
                                         boolean bindDetached,         //是否绑定父容器detachedListener
                                         NewsBean bean, PictureInPictureManager pipManager) {
        bindVideo(view_cover, shareBean, videoUrl, title, videoSize, fullScreenParentView, originalWidth, originalHeight, originalMarginTop, bindDetached, null, bean, pipManager);
    }

    /**
     * True when forcePlayback is set or the current manager reports it is in picture-in-picture.
     */
    public boolean isInPipMode() {
        return forcePlayback || (pipManager != null && pipManager.isInPip());
    }

    public boolean isVerticalVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) return false;
        Uri uri = Uri.parse(videoUrl);
        return !"1".equals(uri.isOpaque() ? null : uri.getQueryParameter("isVertical"));
    }

    /**
     * Maps 1 to the wi-fi label and both 2 and 3 to the mobile-data label; any other value gives
     * null, which the network receiver ignores.
     */
    public static String getNetworkName(int type) {
        switch (type) {
            case 1:
                return "wi-fi";
            case 2:
                return "流量";
            case 3:
                return "流量";
            default:
                return null;
        }
    }

    /**
     * Private so that getInstance is the only way to get the manager.
     */
    private VideoPlayerViewManager() {
    }

    /**
     * The JVM creates the instance once, when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        private static final VideoPlayerViewManager instance = new VideoPlayerViewManager();
    }

    /**
     * Lets a caller watch state changes and decide whether the share panel appears when playback
     * ends.
     */
    public interface OnPlayCompleteListener {
        /**
         * 播放状态变化的回调
         *
         * @param playWhenReady 播放状态
         * @return 是否分享按钮显示
         */
        boolean onPlayStateChange(int playWhenReady, VideoPlayerView videoPlayerView);
    }
}
