/*
 * Inflates the item_local_headlines row layout and keeps typed references to its views, so callers
 * can fill the row without repeated lookups. Both inflate overloads end in bind. bind finds each
 * required child by id, stops at the first one that is absent, and otherwise passes every view to
 * the private constructor. The root must be a LinearLayout, and it also serves as
 * layoutItemNormal, so those two references are one object. Fields are set once in the
 * constructor, and only bind creates instances.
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
import com.android.grrb.widget.SelfadaptionImageView;

public final class ItemLocalHeadlinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contai;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final SelfadaptionImageView imageLeft;

  @NonNull
  public final SelfadaptionImageView imageRight;

  @NonNull
  public final LinearLayout layoutItemNormal;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final LinearLayout layoutThreeimg;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  private ItemLocalHeadlinesBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contai,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull SelfadaptionImageView imageLeft, @NonNull SelfadaptionImageView imageRight,
      @NonNull LinearLayout layoutItemNormal, @NonNull FrameLayout layoutLeft,
      @NonNull FrameLayout layoutRight, @NonNull LinearLayout layoutThreeimg,
      @NonNull TextView textSource, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.contai = contai;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.layoutItemNormal = layoutItemNormal;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.layoutThreeimg = layoutThreeimg;
    this.textSource = textSource;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalHeadlinesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are not applied. Use the three-argument
    // form when a container should supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalHeadlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so this returns the row itself rather than the
    // parent, while parent still supplies layout params. Attaching is done by hand afterwards, and
    // with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_local_headlines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalHeadlinesBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of the labeled block with id still set to that view's id.
    // Lookups run in this fixed order, so when several views are absent only the first one checked
    // is reported.
    missingId: {
      id = R.id.contai;
      RelativeLayout contai = rootView.findViewById(id);
      if (contai == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_left;
      SelfadaptionImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      SelfadaptionImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no change to id. A root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout layoutItemNormal = (LinearLayout) rootView;

      id = R.id.layout_left;
      FrameLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_threeimg;
      LinearLayout layoutThreeimg = rootView.findViewById(id);
      if (layoutThreeimg == null) {
        break missingId;
      }

      id = R.id.text_source;
      TextView textSource = rootView.findViewById(id);
      if (textSource == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemLocalHeadlinesBinding((LinearLayout) rootView, contai, image1, image2, image3,
          imageLeft, imageRight, layoutItemNormal, layoutLeft, layoutRight, layoutThreeimg,
          textSource, textTime, textTitle);
    }
    // Converts the failing id to its resource name, for example one ending in id/image_2 when that
    // view is missing, so the message names the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
