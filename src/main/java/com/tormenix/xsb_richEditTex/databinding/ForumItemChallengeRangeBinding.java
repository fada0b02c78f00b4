/*
 * Gives typed access to the views of the forum_item_challenge_range layout: a radio button and two
 * RoundTextViews. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each child by ID in a fixed order and creates the holder only after all three are found. A
 * missing child fails the whole bind with a NullPointerException naming that ID. The root must be
 * a ConstraintLayout because bind casts it.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumItemChallengeRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton rbSelector;

  @NonNull
  public final RoundTextView tvDetail;

  @NonNull
  public final RoundTextView tvTitle;

  private ForumItemChallengeRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton rbSelector, @NonNull RoundTextView tvDetail,
      @NonNull RoundTextView tvTitle) {
    this.rootView = rootView;
    this.rbSelector = rbSelector;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemChallengeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemChallengeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params but still return
    // the layout root. Attaching here would return the parent instead, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.forum_item_challenge_range, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemChallengeRangeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup leaves this block with id still set to the missing view, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.rbSelector;
      RadioButton rbSelector = rootView.findViewById(id);
      if (rbSelector == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      RoundTextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      RoundTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ForumItemChallengeRangeBinding((ConstraintLayout) rootView, rbSelector, tvDetail,
          tvTitle);
    }
    // Example: if rbSelector and tvDetail resolve but tvTitle does not, id still equals
    // R.id.tvTitle, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
