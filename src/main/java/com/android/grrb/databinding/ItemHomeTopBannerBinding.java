/*
 * Binds item_home_top_banner, whose FrameLayout root carries a banner image and a title text. Both
 * inflate paths end in bind, which looks up banner_image then text_title, treats the root as
 * layoutContent, and throws a NullPointerException with the resource name of the first id not
 * found. It matches the special-banner binding except that the root and layoutContent are
 * FrameLayouts.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemHomeTopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Same instance as the root; bind casts rootView to FrameLayout for it instead of searching.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  private ItemHomeTopBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull FrameLayout layoutContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the call yields the banner root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_home_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTopBannerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException before text_title is
      // checked.
      FrameLayout layoutContent = (FrameLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemHomeTopBannerBinding((FrameLayout) rootView, bannerImage, layoutContent,
          textTitle);
    }
    // Only two ids can reach this point: banner_image, checked first, or text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
