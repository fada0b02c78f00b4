/*
 * Wraps one inflated item_wemedia_news_video layout and keeps references to its root and 27 public
 * view fields, so callers read views from fields instead of searching the tree each time. Either
 * inflate overload leads into bind. bind resolves 26 IDs once and checks each result, then passes
 * everything to the private constructor. bind is the only way to build an instance, so every field
 * is set exactly once and is non-null afterwards. A layout without one of the IDs makes bind throw
 * instead of returning a partly filled binding.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;
import vellavio.android.com.depends.widget.SelfadaptionImageView;

public final class ItemWemediaNewsVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it is given to
   * that class; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final SelfadaptionImageView imageview;

  @NonNull
  public final FrameLayout imageviewLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final RelativeLayout layoutContentVideo;

  /**
   * Same object as rootView: bind assigns the cast root here instead of looking it up by ID, so
   * the two fields always refer to one view.
   */
  @NonNull
  public final RelativeLayout layoutItemVideo;

  @NonNull
  public final LinearLayout layoutPraise;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout linearCommentsharepraise;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTimeRightbottom;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final View viewBottom;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores references and makes no checks of its own.
   */
  private ItemWemediaNewsVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView follow,
      @NonNull CircleImageView image, @NonNull SelfadaptionImageView imageview,
      @NonNull FrameLayout imageviewLayout, @NonNull LinearLayout infoLayout,
      @NonNull ImageView ivComment, @NonNull ImageView ivPlay, @NonNull ImageView ivPraise,
      @NonNull ImageView ivShare, @NonNull LinearLayout layoutComment,
      @NonNull RelativeLayout layoutContentVideo, @NonNull RelativeLayout layoutItemVideo,
      @NonNull LinearLayout layoutPraise, @NonNull LinearLayout layoutShare,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout linearCommentsharepraise,
      @NonNull TextView textName, @NonNull TextView textSource, @NonNull TextView textSummary,
      @NonNull TextView textTime, @NonNull TextView textTimeRightbottom,
      @NonNull TextView textTitle, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvCommentNum, @NonNull TextView tvPraiseNum, @NonNull TextView tvShareNum,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.follow = follow;
    this.image = image;
    this.imageview = imageview;
    this.imageviewLayout = imageviewLayout;
    this.infoLayout = infoLayout;
    this.ivComment = ivComment;
    this.ivPlay = ivPlay;
    this.ivPraise = ivPraise;
    this.ivShare = ivShare;
    this.layoutComment = layoutComment;
    this.layoutContentVideo = layoutContentVideo;
    this.layoutItemVideo = layoutItemVideo;
    this.layoutPraise = layoutPraise;
    this.layoutShare = layoutShare;
    this.layoutTitle = layoutTitle;
    this.linearCommentsharepraise = linearCommentsharepraise;
    this.textName = textName;
    this.textSource = textSource;
    this.textSummary = textSummary;
    this.textTime = textTime;
    this.textTimeRightbottom = textTimeRightbottom;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
    this.tvCommentNum = tvCommentNum;
    this.tvPraiseNum = tvPraiseNum;
    this.tvShareNum = tvShareNum;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the same view that inflate created or that was passed to bind; repeated calls give the
   * same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static ItemWemediaNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWemediaNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent here only supplies layout
    // params for the root, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_wemedia_news_video, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the ID lookups see the same tree either way.
    return bind(root);
  }

  /**
   * Resolves the views in a fixed order and keeps the current ID in id, so when a lookup returns
   * null the code after the labelled block knows which ID failed. For example, if the layout lacks
   * text_source but has every earlier ID, the lookups from follow through text_name succeed, id is
   * left at R.id.text_source, and the exception names it. The view passed in must also be a
   * RelativeLayout, or a cast throws ClassCastException.
   */
  @NonNull
  public static ItemWemediaNewsVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    // The label lets any failed check jump past the return to the throw below; control leaves the
    // block without returning only through a break.
    missingId: {
      id = R.id.follow;
      TextView follow = rootView.findViewById(id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageview;
      SelfadaptionImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_layout;
      FrameLayout imageviewLayout = rootView.findViewById(id);
      if (imageviewLayout == null) {
        break missingId;
      }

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

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_content_video;
      RelativeLayout layoutContentVideo = rootView.findViewById(id);
      if (layoutContentVideo == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup or null check, so this step can never take the
      // missing-view path; it throws ClassCastException instead if the root is not a
      // RelativeLayout.
      RelativeLayout layoutItemVideo = (RelativeLayout) rootView;

      id = R.id.layout_praise;
      LinearLayout layoutPraise = rootView.findViewById(id);
      if (layoutPraise == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.linear_commentsharepraise;
      LinearLayout linearCommentsharepraise = rootView.findViewById(id);
      if (linearCommentsharepraise == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = rootView.findViewById(id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = rootView.findViewById(id);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_time_rightbottom;
      TextView textTimeRightbottom = rootView.findViewById(id);
      if (textTimeRightbottom == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = rootView.findViewById(id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null views; the root is cast again here for
      // the rootView field.
      return new ItemWemediaNewsVideoBinding((RelativeLayout) rootView, follow, image, imageview,
          imageviewLayout, infoLayout, ivComment, ivPlay, ivPraise, ivShare, layoutComment,
          layoutContentVideo, layoutItemVideo, layoutPraise, layoutShare, layoutTitle,
          linearCommentsharepraise, textName, textSource, textSummary, textTime, textTimeRightbottom,
          textTitle, titleLayout, tvCommentNum, tvPraiseNum, tvShareNum, viewBottom);
    }
    // Only reached through a break, with id holding the first ID that was not found;
    // getResourceName turns it into a readable name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller never receives a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
