/*
 * Binds the web fragment layout, which has a LinearLayout root and one LinearLayout child that is
 * found by id. The inflate methods pass the new root to bind, and bind builds the binding only if
 * that child is present. Otherwise it throws a NullPointerException naming the missing id.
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

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentWeb;

  private FragmentWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWeb) {
    this.rootView = rootView;
    this.layoutContentWeb = layoutContentWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The root is attached afterwards if requested, so
    // that bind receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only ever hold the content container's id when the throw below
    // is reached.
    int id;
    missingId: {
      id = R.id.layout_content_web;
      LinearLayout layoutContentWeb = rootView.findViewById(id);
      if (layoutContentWeb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentWebBinding((LinearLayout) rootView, layoutContentWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, of the form package:id/layout_content_web.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
