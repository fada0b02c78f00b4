/*
 * Binds the item_banner_dot layout, exposing only its FrameLayout root with no child views.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_service.R;

public final class ItemBannerDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Only bind calls this.
   */
  private ItemBannerDotBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the layout root as bind's input; a null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_banner_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerDotBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new ItemBannerDotBinding((FrameLayout) rootView);
  }
}
