/*
 * Binds the fragment_full_video layout: a ConstraintLayout root with a danmaku view, three image
 * controls, a title view, an end-state container and a video player. The inflate overloads create
 * the tree and hand it to bind. bind looks up each child in a fixed order, and all of them must be
 * present before the private constructor runs. Several ids here (ivBack, ivFullScreen, liveTitle,
 * llLiveEnd, videoPlayer) are the same R.id constants used by DialogVideoPlayerBinding. Each
 * lookup is scoped to its own root, so the two bindings do not interfere.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_live.R;
import com.pribevan.xsb_live.widget.LiveHeaderMarqueeTextView;
import com.pribevan.xsb_live.widget.danmaku.engine.DanmakuView;

public final class FragmentFullVideoBinding implements ViewBinding {
  /**
   * Exposed via getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Adds a danmaku view that DialogVideoPlayerBinding does not have. It is required here, so a
   * layout without danmaku_full_view cannot be bound.
   */
  @NonNull
  public final DanmakuView danmakuFullView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDanmakuSetting;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final LiveHeaderMarqueeTextView liveTitle;

  @NonNull
  public final LinearLayout llLiveEnd;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private FragmentFullVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DanmakuView danmakuFullView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDanmakuSetting, @NonNull ImageView ivFullScreen,
      @NonNull LiveHeaderMarqueeTextView liveTitle, @NonNull LinearLayout llLiveEnd,
      @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.danmakuFullView = danmakuFullView;
    this.ivBack = ivBack;
    this.ivDanmakuSetting = ivDanmakuSetting;
    this.ivFullScreen = ivFullScreen;
    this.liveTitle = liveTitle;
    this.llLiveEnd = llLiveEnd;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then optionally attaches. A true attachToParent with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static FragmentFullVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_full_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullVideoBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // The first lookup is danmaku_full_view. If it is absent, no other view is checked and the
      // error names it alone.
      id = R.id.danmaku_full_view;
      DanmakuView danmakuFullView = (DanmakuView) rootView.findViewById(id);
      if (danmakuFullView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_danmaku_setting;
      ImageView ivDanmakuSetting = (ImageView) rootView.findViewById(id);
      if (ivDanmakuSetting == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = (ImageView) rootView.findViewById(id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      LiveHeaderMarqueeTextView liveTitle = (LiveHeaderMarqueeTextView) rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.llLiveEnd;
      LinearLayout llLiveEnd = (LinearLayout) rootView.findViewById(id);
      if (llLiveEnd == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = (VideoPlayerView) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views. The root cast fails with
      // ClassCastException for a non-ConstraintLayout root.
      return new FragmentFullVideoBinding((ConstraintLayout) rootView, danmakuFullView, ivBack,
          ivDanmakuSetting, ivFullScreen, liveTitle, llLiveEnd, videoPlayer);
    }
    // The shared failure path for every break: the missing id is turned into its resource name and
    // put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
