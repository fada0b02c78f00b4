/*
 * Inflates the item_news_article row and exposes typed references to its views. These include
 * three image slots, a big image inside a RatioFrameLayout, left and right image frames, text
 * fields and a bottom bar. Both inflate overloads end in bind, which resolves every required id in
 * a fixed order. bind throws at the first absent view and otherwise hands all views to the private
 * constructor. The root must be a LinearLayout and is stored both as rootView and as
 * layoutItemNormal, so changing one changes the other. Instances are built only through bind and
 * never change afterwards.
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

import vellavio.android.com.depends.widget.RatioFrameLayout;

public final class ItemNewsArticleBinding implements ViewBinding {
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
  public final CustomFourCornerRoundImageView imageLeft;

  @NonNull
  public final CustomFourCornerRoundImageView imageRight;

  @NonNull
  public final RatioFrameLayout layoutBigimg;

  @NonNull
  public final LinearLayout layoutItemNormal;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final LinearLayout layoutThreeimg;

  @NonNull
  public final RelativeLayout relativeBottom;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewBottom;

  private ItemNewsArticleBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contai,
      @NonNull CustomFourCornerRoundImageView image1,
      @NonNull CustomFourCornerRoundImageView image2,
      @NonNull CustomFourCornerRoundImageView image3, @NonNull ImageView imageBig,
      @NonNull CustomFourCornerRoundImageView imageLeft,
      @NonNull CustomFourCornerRoundImageView imageRight,
      @NonNull RatioFrameLayout layoutBigimg, @NonNull LinearLayout layoutItemNormal,
      @NonNull FrameLayout layoutLeft, @NonNull FrameLayout layoutRight,
      @NonNull LinearLayout layoutThreeimg, @NonNull RelativeLayout relativeBottom,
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
    this.relativeBottom = relativeBottom;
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

  @NonNull
  public static ItemNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the XML root's layout params are dropped. Callers that need them must
    // pass the container through the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is fixed at false, so this always returns the row view, and
    // parent is used only for layout params. Attaching happens through addView afterwards, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_news_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsArticleBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id pointing at the failing view. Only the
    // first missing view in this order is named, even if later ones are also absent.
    missingId: {
      id = R.id.contai;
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
      CustomFourCornerRoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      CustomFourCornerRoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layout_bigimg;
      RatioFrameLayout layoutBigimg = rootView.findViewById(id);
      if (layoutBigimg == null) {
        break missingId;
      }

      // No lookup is made for this view: the root is reused as layoutItemNormal, and id keeps its
      // previous value. A root of any other type fails with ClassCastException before the
      // remaining lookups run.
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

      id = R.id.relative_bottom;
      RelativeLayout relativeBottom = rootView.findViewById(id);
      if (relativeBottom == null) {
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

      // This second cast of the same root cannot fail once the earlier one succeeded, so getRoot
      // and layoutItemNormal return the same object.
      return new ItemNewsArticleBinding((LinearLayout) rootView, contai, image1, image2, image3,
          imageBig, imageLeft, imageRight, layoutBigimg, layoutItemNormal, layoutLeft, layoutRight,
          layoutThreeimg, relativeBottom, textSource, textTime, textTitle, viewBottom);
    }
    // Resolves the failing id to its resource name, for example one ending in id/layout_bigimg, so
    // the message identifies the missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
