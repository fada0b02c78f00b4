/*
 * Binds a FrameLayout-rooted layout whose only child reference is a NestedRecyclerView for
 * recommendation images. The inflate overloads create the layout and delegate to bind. bind
 * confirms the list exists and otherwise throws a NullPointerException carrying the list's
 * resource name.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsItemRecommendOperationListItemImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRecyclerView rcvRecommendImage;

  private NewsItemRecommendOperationListItemImgBinding(@NonNull FrameLayout rootView,
      @NonNull NestedRecyclerView rcvRecommendImage) {
    this.rootView = rootView;
    this.rcvRecommendImage = rcvRecommendImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemRecommendOperationListItemImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemRecommendOperationListItemImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It is attached below only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.news_item_recommend_operation_list_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemRecommendOperationListItemImgBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single required child, this is the only id the error message can ever report.
      id = R.id.rcvRecommendImage;
      NestedRecyclerView rcvRecommendImage = rootView.findViewById(id);
      if (rcvRecommendImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so inflating any other root type throws
      // ClassCastException here.
      return new NewsItemRecommendOperationListItemImgBinding((FrameLayout) rootView,
          rcvRecommendImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
