/*
 * Binds layout_first_fontsizeshow, a RelativeLayout root with one ImageView under id image. The
 * root itself is also exposed as layoutFirsttips. The binding therefore offers the image plus two
 * references to the same RelativeLayout.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class LayoutFirstFontsizeshowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout layoutFirsttips;

  private LayoutFirstFontsizeshowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull RelativeLayout layoutFirsttips) {
    this.rootView = rootView;
    this.image = image;
    this.layoutFirsttips = layoutFirsttips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstFontsizeshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstFontsizeshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_first_fontsizeshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstFontsizeshowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // This is the only lookup. If image is absent, the block is left here and the exception
      // names image.
      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing. The cast happens
      // after the image lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException only once image has been found.
      RelativeLayout layoutFirsttips = (RelativeLayout) rootView;

      return new LayoutFirstFontsizeshowBinding((RelativeLayout) rootView, image, layoutFirsttips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
