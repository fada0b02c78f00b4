/*
 * Inflates or wraps the activity_newsdetail_workernum layout and exposes its LinearLayout root,
 * two LinearLayouts, a ViewStub and a nested ToolbarBinding. inflate builds the tree and delegates
 * to bind. bind finds each ID in alphabetical order, wraps the toolbar view through
 * ToolbarBinding.bind, and throws with the resource name of the first missing ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityNewsdetailWorkernumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final LinearLayout layoutContentWeb;

  /**
   * Keeps the stub itself; bind must run before the stub is inflated, since an inflated stub is
   * removed from the tree.
   */
  @NonNull
  public final ViewStub layoutFirstshow;

  /**
   * Nested binding for the included toolbar, built from the view with ID layout_toolbar.
   */
  @NonNull
  public final ToolbarBinding layoutToolbar;

  private ActivityNewsdetailWorkernumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBottom, @NonNull LinearLayout layoutContentWeb,
      @NonNull ViewStub layoutFirstshow, @NonNull ToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.contentBottom = contentBottom;
    this.layoutContentWeb = layoutContentWeb;
    this.layoutFirstshow = layoutFirstshow;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsdetailWorkernumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsdetailWorkernumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, addView below attaches the root
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_newsdetail_workernum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsdetailWorkernumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view; with content_bottom
    // and layout_toolbar both absent, content_bottom is reported.
    missingId: {
      id = R.id.content_bottom;
      LinearLayout contentBottom = rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.layout_content_web;
      LinearLayout layoutContentWeb = rootView.findViewById(id);
      if (layoutContentWeb == null) {
        break missingId;
      }

      id = R.id.layout_firstshow;
      ViewStub layoutFirstshow = rootView.findViewById(id);
      if (layoutFirstshow == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Only checked for null here; its typed children come from the ToolbarBinding built next.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Reached only once all four lookups have succeeded.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      // The root is cast to LinearLayout, so the layout must keep that root type.
      return new ActivityNewsdetailWorkernumBinding((LinearLayout) rootView, contentBottom,
          layoutContentWeb, layoutFirstshow, binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
