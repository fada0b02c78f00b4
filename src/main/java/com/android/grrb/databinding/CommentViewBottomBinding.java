/*
 * Binds the comment_view_bottom layout: a linear container plus an editable field and a text field
 * of the project's typeface widget types. bind looks the three children up by ID under a
 * RelativeLayout root. It returns a binding holding them only when all three exist, and otherwise
 * throws with the first missing ID.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.TypefaceEditText;
import com.android.grrb.widget.TypefaceTextView;

/**
 * Entry point into the Views for a layout.
 */
public final class CommentViewBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearCommentTextview;

  /**
   * Declared as the exact widget type, so a view with this ID of any other class fails in bind
   * with ClassCastException.
   */
  @NonNull
  public final TypefaceEditText setCommentEdittext;

  /**
   * Searched last in bind; if it is the only view missing, the error names set_comment_textview.
   */
  @NonNull
  public final TypefaceTextView setCommentTextview;

  private CommentViewBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearCommentTextview, @NonNull TypefaceEditText setCommentEdittext,
      @NonNull TypefaceTextView setCommentTextview) {
    this.rootView = rootView;
    this.linearCommentTextview = linearCommentTextview;
    this.setCommentEdittext = setCommentEdittext;
    this.setCommentTextview = setCommentTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the layout root. Attaching is done by hand
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_view_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are tried in the order linear_comment_textview, set_comment_edittext,
   * set_comment_textview, and the first missing one is the one reported.
   */
  @NonNull
  public static CommentViewBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_comment_textview;
      LinearLayout linearCommentTextview = rootView.findViewById(id);
      if (linearCommentTextview == null) {
        break missingId;
      }

      id = R.id.set_comment_edittext;
      TypefaceEditText setCommentEdittext = rootView.findViewById(id);
      if (setCommentEdittext == null) {
        break missingId;
      }

      id = R.id.set_comment_textview;
      TypefaceTextView setCommentTextview = rootView.findViewById(id);
      if (setCommentTextview == null) {
        break missingId;
      }

      // The root cast runs only after the three lookups succeed, so a root of the wrong type is
      // found only then.
      return new CommentViewBottomBinding((RelativeLayout) rootView, linearCommentTextview,
          setCommentEdittext, setCommentTextview);
    }
    // The resource name gives the message a readable ID in place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
