/*
 * Binds the two views of the xsb_richtext_item_forum_new_text_img_pic layout: an ImageFilterView
 * for the picture and an ImageView under ivVideo. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks up both views by ID and returns the holder only when both
 * exist; otherwise it throws with the missing ID's name. The holder stores only final references.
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

public final class XsbRichtextItemForumNewTextImgPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is typed as ImageFilterView from ConstraintLayout's utils, not as a plain ImageView.
   */
  @NonNull
  public final ImageFilterView ivPic;

  @NonNull
  public final ImageView ivVideo;

  private XsbRichtextItemForumNewTextImgPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivPic, @NonNull ImageView ivVideo) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivVideo = ivVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XsbRichtextItemForumNewTextImgPicBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XsbRichtextItemForumNewTextImgPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout root that bind expects.
    // Attachment is done by the addView call below instead.
    View root = inflater.inflate(R.layout.xsb_richtext_item_forum_new_text_img_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XsbRichtextItemForumNewTextImgPicBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new XsbRichtextItemForumNewTextImgPicBinding((ConstraintLayout) rootView, ivPic,
          ivVideo);
    }
    // If ivPic is missing, ivVideo is never looked up, and id names ivPic in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
