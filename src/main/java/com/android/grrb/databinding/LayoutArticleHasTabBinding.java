/*
 * Exposes the views of layout_article_has_tab as typed fields under a ConstraintLayout root: a
 * LinearLayout banner area, a BannerViewPager, a FigureIndicatorView, a SlidingTabLayout and a
 * ViewPager. inflate creates the tree and passes its root to bind. bind looks up the five ids in
 * order and builds the binding only when all are found. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.android.grrb.home.view.FigureIndicatorView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class LayoutArticleHasTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FigureIndicatorView indicatorView;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private LayoutArticleHasTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout banner, @NonNull BannerViewPager bannerView,
      @NonNull FigureIndicatorView indicatorView, @NonNull SlidingTabLayout tablayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleHasTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root's XML layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleHasTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_article_has_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleHasTabBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups follow the order banner, banner_view, indicator_view, tablayout, viewpager. If
    // several views are absent, only the first of them in that order is reported.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(R.id.banner_view);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      FigureIndicatorView indicatorView = rootView.findViewById(R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = rootView.findViewById(R.id.tablayout);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException. That can only
      // happen after all five lookups have succeeded.
      return new LayoutArticleHasTabBinding((ConstraintLayout) rootView, banner, bannerView,
          indicatorView, tablayout, viewpager);
    }
    // Example: a tree with banner and banner_view but no indicator_view leaves id as
    // R.id.indicator_view. The exception then names indicator_view, even if tablayout and
    // viewpager are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
