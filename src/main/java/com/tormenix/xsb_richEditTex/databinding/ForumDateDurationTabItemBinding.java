/*
 * Wraps the forum_date_duration_tab_item layout, whose root is itself the only bound view, a
 * RoundTextView. bind therefore does no ID lookup: it casts the root and stores it in both fields.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumDateDurationTabItemBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  /**
   * The same object as rootView, not a child found by ID.
   */
  @NonNull
  public final RoundTextView tvTab;

  private ForumDateDurationTabItemBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDateDurationTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumDateDurationTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forum_date_duration_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDateDurationTabItemBinding bind(@NonNull View rootView) {
    // Needed because no lookup would catch a null root here: without it, the null would pass
    // through the cast and into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RoundTextView tvTab = (RoundTextView) rootView;

    return new ForumDateDurationTabItemBinding((RoundTextView) rootView, tvTab);
  }
}
