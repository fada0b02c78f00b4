/*
 * Binds a list block whose LinearLayout root holds a ConstraintLayout header, a header ImageView,
 * a NestedRecyclerView and a divider View. The inflate overloads inflate the layout and defer to
 * bind. bind resolves the four children in a fixed order and stops at the first one that is
 * absent, reporting its resource name in a NullPointerException. All fields are final and set once
 * in the private constructor, so inflate and bind are the only ways to get an instance.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsItemNewsLooperVerticalMarqeeListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llTabHeaderMarquee;

  @NonNull
  public final ImageView mlLooperHeaderImg;

  @NonNull
  public final NestedRecyclerView mlLooperList;

  @NonNull
  public final View viewLine;

  private NewsItemNewsLooperVerticalMarqeeListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llTabHeaderMarquee, @NonNull ImageView mlLooperHeaderImg,
      @NonNull NestedRecyclerView mlLooperList, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llTabHeaderMarquee = llTabHeaderMarquee;
    this.mlLooperHeaderImg = mlLooperHeaderImg;
    this.mlLooperList = mlLooperList;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsLooperVerticalMarqeeListLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the view gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalMarqeeListLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; adding to it happens below, and a null parent
    // with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.news_item_news_looper_vertical_marqee_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsLooperVerticalMarqeeListLayoutBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run header, image, list, then divider. When several views are missing, only the
      // first in this order is reported.
      id = R.id.llTabHeaderMarquee;
      ConstraintLayout llTabHeaderMarquee = rootView.findViewById(id);
      if (llTabHeaderMarquee == null) {
        break missingId;
      }

      id = R.id.ml_looper_headerImg;
      ImageView mlLooperHeaderImg = rootView.findViewById(id);
      if (mlLooperHeaderImg == null) {
        break missingId;
      }

      id = R.id.mlLooperList;
      NestedRecyclerView mlLooperList = rootView.findViewById(id);
      if (mlLooperList == null) {
        break missingId;
      }

      // viewLine is typed as plain View, so any kind of view carrying this id passes the check.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // were found.
      return new NewsItemNewsLooperVerticalMarqeeListLayoutBinding((LinearLayout) rootView,
          llTabHeaderMarquee, mlLooperHeaderImg, mlLooperList, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
