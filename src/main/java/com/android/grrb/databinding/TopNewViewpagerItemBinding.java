/*
 * Binds the views of the top_new_viewpager_item layout, whose root is a FrameLayout, to typed
 * fields. inflate creates the layout and hands its root to bind, and bind can also be called on a
 * view inflated elsewhere. bind resolves the header tag, image, read count, time and title views
 * by id. It throws with the resource name of the first missing id and builds the binding only if
 * all five resolve.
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

public final class TopNewViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerTag;

  @NonNull
  public final ImageView imgTopNewsImage;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private TopNewViewpagerItemBinding(@NonNull FrameLayout rootView, @NonNull TextView headerTag,
      @NonNull ImageView imgTopNewsImage, @NonNull TextView readCount, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.headerTag = headerTag;
    this.imgTopNewsImage = imgTopNewsImage;
    this.readCount = readCount;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNewViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNewViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView below attaches it only on request, and in that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.top_new_viewpager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNewViewpagerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id at the first absent view. For example, if
    // header_tag exists but img_top_news_image does not, the error names img_top_news_image and
    // the later three views are never searched.
    missingId: {
      id = R.id.header_tag;
      TextView headerTag = rootView.findViewById(id);
      if (headerTag == null) {
        break missingId;
      }

      id = R.id.img_top_news_image;
      ImageView imgTopNewsImage = rootView.findViewById(id);
      if (imgTopNewsImage == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = rootView.findViewById(id);
      if (readCount == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a FrameLayout. It
      // runs only after all five lookups have succeeded.
      return new TopNewViewpagerItemBinding((FrameLayout) rootView, headerTag, imgTopNewsImage,
          readCount, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
