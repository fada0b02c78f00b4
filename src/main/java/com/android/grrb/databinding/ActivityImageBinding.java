/*
 * Inflates or wraps the activity_image layout and exposes its root FrameLayout and eleven child
 * views as final fields, so callers skip their own lookups. Both inflate methods build the view
 * tree and pass its root to bind. bind finds each required child by ID and calls the private
 * constructor only when all are present; otherwise it throws, naming the first missing ID. Fields
 * are set once, so an instance stays tied to the tree it was bound against.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.grrb.R;

public final class ActivityImageBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; typed as FrameLayout because bind casts the given root to that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * contentBotom and contentBottom are separate fields bound to two distinct IDs, content_botom
   * and content_bottom, and each is checked on its own.
   */
  @NonNull
  public final LinearLayout contentBotom;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final ViewPager imageViewpager;

  @NonNull
  public final ImageView imgBackView;

  @NonNull
  public final ImageView imgImageViewShare;

  @NonNull
  public final LinearLayout linearImageAbstract;

  @NonNull
  public final ScrollView textImageScrollview;

  @NonNull
  public final TextView tvImgDetailContent;

  @NonNull
  public final TextView tvImgDetailTitle;

  @NonNull
  public final TextView tvImgDetailTitleAd;

  @NonNull
  public final TextView tvPageHeader;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ActivityImageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentBotom,
      @NonNull LinearLayout contentBottom, @NonNull ViewPager imageViewpager,
      @NonNull ImageView imgBackView, @NonNull ImageView imgImageViewShare,
      @NonNull LinearLayout linearImageAbstract, @NonNull ScrollView textImageScrollview,
      @NonNull TextView tvImgDetailContent, @NonNull TextView tvImgDetailTitle,
      @NonNull TextView tvImgDetailTitleAd, @NonNull TextView tvPageHeader) {
    this.rootView = rootView;
    this.contentBotom = contentBotom;
    this.contentBottom = contentBottom;
    this.imageViewpager = imageViewpager;
    this.imgBackView = imgBackView;
    this.imgImageViewShare = imgImageViewShare;
    this.linearImageAbstract = linearImageAbstract;
    this.textImageScrollview = textImageScrollview;
    this.tvImgDetailContent = tvImgDetailContent;
    this.tvImgDetailTitle = tvImgDetailTitle;
    this.tvImgDetailTitleAd = tvImgDetailTitleAd;
    this.tvPageHeader = tvPageHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies the root's layout params here;
    // any attach happens in the addView step below.
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree holding these IDs, for example one already set as content, but its root must
   * be a FrameLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the failed
    // view. Lookups run in alphabetical order of ID name, so with content_botom and tv_page_header
    // both missing, content_botom is the one reported.
    missingId: {
      id = R.id.content_botom;
      LinearLayout contentBotom = rootView.findViewById(id);
      if (contentBotom == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      LinearLayout contentBottom = rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.image_viewpager;
      ViewPager imageViewpager = rootView.findViewById(id);
      if (imageViewpager == null) {
        break missingId;
      }

      id = R.id.img_back_view;
      ImageView imgBackView = rootView.findViewById(id);
      if (imgBackView == null) {
        break missingId;
      }

      id = R.id.img_image_view_share;
      ImageView imgImageViewShare = rootView.findViewById(id);
      if (imgImageViewShare == null) {
        break missingId;
      }

      id = R.id.linear_image_abstract;
      LinearLayout linearImageAbstract = rootView.findViewById(id);
      if (linearImageAbstract == null) {
        break missingId;
      }

      id = R.id.text_image_scrollview;
      ScrollView textImageScrollview = rootView.findViewById(id);
      if (textImageScrollview == null) {
        break missingId;
      }

      id = R.id.tv_img_detail_content;
      TextView tvImgDetailContent = rootView.findViewById(id);
      if (tvImgDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_img_detail_title;
      TextView tvImgDetailTitle = rootView.findViewById(id);
      if (tvImgDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_img_detail_title_ad;
      TextView tvImgDetailTitleAd = rootView.findViewById(id);
      if (tvImgDetailTitleAd == null) {
        break missingId;
      }

      id = R.id.tv_page_header;
      TextView tvPageHeader = rootView.findViewById(id);
      if (tvPageHeader == null) {
        break missingId;
      }

      return new ActivityImageBinding((FrameLayout) rootView, contentBotom, contentBottom,
          imageViewpager, imgBackView, imgImageViewShare, linearImageAbstract, textImageScrollview,
          tvImgDetailContent, tvImgDetailTitle, tvImgDetailTitleAd, tvPageHeader);
    }
    // getResourceName turns the int into a package:id/entry name, so the message ends in something
    // like id/tv_page_header rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
