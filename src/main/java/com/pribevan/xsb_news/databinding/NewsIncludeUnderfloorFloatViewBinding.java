/*
 * Wraps the inflated news_include_underfloor_float_view layout, whose root is a FrameLayout with
 * no child views looked up, so binding only casts the root. Both inflate forms build the view
 * unattached and pass it through bind. The three-argument form then adds the view to parent when
 * attachToParent is true.
 */
package com.pribevan.xsb_news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pribevan.xsb_news.R;

/**
 * Binding of layout news_include_underfloor_float_view (what the build generates from it).
 */
public final class NewsIncludeUnderfloorFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private NewsIncludeUnderfloorFloatViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsIncludeUnderfloorFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsIncludeUnderfloorFloatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes layout params from parent without attaching
    // the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.news_include_underfloor_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsIncludeUnderfloorFloatViewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new NewsIncludeUnderfloorFloatViewBinding((FrameLayout) rootView);
  }
}
