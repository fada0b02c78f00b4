/*
 * Binds the item_service row layout: a FrameLayout root holding a CircleImageView icon and a
 * RoundTextView name, found by id in bind. Both inflate overloads end in bind.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_service.R;

public final class ItemServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civServiceIcon;

  @NonNull
  public final RoundTextView rtvServiceName;

  /**
   * Fields are set only from bind, after both views were found.
   */
  private ItemServiceBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civServiceIcon, @NonNull RoundTextView rtvServiceName) {
    this.rootView = rootView;
    this.civServiceIcon = civServiceIcon;
    this.rtvServiceName = rtvServiceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added if asked, so bind sees the layout root;
    // asking with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // civ_service_icon is checked first, so when both views are missing the message names it.
      id = R.id.civ_service_icon;
      CircleImageView civServiceIcon = rootView.findViewById(id);
      if (civServiceIcon == null) {
        break missingId;
      }

      id = R.id.rtv_service_name;
      RoundTextView rtvServiceName = rootView.findViewById(id);
      if (rtvServiceName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws a ClassCastException.
      return new ItemServiceBinding((FrameLayout) rootView, civServiceIcon, rtvServiceName);
    }
    // id still holds the id of the failed lookup, which is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
