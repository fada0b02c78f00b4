/*
 * Binds the item_camera_layout layout, whose FrameLayout root doubles as the cameraRoot field and
 * holds one required image view. inflate builds the tree and calls bind. bind resolves iv_camera
 * and throws if it is absent.
 */
package com.pribevan.xsb_live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_live.R;

public final class ItemCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraRoot;

  @NonNull
  public final ImageView ivCamera;

  private ItemCameraLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraRoot,
      @NonNull ImageView ivCamera) {
    this.rootView = rootView;
    this.cameraRoot = cameraRoot;
    this.ivCamera = ivCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout before any lookup, so a root of another type fails with
   * ClassCastException before iv_camera is checked.
   */
  @NonNull
  public static ItemCameraLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the camera root.
    FrameLayout cameraRoot = (FrameLayout) rootView;

    // The labelled block is kept for a single lookup, so a missing iv_camera reaches the same
    // error path the other bindings use.
    int id;
    missingId: {
      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      // rootView and cameraRoot are the same object, so getRoot() and cameraRoot both return one
      // view.
      return new ItemCameraLayoutBinding((FrameLayout) rootView, cameraRoot, ivCamera);
    }
    // Only a missing iv_camera can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
