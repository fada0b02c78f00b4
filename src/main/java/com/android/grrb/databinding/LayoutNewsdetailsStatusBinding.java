/*
 * Wraps layout_newsdetails_status, whose root is itself the loading indicator, so no child lookup
 * is needed. bind casts the root, and the holder exposes that one view twice: as getRoot() and as
 * avloadingprogressbar.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutNewsdetailsStatusBinding implements ViewBinding {
  @NonNull
  private final AVLoadingIndicatorView rootView;

  @NonNull
  public final AVLoadingIndicatorView avloadingprogressbar;

  private LayoutNewsdetailsStatusBinding(@NonNull AVLoadingIndicatorView rootView,
      @NonNull AVLoadingIndicatorView avloadingprogressbar) {
    this.rootView = rootView;
    this.avloadingprogressbar = avloadingprogressbar;
  }

  @Override
  @NonNull
  public AVLoadingIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewsdetailsStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsdetailsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_newsdetails_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsdetailsStatusBinding bind(@NonNull View rootView) {
    // Null is rejected up front with the parameter name as the message, since there is no id
    // lookup here that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no findViewById here because the indicator field is the root view itself. Both
    // fields point at the same object, so a change made through one is seen through the other.
    AVLoadingIndicatorView avloadingprogressbar = (AVLoadingIndicatorView) rootView;

    return new LayoutNewsdetailsStatusBinding((AVLoadingIndicatorView) rootView,
        avloadingprogressbar);
  }
}
