/*
 * Binds a layout made of a single FrameLayout and exposes it both as the root and as
 * flViewPagerLineTwo. bind does no id lookups, so the only ways it can fail are a null root or a
 * root that is not a FrameLayout.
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

public final class NewsItemNewsListHorizontalLayoutViewpager2MoreItemTwoLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flViewPagerLineTwo;

  private NewsItemNewsListHorizontalLayoutViewpager2MoreItemTwoLineBinding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout flViewPagerLineTwo) {
    this.rootView = rootView;
    this.flViewPagerLineTwo = flViewPagerLineTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemTwoLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemTwoLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item_two_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemTwoLineBinding bind(
      @NonNull View rootView) {
    // With no child lookups, nothing else rejects a null root; without this check it would pass
    // the casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view. A root of any other type throws ClassCastException here.
    FrameLayout flViewPagerLineTwo = (FrameLayout) rootView;

    return new NewsItemNewsListHorizontalLayoutViewpager2MoreItemTwoLineBinding((FrameLayout) rootView,
        flViewPagerLineTwo);
  }
}
