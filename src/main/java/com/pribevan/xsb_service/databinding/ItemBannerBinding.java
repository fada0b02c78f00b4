/*
 * Binds the item_banner layout, whose root is itself the banner CircleImageView, so getRoot and
 * civBannerImage return the same view.
 */
package com.pribevan.xsb_service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.xsb_service.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final CircleImageView rootView;

  @NonNull
  public final CircleImageView civBannerImage;

  private ItemBannerBinding(@NonNull CircleImageView rootView,
      @NonNull CircleImageView civBannerImage) {
    this.rootView = rootView;
    this.civBannerImage = civBannerImage;
  }

  @Override
  @NonNull
  public CircleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so bind gets the layout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Guards against a null view despite the annotation, failing with a message naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed; a root that is not a CircleImageView fails here with a
    // ClassCastException.
    CircleImageView civBannerImage = (CircleImageView) rootView;

    return new ItemBannerBinding((CircleImageView) rootView, civBannerImage);
  }
}
