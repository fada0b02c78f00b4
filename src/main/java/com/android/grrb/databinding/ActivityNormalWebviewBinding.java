/*
 * Wraps the activity_normal_webview layout so callers reach its content container, toolbar and
 * loading image through typed fields instead of repeated lookups. An instance comes either from
 * inflate, which builds the view tree and then delegates to bind, or from bind directly on a tree
 * inflated elsewhere. bind resolves every child up front, so a constructed binding holds only
 * non-null views.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityNormalWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContentWeb;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ImageView loadingView;

  private ActivityNormalWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContentWeb, @NonNull ToolbarBinding layoutToolbar,
      @NonNull ImageView loadingView) {
    this.rootView = rootView;
    this.layoutContentWeb = layoutContentWeb;
    this.layoutToolbar = layoutToolbar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNormalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNormalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the parent only
    // supplies layout params; attaching is done by hand on the next line.
    View root = inflater.inflate(R.layout.activity_normal_webview, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // passes null with false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNormalWebviewBinding bind(@NonNull View rootView) {
    // Records the id of the first missing view and breaks out to report it.
    int id;
    missingId: {
      LinearLayout layoutContentWeb = rootView.findViewById(R.id.layout_content_web);
      if (layoutContentWeb == null) {
        id = R.id.layout_content_web;
        break missingId;
      }
      View layoutToolbar = rootView.findViewById(R.id.layout_toolbar);
      if (layoutToolbar == null) {
        id = R.id.layout_toolbar;
        break missingId;
      }
      // The toolbar is an included layout, so it is looked up as a plain View and wrapped in its
      // own binding before the next lookup runs.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);
      ImageView loadingView = rootView.findViewById(R.id.loading_view);
      if (loadingView == null) {
        id = R.id.loading_view;
        break missingId;
      }
      return new ActivityNormalWebviewBinding((LinearLayout) rootView, layoutContentWeb,
          binding_layoutToolbar, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
