/*
 * Binds layout_flipper, a LinearLayout root with a TextView texttopping and a ViewFlipper
 * viewflipper. inflate builds the tree and passes the root to bind. bind looks up texttopping,
 * then viewflipper, and returns a binding holding all three views only when both are found.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class LayoutFlipperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView texttopping;

  @NonNull
  public final ViewFlipper viewflipper;

  private LayoutFlipperBinding(@NonNull LinearLayout rootView, @NonNull TextView texttopping,
      @NonNull ViewFlipper viewflipper) {
    this.rootView = rootView;
    this.texttopping = texttopping;
    this.viewflipper = viewflipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached, with layout parameters not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlipperBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // texttopping is checked first, so when both views are absent the error names texttopping.
    missingId: {
      id = R.id.texttopping;
      TextView texttopping = rootView.findViewById(R.id.texttopping);
      if (texttopping == null) {
        break missingId;
      }

      id = R.id.viewflipper;
      ViewFlipper viewflipper = rootView.findViewById(R.id.viewflipper);
      if (viewflipper == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this fails with ClassCastException instead of the
      // missing-view error.
      return new LayoutFlipperBinding((LinearLayout) rootView, texttopping, viewflipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
