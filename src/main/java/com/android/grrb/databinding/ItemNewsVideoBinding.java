/*
 * Binds the views of the item_news_video layout: a RelativeLayout root holding a JzvdStd video
 * player, comment and share icons, an info bar, a title, a time and a bottom view. Either inflate
 * overload inflates the layout and hands its root to bind, and bind can also be called on a view
 * inflated elsewhere. bind resolves each view by id in a fixed order and throws on the first one
 * that is absent, so a successful result has all nine public fields set.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.android.grrb.R;

public final class ItemNewsVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout layoutContentVideo;

  /**
   * Holds the same object as rootView, because bind assigns it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout layoutItemVideo;

  @NonNull
  public final JzvdStd playerVideo;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewBottom;

  private ItemNewsVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout infoLayout,
      @NonNull ImageView ivComment, @NonNull ImageView ivShare,
      @NonNull RelativeLayout layoutContentVideo, @NonNull RelativeLayout layoutItemVideo,
      @NonNull JzvdStd playerVideo, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.ivComment = ivComment;
    this.ivShare = ivShare;
    this.layoutContentVideo = layoutContentVideo;
    this.layoutItemVideo = layoutItemVideo;
    this.playerVideo = playerVideo;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater, so the returned view is always the inflated root and
    // never the parent; the parent is still passed so the root's layout parameters are built for
    // it.
    View root = inflater.inflate(R.layout.item_news_video, parent, false);
    // A null parent with attachToParent true fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // On any break, id still holds the id just searched for; with everything present except
    // player_video, for instance, the error names player_video.
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_content_video;
      RelativeLayout layoutContentVideo = rootView.findViewById(id);
      if (layoutContentVideo == null) {
        break missingId;
      }

      RelativeLayout layoutItemVideo = (RelativeLayout) rootView;

      id = R.id.player_video;
      // If a view with id player_video exists but is not a JzvdStd, the assignment throws
      // ClassCastException rather than taking the missing-view path.
      JzvdStd playerVideo = rootView.findViewById(id);
      if (playerVideo == null) {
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

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ItemNewsVideoBinding((RelativeLayout) rootView, infoLayout, ivComment, ivShare,
          layoutContentVideo, layoutItemVideo, playerVideo, textTime, textTitle, viewBottom);
    }
    // Resources.NotFoundException is thrown here instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
