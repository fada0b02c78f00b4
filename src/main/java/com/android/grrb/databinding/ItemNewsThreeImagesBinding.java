/*
 * Holds typed references to the views of the item_news_three_images layout: a LinearLayout root
 * with a title, source and time, one large image, a left and right image pair, a row of three
 * images and a bottom view. Callers get an instance from either inflate overload, which inflates
 * the layout and hands its root to bind, or call bind directly on a view inflated elsewhere. bind
 * resolves every child once, so later access is a field read rather than a tree search. It fails
 * fast with an exception if any id is absent.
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
import com.android.grrb.widget.CustomFourCornerRoundImageView;
import com.android.grrb.widget.SelfadaptionImageView;

import vellavio.android.com.depends.widget.RatioFrameLayout;

/**
 * Every field is final and set once in the private constructor, which only bind calls, so an
 * instance always holds all sixteen public views plus the root.
 */
public final class ItemNewsThreeImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contai;

  @NonNull
  public final CustomFourCornerRoundImageView image1;

  @NonNull
  public final CustomFourCornerRoundImageView image2;

  @NonNull
  public final CustomFourCornerRoundImageView image3;

  @NonNull
  public final ImageView imageBig;

  @NonNull
  public final SelfadaptionImageView imageLeft;

  @NonNull
  public final SelfadaptionImageView imageRight;

  @NonNull
  public final RatioFrameLayout layoutBigimg;

  /**
   * Refers to the same LinearLayout object as rootView, because bind assigns it from the root
   * instead of searching by id.
   */
  @NonNull
  public final LinearLayout layoutItemNormal;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final LinearLayout layoutThreeimg;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewBottom;

  /**
   * Private so that instances only come from bind, which checks each view for null before passing
   * it here.
   */
  private ItemNewsThreeImagesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contai, @NonNull CustomFourCornerRoundImageView image1,
      @NonNull CustomFourCornerRoundImageView image2, @NonNull CustomFourCornerRoundImageView image3,
      @NonNull ImageView imageBig, @NonNull SelfadaptionImageView imageLeft,
      @NonNull SelfadaptionImageView imageRight, @NonNull RatioFrameLayout layoutBigimg,
      @NonNull LinearLayout layoutItemNormal, @NonNull FrameLayout layoutLeft,
      @NonNull FrameLayout layoutRight, @NonNull LinearLayout layoutThreeimg,
      @NonNull TextView textSource, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.contai = contai;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageBig = imageBig;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutBigimg = layoutBigimg;
    this.layoutItemNormal = layoutItemNormal;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutThreeimg = layoutThreeimg;
    this.textSource = textSource;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not turned into
   * layout parameters for any container.
   */
  @NonNull
  public static ItemNewsThreeImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsThreeImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that parent type, but
    // attachment stays false and is done below, so bind always receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_news_three_images, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsThreeImagesBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block acts as a jump target: each break skips the return and lands on the error
    // path, with id still holding the lookup that failed. For example, if image_1 resolves but
    // image_2 does not, id equals R.id.image_2 when the break runs, and the message ends with the
    // resource name of image_2 in package:id/image_2 form.
    missingId: {
      id = R.id.contai;
      // findViewById searches the root and its descendants; if a view with this id exists but is
      // not a RelativeLayout, the assignment throws ClassCastException rather than taking the
      // missing-view path.
      RelativeLayout contai = rootView.findViewById(id);
      if (contai == null) {
        break missingId;
      }

      id = R.id.image_1;
      CustomFourCornerRoundImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      CustomFourCornerRoundImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      CustomFourCornerRoundImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_big;
      ImageView imageBig = rootView.findViewById(id);
      if (imageBig == null) {
        break missingId;
      }

      id = R.id.image_left;
      SelfadaptionImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      SelfadaptionImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layout_bigimg;
      RatioFrameLayout layoutBigimg = rootView.findViewById(id);
      if (layoutBigimg == null) {
        break missingId;
      }

      // No lookup and no id update here: the root itself is used, and the cast throws
      // ClassCastException if the inflated root is not a LinearLayout.
      LinearLayout layoutItemNormal = (LinearLayout) rootView;

      id = R.id.layout_left;
      FrameLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_threeimg;
      LinearLayout layoutThreeimg = rootView.findViewById(id);
      if (layoutThreeimg == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = rootView.findViewById(id);
      if (textSource == null) {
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

      // Reached only when all fifteen lookups returned non-null views.
      return new ItemNewsThreeImagesBinding((LinearLayout) rootView, contai, image1, image2, image3,
          imageBig, imageLeft, imageRight, layoutBigimg, layoutItemNormal, layoutLeft, layoutRight,
          layoutThreeimg, textSource, textTime, textTitle, viewBottom);
    }
    // getResourceName turns the numeric id into a readable name; it throws
    // Resources.NotFoundException instead if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
