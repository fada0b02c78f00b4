/*
 * Binds the item_photographer layout: a RelativeLayout root with a framed main image, a circular
 * head image, a play icon, a like icon and count, a location row, a name and a title. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves all twelve child views by
 * id, in a fixed order, before it builds the instance. The first id that cannot be found stops the
 * lookups and is named in the exception message, so bind never returns a partly bound instance.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.CircleImageView;
import com.android.grrb.widget.CustomFourCornerRoundImageView;

/**
 * Unlike several of the other bindings, no field here aliases the root; rootView is reachable only
 * through getRoot.
 */
public final class ItemPhotographerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameImage;

  /**
   * image and imageHead use com.android.grrb.widget classes, so the layout must declare those ids
   * with these classes or subclasses; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final CustomFourCornerRoundImageView image;

  @NonNull
  public final CircleImageView imageHead;

  @NonNull
  public final ImageView imageLike;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final RelativeLayout line1;

  @NonNull
  public final LinearLayout linearLocation;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView textLikenum;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textTitle;

  private ItemPhotographerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameImage, @NonNull CustomFourCornerRoundImageView image,
      @NonNull CircleImageView imageHead, @NonNull ImageView imageLike, @NonNull ImageView imagePlay,
      @NonNull LinearLayout layoutLike, @NonNull RelativeLayout line1,
      @NonNull LinearLayout linearLocation, @NonNull TextView name, @NonNull TextView textLikenum,
      @NonNull TextView textLocation, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameImage = frameImage;
    this.image = image;
    this.imageHead = imageHead;
    this.imageLike = imageLike;
    this.imagePlay = imagePlay;
    this.layoutLike = layoutLike;
    this.line1 = line1;
    this.linearLocation = linearLocation;
    this.name = name;
    this.textLikenum = textLikenum;
    this.textLocation = textLocation;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotographerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires parent to be non-null whenever attachToParent is true, since addView is then called
   * on it.
   */
  @NonNull
  public static ItemPhotographerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attachment is done separately, so
    // the value handed to bind is the root, not the parent.
    View root = inflater.inflate(R.layout.item_photographer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotographerBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so after a break it names the failing view. With name
    // missing, say, the first eight lookups succeed and the message reports name.
    missingId: {
      id = R.id.frame_image;
      FrameLayout frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.image;
      CustomFourCornerRoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_head;
      CircleImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.image_like;
      ImageView imageLike = rootView.findViewById(id);
      if (imageLike == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = rootView.findViewById(id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.line_1;
      RelativeLayout line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.linear_location;
      LinearLayout linearLocation = rootView.findViewById(id);
      if (linearLocation == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.text_likenum;
      TextView textLikenum = rootView.findViewById(id);
      if (textLikenum == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = rootView.findViewById(id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even when all ids were found.
      return new ItemPhotographerBinding((RelativeLayout) rootView, frameImage, image, imageHead,
          imageLike, imagePlay, layoutLike, line1, linearLocation, name, textLikenum, textLocation,
          textTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
