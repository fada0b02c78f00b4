/*
 * Inflates or wraps the activity_news_details layout and exposes its LinearLayout root along with
 * five views and one nested binding. Most children are found with findViewById. The layout_toolbar
 * view is instead handed to ToolbarBinding.bind, and the result is stored as a binding object
 * rather than a view. bind checks IDs in alphabetical order and throws on the first missing one.
 * The instance is built only after every step, including the nested bind, has completed.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final FrameLayout frameVideo;

  @NonNull
  public final LinearLayout layoutContentWeb;

  /**
   * Held as the unexpanded ViewStub; once a stub is inflated it leaves the hierarchy, so bind on
   * this root must run before that or this lookup fails.
   */
  @NonNull
  public final ViewStub layoutFirstshow;

  /**
   * A nested binding for the included toolbar rather than a raw view; its own children are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  @NonNull
  public final ImageView loadingView;

  private ActivityNewsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBottom, @NonNull FrameLayout frameVideo,
      @NonNull LinearLayout layoutContentWeb, @NonNull ViewStub layoutFirstshow,
      @NonNull ToolbarBinding layoutToolbar, @NonNull ImageView loadingView) {
    this.rootView = rootView;
    this.contentBottom = contentBottom;
    this.frameVideo = frameVideo;
    this.layoutContentWeb = layoutContentWeb;
    this.layoutFirstshow = layoutFirstshow;
    this.layoutToolbar = layoutToolbar;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it after inflation.
   */
  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_bottom;
      LinearLayout contentBottom = rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.frame_video;
      FrameLayout frameVideo = rootView.findViewById(id);
      if (frameVideo == null) {
        break missingId;
      }

      id = R.id.layout_content_web;
      LinearLayout layoutContentWeb = rootView.findViewById(id);
      if (layoutContentWeb == null) {
        break missingId;
      }

      // A ViewStub is still a view in the tree until inflated, so findViewById finds it by its own
      // ID.
      id = R.id.layout_firstshow;
      ViewStub layoutFirstshow = rootView.findViewById(id);
      if (layoutFirstshow == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View, because only its presence is checked here; its typed children come
      // from the nested binding below.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found non-null, and the returned binding is what the
      // field stores.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      id = R.id.loading_view;
      ImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a different root type throws ClassCastException
      // even when every ID was found.
      return new ActivityNewsDetailsBinding((LinearLayout) rootView, contentBottom, frameVideo,
          layoutContentWeb, layoutFirstshow, binding_layoutToolbar, loadingView);
    }
    // id names the first ID whose lookup returned null, in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
