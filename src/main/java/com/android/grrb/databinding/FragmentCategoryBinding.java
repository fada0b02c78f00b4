/*
 * Binds the views of the fragment_category layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its top view to
 * bind. bind finds each required child by id and returns a binding holding them all, or throws an
 * error naming the first one that is absent. The binding keeps no state beyond these references,
 * and getRoot returns the top view, which must be a RelativeLayout.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollLeft;

  @NonNull
  public final View view1;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout linear,
      @NonNull RecyclerView recycler, @NonNull NestedScrollView scrollLeft, @NonNull View view1) {
    this.rootView = rootView;
    this.linear = linear;
    this.recycler = recycler;
    this.scrollLeft = scrollLeft;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own top view rather
    // than parent, which is what bind needs; parent still supplies layout params, and the view is
    // added by hand only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and each one sets id before searching, so if linear is found
      // but recycler is not, id still holds R.id.recycler when the block is left and the exception
      // names that view.
      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll_left;
      NestedScrollView scrollLeft = rootView.findViewById(id);
      if (scrollLeft == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a top view that is not a
      // RelativeLayout fails here with a ClassCastException.
      return new FragmentCategoryBinding((RelativeLayout) rootView, linear, recycler, scrollLeft,
          view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
