/*
 * Holds the FrameLayout root of the banner header layout and its MyLoopBanner child. Both inflate
 * overloads end in bind, which finds the banner by id. bind throws a NullPointerException naming
 * the missing id when the banner is absent. The one-argument inflate passes no parent and no
 * attach.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_news_common.R;
import com.pribevan.xsb_news_common.widget.MyLoopBanner;

/**
 * Binding of layout news_item_banner_header_newstab_viewpager2 (what the build generates from it).
 */
public final class NewsItemBannerHeaderNewstabViewpager2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyLoopBanner mlbBanner;

  private NewsItemBannerHeaderNewstabViewpager2Binding(@NonNull FrameLayout rootView, @NonNull MyLoopBanner mlbBanner) {
    this.rootView = rootView;
    this.mlbBanner = mlbBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach false. When asked to attach, the view is added by
    // hand, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.news_item_banner_header_newstab_viewpager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBannerHeaderNewstabViewpager2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labeled block jumps to the error below with id still set to the view
    // that was not found.
    missingId: {
      id = R.id.mlbBanner;
      MyLoopBanner mlbBanner = rootView.findViewById(id);
      if (mlbBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top view must be a FrameLayout.
      return new NewsItemBannerHeaderNewstabViewpager2Binding((FrameLayout) rootView, mlbBanner);
    }
    // The resource name of the missing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
