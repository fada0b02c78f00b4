/*
 * Binds the activity_forum_challenge_range layout: inflate builds the tree, and bind finds its six
 * child views by id. bind then returns a binding whose final fields hold them, or throws a
 * NullPointerException for the first one it cannot find.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ActivityForumChallengeRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView imgBack;

  /**
   * Typed as plain View, so bind accepts any kind of view under this id.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RoundTextView rtvNext;

  @NonNull
  public final RecyclerView rvSelector;

  @NonNull
  public final RoundTextView tvTitle;

  private ActivityForumChallengeRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView imgBack, @NonNull View line1,
      @NonNull RoundTextView rtvNext, @NonNull RecyclerView rvSelector,
      @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.imgBack = imgBack;
    this.line1 = line1;
    this.rtvNext = rtvNext;
    this.rvSelector = rvSelector;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumChallengeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumChallengeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's root, and parent only
    // shapes the LayoutParams; attachToParent true then calls addView on parent, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_forum_challenge_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumChallengeRangeBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing id is reported below.
    int id;
    // For example, if rvSelector is missing, the four earlier lookups pass, id is left as
    // R.id.rvSelector, and the break skips construction.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RoundTextView rtvNext = rootView.findViewById(id);
      if (rtvNext == null) {
        break missingId;
      }

      id = R.id.rvSelector;
      RecyclerView rvSelector = rootView.findViewById(id);
      if (rvSelector == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityForumChallengeRangeBinding((ConstraintLayout) rootView, clTop, imgBack,
          line1, rtvNext, rvSelector, tvTitle);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
