/*
 * Binds layout_workernum_horization_recycler, a FrameLayout root with a single RecyclerView child.
 * inflate creates the tree, optionally adds it to a parent, and passes the root to bind. bind
 * returns a holder only if recycler_horizontal is found, and otherwise throws a
 * NullPointerException naming that id.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class LayoutWorkernumHorizationRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerHorizontal;

  private LayoutWorkernumHorizationRecyclerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerHorizontal) {
    this.rootView = rootView;
    this.recyclerHorizontal = recyclerHorizontal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkernumHorizationRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkernumHorizationRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_workernum_horization_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkernumHorizationRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // With a single lookup the labelled block has one exit, so a failure can only report
    // recycler_horizontal.
    missingId: {
      id = R.id.recycler_horizontal;
      RecyclerView recyclerHorizontal = rootView.findViewById(id);
      if (recyclerHorizontal == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed. The child found above can sit
      // anywhere under it, since findViewById searches the whole subtree.
      return new LayoutWorkernumHorizationRecyclerBinding((FrameLayout) rootView,
          recyclerHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
