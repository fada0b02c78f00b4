/*
 * Inflates the item_news_specials row and keeps typed references to its image frame, title,
 * source, time and type text, and bottom bar. Both inflate overloads call bind, which resolves
 * each required id in a fixed order. bind throws NullPointerException naming the first absent
 * view; otherwise it builds an instance whose fields are never reassigned.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.CustomFourCornerRoundImageView;

public final class ItemNewsSpecialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containers;

  @NonNull
  public final CustomFourCornerRoundImageView image;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final TextView textSource;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvNewsItemType;

  @NonNull
  public final View viewBottom;

  private ItemNewsSpecialsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containers,
      @NonNull CustomFourCornerRoundImageView image, @NonNull FrameLayout layoutImage,
      @NonNull TextView textSource, @NonNull TextView textTime, @NonNull TextView textTitle,
      @NonNull TextView tvNewsItemType, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.containers = containers;
    this.image = image;
    this.layoutImage = layoutImage;
    this.textSource = textSource;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.tvNewsItemType = tvNewsItemType;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsSpecialsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the XML root's layout params unapplied; the overload taking a container
    // avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsSpecialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is always inflated unattached and then added by hand when asked. Passing
    // attachToParent true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.item_news_specials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsSpecialsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break leaves it naming the first missing view,
    // checked from containers through viewBottom.
    missingId: {
      id = R.id.containers;
      LinearLayout containers = rootView.findViewById(id);
      if (containers == null) {
        break missingId;
      }

      id = R.id.image;
      CustomFourCornerRoundImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_image;
      FrameLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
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

      id = R.id.tv_news_item_type;
      TextView tvNewsItemType = rootView.findViewById(id);
      if (tvNewsItemType == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      // This cast runs only after all eight lookups pass, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new ItemNewsSpecialsBinding((LinearLayout) rootView, containers, image, layoutImage,
          textSource, textTime, textTitle, tvNewsItemType, viewBottom);
    }
    // Uses the resource name of the failing id, for example one ending in id/view_bottom, instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
