/*
 * Gives typed references to the 23 child views of the item_wemedia_catalogtop layout, whose root
 * is a LinearLayout, so callers avoid repeated lookups. Both inflate overloads inflate that layout
 * and pass its root to bind; callers can also hand an already inflated view straight to bind. bind
 * looks up each ID in a fixed order and builds an instance only once every view has been found.
 * The first ID that is not found ends the lookup with an exception that names it. Every reference
 * is final and set once in the private constructor, so a binding always points into the tree it
 * was built from.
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
 * A view binding for {@link View} objects, providing type-safe references to each
 * of the widgets in the View.
 */
public final class ItemWemediaCatalogtopBinding implements ViewBinding {
  /**
   * Exposed through getRoot rather than as a public field. bind fills it by casting the view it is
   * given, so that view must be a LinearLayout.
   */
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
   * Private, so instances come only from bind, which has already checked that no argument is null.
   * The argument order must match the call at the end of bind: many arguments share a type, so a
   * swapped pair would still compile but point fields at the wrong views.
   */
  private ItemWemediaCatalogtopBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout comment, @NonNull ImageView commentImage,
      @NonNull LinearLayout content2, @NonNull TextView follow, @NonNull CircleImageView image,
      @NonNull SelfadaptionImageView image0, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull RelativeLayout like, @NonNull ImageView likeImage,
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
   * Meets the ViewBinding contract with the narrower LinearLayout type and returns the same object
   * that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWemediaCatalogtopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build the root's layout parameters for,
    // and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWemediaCatalogtopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container, but
    // attachToRoot is always false here. Attaching through the inflater would make it return the
    // parent instead of the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.item_wemedia_catalogtop, parent, false);
    // Attachment happens before bind, so a missing ID throws after the view has already been added
    // to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWemediaCatalogtopBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that when a break leaves the block it still holds the ID of the
    // view that was not found.
    int id;
    // A labeled block used as a forward jump: any null lookup breaks to the error path after the
    // block and skips the return. For example, if R.id.comment is found but R.id.comment_image is
    // not, id holds R.id.comment_image at the break, and that name is reported.
    missingId: {
      id = R.id.comment;
      // findViewById searches the root and all its descendants. Its result is cast to the local's
      // declared type, so a view of another class under this ID throws ClassCastException instead
      // of failing the null check.
      RelativeLayout comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_image;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.content_2;
      LinearLayout content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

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

      id = R.id.image_0;
      SelfadaptionImageView image0 = rootView.findViewById(id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.like;
      RelativeLayout like = rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.linear_imagecontent;
      LinearLayout linearImagecontent = rootView.findViewById(id);
      if (linearImagecontent == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = rootView.findViewById(id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_like;
      TextView textLike = rootView.findViewById(id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = rootView.findViewById(id);
      if (textShare == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The cast throws ClassCastException if bind was
      // given a root that is not a LinearLayout.
      return new ItemWemediaCatalogtopBinding((LinearLayout) rootView, comment, commentImage,
          content2, follow, image, image0, image1, image2, image3, like, likeImage,
          linearImagecontent, share, shareImage, textComment, textContent, textLike, textName,
          textShare, textSummary, textTime, titleLayout, viewBottom);
    }
    // Turns the numeric ID into its resource name, in package:type/entry form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
