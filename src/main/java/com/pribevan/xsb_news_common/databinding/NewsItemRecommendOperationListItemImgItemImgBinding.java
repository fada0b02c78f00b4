/*
 * Binds a one-image layout: a FrameLayout root holding the ImageView for a single recommendation
 * picture. The inflate overloads inflate it and pass the root to bind. bind resolves the image by
 * id, wraps both views in an immutable binding, and throws a NullPointerException with the id's
 * resource name if the image is absent.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news_common.R;

public final class NewsItemRecommendOperationListItemImgItemImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView recommendImageItemImg;

  private NewsItemRecommendOperationListItemImgItemImgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView recommendImageItemImg) {
    this.rootView = rootView;
    this.recommendImageItemImg = recommendImageItemImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemRecommendOperationListItemImgItemImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no parent-derived layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemRecommendOperationListItemImgItemImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional addView below does, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.news_item_recommend_operation_list_item_img_item_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemRecommendOperationListItemImgItemImgBinding bind(@NonNull View rootView) {
    // Exits the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById also checks the root itself, so a root carrying this id would be returned and
      // then cast to ImageView.
      id = R.id.recommendImageItemImg;
      ImageView recommendImageItemImg = rootView.findViewById(id);
      if (recommendImageItemImg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new NewsItemRecommendOperationListItemImgItemImgBinding((FrameLayout) rootView,
          recommendImageItemImg);
    }
    // Only recommendImageItemImg can be missing here, so its resource name is the only one this
    // message can contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
