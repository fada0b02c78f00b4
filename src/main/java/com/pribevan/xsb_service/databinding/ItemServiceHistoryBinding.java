/*
 * Binds the item_service_history layout, whose root is itself the RecyclerView, so rcvHistory and
 * getRoot are the same view.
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

public final class ItemServiceHistoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvHistory;

  private ItemServiceHistoryBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rcvHistory) {
    this.rootView = rootView;
    this.rcvHistory = rcvHistory;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the RecyclerView itself;
    // attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.item_service_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceHistoryBinding bind(@NonNull View rootView) {
    // A null view fails at once, naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens; a root of another type fails here with a ClassCastException.
    RecyclerView rcvHistory = (RecyclerView) rootView;

    return new ItemServiceHistoryBinding((RecyclerView) rootView, rcvHistory);
  }
}
