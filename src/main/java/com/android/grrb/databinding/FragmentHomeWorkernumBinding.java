/*
 * Exposes the two required children of the fragment_home_workernum layout, a FrameLayout and a
 * RecyclerView, under a LinearLayout top view. inflate builds the tree and hands its top view to
 * bind. bind looks the children up by id and returns the binding, or throws a NullPointerException
 * naming the first id not found.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class FragmentHomeWorkernumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout framelayoutWorkernum;

  @NonNull
  public final RecyclerView recyclerWemedia;

  private FragmentHomeWorkernumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout framelayoutWorkernum, @NonNull RecyclerView recyclerWemedia) {
    this.rootView = rootView;
    this.framelayoutWorkernum = framelayoutWorkernum;
    this.recyclerWemedia = recyclerWemedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWorkernumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWorkernumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's top view; with attachToParent
    // true it is added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home_workernum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWorkernumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The frame layout is checked first, so when both views are missing only
      // framelayout_workernum is reported.
      id = R.id.framelayout_workernum;
      FrameLayout framelayoutWorkernum = rootView.findViewById(id);
      if (framelayoutWorkernum == null) {
        break missingId;
      }

      id = R.id.recycler_wemedia;
      RecyclerView recyclerWemedia = rootView.findViewById(id);
      if (recyclerWemedia == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed; a top view of another type fails
      // here with a ClassCastException.
      return new FragmentHomeWorkernumBinding((LinearLayout) rootView, framelayoutWorkernum,
          recyclerWemedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
