/*
 * Binds the activity_usercenter_comment layout. bind finds a TextView, a FrameLayout and the
 * included toolbar under the LinearLayout root, and wraps the toolbar in a nested ToolbarBinding.
 * It also stores the root a second time as layoutMemberContent. The first id not found ends bind
 * with a NullPointerException that names it.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class ActivityUsercenterCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentDelete;

  @NonNull
  public final FrameLayout framelayout;

  /**
   * Same object that getRoot returns, so it is non-null whenever bind succeeds.
   */
  @NonNull
  public final LinearLayout layoutMemberContent;

  @NonNull
  public final ToolbarBinding layoutToolbar;

  private ActivityUsercenterCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentDelete, @NonNull FrameLayout framelayout,
      @NonNull LinearLayout layoutMemberContent, @NonNull ToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.commentDelete = commentDelete;
    this.framelayout = framelayout;
    this.layoutMemberContent = layoutMemberContent;
    this.layoutToolbar = layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsercenterCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsercenterCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params, and true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_usercenter_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsercenterCommentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.comment_delete;
      TextView commentDelete = rootView.findViewById(id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = rootView.findViewById(id);
      if (framelayout == null) {
        break missingId;
      }

      // layout_member_content is the root view itself.
      LinearLayout layoutMemberContent = (LinearLayout) rootView;

      // No lookup was made for layout_member_content, so until this line id still holds
      // R.id.framelayout, and the root itself can never be reported as absent. If rootView is not
      // a LinearLayout, the cast above has already thrown ClassCastException.
      id = R.id.layout_toolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Built only after the null check, so an absent layout_toolbar is reported under its id;
      // ToolbarBinding.bind resolves the toolbar's own children.
      ToolbarBinding binding_layoutToolbar = ToolbarBinding.bind(layoutToolbar);

      // rootView is passed twice, once as the root and once as layoutMemberContent.
      return new ActivityUsercenterCommentBinding((LinearLayout) rootView, commentDelete,
          framelayout, layoutMemberContent, binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
