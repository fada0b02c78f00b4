/*
 * Binds a layout whose root is itself a NestedRecyclerView, so bind does no child lookups. It
 * casts the root once and stores the same object as both the root and rvNewsDetailPhotoContent.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;
import com.pribevan.xsb_news_common.widget.NestedRecyclerView;

public final class NewsNewsDetailHeaderPhotoRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final NestedRecyclerView rootView;

  @NonNull
  public final NestedRecyclerView rvNewsDetailPhotoContent;

  private NewsNewsDetailHeaderPhotoRecyclerviewBinding(@NonNull NestedRecyclerView rootView,
      @NonNull NestedRecyclerView rvNewsDetailPhotoContent) {
    this.rootView = rootView;
    this.rvNewsDetailPhotoContent = rvNewsDetailPhotoContent;
  }

  @Override
  @NonNull
  public NestedRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsNewsDetailHeaderPhotoRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsNewsDetailHeaderPhotoRecyclerviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_news_detail_header_photo_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsNewsDetailHeaderPhotoRecyclerviewBinding bind(@NonNull View rootView) {
    // Unlike the id-based bindings, the only failure checked here is a null root, reported with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException. Because both fields are the same
    // instance, anything set through rvNewsDetailPhotoContent also applies to getRoot().
    NestedRecyclerView rvNewsDetailPhotoContent = (NestedRecyclerView) rootView;

    return new NewsNewsDetailHeaderPhotoRecyclerviewBinding((NestedRecyclerView) rootView,
        rvNewsDetailPhotoContent);
  }
}
