/*
 * Wraps a layout that exposes no child views, so the binding carries only its LinearLayout root.
 * The inflate overloads inflate it and hand it to bind, which checks the argument for null and
 * casts it to LinearLayout.
 */
package com.pribevan.xsb_news_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news_common.R;

public final class NewsItemReadHereFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NewsItemReadHereFlagBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemReadHereFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemReadHereFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent below only when attachToParent is true, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.news_item_read_here_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemReadHereFlagBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit test is the only null check bind performs, and it
    // covers the argument itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new NewsItemReadHereFlagBinding((LinearLayout) rootView);
  }
}
