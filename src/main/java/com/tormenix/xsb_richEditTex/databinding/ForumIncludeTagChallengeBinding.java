/*
 * Wraps a small tag layout whose root is a ConstraintLayout, exposing one ImageView and one
 * RoundTextView. inflate creates the tree and passes it to bind, which checks both ids and builds
 * the instance, or throws NullPointerException naming the missing one.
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

public final class ForumIncludeTagChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivchallengeTag;

  @NonNull
  public final RoundTextView tvchallengeName;

  private ForumIncludeTagChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivchallengeTag, @NonNull RoundTextView tvchallengeName) {
    this.rootView = rootView;
    this.ivchallengeTag = ivchallengeTag;
    this.tvchallengeName = tvchallengeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumIncludeTagChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumIncludeTagChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root rather than parent.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.forum_include_tag_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumIncludeTagChallengeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so when both views are missing the exception names ivchallengeTag.
      id = R.id.ivchallengeTag;
      ImageView ivchallengeTag = rootView.findViewById(id);
      if (ivchallengeTag == null) {
        break missingId;
      }

      id = R.id.tvchallengeName;
      RoundTextView tvchallengeName = rootView.findViewById(id);
      if (tvchallengeName == null) {
        break missingId;
      }

      return new ForumIncludeTagChallengeBinding((ConstraintLayout) rootView, ivchallengeTag,
          tvchallengeName);
    }
    // id still holds whichever of the two lookups broke out, and its full resource name ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
