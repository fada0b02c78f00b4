/*
 * Binds layout_top, a LinearLayout holding a banner pager, two frame containers, a figure
 * indicator and an included sub-layout that gets its own LayoutDanmakuTopViewBinding. bind looks
 * up the five child ids in order and hands the included view to that nested binder. Only then does
 * it build the holder, and the first id not found is reported in a NullPointerException. The
 * linearTop field is not a child but the same object as the root.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.home.view.FigureIndicatorView;
import com.zhpan.bannerview.BannerViewPager;

public final class LayoutTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final FrameLayout flipperContent;

  @NonNull
  public final FrameLayout flipperSecond;

  @NonNull
  public final FigureIndicatorView indicatorView;

  @NonNull
  public final LayoutDanmakuTopViewBinding layoutDanmaku;

  @NonNull
  public final LinearLayout linearTop;

  private LayoutTopBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager bannerView,
      @NonNull FrameLayout flipperContent, @NonNull FrameLayout flipperSecond,
      @NonNull FigureIndicatorView indicatorView,
      @NonNull LayoutDanmakuTopViewBinding layoutDanmaku, @NonNull LinearLayout linearTop) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flipperContent = flipperContent;
    this.flipperSecond = flipperSecond;
    this.indicatorView = indicatorView;
    this.layoutDanmaku = layoutDanmaku;
    this.linearTop = linearTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build the root's layout
    // parameters from the parent without adding the root at this point.
    View root = inflater.inflate(R.layout.layout_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.flipper_content;
      FrameLayout flipperContent = rootView.findViewById(id);
      if (flipperContent == null) {
        break missingId;
      }

      id = R.id.flipper_second;
      FrameLayout flipperSecond = rootView.findViewById(id);
      if (flipperSecond == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      FigureIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.layout_danmaku;
      // The included layout is fetched as a plain View and handed to
      // LayoutDanmakuTopViewBinding.bind, which types its children. Anything that call throws
      // propagates out of this method before this holder is built.
      View layoutDanmaku = rootView.findViewById(id);
      if (layoutDanmaku == null) {
        break missingId;
      }
      LayoutDanmakuTopViewBinding binding_layoutDanmaku = LayoutDanmakuTopViewBinding.bind(layoutDanmaku);

      // This is a cast of the root rather than a lookup, so linearTop and getRoot() return the
      // same LinearLayout.
      LinearLayout linearTop = (LinearLayout) rootView;

      // Five of the seven constructor arguments come from the checks above. The root is passed
      // twice, once as rootView and once as linearTop.
      return new LayoutTopBinding((LinearLayout) rootView, bannerView, flipperContent,
          flipperSecond, indicatorView, binding_layoutDanmaku, linearTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
