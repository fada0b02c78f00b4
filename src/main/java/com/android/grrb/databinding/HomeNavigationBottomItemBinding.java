/*
 * Binds the home_navigation_bottom_item layout: a LinearLayout root holding an icon ImageView, an
 * inner LinearLayout and a title TextView. Both inflate overloads inflate the layout and end in
 * bind. bind resolves the three children in order and throws with the first missing ID's resource
 * name, so a returned binding has no null fields.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class HomeNavigationBottomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNavigationBottomItemIcon;

  /**
   * A child found by R.id.ll_navigation_bottom_item_news and distinct from the root; only getRoot
   * exposes the root.
   */
  @NonNull
  public final LinearLayout llNavigationBottomItemNews;

  @NonNull
  public final TextView tvNavigationBottomItemTitle;

  private HomeNavigationBottomItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNavigationBottomItemIcon,
      @NonNull LinearLayout llNavigationBottomItemNews,
      @NonNull TextView tvNavigationBottomItemTitle) {
    this.rootView = rootView;
    this.imgNavigationBottomItemIcon = imgNavigationBottomItemIcon;
    this.llNavigationBottomItemNews = llNavigationBottomItemNews;
    this.tvNavigationBottomItemTitle = tvNavigationBottomItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavigationBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent contributes only layout params.
    View root = inflater.inflate(R.layout.home_navigation_bottom_item, parent, false);
    // A precondition: passing true with a null parent makes addView throw a NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNavigationBottomItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The icon is looked up first, then the inner layout, then the title; if the icon and title
    // are both absent, only the icon's ID is reported.
    missingId: {
      ImageView imgNavigationBottomItemIcon = rootView.findViewById(R.id.img_navigation_bottom_item_icon);
      if (imgNavigationBottomItemIcon == null) {
        id = R.id.img_navigation_bottom_item_icon;
        break missingId;
      }

      LinearLayout llNavigationBottomItemNews = rootView.findViewById(R.id.ll_navigation_bottom_item_news);
      if (llNavigationBottomItemNews == null) {
        id = R.id.ll_navigation_bottom_item_news;
        break missingId;
      }

      TextView tvNavigationBottomItemTitle = rootView.findViewById(R.id.tv_navigation_bottom_item_title);
      if (tvNavigationBottomItemTitle == null) {
        id = R.id.tv_navigation_bottom_item_title;
        break missingId;
      }

      // Constructor arguments follow field order, so renaming or adding a view means changing the
      // fields, the constructor and this call together.
      return new HomeNavigationBottomItemBinding((LinearLayout) rootView, imgNavigationBottomItemIcon,
          llNavigationBottomItemNews, tvNavigationBottomItemTitle);
    }
    // getResourceName expands the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
