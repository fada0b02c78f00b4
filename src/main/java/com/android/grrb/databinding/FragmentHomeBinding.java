/*
 * Holds references to the views of the fragment_home layout: status-bar containers, a
 * SlidingTabLayout, a ViewPager, and several image and text views under a LinearLayout top view.
 * inflate builds the tree and passes its top view to bind, which checks each required child by id
 * in field order. If a child is absent, bind throws a NullPointerException naming the first
 * missing id. Two fields, rootView and flFragment, point to the same top view, so either can serve
 * as the container.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the top view here rather than searching for a child by
   * id.
   */
  @NonNull
  public final LinearLayout flFragment;

  @NonNull
  public final ImageView imageA;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final LinearLayout linearStatusbar;

  @NonNull
  public final RelativeLayout relativeStatusbar;

  @NonNull
  public final LinearLayout tabParent;

  @NonNull
  public final SlidingTabLayout tablayout;

  @NonNull
  public final TextView textCustomcolumn;

  @NonNull
  public final TextView textDigitalreports;

  @NonNull
  public final ViewPager viewpager;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flFragment,
      @NonNull ImageView imageA, @NonNull ImageView imageSearch,
      @NonNull LinearLayout linearStatusbar, @NonNull RelativeLayout relativeStatusbar,
      @NonNull LinearLayout tabParent, @NonNull SlidingTabLayout tablayout,
      @NonNull TextView textCustomcolumn, @NonNull TextView textDigitalreports,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.imageA = imageA;
    this.imageSearch = imageSearch;
    this.linearStatusbar = linearStatusbar;
    this.relativeStatusbar = relativeStatusbar;
    this.tabParent = tabParent;
    this.tablayout = tablayout;
    this.textCustomcolumn = textCustomcolumn;
    this.textDigitalreports = textDigitalreports;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the top view itself reaches bind; with attachToParent true it is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The top view is cast to LinearLayout before any lookup, so a wrong top-view type fails at
      // once with a ClassCastException; no break can occur before id is first set, so the error
      // path always has an id to report.
      LinearLayout flFragment = (LinearLayout) rootView;

      // Each step sets id before its lookup, so the message reports the view being searched for
      // when it is absent; for instance, if tablayout is missing, image_a through tab_parent have
      // already been found, and the error names tablayout while text_customcolumn and later ids
      // are not checked.
      id = R.id.image_a;
      ImageView imageA = rootView.findViewById(id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = rootView.findViewById(id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.linear_statusbar;
      LinearLayout linearStatusbar = rootView.findViewById(id);
      if (linearStatusbar == null) {
        break missingId;
      }

      id = R.id.relative_statusbar;
      RelativeLayout relativeStatusbar = rootView.findViewById(id);
      if (relativeStatusbar == null) {
        break missingId;
      }

      id = R.id.tab_parent;
      LinearLayout tabParent = rootView.findViewById(id);
      if (tabParent == null) {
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

      id = R.id.text_digitalreports;
      TextView textDigitalreports = rootView.findViewById(id);
      if (textDigitalreports == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and flFragment receive the same object, so both fields of the binding refer to
      // the top view.
      return new FragmentHomeBinding((LinearLayout) rootView, flFragment, imageA, imageSearch,
          linearStatusbar, relativeStatusbar, tabParent, tablayout, textCustomcolumn,
          textDigitalreports, viewpager);
    }
    // getResourceName converts the failed id into its package:type/entry name for the message and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
