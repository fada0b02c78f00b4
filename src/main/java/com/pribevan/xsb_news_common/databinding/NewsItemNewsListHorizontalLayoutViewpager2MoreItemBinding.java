/*
 * Binds a LinearLayout that holds a RadioGroup, a ViewPager2 and two ViewStubs, and exposes them
 * and the root itself as typed fields. bind looks up the group, the pager, the bottom stub and the
 * top stub by id, in that order. It throws on the first id it cannot find, so the stubs must still
 * be in the tree when bind runs.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pribevan.xsb_news_common.R;

public final class NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout itemChildView;

  @NonNull
  public final RadioGroup llPoint;

  @NonNull
  public final ViewPager2 mvpHorizontal;

  @NonNull
  public final ViewStub vsBottomTitle;

  @NonNull
  public final ViewStub vsTopTitle;

  private NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemChildView, @NonNull RadioGroup llPoint,
      @NonNull ViewPager2 mvpHorizontal, @NonNull ViewStub vsBottomTitle,
      @NonNull ViewStub vsTopTitle) {
    this.rootView = rootView;
    this.itemChildView = itemChildView;
    this.llPoint = llPoint;
    this.mvpHorizontal = mvpHorizontal;
    this.vsBottomTitle = vsBottomTitle;
    this.vsTopTitle = vsTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by hand when attachToParent is true, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.news_item_news_list_horizontal_layout_viewpager2_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is needed because this view is the root. A root that is not a LinearLayout
      // throws ClassCastException here, before any id is checked.
      LinearLayout itemChildView = (LinearLayout) rootView;

      id = R.id.ll_point;
      RadioGroup llPoint = rootView.findViewById(id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.mvp_horizontal;
      ViewPager2 mvpHorizontal = rootView.findViewById(id);
      if (mvpHorizontal == null) {
        break missingId;
      }

      // A ViewStub leaves the tree once it is inflated, so both stub lookups find their stubs only
      // before they are inflated.
      id = R.id.vs_bottomTitle;
      ViewStub vsBottomTitle = rootView.findViewById(id);
      if (vsBottomTitle == null) {
        break missingId;
      }

      id = R.id.vs_topTitle;
      ViewStub vsTopTitle = rootView.findViewById(id);
      if (vsTopTitle == null) {
        break missingId;
      }

      // The binding keeps references to the stubs themselves, not to any views they inflate later.
      return new NewsItemNewsListHorizontalLayoutViewpager2MoreItemBinding(
          (LinearLayout) rootView, itemChildView, llPoint, mvpHorizontal, vsBottomTitle, vsTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
