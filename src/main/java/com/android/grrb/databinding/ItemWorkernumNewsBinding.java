/*
 * Binds the views of the item_workernum_news layout to typed, final fields so callers can reach
 * them without their own lookups. Either inflate overload creates the view tree and hands its root
 * to bind, which finds each of the 23 child views by id in a fixed order and then calls the
 * private constructor. bind can also wrap a tree that already exists. A binding is only built when
 * every listed view is present, so none of its view fields is null.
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

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;
import vellavio.android.com.depends.widget.SelfadaptionImageView;

/**
 * Instances can only come from bind, since the constructor is private. Each instance holds
 * references to views of one inflated tree rather than copies of them.
 */
public final class ItemWorkernumNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout comment;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final SelfadaptionImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final RelativeLayout like;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout linearImagecontent;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View viewBottom;

  /**
   * Only stores references that bind has already checked. All lookup and null checking lives in
   * bind, not here.
   */
  private ItemWorkernumNewsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout comment,
      @NonNull ImageView commentImage, @NonNull LinearLayout content2, @NonNull TextView follow,
      @NonNull CircleImageView image, @NonNull SelfadaptionImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull RelativeLayout like, @NonNull ImageView likeImage,
      @NonNull LinearLayout linearImagecontent, @NonNull RelativeLayout share,
      @NonNull ImageView shareImage, @NonNull TextView textComment, @NonNull TextView textContent,
      @NonNull TextView textLike, @NonNull TextView textName, @NonNull TextView textShare,
      @NonNull TextView textSummary, @NonNull TextView textTime,
      @NonNull RelativeLayout titleLayout, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentImage = commentImage;
    this.content2 = content2;
    this.follow = follow;
    this.image = image;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.like = like;
    this.likeImage = likeImage;
    this.linearImagecontent = linearImagecontent;
    this.share = share;
    this.shareImage = shareImage;
    this.textComment = textComment;
    this.textContent = textContent;
    this.textLike = textLike;
    this.textName = textName;
    this.textShare = textShare;
    this.textSummary = textSummary;
    this.textTime = textTime;
    this.titleLayout = titleLayout;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, which is the view a host places on
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the view is left detached.
   */
  @NonNull
  public static ItemWorkernumNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build matching layout parameters, and attaching is done
   * separately below. Passing attachToParent as true needs a non-null parent, because addView is
   * then called on it.
   */
  @NonNull
  public static ItemWorkernumNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. bind
    // needs that root to find the children and to cast it.
    View root = inflater.inflate(R.layout.item_workernum_news, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so bind always receives the inflated root whether
      // or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in turn with findViewById, which searches rootView and all its
   * descendants. The first null result stops the search. This works on any tree that contains
   * these ids, not only one made by inflate.
   */
  @NonNull
  public static ItemWorkernumNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Recording the id before each lookup is what lets the code after the block name the view
      // that was missing. The same pattern repeats for all 23 views.
      id = R.id.comment;
      RelativeLayout comment = rootView.findViewById(R.id.comment);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_image;
      ImageView commentImage = rootView.findViewById(R.id.comment_image);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.content_2;
      LinearLayout content2 = rootView.findViewById(R.id.content_2);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = rootView.findViewById(R.id.follow);
      if (follow == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_0;
      SelfadaptionImageView image0 = rootView.findViewById(R.id.image_0);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(R.id.image_1);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(R.id.image_2);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(R.id.image_3);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.like;
      RelativeLayout like = rootView.findViewById(R.id.like);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = rootView.findViewById(R.id.like_image);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.linear_imagecontent;
      LinearLayout linearImagecontent = rootView.findViewById(R.id.linear_imagecontent);
      if (linearImagecontent == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = rootView.findViewById(R.id.share_image);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = rootView.findViewById(R.id.text_comment);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(R.id.text_content);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_like;
      TextView textLike = rootView.findViewById(R.id.text_like);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(R.id.text_name);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = rootView.findViewById(R.id.text_share);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = rootView.findViewById(R.id.text_summary);
      if (textSummary == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(R.id.text_time);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(R.id.view_bottom);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views. The root itself is cast here,
      // not looked up.
      return new ItemWorkernumNewsBinding((LinearLayout) rootView, comment, commentImage, content2,
          follow, image, image0, image1, image2, image3, like, likeImage, linearImagecontent, share,
          shareImage, textComment, textContent, textLike, textName, textShare, textSummary,
          textTime, titleLayout, viewBottom);
    }
    // Example: if the layout had every view except text_like, id holds R.id.text_like here. The
    // message then ends with the full resource name of text_like rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException at bind time, instead of surfacing later
    // as a null dereference on a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
