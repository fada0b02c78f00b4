/*
 * Binds a layout whose FrameLayout root holds one NestedRecyclerView with the id rlvContent.
 * inflate creates the layout and passes it to bind, which finds the recycler by id. bind returns
 * the binding, or throws when that view is absent, so callers always get a non-null rlvContent.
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

public final class NewsItemNewsListHorizontalLayoutViewpager2ItemRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedRecyclerView rlvContent;

  private NewsItemNewsListHorizontalLayoutViewpager2ItemRecyclerviewBinding(
      @NonNull FrameLayout rootView, @NonNull NestedRecyclerView rlvContent) {
    this.rootView = rootView;
    this.rlvContent = rlvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2ItemRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2ItemRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards. With attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.news_item_news_list_horizontal_layout_viewpager2_item_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2ItemRecyclerviewBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is a single lookup, so a missing rlvContent is the only way to reach the throw below,
    // and its resource name goes into the message.
    missingId: {
      id = R.id.rlvContent;
      NestedRecyclerView rlvContent = rootView.findViewById(id);
      if (rlvContent == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast; any other type throws ClassCastException.
      return new NewsItemNewsListHorizontalLayoutViewpager2ItemRecyclerviewBinding((FrameLayout) rootView, rlvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
