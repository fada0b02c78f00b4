/*
 * Binds a tabs layout whose content is inflated straight into a caller-supplied parent instead of
 * into a root of its own. inflate attaches layout_service_tabs to parent and then binds parent
 * itself. So getRoot returns the caller's ViewGroup, and stlServiceTab is found by id beneath it.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.widget.ServiceTabLayout;

public final class LayoutServiceTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ServiceTabLayout stlServiceTab;

  private LayoutServiceTabsBinding(@NonNull View rootView,
      @NonNull ServiceTabLayout stlServiceTab) {
    this.rootView = rootView;
    this.stlServiceTab = stlServiceTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, because inflation attaches into it and bind uses it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    // Its return value is not kept, since parent is bound next.
    inflater.inflate(R.layout.layout_service_tabs, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutServiceTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned only on failure here, since stl_service_tab is the only view checked.
      ServiceTabLayout stlServiceTab = rootView.findViewById(R.id.stl_service_tab);
      if (stlServiceTab == null) {
        id = R.id.stl_service_tab;
        break missingId;
      }
      return new LayoutServiceTabsBinding(rootView, stlServiceTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
