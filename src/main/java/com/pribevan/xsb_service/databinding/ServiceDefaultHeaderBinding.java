/*
 * Binds the default header layout: a FrameLayout root holding an XRecycleViewFlashView (flv_img)
 * and a TextView (tv). inflate builds the tree and passes it to bind. bind searches for both
 * children in order and throws a NullPointerException naming the first ID it cannot find. When
 * both are present, it wraps them with the root in an immutable binding.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.xrecyclerview.XRecycleViewFlashView;
import com.pribevan.xsb_service.R;

/**
 * Holds references only, with no state of its own; getRoot returns the FrameLayout that callers
 * add to or remove from containers.
 */
public final class ServiceDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecycleViewFlashView flvImg;

  @NonNull
  public final TextView tv;

  private ServiceDefaultHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull XRecycleViewFlashView flvImg, @NonNull TextView tv) {
    this.rootView = rootView;
    this.flvImg = flvImg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.service_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDefaultHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // flv_img is checked before tv, so if both are missing, the error reports flv_img.
    missingId: {
      id = R.id.flv_img;
      XRecycleViewFlashView flvImg = rootView.findViewById(id);
      if (flvImg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws a ClassCastException here, after
      // both lookups have succeeded.
      return new ServiceDefaultHeaderBinding((FrameLayout) rootView, flvImg, tv);
    }
    // The numeric ID is turned into its resource name, so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
