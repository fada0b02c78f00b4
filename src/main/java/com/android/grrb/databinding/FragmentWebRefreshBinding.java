/*
 * Binds a web layout with a LinearLayout root that holds a LinearLayout content container and a
 * SmartRefreshLayout, both found by id. The inflate methods pass the inflated root to bind. bind
 * looks up the two children in order and constructs the binding only when both exist, otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentWebRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentWeb;

  /**
   * Here the refresh layout is a descendant of the root and not the root itself, so it is looked
   * up like any other child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentWebRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWeb, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutContentWeb = layoutContentWeb;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the new root, so bind searches the
    // right tree. Passing true for attachToParent with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_web_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebRefreshBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_content_web;
      LinearLayout layoutContentWeb = rootView.findViewById(id);
      if (layoutContentWeb == null) {
        break missingId;
      }

      // Because this view is found by lookup and not taken from the root, it can be missing, and
      // it can also fail the type check if the view with this id is not a SmartRefreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Both children are non-null here, and the root is cast to LinearLayout.
      return new FragmentWebRefreshBinding((LinearLayout) rootView, layoutContentWeb,
          refreshLayout);
    }
    // id holds whichever of the two lookups failed, and that id is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
