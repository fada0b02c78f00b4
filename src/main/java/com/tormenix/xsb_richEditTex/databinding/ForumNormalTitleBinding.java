/*
 * Gives typed access to a title bar from the forum_normal_title layout: a back ImageView and two
 * RoundTextViews. Its ConstraintLayout root is also exposed as clTop, so rootView and clTop are
 * the same object. inflate builds the root and calls bind. bind resolves the three children in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumNormalTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final RoundTextView tvTitle;

  private ForumNormalTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView imgBack,
      @NonNull RoundTextView rtvNext, @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.rtvNext = rtvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumNormalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumNormalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so inflate returns the layout root that bind requires.
    View root = inflater.inflate(R.layout.forum_normal_title, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumNormalTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // clTop is the root itself, so it needs no lookup or null check. A root that is not a
      // ConstraintLayout fails this cast before any child is searched for.
      ConstraintLayout clTop = (ConstraintLayout) rootView;

      // The lookups below run in a fixed order, and the first one that returns null decides the ID
      // reported in the error.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three children resolved. The same root object fills both the
      // rootView and clTop fields.
      return new ForumNormalTitleBinding((ConstraintLayout) rootView, clTop, imgBack, rtvNext,
          tvTitle);
    }
    // Example: if imgBack resolves and rtvNext does not, id remains R.id.rtvNext, so tvTitle is
    // never looked up and rtvNext is the ID named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
