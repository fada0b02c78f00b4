/*
 * Binds the activity_workernumlist layout, which has a back image, a search image, a tab strip and
 * a pager. inflate passes the inflated root to bind, and bind resolves those four children by ID
 * and builds the binding. If any of them is absent, bind throws a NullPointerException that names
 * the first missing ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Entry point into the Views for a layout.
 */
public final class ActivityWorkernumlistBinding implements ViewBinding {
  /**
   * The root of the inflated layout; it is only read through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityWorkernumlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView imgSearch, @NonNull SlidingTabLayout tablayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.imgSearch = imgSearch;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkernumlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkernumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself because attaching is left false here. The
    // optional parent is then joined by hand, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_workernumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants. A view whose ID matches but whose class
   * does not fit the declared local type makes the assignment throw ClassCastException instead of
   * reporting a missing ID.
   */
  @NonNull
  public static ActivityWorkernumlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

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

      // The four references are fixed from here on, so a view that is later replaced in the
      // hierarchy is not reflected in these fields.
      return new ActivityWorkernumlistBinding((LinearLayout) rootView, back, imgSearch, tablayout,
          viewpager);
    }
    // Builds the exception message from the resource name of the ID that was searched last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
