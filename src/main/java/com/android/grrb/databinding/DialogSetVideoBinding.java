/*
 * Inflates or wraps the dialog_set_video layout into a binding that holds two ImageViews and two
 * LinearLayouts under a LinearLayout root. It has the same shape as DialogSetHeadimageBinding,
 * with a video pair in place of the camera pair. The inflate overloads end in bind, which returns
 * a full binding or throws with the first missing id.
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

public final class DialogSetVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and non-null by construction, since bind calls the constructor only after
   * every lookup succeeds.
   */
  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final ImageView imageVideo;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutVideo;

  private DialogSetVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFile,
      @NonNull ImageView imageVideo, @NonNull LinearLayout layoutFile,
      @NonNull LinearLayout layoutVideo) {
    this.rootView = rootView;
    this.imageFile = imageFile;
    this.imageVideo = imageVideo;
    this.layoutFile = layoutFile;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attaching through addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_set_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is image_file, image_video, layout_file, layout_video; with image_video
      // and layout_file both absent, image_video is reported.
      id = R.id.image_file;
      ImageView imageFile = rootView.findViewById(id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.image_video;
      ImageView imageVideo = rootView.findViewById(id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      return new DialogSetVideoBinding((LinearLayout) rootView, imageFile, imageVideo, layoutFile,
          layoutVideo);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
