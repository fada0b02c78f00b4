/*
 * Turns the comment_view_title layout into an object that holds its root and three
 * TypefaceTextView children as typed fields. Both inflate overloads end in bind, which finds each
 * child once and either returns a complete binding or throws with the first missing id.
 */
package com.android.grrb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.grrb.R;
import com.android.grrb.widget.TypefaceTextView;

public final class CommentViewTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a child lookup: bind casts the root itself, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayout CommentHeader;

  @NonNull
  public final TypefaceTextView commentBtnLeft;

  @NonNull
  public final TypefaceTextView commentBtnRight;

  @NonNull
  public final TypefaceTextView commentTitleText;

  private CommentViewTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CommentHeader, @NonNull TypefaceTextView commentBtnLeft,
      @NonNull TypefaceTextView commentBtnRight, @NonNull TypefaceTextView commentTitleText) {
    this.rootView = rootView;
    this.CommentHeader = CommentHeader;
    this.commentBtnLeft = commentBtnLeft;
    this.commentBtnRight = commentBtnRight;
    this.commentTitleText = commentTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent supply layout params without
    // attaching. Attaching happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.comment_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentViewTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any id is
      // checked.
      LinearLayout CommentHeader = (LinearLayout) rootView;

      id = R.id.comment_btn_left;
      TypefaceTextView commentBtnLeft = rootView.findViewById(id);
      if (commentBtnLeft == null) {
        break missingId;
      }

      id = R.id.comment_btn_right;
      TypefaceTextView commentBtnRight = rootView.findViewById(id);
      if (commentBtnRight == null) {
        break missingId;
      }

      id = R.id.comment_title_text;
      TypefaceTextView commentTitleText = rootView.findViewById(id);
      if (commentTitleText == null) {
        break missingId;
      }

      return new CommentViewTitleBinding((LinearLayout) rootView, CommentHeader, commentBtnLeft,
          commentBtnRight, commentTitleText);
    }
    // id names the lookup that failed. If comment_btn_right is absent, the message names it, and
    // comment_title_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
