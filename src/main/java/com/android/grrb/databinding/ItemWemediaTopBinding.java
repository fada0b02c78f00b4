/*
 * Wraps one inflated item_wemedia_top layout, whose root is a LinearLayout, and keeps references
 * to 13 views found inside it, one of them a RecyclerView. Either inflate overload leads to bind.
 * bind looks up every ID once and stops at the first one that is absent. Otherwise it hands all
 * views to the private constructor, so every field of a returned instance is non-null and fixed.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

import vellavio.android.com.depends.widget.CircleImageView;

public final class ItemWemediaTopBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout layoutRecommend;

  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearlayoutList;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recyclerArticle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View viewBottom;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private ItemWemediaTopBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull TextView follow, @NonNull CircleImageView image,
      @NonNull LinearLayout layoutRecommend, @NonNull LinearLayout linearAll,
      @NonNull LinearLayout linearlayoutList, @NonNull TextView more,
      @NonNull RecyclerView recyclerArticle, @NonNull TextView textName,
      @NonNull TextView textSummary, @NonNull TextView textTime,
      @NonNull RelativeLayout titleLayout, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.a = a;
    this.follow = follow;
    this.image = image;
    this.layoutRecommend = layoutRecommend;
    this.linearAll = linearAll;
    this.linearlayoutList = linearlayoutList;
    this.more = more;
    this.recyclerArticle = recyclerArticle;
    this.textName = textName;
    this.textSummary = textSummary;
    this.textTime = textTime;
    this.titleLayout = titleLayout;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied against any
   * container and the view is left unattached.
   */
  @NonNull
  public static ItemWemediaTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWemediaTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
    // root's layout params, and attachToParent then decides whether addView runs, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_wemedia_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The 13 lookups run in field order starting with R.id.a, so when several views are absent the
   * one reported is the earliest in this sequence; a layout missing both more and view_bottom is
   * reported as missing more. The root must be a LinearLayout, which is checked only by the cast
   * in the return.
   */
  @NonNull
  public static ItemWemediaTopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.a;
      TextView a = rootView.findViewById(id);
      if (a == null) {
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

      id = R.id.layout_recommend;
      LinearLayout layoutRecommend = rootView.findViewById(id);
      if (layoutRecommend == null) {
        break missingId;
      }

      id = R.id.linear_all;
      LinearLayout linearAll = rootView.findViewById(id);
      if (linearAll == null) {
        break missingId;
      }

      id = R.id.linearlayout_list;
      LinearLayout linearlayoutList = rootView.findViewById(id);
      if (linearlayoutList == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.recycler_article;
      RecyclerView recyclerArticle = rootView.findViewById(id);
      if (recyclerArticle == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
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

      // Reached only after every lookup succeeded; a root that is not a LinearLayout throws
      // ClassCastException here, after all child lookups have already run.
      return new ItemWemediaTopBinding((LinearLayout) rootView, a, follow, image, layoutRecommend,
          linearAll, linearlayoutList, more, recyclerArticle, textName, textSummary, textTime,
          titleLayout, viewBottom);
    }
    // Reached only by a break, with id left on the ID that was not found; its resource name, for
    // example package:id/more, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
