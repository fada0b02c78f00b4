/*
 * Binds a layout whose contents are inflated straight into a caller's parent, so the binding holds
 * no child view references and its root is that parent. inflate adds the layout's views to the
 * parent, then wraps the parent through bind.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pribevan.xsb_news.R;

public final class NewsDetailLayoutPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NewsDetailLayoutPlaceholderViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailLayoutPlaceholderViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new NewsDetailLayoutPlaceholderViewBinding(rootView);
  }

  @NonNull
  public static NewsDetailLayoutPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so parent, not
    // a fresh child, becomes the binding's root.
    inflater.inflate(R.layout.news_detail_layout_placeholder_view, parent);
    return bind(parent);
  }
}
