/*
 * Binds the item_service_four row layout, a LinearLayout root with the same two child ids as
 * item_service: civ_service_icon and rtv_service_name. bind finds them and fails on the first one
 * missing.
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

public final class ItemServiceFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civServiceIcon;

  @NonNull
  public final RoundTextView rtvServiceName;

  /**
   * Reached only from bind, once both lookups succeed.
   */
  private ItemServiceFourBinding(@NonNull LinearLayout rootView,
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
  public static ItemServiceFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate and attach are separate steps, so bind always receives the inflated root;
    // attachToParent true with no parent throws on addView.
    View root = inflater.inflate(R.layout.item_service_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceFourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a miss leaves the failing id in place for the
      // message below.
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

      // Unlike item_service, the root here must be a LinearLayout.
      return new ItemServiceFourBinding((LinearLayout) rootView, civServiceIcon, rtvServiceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
