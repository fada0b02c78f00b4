/*
 * Binds the base_detail_full_download_bottom layout: a download image button and two page header
 * text views, with the root itself exposed as a named field. bind resolves the three children by
 * ID and reuses the root for the fourth field. It returns the binding only when each lookup
 * succeeds, and otherwise throws naming the missing ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

/**
 * Entry point into the Views for a layout.
 */
public final class BaseDetailFullDownloadBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBtnDetailPhotoDownloadNews;

  /**
   * Refers to the same RelativeLayout as rootView, filled by a cast in bind rather than by a
   * lookup.
   */
  @NonNull
  public final RelativeLayout layoutDetailDownloadImage;

  @NonNull
  public final TextView tvPageHeaderSingle;

  @NonNull
  public final TextView tvPageHeaderSum;

  private BaseDetailFullDownloadBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgBtnDetailPhotoDownloadNews,
      @NonNull RelativeLayout layoutDetailDownloadImage, @NonNull TextView tvPageHeaderSingle,
      @NonNull TextView tvPageHeaderSum) {
    this.rootView = rootView;
    this.imgBtnDetailPhotoDownloadNews = imgBtnDetailPhotoDownloadNews;
    this.layoutDetailDownloadImage = layoutDetailDownloadImage;
    this.tvPageHeaderSingle = tvPageHeaderSingle;
    this.tvPageHeaderSum = tvPageHeaderSum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDetailFullDownloadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDetailFullDownloadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the layout's own top view because attaching is not done by the
    // inflater. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_detail_full_download_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDetailFullDownloadBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_btn_detail_photo_download_news;
      ImageButton imgBtnDetailPhotoDownloadNews = rootView.findViewById(id);
      if (imgBtnDetailPhotoDownloadNews == null) {
        break missingId;
      }

      // This step stores no ID and cannot fail as a missing view; a root of the wrong class throws
      // ClassCastException instead. If the next lookup fails, id names tv_page_header_single.
      RelativeLayout layoutDetailDownloadImage = (RelativeLayout) rootView;

      id = R.id.tv_page_header_single;
      TextView tvPageHeaderSingle = rootView.findViewById(id);
      if (tvPageHeaderSingle == null) {
        break missingId;
      }

      id = R.id.tv_page_header_sum;
      TextView tvPageHeaderSum = rootView.findViewById(id);
      if (tvPageHeaderSum == null) {
        break missingId;
      }

      // Reached only after all three searched views were found.
      return new BaseDetailFullDownloadBottomBinding((RelativeLayout) rootView,
          imgBtnDetailPhotoDownloadNews, layoutDetailDownloadImage, tvPageHeaderSingle,
          tvPageHeaderSum);
    }
    // For example, if tv_page_header_sum is absent, the two earlier checks pass, id is left as
    // R.id.tv_page_header_sum, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
