/*
 * Gives typed access to the views of the widget_bind_device layout, whose root is a LinearLayout.
 * The inflate overloads create the tree and hand it to bind. bind finds four required children by
 * id, then either returns a filled instance or throws naming the first missing id.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news_common.R;

public final class WidgetBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Found through the id R.id.root rather than taken from the root view, so it is a separate
   * lookup from the private rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundTextView rtvShowTextLeft;

  @NonNull
  public final View viewShadow;

  private WidgetBindDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout root, @NonNull RoundTextView rtvShowTextLeft,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.root = root;
    this.rtvShowTextLeft = rtvShowTextLeft;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens just below. That addView call
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBindDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_arrow, root, rtv_showText_left, view_shadow. A break skips the
    // rest and leaves id at the missing one.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rtv_showText_left;
      RoundTextView rtvShowTextLeft = rootView.findViewById(id);
      if (rtvShowTextLeft == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated or passed-in root is not a
      // LinearLayout.
      return new WidgetBindDeviceBinding((LinearLayout) rootView, ivArrow, root, rtvShowTextLeft,
          viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
