/*
 * Holds typed references into the activity_pip layout: its FrameLayout root, a ProgressBar and a
 * VideoPlayerView. inflate creates the layout and hands it to bind, which looks up each required
 * child by id in a fixed order. It fails with a NullPointerException naming the first id it cannot
 * find. flParent and getRoot return the same FrameLayout object.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.video.VideoPlayerView;
import com.pribevan.xsb_news.R;

public final class ActivityPipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar enterPipPb;

  @NonNull
  public final FrameLayout flParent;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private ActivityPipBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar enterPipPb,
      @NonNull FrameLayout flParent, @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.enterPipPb = enterPipPb;
    this.flParent = flParent;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the missing view.
    // For example, if enterPipPb is found but video_player is not, id still holds
    // R.id.video_player and the message names that id.
    int id;
    missingId: {
      id = R.id.enterPipPb;
      ProgressBar enterPipPb = rootView.findViewById(id);
      if (enterPipPb == null) {
        break missingId;
      }

      // flParent needs no lookup because it is the root view itself. A root that is not a
      // FrameLayout throws ClassCastException here, after enterPipPb has already been found.
      FrameLayout flParent = (FrameLayout) rootView;

      id = R.id.video_player;
      VideoPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityPipBinding((FrameLayout) rootView, enterPipPb, flParent, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
