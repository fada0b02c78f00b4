/*
 * Binds the activity_poster layout: a LinearLayout root with an included toolbar, a ScrollView
 * content area and seven ImageViews, each matched by name with a RelativeLayout. inflate creates
 * the tree and forwards it to bind. bind resolves fifteen direct views plus the toolbar include in
 * a fixed order and builds the binding only when all of them are present. In this layout
 * layout_content_web is a ScrollView, while the normal web view binding types the same id as a
 * LinearLayout, so each binding follows its own layout.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView field has a RelativeLayout field further down with the same suffix; the two are
   * looked up separately, so either one can be missing on its own.
   */
  @NonNull
  public final ImageView imageLink;

  @NonNull
  public final ImageView imageQq;

  @NonNull
  public final ImageView imageQqzone;

  @NonNull
  public final ImageView imageSavePhoto;

  @NonNull
  public final ImageView imageSina;

  @NonNull
  public final ImageView imageWechat;

  @NonNull
  public final ImageView imageWechatFrinds;

  @NonNull
  public final ScrollView layoutContentWeb;

  /**
   * Holds the nested binding for the included toolbar rather than a raw View; the toolbar's own
   * children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final RelativeLayout relativeLink;

  @NonNull
  public final RelativeLayout relativeQq;

  @NonNull
  public final RelativeLayout relativeQqzone;

  @NonNull
  public final RelativeLayout relativeSavePhoto;

  @NonNull
  public final RelativeLayout relativeSina;

  @NonNull
  public final RelativeLayout relativeWechat;

  @NonNull
  public final RelativeLayout relativeWechatFrinds;

  private ActivityPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLink,
      @NonNull ImageView imageQq, @NonNull ImageView imageQqzone, @NonNull ImageView imageSavePhoto,
      @NonNull ImageView imageSina, @NonNull ImageView imageWechat,
      @NonNull ImageView imageWechatFrinds, @NonNull ScrollView layoutContentWeb,
      @NonNull ToolbarBinding layoutToolbar, @NonNull RelativeLayout relativeLink,
      @NonNull RelativeLayout relativeQq, @NonNull RelativeLayout relativeQqzone,
      @NonNull RelativeLayout relativeSavePhoto, @NonNull RelativeLayout relativeSina,
      @NonNull RelativeLayout relativeWechat, @NonNull RelativeLayout relativeWechatFrinds) {
    this.rootView = rootView;
    this.imageLink = imageLink;
    this.imageQq = imageQq;
    this.imageQqzone = imageQqzone;
    this.imageSavePhoto = imageSavePhoto;
    this.imageSina = imageSina;
    this.imageWechat = imageWechat;
    this.imageWechatFrinds = imageWechatFrinds;
    this.layoutContentWeb = layoutContentWeb;
    this.layoutToolbar = layoutToolbar;
    this.relativeLink = relativeLink;
    this.relativeQq = relativeQq;
    this.relativeQqzone = relativeQqzone;
    this.relativeSavePhoto = relativeSavePhoto;
    this.relativeSina = relativeSina;
    this.relativeWechat = relativeWechat;
    this.relativeWechatFrinds = relativeWechatFrinds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout params be generated for it, while the false flag
    // keeps the inflater from attaching.
    View root = inflater.inflate(R.layout.activity_poster, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    // Order decides the error text: the seven images are checked first, then the scroll view,
    // toolbar and containers, so if image_sina and relative_sina are both absent the message names
    // image_sina.
    missingId: {
      ImageView imageLink = rootView.findViewById(R.id.image_link);
      if (imageLink == null) {
        id = R.id.image_link;
        break missingId;
      }
      ImageView imageQq = rootView.findViewById(R.id.image_qq);
      if (imageQq == null) {
        id = R.id.image_qq;
        break missingId;
      }
      ImageView imageQqzone = rootView.findViewById(R.id.image_qqzone);
      if (imageQqzone == null) {
        id = R.id.image_qqzone;
        break missingId;
      }
      ImageView imageSavePhoto = rootView.findViewById(R.id.image_save_photo);
      if (imageSavePhoto == null) {
        id = R.id.image_save_photo;
        break missingId;
      }
      ImageView imageSina = rootView.findViewById(R.id.image_sina);
      if (imageSina == null) {
        id = R.id.image_sina;
        break missingId;
      }
      ImageView imageWechat = rootView.findViewById(R.id.image_wechat);
      if (imageWechat == null) {
        id = R.id.image_wechat;
        break missingId;
      }
      ImageView imageWechatFrinds = rootView.findViewById(R.id.image_wechat_frinds);
      if (imageWechatFrinds == null) {
        id = R.id.image_wechat_frinds;
        break missingId;
      }
      ScrollView layoutContentWeb = rootView.findViewById(R.id.layout_content_web);
      if (layoutContentWeb == null) {
        id = R.id.layout_content_web;
        break missingId;
      }
      View layoutToolbar = rootView.findViewById(R.id.layout_toolbar);
      if (layoutToolbar == null) {
        id = R.id.layout_toolbar;
        break missingId;
      }
      // The toolbar binding is built as soon as its root is found, before the containers are
      // checked, so a container missing later throws and that toolbar binding is dropped along
      // with everything else.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      RelativeLayout relativeLink = rootView.findViewById(R.id.relative_link);
      if (relativeLink == null) {
        id = R.id.relative_link;
        break missingId;
      }
      RelativeLayout relativeQq = rootView.findViewById(R.id.relative_qq);
      if (relativeQq == null) {
        id = R.id.relative_qq;
        break missingId;
      }
      RelativeLayout relativeQqzone = rootView.findViewById(R.id.relative_qqzone);
      if (relativeQqzone == null) {
        id = R.id.relative_qqzone;
        break missingId;
      }
      RelativeLayout relativeSavePhoto = rootView.findViewById(R.id.relative_save_photo);
      if (relativeSavePhoto == null) {
        id = R.id.relative_save_photo;
        break missingId;
      }
      RelativeLayout relativeSina = rootView.findViewById(R.id.relative_sina);
      if (relativeSina == null) {
        id = R.id.relative_sina;
        break missingId;
      }
      RelativeLayout relativeWechat = rootView.findViewById(R.id.relative_wechat);
      if (relativeWechat == null) {
        id = R.id.relative_wechat;
        break missingId;
      }
      RelativeLayout relativeWechatFrinds = rootView.findViewById(R.id.relative_wechat_frinds);
      if (relativeWechatFrinds == null) {
        id = R.id.relative_wechat_frinds;
        break missingId;
      }
      // Argument order must match the private constructor exactly; many parameters share a type,
      // so a swapped pair would still compile but would bind the wrong views.
      return new ActivityPosterBinding((LinearLayout) rootView, imageLink, imageQq, imageQqzone,
          imageSavePhoto, imageSina, imageWechat, imageWechatFrinds, layoutContentWeb,
          binding_layoutToolbar, relativeLink, relativeQq, relativeQqzone, relativeSavePhoto,
          relativeSina, relativeWechat, relativeWechatFrinds);
    }
    // Reached only through a break, so id is always set here; getResourceName turns it into a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
