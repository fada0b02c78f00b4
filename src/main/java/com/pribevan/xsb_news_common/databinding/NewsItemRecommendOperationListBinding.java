/*
 * Binds a recommendation list block. Its LinearLayout root contains an open control (a
 * FrameLayout, an inner LinearLayout and a RoundTextView), a NestedRecyclerView, a shadow View and
 * a ViewStub for a top title. inflate creates the layout and delegates to bind. bind resolves the
 * six looked-up children in order and throws a NullPointerException with the first missing
 * resource name; the root itself fills both rootView and llItemView.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsItemRecommendOperationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flOpen;

  @NonNull
  public final FrameLayout flParentOpen;

  /**
   * The same object as the root, not a separate child; see bind.
   */
  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final NestedRecyclerView rcvRecommend;

  @NonNull
  public final RoundTextView rtvOpen;

  @NonNull
  public final View viewShadow;

  /**
   * Holds the ViewStub itself. Once the stub is inflated it is replaced in the hierarchy, so this
   * field keeps pointing at the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub vsTopTitle;

  private NewsItemRecommendOperationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flOpen, @NonNull FrameLayout flParentOpen,
      @NonNull LinearLayout llItemView, @NonNull NestedRecyclerView rcvRecommend,
      @NonNull RoundTextView rtvOpen, @NonNull View viewShadow, @NonNull ViewStub vsTopTitle) {
    this.rootView = rootView;
    this.flOpen = flOpen;
    this.flParentOpen = flParentOpen;
    this.llItemView = llItemView;
    this.rcvRecommend = rcvRecommend;
    this.rtvOpen = rtvOpen;
    this.viewShadow = viewShadow;
    this.vsTopTitle = vsTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemRecommendOperationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemRecommendOperationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent supplies only layout params. The add below runs only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_recommend_operation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemRecommendOperationListBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flOpen;
      LinearLayout flOpen = rootView.findViewById(id);
      if (flOpen == null) {
        break missingId;
      }

      id = R.id.flParentOpen;
      FrameLayout flParentOpen = rootView.findViewById(id);
      if (flParentOpen == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a search, so it has no null check and leaves id
      // untouched. If the root is not a LinearLayout, ClassCastException is thrown here, after
      // flOpen and flParentOpen were found.
      LinearLayout llItemView = (LinearLayout) rootView;

      id = R.id.rcvRecommend;
      NestedRecyclerView rcvRecommend = rootView.findViewById(id);
      if (rcvRecommend == null) {
        break missingId;
      }

      id = R.id.rtvOpen;
      RoundTextView rtvOpen = rootView.findViewById(id);
      if (rtvOpen == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The lookup is typed as ViewStub, so it matches only while the stub is still in the
      // hierarchy.
      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = rootView.findViewById(id);
      if (vsTopTitle == null) {
        break missingId;
      }

      return new NewsItemRecommendOperationListBinding((LinearLayout) rootView, flOpen,
          flParentOpen, llItemView, rcvRecommend, rtvOpen, viewShadow, vsTopTitle);
    }
    // id holds the last id assigned before the break. For example, a missing viewShadow reports
    // R.id.viewShadow even though the ViewStub was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
