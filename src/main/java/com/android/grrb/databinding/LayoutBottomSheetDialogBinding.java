/*
 * Binds layout_bottom_sheet_dialog, whose LinearLayout root is exposed twice: as the private root
 * returned by getRoot and as the public bottomSheetDialogLayout field. bind checks for
 * comment_bottom and edit_comment below that root. It throws an exception naming the first of them
 * it cannot find.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;

public final class LayoutBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheetDialogLayout;

  @NonNull
  public final LinearLayout commentBottom;

  @NonNull
  public final EditText editComment;

  private LayoutBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetDialogLayout, @NonNull LinearLayout commentBottom,
      @NonNull EditText editComment) {
    this.rootView = rootView;
    this.bottomSheetDialogLayout = bottomSheetDialogLayout;
    this.commentBottom = commentBottom;
    this.editComment = editComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_dialog, parent, false);
    // When attaching, parent must be non-null. The root is added only after inflation, so bind
    // still receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    missingId: {
      // Taken as the root itself rather than looked up, so it can never be missing. The cast runs
      // before any lookup, so a root of another type fails with ClassCastException before any
      // missing view is checked.
      LinearLayout bottomSheetDialogLayout = (LinearLayout) rootView;

      id = R.id.comment_bottom;
      LinearLayout commentBottom = rootView.findViewById(R.id.comment_bottom);
      if (commentBottom == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = rootView.findViewById(R.id.edit_comment);
      if (editComment == null) {
        break missingId;
      }

      // rootView and bottomSheetDialogLayout are the same object, so a change made through either
      // field affects one view.
      return new LayoutBottomSheetDialogBinding((LinearLayout) rootView, bottomSheetDialogLayout,
          commentBottom, editComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
