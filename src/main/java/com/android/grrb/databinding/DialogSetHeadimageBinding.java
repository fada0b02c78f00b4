/*
 * Inflates or wraps the dialog_set_headimage layout into a binding with two ImageViews and two
 * LinearLayouts under a LinearLayout root. bind resolves the four children by id and returns only
 * a complete binding; otherwise it throws a NullPointerException whose message names the first id
 * it could not find.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class DialogSetHeadimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * image_file and layout_file use the same ids as in DialogSetVideoBinding; each binding resolves
   * them within its own root.
   */
  @NonNull
  public final ImageView imageCamera;

  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutFile;

  private DialogSetHeadimageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCamera,
      @NonNull ImageView imageFile, @NonNull LinearLayout layoutCamera,
      @NonNull LinearLayout layoutFile) {
    this.rootView = rootView;
    this.imageCamera = imageCamera;
    this.imageFile = imageFile;
    this.layoutCamera = layoutCamera;
    this.layoutFile = layoutFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetHeadimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetHeadimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the inflater from attaching. addView below attaches when
    // asked and fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_set_headimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetHeadimageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Images are checked before layouts, so a missing image_camera is reported even if
      // layout_camera is missing too.
      id = R.id.image_camera;
      ImageView imageCamera = rootView.findViewById(id);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_file;
      ImageView imageFile = rootView.findViewById(id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      LinearLayout layoutCamera = rootView.findViewById(id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is the last check and throws ClassCastException for any
      // other root class.
      return new DialogSetHeadimageBinding((LinearLayout) rootView, imageCamera, imageFile,
          layoutCamera, layoutFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
