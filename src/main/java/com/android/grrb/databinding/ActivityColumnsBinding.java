/*
 * Gives typed access to activity_columns: a LinearLayout root, a SlidingTabLayout and a ViewPager.
 * inflate inflates without attaching, adds the root to the parent only when asked, and passes it
 * to bind. bind finds the tab layout and then the view pager, and stops at the first one missing
 * with a NullPointerException naming its ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColumnsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out of this block reports which view was not
    // found.
    missingId: {
      id = R.id.tablayout;
      SlidingTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-LinearLayout root throws a
      // ClassCastException here.
      return new ActivityColumnsBinding((LinearLayout) rootView, tablayout, viewpager);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
