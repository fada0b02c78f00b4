/*
 * Gives typed access to activity_comment: a LinearLayout root, the content_bottom LinearLayout, a
 * FrameLayout and a nested toolbar binding. inflate inflates without attaching, adds the root to
 * the parent only when asked, then binds it. bind finds content_bottom, framelayout and
 * layout_toolbar in that order and throws a NullPointerException naming the first ID missing. Once
 * the toolbar view is found, it is bound through ToolbarBinding.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBottom;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  private ActivityCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentBottom, @NonNull FrameLayout framelayout,
      @NonNull ToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.contentBottom = contentBottom;
    this.framelayout = framelayout;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned and bound; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so the error after this block names the view that
    // was absent.
    missingId: {
      id = R.id.content_bottom;
      LinearLayout contentBottom = rootView.findViewById(id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      // Found as a plain View, because its children are typed by the nested ToolbarBinding and not
      // here.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs only after layout_toolbar is found; any failure of its own comes from
      // ToolbarBinding.bind, not from this block.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      return new ActivityCommentBinding((LinearLayout) rootView, contentBottom, framelayout,
          binding_layoutToolbar);
    }
    // Resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
