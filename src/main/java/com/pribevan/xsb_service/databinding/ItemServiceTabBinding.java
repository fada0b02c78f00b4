/*
 * Binds a tab item whose layout is a single RoundTextView, so that view is both the root and the
 * rtvClassifyName field. No id lookup happens: bind just casts the given view, and both inflate
 * overloads go through it.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_service.R;

public final class ItemServiceTabBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  @NonNull
  public final RoundTextView rtvClassifyName;

  private ItemServiceTabBinding(@NonNull RoundTextView rootView,
      @NonNull RoundTextView rtvClassifyName) {
    this.rootView = rootView;
    this.rtvClassifyName = rtvClassifyName;
  }

  @Override
  @NonNull
  public RoundTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_tab, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTabBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a RoundTextView, or a ClassCastException is thrown here. rootView
    // and rtvClassifyName end up as the same object.
    RoundTextView rtvClassifyName = (RoundTextView) rootView;

    return new ItemServiceTabBinding((RoundTextView) rootView, rtvClassifyName);
  }
}
