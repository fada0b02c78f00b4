/*
 * Gives typed access to the five views of the forum_item_search_circles_layout layout: a header
 * ImageFilterView, an ImageView and three RoundTextViews, all under a ConstraintLayout root.
 * inflate produces the root and passes it to bind. bind checks the children one at a time in a
 * fixed order and gives up at the first missing one, throwing a NullPointerException with that
 * resource name. The holder's fields are final and are set only once every lookup has succeeded.
 */
package com.tormenix.xsb_richEditTex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tormenix.xsb_richEditTex.R;
import com.pribevan.view.RoundTextView;

public final class ForumItemSearchCirclesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivHeader;

  @NonNull
  public final ImageView ivLv;

  @NonNull
  public final RoundTextView rtvDiscussCount;

  @NonNull
  public final RoundTextView rtvMessage;

  @NonNull
  public final RoundTextView rtvName;

  private ForumItemSearchCirclesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView ivHeader, @NonNull ImageView ivLv,
      @NonNull RoundTextView rtvDiscussCount, @NonNull RoundTextView rtvMessage,
      @NonNull RoundTextView rtvName) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivLv = ivLv;
    this.rtvDiscussCount = rtvDiscussCount;
    this.rtvMessage = rtvMessage;
    this.rtvName = rtvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumItemSearchCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumItemSearchCirclesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.forum_item_search_circles_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumItemSearchCirclesLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The order of the checks below decides which ID is reported when more than one view is
    // missing.
    missingId: {
      id = R.id.ivHeader;
      ImageFilterView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivLv;
      ImageView ivLv = rootView.findViewById(id);
      if (ivLv == null) {
        break missingId;
      }

      // Example: if rtvDiscussCount and rtvName are both absent, this lookup fails first, so the
      // error names rtvDiscussCount and rtvName is never checked.
      id = R.id.rtvDiscussCount;
      RoundTextView rtvDiscussCount = rootView.findViewById(id);
      if (rtvDiscussCount == null) {
        break missingId;
      }

      id = R.id.rtvMessage;
      RoundTextView rtvMessage = rootView.findViewById(id);
      if (rtvMessage == null) {
        break missingId;
      }

      id = R.id.rtvName;
      RoundTextView rtvName = rootView.findViewById(id);
      if (rtvName == null) {
        break missingId;
      }

      // All five views were found if control gets here. The root must be a ConstraintLayout, or
      // the cast throws.
      return new ForumItemSearchCirclesLayoutBinding((ConstraintLayout) rootView, ivHeader, ivLv,
          rtvDiscussCount, rtvMessage, rtvName);
    }
    // id holds the first failed lookup, because each failure breaks out before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
