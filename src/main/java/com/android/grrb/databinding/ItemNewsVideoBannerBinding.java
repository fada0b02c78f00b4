/*
 * Binds the views of the item_news_video_banner layout, whose RelativeLayout root holds a content
 * image, a play icon, an info area, a player area, a title and a time. The inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each child by id once and throws if
 * any is absent, so every public field is non-null after construction.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.SelfadaptionImageView;

/**
 * Binding for R.layout.item_news_video_banner. getRoot() and layoutItemVideo return the same
 * RelativeLayout. SelfadaptionImageView here is the vellavio.android.com.depends.widget class, so the
 * layout must use that class or a subclass.
 */
public final class ItemNewsVideoBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SelfadaptionImageView imageContent;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout layoutItemVideo;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemNewsVideoBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull SelfadaptionImageView imageContent, @NonNull RelativeLayout infoLayout,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout layoutItemVideo,
      @NonNull RelativeLayout playerLayout, @NonNull TextView textTime,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageContent = imageContent;
    this.infoLayout = infoLayout;
    this.ivPlay = ivPlay;
    this.layoutItemVideo = layoutItemVideo;
    this.playerLayout = playerLayout;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false lets the root take layout parameters that fit that
    // parent while the return value stays the root itself, which bind needs; attachment then
    // happens explicitly, and only when asked for.
    View root = inflater.inflate(R.layout.item_news_video_banner, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoBannerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the lookup that failed. For example, if image_content and
    // info_layout resolve but iv_play does not, id is R.id.iv_play when the break runs, and the
    // exception message names iv_play.
    missingId: {
      id = R.id.image_content;
      SelfadaptionImageView imageContent = rootView.findViewById(id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.info_layout;
      RelativeLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException, instead of reaching the missing-id path, if the root
      // is not a RelativeLayout; id is not updated at this step.
      RelativeLayout layoutItemVideo = (RelativeLayout) rootView;

      id = R.id.player_layout;
      RelativeLayout playerLayout = rootView.findViewById(id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemNewsVideoBannerBinding((RelativeLayout) rootView, imageContent, infoLayout,
          ivPlay, layoutItemVideo, playerLayout, textTime, textTitle);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
