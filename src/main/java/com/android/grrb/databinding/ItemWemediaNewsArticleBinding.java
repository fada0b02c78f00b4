/*
 * Gives typed access to the views of the item_wemedia_news_article layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind uses the
 * root itself as the content field and looks up the 22 other views by ID in a fixed order. The
 * first ID that is not found stops the lookup and raises an exception naming it, so an instance
 * exists only when every view was found. The fields are final and set once through the private
 * constructor.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.CustomFourCornerRoundImageView;

import vellavio.android.com.depends.widget.CircleImageView;

/**
 * A view binding for {@link LinearLayout} objects, providing type-safe references to each
 * of the widgets in the View.
 */
public final class ItemWemediaNewsArticleBinding implements ViewBinding {
  /**
   * Holds the same object as the content field, because bind passes the root in both positions;
   * getRoot and content always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by any ID, so the layout's root needs no particular ID for this field to be
   * filled.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final CustomFourCornerRoundImageView image1;

  @NonNull
  public final CustomFourCornerRoundImageView image2;

  @NonNull
  public final CustomFourCornerRoundImageView image3;

  @NonNull
  public final CustomFourCornerRoundImageView imageBig;

  @NonNull
  public final CustomFourCornerRoundImageView imageLeft;

  @NonNull
  public final CustomFourCornerRoundImageView imageRight;

  @NonNull
  public final FrameLayout layoutBigimg;

  @NonNull
  public final LinearLayout layoutItemNormal;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final LinearLayout layoutThreeimg;

  @NonNull
  public final RelativeLayout layoutTitle;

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
  public final View viewBottom;

  /**
   * Private, so only bind creates instances, and only after every lookup succeeded. Six arguments
   * share the rounded image type, so only the order of bind's constructor call ties each of them
   * to its own ID; a swap would still compile.
   */
  private ItemWemediaNewsArticleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView follow, @NonNull CircleImageView image,
      @NonNull CustomFourCornerRoundImageView image1,
      @NonNull CustomFourCornerRoundImageView image2,
      @NonNull CustomFourCornerRoundImageView image3,
      @NonNull CustomFourCornerRoundImageView imageBig,
      @NonNull CustomFourCornerRoundImageView imageLeft,
      @NonNull CustomFourCornerRoundImageView imageRight, @NonNull FrameLayout layoutBigimg,
      @NonNull LinearLayout layoutItemNormal, @NonNull FrameLayout layoutLeft,
      @NonNull FrameLayout layoutRight, @NonNull LinearLayout layoutThreeimg,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView textName,
      @NonNull TextView textSource, @NonNull TextView textSummary, @NonNull TextView textTime,
      @NonNull TextView textTimeRightbottom, @NonNull TextView textTitle,
      @NonNull RelativeLayout titleLayout, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.content = content;
    this.follow = follow;
    this.image = image;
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
    this.layoutTitle = layoutTitle;
    this.textName = textName;
    this.textSource = textSource;
    this.textSummary = textSummary;
    this.textTime = textTime;
    this.textTimeRightbottom = textTimeRightbottom;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
    this.viewBottom = viewBottom;
  }

  /**
   * Returns the LinearLayout root, the same object that content holds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWemediaNewsArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout parameters for a container, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWemediaNewsArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the item root rather than the
    // parent, which bind requires. Attaching is done explicitly below when asked for.
    View root = inflater.inflate(R.layout.item_wemedia_news_article, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs, so a missing ID throws after the view is
      // already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWemediaNewsArticleBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the ID of the first view not found.
    int id;
    // A labeled block serving as a forward jump to the error path. For example, if image_3 is
    // found but image_big is not, the break leaves id equal to R.id.image_big, and that resource
    // name appears in the message.
    missingId: {

      // The root layout itself serves as the "content" view.
      final LinearLayout content = (LinearLayout) rootView;

      // This is the first lookup, but the cast to LinearLayout for content has already run, so a
      // root of another type throws ClassCastException before any ID is checked.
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

      id = R.id.image_1;
      // findViewById casts its result to the declared local type, so a view of a different class
      // under this ID throws ClassCastException rather than returning null.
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
      CustomFourCornerRoundImageView imageBig = rootView.findViewById(id);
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
      FrameLayout layoutBigimg = rootView.findViewById(id);
      if (layoutBigimg == null) {
        break missingId;
      }

      id = R.id.layout_item_normal;
      LinearLayout layoutItemNormal = rootView.findViewById(id);
      if (layoutItemNormal == null) {
        break missingId;
      }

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

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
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

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeed. The root is passed both as rootView and, through
      // the earlier cast, as content.
      return new ItemWemediaNewsArticleBinding((LinearLayout) rootView, content, follow, image,
          image1, image2, image3, imageBig, imageLeft, imageRight, layoutBigimg, layoutItemNormal,
          layoutLeft, layoutRight, layoutThreeimg, layoutTitle, textName, textSource, textSummary,
          textTime, textTimeRightbottom, textTitle, titleLayout, viewBottom);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the non-null contract of the field that could not
    // be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
