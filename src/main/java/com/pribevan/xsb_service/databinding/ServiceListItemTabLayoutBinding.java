/*
 * Binds a tab item layout whose whole content is a single RoundTextView, so the root view is also
 * the tab label. There are no ID lookups: bind only checks for null and casts the root. inflate
 * follows the usual pattern of inflating without attaching, adding to the parent on request, and
 * binding.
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

public final class ServiceListItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundTextView rootView;

  /**
   * Same instance as rootView, since the root itself is the tab view; text or style set through
   * either reference affects the one view.
   */
  @NonNull
  public final RoundTextView tvTab;

  private ServiceListItemTabLayoutBinding(@NonNull RoundTextView rootView,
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
  public static ServiceListItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceListItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_list_item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceListItemTabLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and produce a binding holding nulls;
    // instead a null root fails at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RoundTextView throws a ClassCastException; no child search is done.
    RoundTextView tvTab = (RoundTextView) rootView;

    return new ServiceListItemTabLayoutBinding((RoundTextView) rootView, tvTab);
  }
}
