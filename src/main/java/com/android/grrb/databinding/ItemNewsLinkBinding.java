/*
 * Inflates the item_news_link row and holds typed references to its views: a main image frame with
 * a play icon, a live-content image, left and right image frames, title, source and time text, a
 * type label and a bottom bar. Both inflate overloads call bind. bind looks up every required id
 * in a fixed order, throws at the first one missing, and otherwise passes the views to the private
 * constructor. The root is cast to LinearLayout only once all lookups succeed, and the fields are
 * never reassigned.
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
import com.android.grrb.widget.CustomFourCornerRoundImageView;

import vellavio.android.com.depends.widget.SelfadaptionImageView;

public final class ItemNewsLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containers;

  @NonNull
  public final CustomFourCornerRoundImageView image;

  @NonNull
  public final SelfadaptionImageView imageContentLive;

  @NonNull
  public final CustomFourCornerRoundImageView imageLeft;

  @NonNull
  public final ImageView imagePlay;

  @NonNull
  public final CustomFourCornerRoundImageView imageRight;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final RelativeLayout relativeBottom;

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

  private ItemNewsLinkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containers,
      @NonNull CustomFourCornerRoundImageView image,
      @NonNull SelfadaptionImageView imageContentLive,
      @NonNull CustomFourCornerRoundImageView imageLeft, @NonNull ImageView imagePlay,
      @NonNull CustomFourCornerRoundImageView imageRight, @NonNull FrameLayout layoutImage,
      @NonNull FrameLayout layoutLeft, @NonNull FrameLayout layoutRight,
      @NonNull RelativeLayout relativeBottom, @NonNull TextView textSource,
      @NonNull TextView textTime, @NonNull TextView textTitle, @NonNull TextView tvNewsItemType,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.containers = containers;
    this.image = image;
    this.imageContentLive = imageContentLive;
    this.imageLeft = imageLeft;
    this.imagePlay = imagePlay;
    this.imageRight = imageRight;
    this.layoutImage = layoutImage;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.relativeBottom = relativeBottom;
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
  public static ItemNewsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplying no parent means the XML root's layout params are not used. Pass the container
    // through the other overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row view itself, with parent used only to
    // build layout params. Attachment is done explicitly below, so a true attachToParent with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_news_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsLinkBinding bind(@NonNull View rootView) {
    int id;
    // Every branch stores the id before searching, so a break carries the id of the first absent
    // view to the error path. The order here decides which view is reported when several are
    // absent.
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

      id = R.id.image_content_live;
      SelfadaptionImageView imageContentLive = rootView.findViewById(id);
      if (imageContentLive == null) {
        break missingId;
      }

      id = R.id.image_left;
      CustomFourCornerRoundImageView imageLeft = rootView.findViewById(id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_play;
      ImageView imagePlay = rootView.findViewById(id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_right;
      CustomFourCornerRoundImageView imageRight = rootView.findViewById(id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.layout_image;
      FrameLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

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

      id = R.id.relative_bottom;
      RelativeLayout relativeBottom = rootView.findViewById(id);
      if (relativeBottom == null) {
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

      // The root is cast only at this point, so a missing child is reported before a wrongly typed
      // root, which throws ClassCastException.
      return new ItemNewsLinkBinding((LinearLayout) rootView, containers, image, imageContentLive,
          imageLeft, imagePlay, imageRight, layoutImage, layoutLeft, layoutRight, relativeBottom,
          textSource, textTime, textTitle, tvNewsItemType, viewBottom);
    }
    // Turns the stored id into its resource name, for example one ending in id/tv_news_item_type,
    // so the failure names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
