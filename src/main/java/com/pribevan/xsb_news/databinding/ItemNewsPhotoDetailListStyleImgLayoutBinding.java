/*
 * Binds the item_news_photo_detail_list_style_img_layout layout. It holds a ConstraintLayout root,
 * an ImageFilterView and a TextIndentTextView. inflate creates the layout and passes it to bind,
 * which looks up imgPhoto and then tvDescription. It throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribevan.widget.TextIndentTextView;
import com.pribevan.xsb_news.R;

public final class ItemNewsPhotoDetailListStyleImgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView imgPhoto;

  @NonNull
  public final TextIndentTextView tvDescription;

  private ItemNewsPhotoDetailListStyleImgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView imgPhoto, @NonNull TextIndentTextView tvDescription) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsPhotoDetailListStyleImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsPhotoDetailListStyleImgLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching is done
    // by the explicit addView that follows.
    View root = inflater.inflate(R.layout.item_news_photo_detail_list_style_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsPhotoDetailListStyleImgLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. For example, if imgPhoto exists but tvDescription does
    // not, id holds R.id.tvDescription when the block is left.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      ImageFilterView imgPhoto = rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextIndentTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      // Built only when both children are found. A root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemNewsPhotoDetailListStyleImgLayoutBinding((ConstraintLayout) rootView, imgPhoto,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
