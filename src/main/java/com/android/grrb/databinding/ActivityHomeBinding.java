/*
 * Gives typed access to activity_home, whose DrawerLayout root is also exposed as drawerLayout. It
 * holds two FrameLayouts, a nested toolbar binding and the bottom navigation LinearLayout. inflate
 * inflates without attaching, adds the root to the parent only when asked, and passes it to bind.
 * bind finds frame_content, framelayout, layout_toolbar and navigation_bottom in that order and
 * throws a NullPointerException naming the first ID missing. The toolbar is bound through
 * ToolbarBinding as soon as its view is found.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout navigationBottom;

  private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout frameContent, @NonNull FrameLayout framelayout,
      @NonNull ToolbarBinding layoutToolbar, @NonNull LinearLayout navigationBottom) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.frameContent = frameContent;
    this.framelayout = framelayout;
    this.layoutToolbar = layoutToolbar;
    this.navigationBottom = navigationBottom;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the DrawerLayout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as drawerLayout without a lookup; a root of another type throws a
      // ClassCastException before any ID is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View; ToolbarBinding types its children.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // This runs before navigation_bottom is looked up, so a failure inside ToolbarBinding.bind
      // happens before that view is ever checked.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.navigation_bottom;
      LinearLayout navigationBottom = rootView.findViewById(id);
      if (navigationBottom == null) {
        // Breaking here leaves id set to navigation_bottom, so the error names it.
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, drawerLayout, frameContent,
          framelayout, binding_layoutToolbar, navigationBottom);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
