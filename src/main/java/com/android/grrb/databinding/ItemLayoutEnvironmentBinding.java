/*
 * Binds item_layout_environment, a LinearLayout root with two text views, an inner LinearLayout
 * and a RecyclerView. bind looks these up by id in a fixed order (a, linearlayout, more, recycler)
 * and builds the instance only once all four exist; otherwise it throws a NullPointerException
 * with the resource name of the first missing id. The binding sets no adapter or layout manager on
 * the RecyclerView, so callers must do that themselves.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemLayoutEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView a;

  /**
   * Looked up by id rather than taken from the root; findViewById also checks the root itself, so
   * it would return the root if the root carried this id.
   */
  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView more;

  /**
   * Cast from the view under id recycler; a different class there throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final RecyclerView recycler;

  private ItemLayoutEnvironmentBinding(@NonNull LinearLayout rootView, @NonNull TextView a,
      @NonNull LinearLayout linearlayout, @NonNull TextView more,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.a = a;
    this.linearlayout = linearlayout;
    this.more = more;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; a non-null parent only supplies layout parameters to the root.
    View root = inflater.inflate(R.layout.item_layout_environment, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutEnvironmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.a;
      TextView a = (TextView) rootView.findViewById(id);
      if (a == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = (LinearLayout) rootView.findViewById(id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = (TextView) rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // Checked last, so when more and recycler are both absent the message names more.
      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new ItemLayoutEnvironmentBinding((LinearLayout) rootView, a, linearlayout, more,
          recycler);
    }
    // Maps the int id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
