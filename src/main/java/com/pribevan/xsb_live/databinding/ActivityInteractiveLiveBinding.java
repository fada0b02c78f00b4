/*
 * Binds the live-room screen's layout to one object that holds a direct reference to each of its
 * views, so callers skip repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_interactive_live, optionally attaches it to a parent and passes the root to
 * bind. bind can also be called directly on a view that is already inflated. bind resolves every
 * required id under the root and wraps the two included sub-layouts in their own binding objects.
 * It builds the instance only when every view is found, and otherwise throws naming the first id
 * that is missing.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zhpan.bannerview.BannerViewPager;
import com.pribevan.video.VideoPlayerView;
import com.pribevan.view.LoadingView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.InputView;
import com.pribevan.xsb_live.widget.SunriseInfoView;
import com.pribevan.xsb_live.widget.danmaku.engine.DanmakuView;
import com.pribevan.xsb_live.widget.likeView.LiveLikeView;

/**
 * Implements ViewBinding so getRoot exposes the layout root. The constructor is private, so
 * instances come only from bind, directly or through inflate, and every field is final and set
 * once.
 */
public final class ActivityInteractiveLiveBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; bind throws ClassCastException if the
   * layout's root is any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierVideoImg;

  @NonNull
  public final ImageView bmHistory;

  @NonNull
  public final ImageView bmLike;

  @NonNull
  public final ImageView bmShare;

  @NonNull
  public final ImageView bmShoping;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final VideoPlayerView dualVideoPlayer;

  @NonNull
  public final FrameLayout flCountdown;

  /**
   * Holds a nested binding rather than a View: bind finds the included view with id
   * includeCountdown and binds its children through ActivityLiveRoomCountdownViewBinding.
   */
  @NonNull
  public final ActivityLiveRoomCountdownViewBinding includeCountdown;

  /**
   * Nested binding for the included view with id includeTop, built the same way as
   * includeCountdown.
   */
  @NonNull
  public final ActivityLiveRoomTopViewBinding includeTop;

  @NonNull
  public final ImageView ivDanmakuSetting;

  @NonNull
  public final ImageView ivDualCover;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSingleCover;

  @NonNull
  public final ImageFilterView liveBg;

  @NonNull
  public final RoundTextView liveState;

  @NonNull
  public final LiveLikeView liveView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rcvCameraPosition;

  @NonNull
  public final BannerViewPager right1;

  @NonNull
  public final BannerViewPager right2;

  @NonNull
  public final BannerViewPager right3;

  @NonNull
  public final InputView sendMsg;

  @NonNull
  public final VideoPlayerView singleVideoPlayer;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final Space space6;

  @NonNull
  public final RoundTextView summaryState;

  @NonNull
  public final SunriseInfoView sunRaise;

  @NonNull
  public final RoundTextView tvLikeCount;

  @NonNull
  public final RoundTextView tvShareCount;

  @NonNull
  public final RoundTextView welcomeView;

  /**
   * Does no lookups or null checks of its own; it relies on bind having already verified that
   * every argument was found.
   */
  private ActivityInteractiveLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierVideoImg, @NonNull ImageView bmHistory, @NonNull ImageView bmLike,
      @NonNull ImageView bmShare, @NonNull ImageView bmShoping, @NonNull DanmakuView danmakuView,
      @NonNull VideoPlayerView dualVideoPlayer, @NonNull FrameLayout flCountdown,
      @NonNull ActivityLiveRoomCountdownViewBinding includeCountdown,
      @NonNull ActivityLiveRoomTopViewBinding includeTop, @NonNull ImageView ivDanmakuSetting,
      @NonNull ImageView ivDualCover, @NonNull ImageView ivFullScreen, @NonNull ImageView ivMute,
      @NonNull ImageView ivSingleCover, @NonNull ImageFilterView liveBg,
      @NonNull RoundTextView liveState, @NonNull LiveLikeView liveView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rcvCameraPosition,
      @NonNull BannerViewPager right1, @NonNull BannerViewPager right2,
      @NonNull BannerViewPager right3, @NonNull InputView sendMsg,
      @NonNull VideoPlayerView singleVideoPlayer, @NonNull Space space3, @NonNull Space space4,
      @NonNull Space space5, @NonNull Space space6, @NonNull RoundTextView summaryState,
      @NonNull SunriseInfoView sunRaise, @NonNull RoundTextView tvLikeCount,
      @NonNull RoundTextView tvShareCount, @NonNull RoundTextView welcomeView) {
    // Arguments are positional and many share a type (ImageView, RoundTextView, Space,
    // BannerViewPager). If the order in bind's constructor call drifts from this list, the code
    // still compiles but fields point at the wrong views.
    this.rootView = rootView;
    this.barrierVideoImg = barrierVideoImg;
    this.bmHistory = bmHistory;
    this.bmLike = bmLike;
    this.bmShare = bmShare;
    this.bmShoping = bmShoping;
    this.danmakuView = danmakuView;
    this.dualVideoPlayer = dualVideoPlayer;
    this.flCountdown = flCountdown;
    this.includeCountdown = includeCountdown;
    this.includeTop = includeTop;
    this.ivDanmakuSetting = ivDanmakuSetting;
    this.ivDualCover = ivDualCover;
    this.ivFullScreen = ivFullScreen;
    this.ivMute = ivMute;
    this.ivSingleCover = ivSingleCover;
    this.liveBg = liveBg;
    this.liveState = liveState;
    this.liveView = liveView;
    this.loadingView = loadingView;
    this.rcvCameraPosition = rcvCameraPosition;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.sendMsg = sendMsg;
    this.singleVideoPlayer = singleVideoPlayer;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.space6 = space6;
    this.summaryState = summaryState;
    this.sunRaise = sunRaise;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
    this.welcomeView = welcomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, which is what a caller sets as content or
    // adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityInteractiveLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root's XML layout_ attributes against a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractiveLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated view itself. With attach set to true, the inflater
    // would return the parent, so bind would receive the wrong root.
    View root = inflater.inflate(R.layout.activity_interactive_live, parent, false);
    // If attachToParent is true while parent is null, addView fails with a NullPointerException
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the views on the new root, so a layout missing any required id makes inflate throw
    // as well.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first null. For example, if bm_like is absent, id
   * still holds R.id.bm_like when the break runs, so the message names bm_like even though
   * barrierVideoImg and bm_history were found. Any ids after bm_like are never checked.
   */
  @NonNull
  public static ActivityInteractiveLiveBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break from this labeled block skips the return at its end, so control falls through to the
    // exception below.
    missingId: {
      id = R.id.barrierVideoImg;
      Barrier barrierVideoImg = rootView.findViewById(id);
      if (barrierVideoImg == null) {
        break missingId;
      }

      id = R.id.bm_history;
      ImageView bmHistory = rootView.findViewById(id);
      if (bmHistory == null) {
        break missingId;
      }

      id = R.id.bm_like;
      ImageView bmLike = rootView.findViewById(id);
      if (bmLike == null) {
        break missingId;
      }

      id = R.id.bm_share;
      ImageView bmShare = rootView.findViewById(id);
      if (bmShare == null) {
        break missingId;
      }

      id = R.id.bm_shoping;
      ImageView bmShoping = rootView.findViewById(id);
      if (bmShoping == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.dualVideoPlayer;
      VideoPlayerView dualVideoPlayer = rootView.findViewById(id);
      if (dualVideoPlayer == null) {
        break missingId;
      }

      id = R.id.flCountdown;
      FrameLayout flCountdown = rootView.findViewById(id);
      if (flCountdown == null) {
        break missingId;
      }

      // The include tag's own id must be present on the included root, or the lookup fails here
      // before the nested binding is tried.
      id = R.id.includeCountdown;
      View includeCountdown = rootView.findViewById(id);
      if (includeCountdown == null) {
        break missingId;
      }
      // The nested bind checks the included layout's children itself. A child missing there throws
      // from that call, before the views after this one are checked.
      ActivityLiveRoomCountdownViewBinding binding_includeCountdown = ActivityLiveRoomCountdownViewBinding.bind(includeCountdown);

      id = R.id.includeTop;
      View includeTop = rootView.findViewById(id);
      if (includeTop == null) {
        break missingId;
      }
      // Same pattern as includeCountdown: the top sub-layout is found by its include id and its
      // children are bound separately.
      ActivityLiveRoomTopViewBinding binding_includeTop = ActivityLiveRoomTopViewBinding.bind(includeTop);

      id = R.id.iv_danmaku_setting;
      ImageView ivDanmakuSetting = rootView.findViewById(id);
      if (ivDanmakuSetting == null) {
        break missingId;
      }

      id = R.id.iv_dual_cover;
      ImageView ivDualCover = rootView.findViewById(id);
      if (ivDualCover == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_single_cover;
      ImageView ivSingleCover = rootView.findViewById(id);
      if (ivSingleCover == null) {
        break missingId;
      }

      id = R.id.liveBg;
      ImageFilterView liveBg = rootView.findViewById(id);
      if (liveBg == null) {
        break missingId;
      }

      id = R.id.liveState;
      RoundTextView liveState = rootView.findViewById(id);
      if (liveState == null) {
        break missingId;
      }

      id = R.id.liveView;
      LiveLikeView liveView = rootView.findViewById(id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcv_camera_position;
      RecyclerView rcvCameraPosition = rootView.findViewById(id);
      if (rcvCameraPosition == null) {
        break missingId;
      }

      // right1 to right3 are three separate banner pagers, each required. Removing one from the
      // layout makes bind throw at its id.
      id = R.id.right1;
      BannerViewPager right1 = rootView.findViewById(id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      BannerViewPager right2 = rootView.findViewById(id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right3;
      BannerViewPager right3 = rootView.findViewById(id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      InputView sendMsg = rootView.findViewById(id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.singleVideoPlayer;
      VideoPlayerView singleVideoPlayer = rootView.findViewById(id);
      if (singleVideoPlayer == null) {
        break missingId;
      }

      // The Space views only take part in the layout, but they are still required, so each must
      // remain in the XML for bind to succeed.
      id = R.id.space3;
      Space space3 = rootView.findViewById(id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = rootView.findViewById(id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = rootView.findViewById(id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.space6;
      Space space6 = rootView.findViewById(id);
      if (space6 == null) {
        break missingId;
      }

      id = R.id.summaryState;
      RoundTextView summaryState = rootView.findViewById(id);
      if (summaryState == null) {
        break missingId;
      }

      id = R.id.sun_raise;
      SunriseInfoView sunRaise = rootView.findViewById(id);
      if (sunRaise == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      RoundTextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      RoundTextView tvShareCount = rootView.findViewById(id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.welcomeView;
      RoundTextView welcomeView = rootView.findViewById(id);
      if (welcomeView == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is why each constructor parameter
      // can be marked NonNull.
      return new ActivityInteractiveLiveBinding((ConstraintLayout) rootView, barrierVideoImg,
          bmHistory, bmLike, bmShare, bmShoping, danmakuView, dualVideoPlayer, flCountdown,
          binding_includeCountdown, binding_includeTop, ivDanmakuSetting, ivDualCover, ivFullScreen,
          ivMute, ivSingleCover, liveBg, liveState, liveView, loadingView, rcvCameraPosition,
          right1, right2, right3, sendMsg, singleVideoPlayer, space3, space4, space5, space6,
          summaryState, sunRaise, tvLikeCount, tvShareCount, welcomeView);
    }
    // Runs only after a break, so id is always the id of the failed lookup. getResourceName turns
    // that number into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this exception instead of leaving a null field, so callers
    // never see a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
