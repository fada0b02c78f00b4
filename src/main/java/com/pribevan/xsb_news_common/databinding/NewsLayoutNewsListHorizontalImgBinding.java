/*
 * Binds a horizontal news list item: a LinearLayout root with a CircleImageView, a FrameLayout
 * title container and three RoundTextViews for the title, the lower title and a read tag. The
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the five children
 * in order and throws a NullPointerException carrying the first missing id's resource name. Fields
 * are final and set only through the private constructor.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class NewsLayoutNewsListHorizontalImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civHorizontal;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final RoundTextView rtvReadTag;

  @NonNull
  public final RoundTextView tvHorizontalTitle;

  @NonNull
  public final RoundTextView tvHorizontalTitleBottom;

  private NewsLayoutNewsListHorizontalImgBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civHorizontal, @NonNull FrameLayout flTitle,
      @NonNull RoundTextView rtvReadTag, @NonNull RoundTextView tvHorizontalTitle,
      @NonNull RoundTextView tvHorizontalTitleBottom) {
    this.rootView = rootView;
    this.civHorizontal = civHorizontal;
    this.flTitle = flTitle;
    this.rtvReadTag = rtvReadTag;
    this.tvHorizontalTitle = tvHorizontalTitle;
    this.tvHorizontalTitleBottom = tvHorizontalTitleBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLayoutNewsListHorizontalImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the item root stays detached with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLayoutNewsListHorizontalImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; parent only supplies layout params. The addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.news_layout_news_list_horizontal_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLayoutNewsListHorizontalImgBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run image, title frame, read tag, title, then bottom title. Only the first absent
      // view in this order is reported.
      id = R.id.civ_horizontal;
      CircleImageView civHorizontal = rootView.findViewById(id);
      if (civHorizontal == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.rtvReadTag;
      RoundTextView rtvReadTag = rootView.findViewById(id);
      if (rtvReadTag == null) {
        break missingId;
      }

      // The two title views have distinct ids and are resolved separately, so each one must be
      // present for bind to succeed.
      id = R.id.tv_horizontalTitle;
      RoundTextView tvHorizontalTitle = rootView.findViewById(id);
      if (tvHorizontalTitle == null) {
        break missingId;
      }

      id = R.id.tv_horizontalTitle_bottom;
      RoundTextView tvHorizontalTitleBottom = rootView.findViewById(id);
      if (tvHorizontalTitleBottom == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // were found.
      return new NewsLayoutNewsListHorizontalImgBinding((LinearLayout) rootView, civHorizontal,
          flTitle, rtvReadTag, tvHorizontalTitle, tvHorizontalTitleBottom);
    }
    // Reached only through a break. For example, a missing tv_horizontalTitle_bottom reports that
    // resource name only after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
