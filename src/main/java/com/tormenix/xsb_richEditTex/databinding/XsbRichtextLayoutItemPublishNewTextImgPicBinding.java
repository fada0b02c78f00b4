/*
 * Binds the four views of the xsb_richtext_layout_item_publish_new_text_img_pic layout: the
 * picture, the video image, a delete image and an upload-failure image. The inflate overloads
 * inflate the layout without attaching it, attach the root only on request, and then call bind.
 * bind checks the IDs in the order imgUploadFail, ivDelete, ivPic, ivVideo, and builds the holder
 * only if all four are found. The first absent one causes an exception that carries its resource
 * name.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;

public final class XsbRichtextLayoutItemPublishNewTextImgPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imgUploadFail and ivPic are both ImageFilterView, while ivDelete and ivVideo are plain
   * ImageView. The lookups in bind use the same types.
   */
  @NonNull
  public final ImageFilterView imgUploadFail;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageFilterView ivPic;

  @NonNull
  public final ImageView ivVideo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * reference for null.
   */
  private XsbRichtextLayoutItemPublishNewTextImgPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imgUploadFail, @NonNull ImageView ivDelete,
      @NonNull ImageFilterView ivPic, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.imgUploadFail = imgUploadFail;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbRichtextLayoutItemPublishNewTextImgPicBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload supplies no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbRichtextLayoutItemPublishNewTextImgPicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, not the parent, so bind
    // searches the right subtree.
    View root = inflater.inflate(R.layout.xsb_richtext_layout_item_publish_new_text_img_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbRichtextLayoutItemPublishNewTextImgPicBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgUploadFail;
      ImageFilterView imgUploadFail = rootView.findViewById(id);
      if (imgUploadFail == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageFilterView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new XsbRichtextLayoutItemPublishNewTextImgPicBinding((ConstraintLayout) rootView,
          imgUploadFail, ivDelete, ivPic, ivVideo);
    }
    // The lookups stop at the first null, so only that one ID is reported. For example, if both
    // ivDelete and ivPic were missing, only ivDelete would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
