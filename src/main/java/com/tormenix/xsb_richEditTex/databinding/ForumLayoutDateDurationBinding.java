/*
 * Wraps the forum_layout_date_duration layout, where the root LinearLayout is the only view
 * exposed. inflate creates the root, optionally attaches it, and passes it to bind. bind does no
 * child lookups: it only rejects null and casts the root.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class ForumLayoutDateDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ForumLayoutDateDurationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumLayoutDateDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumLayoutDateDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so that the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.forum_layout_date_duration, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumLayoutDateDurationBinding bind(@NonNull View rootView) {
    // Without child lookups, nothing else here would dereference rootView before the cast, so a
    // null root is rejected here with a named NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or supplied root is not a LinearLayout.
    return new ForumLayoutDateDurationBinding((LinearLayout) rootView);
  }
}
