/*
 * Binds layout_custom_column, a LinearLayout holding a FrameLayout and an included toolbar. bind
 * finds the FrameLayout, then the include's root view, and wraps that root in its own
 * ToolbarBinding. Callers therefore reach toolbar views through layoutToolbar rather than through
 * a raw view.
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

public final class LayoutCustomColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * Refers to a nested binding, not a view. Its views belong to the same tree as this binding's
   * root.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  private LayoutCustomColumnBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayout, @NonNull ToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.framelayout = framelayout;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(R.id.framelayout);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(R.id.layout_toolbar);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Called only after the include's root has been found, so ToolbarBinding.bind never receives
      // null. A missing include is therefore reported here under layout_toolbar's name before the
      // nested binding is attempted.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      return new LayoutCustomColumnBinding((LinearLayout) rootView, framelayout,
          binding_layoutToolbar);
    }
    // Names framelayout or layout_toolbar, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
