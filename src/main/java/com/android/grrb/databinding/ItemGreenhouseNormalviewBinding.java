/*
 * Wraps one inflated item_greenhouse_normalview layout so callers reach its 25 child views through
 * final fields instead of repeated id lookups. Both inflate overloads pass the new tree to bind,
 * which resolves every child by resource id from the root, stops at the first absent view, and
 * only then calls the private constructor, so a built instance never holds a null field. The root
 * must be a LinearLayout, and getRoot hands back that same view for adding to a list or screen.
 * The binding keeps no state beyond these references.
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
import com.android.grrb.widget.CircleImageView;

import vellavio.android.com.depends.widget.RatioFrameLayout;

public final class ItemGreenhouseNormalviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as LinearLayout because bind casts the view it receives to
   * that type; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final RelativeLayout comment;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LinearLayout content2;

  /**
   * Typed as RatioFrameLayout from the imported widget package; bind casts the view under
   * frame_bigimage to it, so the layout must declare that class or a subclass there.
   */
  @NonNull
  public final RatioFrameLayout frameBigimage;

  /**
   * Found under id image and cast to CircleImageView, so a plain ImageView under that id throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView image;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final LinearLayout layoutLike;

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
  public final TextView textLike;

  @NonNull
  public final TextView textLikenum;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body just stores the references it is given.
   */
  private ItemGreenhouseNormalviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView bigImage,
      @NonNull RelativeLayout comment, @NonNull ImageView commentImage, @NonNull LinearLayout content2,
      @NonNull RatioFrameLayout frameBigimage, @NonNull CircleImageView image,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull ImageView imageLike, @NonNull LinearLayout layoutLike, @NonNull RelativeLayout like,
      @NonNull ImageView likeImage, @NonNull LinearLayout linearImagecontent,
      @NonNull RelativeLayout share, @NonNull ImageView shareImage, @NonNull TextView textComment,
      @NonNull TextView textLike, @NonNull TextView textLikenum, @NonNull TextView textName,
      @NonNull TextView textShare, @NonNull TextView textSummary, @NonNull TextView textTime,
      @NonNull TextView textTitle, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.comment = comment;
    this.commentImage = commentImage;
    this.content2 = content2;
    this.frameBigimage = frameBigimage;
    this.image = image;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageLike = imageLike;
    this.layoutLike = layoutLike;
    this.like = like;
    this.likeImage = likeImage;
    this.linearImagecontent = linearImagecontent;
    this.share = share;
    this.shareImage = shareImage;
    this.textComment = textComment;
    this.textLike = textLike;
    this.textLikenum = textLikenum;
    this.textName = textName;
    this.textShare = textShare;
    this.textSummary = textSummary;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, so adding it to a parent places the
   * whole item, with all the bound children inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: layout parameters on the root element are not resolved
   * against any container, and nothing is attached.
   */
  @NonNull
  public static ItemGreenhouseNormalviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so this overload can never reach the addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreenhouseNormalviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is wanted, so the call returns
    // the layout's own root rather than the parent; a given parent only supplies layout parameters
    // for that root.
    View root = inflater.inflate(R.layout.item_greenhouse_normalview, parent, false);
    // Attachment happens here by hand instead; parent must be non-null whenever attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then resolves the children of the fresh tree, so a layout that lacks any required id
    // fails at inflate time.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example a recycled item view; the root
   * must be a LinearLayout and each id must map to a view of the type it is cast to.
   */
  @NonNull
  public static ItemGreenhouseNormalviewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    // Labeled block: each failed check breaks out with id still set to the id just tried, skipping
    // the constructor and falling through to the throw; a full pass returns from inside the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the earliest is
      // reported: if text_like and text_name were both absent, the error would name text_like.
      id = R.id.big_image;
      ImageView bigImage = (ImageView) rootView.findViewById(id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.comment;
      RelativeLayout comment = (RelativeLayout) rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_image;
      ImageView commentImage = (ImageView) rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.content_2;
      LinearLayout content2 = (LinearLayout) rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.frame_bigimage;
      RatioFrameLayout frameBigimage = (RatioFrameLayout) rootView.findViewById(id);
      if (frameBigimage == null) {
        break missingId;
      }

      id = R.id.image;
      CircleImageView image = (CircleImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // image_1, image_2 and image_3 are three separate required ids; removing any one from the
      // layout fails bind even when the other two are present.
      id = R.id.image_1;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = (ImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_like;
      ImageView imageLike = (ImageView) rootView.findViewById(id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = (LinearLayout) rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.like;
      RelativeLayout like = (RelativeLayout) rootView.findViewById(id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_image;
      ImageView likeImage = (ImageView) rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.linear_imagecontent;
      LinearLayout linearImagecontent = (LinearLayout) rootView.findViewById(id);
      if (linearImagecontent == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = (RelativeLayout) rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_image;
      ImageView shareImage = (ImageView) rootView.findViewById(id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.text_comment;
      TextView textComment = (TextView) rootView.findViewById(id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_like;
      TextView textLike = (TextView) rootView.findViewById(id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_likenum;
      TextView textLikenum = (TextView) rootView.findViewById(id);
      if (textLikenum == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = (TextView) rootView.findViewById(id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_summary;
      TextView textSummary = (TextView) rootView.findViewById(id);
      if (textSummary == null) {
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

      // Last lookup; if it alone fails, id holds the title_layout id when control leaves the
      // block.
      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeeded; the cast of rootView here is where a root of
      // another type fails with ClassCastException.
      return new ItemGreenhouseNormalviewBinding((LinearLayout) rootView, bigImage, comment,
          commentImage, content2, frameBigimage, image, image1, image2, image3, imageLike,
          layoutLike, like, likeImage, linearImagecontent, share, shareImage, textComment,
          textLike, textLikenum, textName, textShare, textSummary, textTime, textTitle,
          titleLayout);
    }
    // id is the last value assigned before the break, turned into its full resource name, for
    // example one ending in id/title_layout when only the final lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
