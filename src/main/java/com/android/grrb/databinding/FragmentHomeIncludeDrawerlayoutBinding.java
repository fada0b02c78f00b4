/*
 * Binds the fragment_home_include_drawerlayout layout, whose top view is a DrawerLayout, exposing
 * that view and five required children by type. inflate creates the tree, and bind resolves the
 * children by id in order. If a child is absent, bind fails with a NullPointerException that names
 * the first missing id. The top view is reachable both through getRoot and through the
 * drawerLayout field.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentHomeIncludeDrawerlayoutBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as the private root: bind takes it straight from the view passed in instead of
   * searching by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout flFragment;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView textCustomcolumn;

  @NonNull
  public final ViewPager viewpager;

  private FragmentHomeIncludeDrawerlayoutBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout flFragment,
      @NonNull LinearLayout layoutLeft, @NonNull SlidingTabLayout tablayout,
      @NonNull TextView textCustomcolumn, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.flFragment = flFragment;
    this.layoutLeft = layoutLeft;
    this.tablayout = tablayout;
    this.textCustomcolumn = textCustomcolumn;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeIncludeDrawerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeIncludeDrawerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the DrawerLayout top view that bind casts;
    // attachToParent true then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.fragment_home_include_drawerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeIncludeDrawerlayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a top view that is not a DrawerLayout throws a
      // ClassCastException before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // id is updated before each search so that at a break it holds the id just missed; for
      // example, with fl_fragment present but layout_left absent, the message names layout_left.
      id = R.id.fl_fragment;
      LinearLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.tablayout;
      SlidingTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.text_customcolumn;
      TextView textCustomcolumn = rootView.findViewById(id);
      if (textCustomcolumn == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root is passed twice, once as rootView and
      // once as drawerLayout.
      return new FragmentHomeIncludeDrawerlayoutBinding((DrawerLayout) rootView, drawerLayout,
          flFragment, layoutLeft, tablayout, textCustomcolumn, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
