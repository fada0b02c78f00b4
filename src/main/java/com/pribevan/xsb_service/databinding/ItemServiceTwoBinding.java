/*
 * Binds a service entry whose LinearLayout root holds a CircleImageView icon and a RoundTextView
 * name. Callers get a binding by inflating item_service_two through an inflate overload, or by
 * passing an existing root to bind. Both paths end in bind, which checks each child by id and
 * throws NullPointerException naming the first one absent.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_service.R;

public final class ItemServiceTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civServiceIcon;

  @NonNull
  public final RoundTextView rtvServiceName;

  private ItemServiceTwoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civServiceIcon, @NonNull RoundTextView rtvServiceName) {
    this.rootView = rootView;
    this.civServiceIcon = civServiceIcon;
    this.rtvServiceName = rtvServiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so in that case the row is inflated without
    // parent layout params.
    View root = inflater.inflate(R.layout.item_service_two, parent, false);
    // parent is dereferenced only here, so a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is looked up first, so when both children are missing the error reports
      // civ_service_icon.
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

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new ItemServiceTwoBinding((LinearLayout) rootView, civServiceIcon, rtvServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
