/*
 * Wraps the search result service item layout and exposes a circular image, a level icon and a
 * title as typed fields. The inflate overloads create the view tree from the layout resource and
 * feed its root to bind. bind resolves the three children in that order, casts the root to
 * LinearLayout, and returns the binding or throws naming the first child it cannot find.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.view.CircleImageView;
import com.pribevan.view.RoundTextView;
import com.pribevan.xsb_news.R;

/**
 * 搜索列表服务item
 */
public final class NewsItemSearchResultServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView civImg;

  @NonNull
  public final ImageView imgLevelIcon;

  @NonNull
  public final RoundTextView tvTitle;

  private NewsItemSearchResultServiceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView civImg, @NonNull ImageView imgLevelIcon,
      @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.civImg = civImg;
    this.imgLevelIcon = imgLevelIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemSearchResultServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemSearchResultServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_search_result_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemSearchResultServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int viewId;
    id: {
      viewId = R.id.civ_img;
      CircleImageView civImg = rootView.findViewById(viewId);
      if (civImg == null) {
        // If civImg is absent, the break leaves viewId at R.id.civ_img. imgLevelIcon and tvTitle
        // are not searched, and the message names civ_img.
        break id;
      }

      viewId = R.id.imgLevelIcon;
      ImageView imgLevelIcon = rootView.findViewById(viewId);
      if (imgLevelIcon == null) {
        break id;
      }

      viewId = R.id.tv_title;
      RoundTextView tvTitle = rootView.findViewById(viewId);
      if (tvTitle == null) {
        break id;
      }

      // The root is cast only after all three lookups succeed. A non-LinearLayout root that is
      // also missing a child therefore throws the missing-view exception rather than
      // ClassCastException.
      return new NewsItemSearchResultServiceBinding((LinearLayout) rootView, civImg, imgLevelIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
