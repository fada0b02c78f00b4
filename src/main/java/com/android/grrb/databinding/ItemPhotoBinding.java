/*
 * Binds the item_photo layout, a FrameLayout root with one com.android.grrb.widget
 * SelfadaptionImageView and a close area, so callers get both as typed fields. inflate creates the
 * view tree and passes its root to bind, which looks up the two children and throws if either is
 * absent.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.SelfadaptionImageView;

public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelfadaptionImageView imagePhoto;

  @NonNull
  public final RelativeLayout layoutClose;

  private ItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull SelfadaptionImageView imagePhoto,
      @NonNull RelativeLayout layoutClose) {
    this.rootView = rootView;
    this.imagePhoto = imagePhoto;
    this.layoutClose = layoutClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching afterwards, not through the inflater, keeps root as the inflated FrameLayout that
    // bind casts.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If image_photo is found but layout_close is not, id equals R.id.layout_close at the break
    // and the message names layout_close.
    missingId: {
      id = R.id.image_photo;
      SelfadaptionImageView imagePhoto = rootView.findViewById(id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.layout_close;
      RelativeLayout layoutClose = rootView.findViewById(id);
      if (layoutClose == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise.
      return new ItemPhotoBinding((FrameLayout) rootView, imagePhoto, layoutClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
