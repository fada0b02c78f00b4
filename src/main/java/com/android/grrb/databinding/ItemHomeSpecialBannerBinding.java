/*
 * Binds item_home_special_banner, a RelativeLayout root holding a banner image and a title text.
 * inflate builds the tree and passes it to bind, which finds banner_image and text_title, reuses
 * the root as layoutContent, and throws a NullPointerException naming the first id it cannot find.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ItemHomeSpecialBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Refers to the root view itself, so this field and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final TextView textTitle;

  private ItemHomeSpecialBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerImage, @NonNull RelativeLayout layoutContent,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.layoutContent = layoutContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSpecialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSpecialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attachment, when asked for, happens just below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_special_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSpecialBannerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      // The root is assigned without a lookup, so id still holds banner_image here; text_title
      // sets id again before its own check, so a failure there is reported under the right name.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.text_title;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemHomeSpecialBannerBinding((RelativeLayout) rootView, bannerImage,
          layoutContent, textTitle);
    }
    // With banner_image present but text_title absent, id is the text_title id and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
