/*
 * Binds a layout whose only element is a RecyclerView, which serves as both the root and the
 * rcvSubTab field. bind does no id lookup: it null-checks and casts the view it is given. The
 * inflate overloads inflate item_sub_tab and hand the result to bind.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_service.R;

public final class ItemSubTabBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvSubTab;

  private ItemSubTabBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcvSubTab) {
    this.rootView = rootView;
    this.rcvSubTab = rcvSubTab;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_tab, parent, false);
    // Adding to parent requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubTabBinding bind(@NonNull View rootView) {
    // This guard is needed because a null cast would pass silently and produce a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException; rootView and rcvSubTab end up
    // as the same object.
    RecyclerView rcvSubTab = (RecyclerView) rootView;

    return new ItemSubTabBinding((RecyclerView) rootView, rcvSubTab);
  }
}
