/*
 * Binds the dialog_video_player layout, a ConstraintLayout root holding two image buttons, a title
 * view, an end-state container and a video player. Inflation and binding follow one path: inflate
 * creates the tree, and bind checks each required child by id. Construction happens only once
 * every child was found; otherwise a NullPointerException names the first missing id.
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

public final class DialogVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view a caller adds to a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final LiveHeaderMarqueeTextView liveTitle;

  @NonNull
  public final LinearLayout llLiveEnd;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private DialogVideoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFullScreen, @NonNull LiveHeaderMarqueeTextView liveTitle,
      @NonNull LinearLayout llLiveEnd, @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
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

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static DialogVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding the root manually after a non-attaching inflate means bind always receives the layout's
   * own root. When attaching, parent must not be null.
   */
  @NonNull
  public static DialogVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPlayerBinding bind(@NonNull View rootView) {
    // The labelled block turns each missing view into a single jump to the shared error path
    // below, with id naming the culprit.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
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

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // runs only after every child lookup has passed.
      return new DialogVideoPlayerBinding((ConstraintLayout) rootView, ivBack, ivFullScreen,
          liveTitle, llLiveEnd, videoPlayer);
    }
    // For example, a tree without llLiveEnd exits at that check, and the message includes the
    // resource name of R.id.llLiveEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
