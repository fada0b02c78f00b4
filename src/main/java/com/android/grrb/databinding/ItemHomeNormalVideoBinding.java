/*
 * Holds typed references to the views of item_home_normal_video, whose RelativeLayout root also
 * serves as the layoutItemVideo field. The inflate overloads build the tree and hand it to bind,
 * which checks eight child ids in turn and builds the instance only when all are present; an
 * absent one ends in a NullPointerException naming it. The player field is typed as JzvdStd from
 * the imported cn.jzvd package, so the layout must declare that view class under player_video.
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

public final class ItemHomeNormalVideoBinding implements ViewBinding {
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
   * Same object as the root: bind assigns rootView itself here rather than looking up a child, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout layoutItemVideo;

  @NonNull
  public final JzvdStd playerVideo;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Kept as a plain View, so bind applies no cast and any view class under view_bottom is
   * accepted.
   */
  @NonNull
  public final View viewBottom;

  private ItemHomeNormalVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivComment, @NonNull ImageView ivShare,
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
  public static ItemHomeNormalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeNormalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not parent, comes back; parent only informs
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.item_home_normal_video, parent, false);
    // Manual attach; a call with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNormalVideoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = (ImageView) rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_content_video;
      RelativeLayout layoutContentVideo = (RelativeLayout) rootView.findViewById(id);
      if (layoutContentVideo == null) {
        break missingId;
      }

      // No lookup or null check here, since the root itself is used, and id is left unchanged; a
      // later failure at player_video still sets and reports player_video. A root of another type
      // throws ClassCastException at this cast.
      RelativeLayout layoutItemVideo = (RelativeLayout) rootView;

      id = R.id.player_video;
      // If player_video exists but is not a JzvdStd, this cast throws ClassCastException instead
      // of the missing-view error.
      JzvdStd playerVideo = (JzvdStd) rootView.findViewById(id);
      if (playerVideo == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      return new ItemHomeNormalVideoBinding((RelativeLayout) rootView, infoLayout, ivComment,
          ivShare, layoutContentVideo, layoutItemVideo, playerVideo, textTime, textTitle,
          viewBottom);
    }
    // id holds the id of the lookup that broke out; if only view_bottom is absent, the message
    // ends in id/view_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
