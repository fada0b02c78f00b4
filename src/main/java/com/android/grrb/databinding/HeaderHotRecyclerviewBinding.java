/*
 * Binds the header_hot_recyclerview layout: a LinearLayout root containing an inner LinearLayout
 * and a TextView field named more. inflate creates the tree and bind checks both children by ID.
 * bind throws with the resource name of whichever is missing first.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class HeaderHotRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView more;

  private HeaderHotRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayout, @NonNull TextView more) {
    this.rootView = rootView;
    // Despite its name, this is a child found by R.id.linearlayout and not the root; getRoot
    // returns the root.
    this.linearlayout = linearlayout;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHotRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHotRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; with the false flag nothing is attached at this
    // point.
    View root = inflater.inflate(R.layout.header_hot_recyclerview, parent, false);
    // A precondition: a null parent with attachToParent true makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHotRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // linearlayout is checked before more, so the message names linearlayout if both are absent.
    missingId: {
      LinearLayout linearlayout = rootView.findViewById(R.id.linearlayout);
      if (linearlayout == null) {
        id = R.id.linearlayout;
        break missingId;
      }

      TextView more = rootView.findViewById(R.id.more);
      if (more == null) {
        id = R.id.more;
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new HeaderHotRecyclerviewBinding((LinearLayout) rootView, linearlayout, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
