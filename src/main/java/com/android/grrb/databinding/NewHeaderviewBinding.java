/*
 * Binds new_headerview, a FrameLayout holding a dot-indicator container, a RollPagerView and a
 * DynamicHeightImageView. bind resolves the three ids in that order and builds the holder only if
 * all are found. Otherwise the NullPointerException names the first missing one.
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
import com.android.grrb.widget.DynamicHeightImageView;
import com.android.grrb.widget.RollViewPager.RollPagerView;

public final class NewHeaderviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLlDots;

  @NonNull
  public final RollPagerView viewpager;

  @NonNull
  public final DynamicHeightImageView vignetting;

  private NewHeaderviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout headerLlDots, @NonNull RollPagerView viewpager,
      @NonNull DynamicHeightImageView vignetting) {
    this.rootView = rootView;
    this.headerLlDots = headerLlDots;
    this.viewpager = viewpager;
    this.vignetting = vignetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHeaderviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHeaderviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_headerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHeaderviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_ll_dots;
      LinearLayout headerLlDots = rootView.findViewById(id);
      if (headerLlDots == null) {
        break missingId;
      }

      // The id viewpager is also looked up by LayoutHomeVideoBinding. This lookup is scoped to
      // this root, so it finds the RollPagerView under this tree only.
      id = R.id.viewpager;
      RollPagerView viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.vignetting;
      DynamicHeightImageView vignetting = rootView.findViewById(id);
      if (vignetting == null) {
        break missingId;
      }

      // The three found views are passed in lookup order. The root is cast to FrameLayout, so a
      // different root type fails here rather than in the id checks.
      return new NewHeaderviewBinding((FrameLayout) rootView, headerLlDots, viewpager, vignetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
