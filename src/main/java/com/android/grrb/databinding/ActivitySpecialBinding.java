/*
 * Binds the activity_special layout, which holds a FrameLayout and an included toolbar under a
 * LinearLayout root. bind finds both by id. It then hands the toolbar view to ToolbarBinding.bind,
 * so callers reach the toolbar's widgets through the nested layoutToolbar binding rather than
 * through a plain view.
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

public final class ActivitySpecialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * Nested binding built from the view with id layout_toolbar, not a single widget reference.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  private ActivitySpecialBinding(@NonNull LinearLayout rootView,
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
  public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Fetched as a plain View; its own children are resolved by ToolbarBinding.bind below.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Called only after the null check, so an absent layout_toolbar is reported by this class
      // under its own id.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ActivitySpecialBinding((LinearLayout) rootView, framelayout,
          binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
